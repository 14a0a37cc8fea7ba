/*
 * Receives the results of the push SDK's asynchronous calls and logs each one under the tag
 * offlinePush; every callback except onRegister only logs.
 */
package com.valdelor.shares.app.thirdpush

import com.blankj.utilcode.util.LogUtils
import com.heytap.msp.push.callback.ICallBackResultService

class OfflinePushCallback : ICallBackResultService {

    /**
     * 注册回调，保存 registerID 并同步推送 token。
     */
    override fun onRegister(responseCode: Int, registerID: String) {
        LogUtils.iTag("offlinePush", "onRegister responseCode: $responseCode registerID: $registerID")
        // registerID is stored as the push token before the sync runs, so syncPushTokenToTim sends
        // the value that was just received.
        PushTokenManager.getInstance().setPushToken(registerID)
        PushTokenManager.getInstance().syncPushTokenToTim()
    }

    override fun onUnRegister(responseCode: Int) {
        LogUtils.iTag("offlinePush", "onUnRegister responseCode: $responseCode")
    }

    /**
     * 通知状态回调
     */
    override fun onGetNotificationStatus(responseCode: Int, status: Int) {
        LogUtils.iTag("offlinePush", "onGetNotificationStatus responseCode: $responseCode status: $status")
    }

    /**
     * push状态回调
     */
    override fun onGetPushStatus(responseCode: Int, status: Int) {
        LogUtils.iTag("offlinePush", "onGetPushStatus responseCode: $responseCode status: $status")
    }

    override fun onSetPushTime(responseCode: Int, s: String) {
        LogUtils.iTag("offlinePush", "onSetPushTime responseCode: $responseCode s: $s")
    }

}
