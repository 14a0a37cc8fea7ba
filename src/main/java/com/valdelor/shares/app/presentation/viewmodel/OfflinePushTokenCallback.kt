/*
 * Logs the outcome of setting the offline push token under the offlinePush tag. An error logs only
 * its code, not its description.
 */
package com.valdelor.shares.app.presentation.viewmodel

import com.blankj.utilcode.util.LogUtils
import com.tencent.imsdk.v2.V2TIMCallback

class OfflinePushTokenCallback : V2TIMCallback {

    override fun onSuccess() {
        LogUtils.dTag("offlinePush", "setOfflinePushToken success")
    }

    override fun onError(code: Int, desc: String) {
        LogUtils.dTag("offlinePush", "setOfflinePushToken err code = $code")
    }

}
