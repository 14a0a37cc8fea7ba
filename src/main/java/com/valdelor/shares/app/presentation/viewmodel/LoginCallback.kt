/*
 * Reacts to the IM login result. On success it resumes TRTCCallManager and syncs the push token if
 * none is registered. It then reports code 0 to the caller and initializes the view model when
 * state.e() is null. On the first success only, it starts subscriptions and pins up to five
 * configured conversations. Error 6208 repeats loginIm with the same credentials and callback. Any
 * other error goes to the caller.
 */
package com.valdelor.shares.app.presentation.viewmodel

import com.blankj.utilcode.util.p
import com.valdelor.shares.app.thirdpush.PushTokenManager
import com.valdelor.shares.message.presentation.call.trtc.TRTCCallManager
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

class LoginCallback(
    private val callback: ((Int, String?) -> Unit)?,
    private val viewModel: ViewerViewModel,
    private val userId: String,
    private val userSig: String
) : V2TIMCallback {
    override fun onSuccess() {
        TRTCCallManager.instance.resume()
        if (!PushTokenManager.getInstance().isTokenRegistered) {
            PushTokenManager.getInstance().syncPushTokenToTim()
        }
        // The caller hears of success before initialization and the subscriptions start.
        callback?.invoke(0, null)
        if (viewModel.state.e() == null) {
            viewModel.initialize()
        }
        // Starting only when subscribe holds no subscription keeps a later successful login from
        // starting the wealth and red bag subscriptions again.
        if (viewModel.subscribe.subscription() == null) {
            viewModel.subscribe.start()
            viewModel.subscribeViewerWealth()
            viewModel.subscribeNewRedBag()

            //置顶系统配置中的会话
            AppConfigViewModel.config?.systemConfig?.pinnedFriends?.let { friend ->
                V2TIMManager.getConversationManager().pinConversation(
                    "c2c_" + friend.firstFriend.id,
                    true,
                    null
                )
                // As above, each conversation ID is "c2c_" plus the friend id, so id 42 gives
                // "c2c_42". A null callback means pin results are not reported. Pinning is skipped
                // when config, systemConfig or pinnedFriends is null.
                V2TIMManager.getConversationManager().pinConversation(
                    "c2c_" + friend.secondFriend.id,
                    true,
                    null
                )
                V2TIMManager.getConversationManager().pinConversation(
                    "c2c_" + friend.thirdFriend.id,
                    true,
                    null
                )
                V2TIMManager.getConversationManager().pinConversation(
                    "c2c_" + friend.fourthFriend.id,
                    true,
                    null
                )
                V2TIMManager.getConversationManager().pinConversation(
                    "c2c_" + friend.fifthFriend.id,
                    true,
                    null
                )
            }
        }
    }

    override fun onError(code: Int, desc: String?) {
        if (code == 6208) {
            // The original callback is handed on, so the caller is told only by the retry's
            // outcome.
            viewModel.loginIm(
                userId,
                userSig,
                callback
            )
        } else {
            p.m("TIMLog", code, desc)
            // The code and description reach the caller unchanged.
            callback?.invoke(code, desc)
        }
    }

}
