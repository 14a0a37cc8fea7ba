/*
 * Requests an HMS push token for the HCM scope. A non-empty token is stored in PushTokenManager
 * and passed on through syncPushTokenToTim. An ApiException is logged and swallowed, while other
 * exceptions propagate to the caller. The app id read from AGConnect config is only logged, and
 * the token request uses the local appId value.
 */
package com.valdelor.shares.app.presentation.viewmodel

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.valdelor.shares.app.thirdpush.PushTokenManager
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException

suspend fun fetchPushToken(context: Context) {
    try {
          //华为

              LogUtils.eTag("offlinePush", "get appId: " + AGConnectServicesConfig.fromContext(context).getString("client/app_id"))
              val appId: String = "YOUR_HMS_APP_ID"
              LogUtils.eTag("offlinePush", "get appId: $appId")
              val pushToken: String? = HmsInstanceId.getInstance(context).getToken(appId, "HCM")
              LogUtils.eTag("offlinePush", "get token: $pushToken")
              // A null or empty token leaves PushTokenManager untouched.
              if (!pushToken.isNullOrEmpty()) {
                PushTokenManager.getInstance().setPushToken(pushToken)
                PushTokenManager.getInstance().syncPushTokenToTim()
              }

    } catch (e: ApiException) {
        LogUtils.eTag("offlinePush", "get token failed, $e")

    }
}
