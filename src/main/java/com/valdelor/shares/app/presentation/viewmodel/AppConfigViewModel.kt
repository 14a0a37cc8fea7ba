/*
 * Keeps the app JSON config and the server system config in view state, and onRefresh starts both
 * loads independently. The JSON path hands a callback to AppConfigFetcher; it refetches on null,
 * otherwise parses and dispatches ConfigLoaded, and a parse failure only shows a toast. The
 * service path records the result and the moment it arrived in companion fields, which serverTime
 * reads from anywhere in the process.
 */
package com.valdelor.shares.app.presentation.viewmodel

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import app.graphql.SystemConfigQuery
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.domain.usecase.AppConfigFetcher
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 加载应用 JSON 配置与服务端系统配置，失败时重新获取。
 */
class AppConfigViewModel(
    private val getAppJsonConfigCase: AppConfigFetcher
) : BaseViewModel<AppConfigViewModel.ViewState, AppConfigViewModel.ViewAction>(ViewState()) {

    data class ViewState(
        val configJson: JSONObject? = null,
        val sysConfig: SystemConfigQuery.Data? = null)
        : com.valdelor.common.base.presentation.viewmodel.BaseViewState

    // 所有可能的视图操作
    sealed class ViewAction : com.valdelor.common.base.presentation.viewmodel.ViewAction {
        class ConfigLoaded(val configJson: JSONObject) : ViewAction()
        class SysConfigLoaded(val data: SystemConfigQuery.Data) : ViewAction()
    }

    /**
     * A null result calls fetchAppConfig again with this same callback, so fetching repeats until
     * some string arrives; invalid JSON leaves the state unchanged and is not refetched.
     */
    private val callback: (configStr: String?) -> Unit = { cachedConfigStr ->
        if (cachedConfigStr == null) {
            // 无可用配置，重新获取
            fetchAppConfig()
        } else {
            try {
                val configJson = JSONObject(cachedConfigStr)
                // 使用协程作用域更新状态
                viewModelScope.launch {
                    dispatch(ViewAction.ConfigLoaded(configJson))
                }
            } catch (e: Exception) {
                ToastUtils.showShort("AppConfig配置错误：" + e.message)
            }
        }
    }

    fun fetchAppConfig() {
        getAppJsonConfigCase.fetchConfig(callback)
    }

    /**
     * Each action replaces only its own field, so the two loads can finish in either order without
     * clearing each other.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.ConfigLoaded -> state.copy(
                configJson = viewAction.configJson
            )
            is ViewAction.SysConfigLoaded -> state.copy(sysConfig = viewAction.data)
        }
    }

    /**
     * An Error launches this method again with no delay or limit, so requests continue until a
     * Success comes back.
     */
    private fun getServiceConfig() {
        viewModelScope.launch {
            when(val result = getAppJsonConfigCase.getServiceConfig()) {
                is AppConfigFetcher.ConfigResult.Error -> {
                    getServiceConfig()
                }
                is AppConfigFetcher.ConfigResult.Success -> {
                    // 更新状态并重置启动时间
                    sysConfig = result.data
                    // Resetting startTime here makes serverTime measure elapsed time from when
                    // this server datetime was received.
                    startTime = SystemClock.elapsedRealtime()
                    dispatch(ViewAction.SysConfigLoaded(result.data))
                }
            }
        }
    }

    override fun onRefresh() {
        fetchAppConfig()
        getServiceConfig()
    }


    /**
     * serverTime is the parsed server datetime plus (now - startTime). For example, server time T
     * received 3,000 ms ago gives T + 3,000. With no sysConfig, the device clock is returned.
     */
    companion object {
        /**
         * Companion fields are shared by every instance and are written here by getServiceConfig.
         */
        var sysConfig: SystemConfigQuery.Data? = null
        var startTime: Long = SystemClock.elapsedRealtime()

        // 服务器时间加上自获取系统配置以来经过的时间
        val serverTime: Long
            get() {
                // elapsedRealtime is monotonic, so changes to the device clock do not affect the
                // elapsed part.
                val elapsed = SystemClock.elapsedRealtime() - startTime
                return AppHelper.getFixTimeMillis(sysConfig?.system_common?.serverDatetime?.toString(), System.currentTimeMillis() - elapsed) +
                        elapsed
            }
    }
}
