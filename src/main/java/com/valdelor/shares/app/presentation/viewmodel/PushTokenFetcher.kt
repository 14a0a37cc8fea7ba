package com.valdelor.shares.app.presentation.viewmodel

import android.content.Context
import com.blankj.utilcode.util.p
import com.valdelor.shares.app.thirdpush.PushTokenManager
import com.huawei.agconnect.config.a
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException

/**
 * Only ApiException is caught and logged. Any other exception from the token request reaches the
 * caller.
 */
private suspend fun fetchPushToken(context: Context) =
    try {
          //华为

              p.m("offlinePush", "get appId: " + a.d(context).b("client/app_id"))
              val appId: String = "YOUR_HMS_APP_ID"
              p.m("offlinePush", "get appId: $appId")
              val pushToken: String? = HmsInstanceId.getInstance(context).getToken(appId, "HCM")
              p.m("offlinePush", "get token: $pushToken")
              // A null or empty token is neither stored nor synced, so PushTokenManager keeps any
              // token it already holds.
              if (!pushToken.isNullOrEmpty()) {
                PushTokenManager.getInstance().pushToken = pushToken
                PushTokenManager.getInstance().syncPushTokenToTim()
              }

    } catch (e: ApiException) {
        p.m("offlinePush", "get token failed, $e")

    }
