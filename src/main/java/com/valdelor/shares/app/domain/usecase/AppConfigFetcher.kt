/*
 * Loads app configuration in two ways. fetchConfig downloads a JSON file asynchronously over
 * OkHttp, stores the raw text in MMKV under "APPConfig", then hands it to the callback, with null
 * reported on failure. getServiceConfig runs SystemConfigQuery through Apollo and wraps the
 * outcome in ConfigResult, so callers get either the query data or an error message string.
 */
package com.valdelor.shares.app.domain.usecase

import com.valdelor.shares.app.remote.ServerSetting
import app.common.apollo.queryExt
import app.graphql.SystemConfigQuery
import com.blankj.utilcode.util.LogUtils
import com.tencent.mmkv.MMKV
import com.apollographql.apollo.ApolloClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class AppConfigFetcher(
    private val okHttpClient: OkHttpClient,
    private val apolloClient: ApolloClient,
) {
    /**
     * 从远程获取 APP 配置
     *
     * @param callback 回调，参数为获取到的 JSON 配置字符串，失败时为 null
     */
    fun fetchConfig(callback: ((String?) -> Unit)?): Unit? {
        // enqueue returns at once and the result arrives later on an OkHttp thread; this catch
        // only covers an IOException thrown while the call is built and enqueued, while network
        // failures come through onFailure.
        return try {
            okHttpClient.newCall(
                Request.Builder()
                    .url(ServerSetting.url("https://app-config.example/config/newConfigAPPjson.json"))
                    .get()
                    .build()
            ).enqueue(ConfigCallback(callback))
        } catch (e: IOException) {
            callback?.invoke(null)
        }
    }

    private class ConfigCallback(private val callback: ((String?) -> Unit)?) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            callback?.invoke(null)
        }

        override fun onResponse(call: Call, response: Response) {
            if (!response.isSuccessful) {
                // The body is never read on this path, so the response is closed here before
                // reporting null.
                response.close()
                callback?.invoke(null)
                return
            }
            // string() reads the whole body and closes it.
            val result = response.body?.string() ?: return
            LogUtils.iTag("JsonConfig", result)
            // The JSON is stored before the callback runs, so the callback can already find it in
            // MMKV.
            MMKV.defaultMMKV()?.encode("APPConfig", result)
            callback?.invoke(result)
        }
    }

    /**
     * 配置获取结果
     */
    sealed class ConfigResult {
        data class Success(val data: SystemConfigQuery.Data) : ConfigResult()
        data class Error(val msg: String?) : ConfigResult()
    }

    /**
     * 服务配置
     */
    suspend fun getServiceConfig(): ConfigResult {
        return try {
            val response = apolloClient.queryExt(SystemConfigQuery())

            // A non-null it.data wins even if it.hasErrors() is true; a null response maps to "网络开小差",
            // which ErrorHandler checks for.
            return response?.let {
                if (it.data != null) {
                    ConfigResult.Success(it.data!!)
                } else if (it.hasErrors()) {
                    // Only the first error's message is kept, and "errorMsg is null" is used when
                    // it has none.
                    ConfigResult.Error(it.errors?.get(0)?.message ?: "errorMsg is null")
                } else {
                    ConfigResult.Error("服务器超时")
                }
            } ?: ConfigResult.Error("网络开小差")
        } catch (e: IOException) {
            // Only IOException is turned into an error; its message may be null.
            ConfigResult.Error(e.message)
        }
    }
}
