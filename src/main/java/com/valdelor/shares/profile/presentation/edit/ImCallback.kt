/*
 * Logs IM SDK call outcomes under the TIMLog tag: the label and the fragment's avatar URL on
 * success, the error code and description otherwise.
 */
package com.valdelor.shares.profile.presentation.edit

import com.blankj.utilcode.util.LogUtils
import com.tencent.imsdk.v2.V2TIMCallback

class ImCallback internal constructor(private val label: String, private val fragment: EditProfileFragment) :
    V2TIMCallback {
    override fun onSuccess() {
        LogUtils.iTag("TIMLog", label, fragment.avatarUrl)
    }

    override fun onError(code: Int, desc: String?) {
        LogUtils.iTag("TIMLog", code, desc)
    }
}
