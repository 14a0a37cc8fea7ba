package com.valdelor.shares.message.presentation.chat

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.access.prompt.PermissionHelper
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.message.data.CallInfo
import com.valdelor.shares.message.data.MessageInfo
import com.valdelor.shares.message.presentation.call.TRTCVideoCallActivity
import com.valdelor.shares.message.presentation.chat.ui.layout.message.ChatMessageAdapter
import com.valdelor.shares.order.presentation.OrderViewModel
import com.valdelor.shares.order.presentation.create.OrderCreateViewModel
import com.luck.picture.lib.engine.ImageEngine
import com.tencent.imsdk.v2.V2TIMValueCallback
import k.a.a.f0
import kotlin.jvm.internal.Ref

class ChatFragment {
    /**
     * Each private f0 subclass fixes one concrete type argument so it stays readable at runtime
     * despite erasure.
     */
    private class OrderViewModelType : f0<OrderViewModel>()
    private class OrderCreateViewModelType : f0<OrderCreateViewModel>()
    private class ViewerViewModelType : f0<ViewerViewModel>()
    private class ChatViewModelType : f0<ChatViewModel>()
    private class ChatMessageViewModelType : f0<ChatMessageViewModel>()
    private class ImageEngineType : f0<ImageEngine>()
    private class ChatLayoutViewModelType : f0<ChatMessageAdapter>()

    // Dialog result handler that ignores the choice.
    object NoOpAction : (Int) -> Unit {
        override fun invoke(p1: Int) {}
    }
    class RequestCallPermissionAction(
            private val fragment: ChatFragment,
            private val y1: Ref.IntRef
    ) : (Int) -> Unit {
        /**
         * Dialog choice 1 asks for permissions; any other value does nothing.
         */
        override fun invoke(p1: Int) {
            if (p1 == 1)
                PermissionHelper.requestPermissions(
                        StartVideoCallAction(fragment, y1),
                        "视频聊天需要访问你的"
                ) }

        /**
         * This runs once permissions are granted and reads y1 at that moment, so a price changed
         * after this action is built is still used.
         */
        private class StartVideoCallAction(
                private val fragment: ChatFragment,
                private val y1: Ref.IntRef
        ) : () -> Unit {
            override fun invoke() {
                with(TRTCVideoCallActivity) {
                    startVideoCall()
                }
            }

            private fun TRTCVideoCallActivity.Companion.startVideoCall() {
                with(fragment) {
                    // Starts the call as caller to the user in args.chatInfo, with no order
                    // attached.
                    start(hostActivity(), CallInfo(
                            uid = args.chatInfo.id,
                            isCaller = true,
                            price = y1.element,
                            orderId = null
                    ))
                }
            }
        }
    }
    class NavigateAction(
            private val fragment: ChatFragment
    ) : (Int) -> Unit {
        override fun invoke(p1: Int) {
            // As in the other dialog handlers here, only choice 1 acts.
            if (p1 == 1) {
                fragment.messageViewModel.navManager.navigate(InputValue.directions())
            }
        }
    }
    class SendMessageAction(
            private val fragment: ChatFragment,
            private val position: Int,
            private val message: MessageInfo
    ) : (Int) -> Unit {
        override fun invoke(p1: Int) {
            if (p1 == 1){
                fragment.messageViewModel.sendMessage(position, message)
            }
        }
    }
    class ResendMessageAction(
            private val fragment: ChatFragment,
            private val message: MessageInfo
    ) : (Int) -> Unit {
        override fun invoke(p1: Int) {
            if (p1 == 1)
                // isServiceOpen is read when the choice is made, not when this action is built.
                fragment.messageViewModel.resend(message, true, fragment.isServiceOpen)
        }
    }
    class SendCallback(
            private val view: View,
            private val message: MessageInfo
    ) : V2TIMValueCallback<String> {
        /**
         * Both outcomes re-enable the view so it never stays disabled; only success stores the
         * returned string as the remark.
         */
        override fun onSuccess(p1: String?) {
            view.isEnabled = true
            message.remark = p1
        }

        override fun onError(code: Int, desc: String?) {
            view.isEnabled = true
        }
    }
    class MessageLayoutUpdater(
            private val fragment: ChatFragment,
            private val message: MessageInfo
    ) : (Int) -> Unit {
        override fun invoke(p1: Int) {
            // When messageLayout is null, the choice is ignored.
            if (p1 == 1) with(fragment.binding) { chatLayout.messageLayout?.updateMessage(message) }
        }
    }

    // Supplies the fragment's arguments bundle for its navigation args.
    class ArgumentsBundleProvider(
            private val fragment: Fragment
    ) : () -> Bundle {
        override fun invoke(): Bundle {
            // Missing arguments fail at once with the fragment named, instead of failing later
            // through a null bundle.
            return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
    }

}
