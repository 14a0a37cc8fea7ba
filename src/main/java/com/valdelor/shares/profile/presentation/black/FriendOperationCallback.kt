/*
 * Listener passed to the IM SDK's blacklist add and delete calls; its success and error handlers
 * do nothing.
 */
package com.valdelor.shares.profile.presentation.black

import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMValueCallback

class FriendOperationCallback : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
    override fun onSuccess(result: List<V2TIMFriendOperationResult>?) {
    }

    override fun onError(code: Int, desc: String?) {
    }
}
