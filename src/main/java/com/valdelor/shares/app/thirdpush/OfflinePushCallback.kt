package com.valdelor.shares.app.thirdpush

import com.blankj.utilcode.util.p
import com.heytap.msp.push.callback.ICallBackResultService

/**
 * Receives results from the heytap push SDK. Only onRegister changes state; the other callbacks
 * just log.
 */
class OfflinePushCallback : ICallBackResultService {

    /**
     * 注册回调，保存 registerID 并同步推送 token。
     */
    override fun onRegister(responseCode: Int, registerID: String) {
        p.v("offlinePush", "onRegister responseCode: $responseCode registerID: $registerID")
        // registerID becomes the push token before the sync is called, so the sync runs after the
        // new value is set.
        PushTokenManager.getInstance().pushToken = registerID
        PushTokenManager.getInstance().syncPushTokenToTim()
    }

    override fun onUnRegister(i: Int) {
        p.v("offlinePush", "onUnRegister responseCode: $i")
    }

    /**
     * 通知状态回调
     */
    override fun onGetNotificationStatus(responseCode: Int, status: Int) {
        p.v("offlinePush", "onGetNotificationStatus responseCode: $responseCode status: $status")
    }

    /**
     * push状态回调
     */
    override fun onGetPushStatus(responseCode: Int, status: Int) {
        p.v("offlinePush", "onGetPushStatus responseCode: $responseCode status: $status")
    }

    override fun onSetPushTime(responseCode: Int, s: String) {
        p.v("offlinePush", "onSetPushTime responseCode: $responseCode s: $s")
    }

}
