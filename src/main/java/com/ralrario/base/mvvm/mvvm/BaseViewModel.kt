package com.ralrario.base.mvvm.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.common.network.api.ApiClient
import com.app.common.network.result.ResultHandler
import com.graphql.api.ServerQueryResult
import com.tencent.mmkv.MMKV
import g.d.a.i.u.a.b
import g.f.a.b.j0
import g.f.a.b.t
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
        viewModelScope.launch {
            //请求头
            val request = Request.Builder()
            request.url("https://app-config.example/config/newConfigAPPjson.json")
            request.get()
            val build = request.build()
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
            client.newCall(build).enqueue(object : Callback {

                override fun onFailure(call: Call, e: IOException) {
                    //回调的方法执行在子线程
                    t.m("TIMLog", call, e)
                    j0.q("获取配置失败")
                }

                override fun onResponse(call: Call, response: Response) {
                    //非 UI 线程
                    val body = response.body()?.string()
                    t.u("TIMLog", body)
                    MMKV.n().s("APPConfig", body)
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
     * @return
     */
    open fun myViewerQuery(
        httpCachePolicy: b.c = b.c,
        myViewEr: MutableLiveData<ServerQueryResult.Data> = MutableLiveData()
    ): MutableLiveData<ServerQueryResult.Data> {
        viewModelScope.launch {
            ResultHandler.handle(ApiClient.getInstance().query(ServerQueryResult(), httpCachePolicy), myViewEr)
        }
        return myViewEr
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

}
