package com.valdelor.shares.app.presentation.viewmodel

import com.blankj.utilcode.util.p
import com.tencent.imsdk.v2.V2TIMCallback

class OfflinePushTokenCallback : V2TIMCallback {

    override fun onSuccess() {
        p.j("offlinePush", "setOfflinePushToken success")
    }

    /**
     * Only the code is logged, not desc.
     */
    override fun onError(code: Int, desc: String) {
        p.j("offlinePush", "setOfflinePushToken err code = $code")
    }

}
