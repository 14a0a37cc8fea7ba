/*
 * Base for the app's ViewModels, with two loaders that return a LiveData at once and fill it
 * later. getAppConfig fetches a JSON config with OkHttp, stores the raw text in the default MMKV
 * under "APPConfig" and posts it. myViewerQuery runs a GraphQL viewer query through ApiClient and
 * hands the result to ResponseHandler. Callers must observe the returned LiveData, because values
 * arrive after the method has returned.
 */
package com.ralrario.base.mvvm.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.graphql.MyViewerQuery
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler
import com.tencent.mmkv.MMKV
import com.valdelor.shares.app.remote.ServerSetting
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

abstract class BaseViewModel: ViewModel() {

    /**
     * 获取application网络配置
     */
    fun getAppConfig(
        tAppConfig: MutableLiveData<String?>? = null
    ): MutableLiveData<String?>? {
        // The coroutine only enqueues the call and then ends; the request runs on OkHttp's
        // threads, so cancelling viewModelScope does not stop a call already enqueued.
        viewModelScope.launch {
            //请求头
            val requestBuilder = Request.Builder()
            requestBuilder.url(ServerSetting.url("https://app-config.example/config/newConfigAPPjson.json"))
            requestBuilder.get()
            val request = requestBuilder.build()
            //客户端
            val client = OkHttpClient.Builder().apply {
                //失败后是否重试
                retryOnConnectionFailure(true)
                //设置连接超时
                connectTimeout(15, TimeUnit.SECONDS)
                //设置读取超时
                readTimeout(55, TimeUnit.SECONDS)
                //设置写入超时
                writeTimeout(55, TimeUnit.SECONDS)
            }.build()
            //请求队列
            client.newCall(request).enqueue(object : Callback {

                override fun onFailure(call: Call, e: IOException) {
                    //回调的方法执行在子线程
                    LogUtils.eTag("TIMLog", call, e)
                    ToastUtils.showShort("获取配置失败")
                }

                // This runs off the main thread, which is why the result is delivered with
                // postValue rather than setValue.
                override fun onResponse(call: Call, response: Response) {
                    //非 UI 线程
                    if (!response.isSuccessful) {
                        LogUtils.eTag("TIMLog", call, response.code)
                        response.close()
                        ToastUtils.showShort("获取配置失败")
                        return
                    }
                    // string() reads the whole body and closes it, so this path needs no explicit
                    // close, unlike the failure branch above.
                    val body = response.body?.string()
                    LogUtils.iTag("TIMLog", body)
                    MMKV.defaultMMKV()?.encode("APPConfig", body)
                    // With no LiveData passed in, the config is still saved to MMKV and
                    // getAppConfig returns null.
                    tAppConfig?.postValue(body)
                }
            })
        }
        return tAppConfig
    }

    /**
     * 查询信息
     * @param httpCachePolicy
     * @param myViewEr
     * @param errors gets the response's first error instead of a toast, when given
     * @return
     */
    open fun myViewerQuery(
        httpCachePolicy: HttpCachePolicy.Policy = HttpCachePolicy.NETWORK_ONLY,
        myViewEr: MutableLiveData<MyViewerQuery.Data> = MutableLiveData(),
        errors: MutableLiveData<Error>? = null
    ): MutableLiveData<MyViewerQuery.Data> {
        // Each call creates a new MutableLiveData unless the caller passes one to reuse; it is
        // returned before the query finishes.
        viewModelScope.launch {
            ResponseHandler.handle(ApiClient.getInstance().query(MyViewerQuery(), httpCachePolicy), myViewEr, errors)
        }
        return myViewEr
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

}
