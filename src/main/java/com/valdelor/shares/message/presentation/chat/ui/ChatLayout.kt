package com.valdelor.shares.message.presentation.chat.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.ui.nav.NavHandler
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.valdelor.shares.databinding.ChatLayoutBinding
import com.valdelor.shares.message.data.CallInfo
import com.valdelor.shares.message.data.ChatInfo
import com.valdelor.shares.message.presentation.call.TRTCVideoCallActivity
import com.valdelor.shares.message.data.MessageInfo
import com.valdelor.shares.message.presentation.chat.ui.component.NoticeLayout
import com.valdelor.shares.message.presentation.chat.ui.component.TitleBarLayout
import com.valdelor.shares.message.presentation.chat.ui.layout.input.InputLayout
import com.valdelor.shares.message.presentation.chat.ui.layout.message.ChatMessageAdapter
import com.valdelor.shares.message.presentation.chat.ui.layout.message.MessageLayout
import com.valdelor.shares.message.presentation.chat.ui.layout.message.content.MessageClickListener
import com.valdelor.shares.message.util.MessageInfoUtil

/**
 * A chat screen's frame: the title bar, a notice line, the message list and the input bar.
 */
class ChatLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ChatLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    val titleBar: TitleBarLayout get() = binding.chatTitleBar
    val noticeLayout: NoticeLayout get() = binding.chatNoticeLayout
    val messageLayout: MessageLayout get() = binding.chatMessageLayout
    val inputLayout: InputLayout get() = binding.chatInputLayout

    var chatInfo: ChatInfo? = null
        private set

    /** Shows the conversation's name as the title. */
    fun setChatInfo(info: ChatInfo) {
        chatInfo = info
        titleBar.middleTitle.text = info.name
    }

    fun setMessageActionListener(callback: MessageLayout.MessageActionCallback) {
        messageLayout.messageActionCallback = callback
    }

    /**
     * The messages of the conversation opened with setChatInfo(info, checkVideoCall), oldest
     * first: its latest history, then what this frame sends.
     */
    val messages = MutableLiveData<List<MessageInfo>>(emptyList())

    private val chatAdapter by lazy { ChatMessageAdapter(NavHandler()) }

    /**
     * For a screen that hands the conversation to the frame (V2's chat screen): the list shows
     * [messages], taps on them go to the message layout's item listener, what the input bar
     * hands over is sent to the open conversation, and its video calls go to the peer.
     */
    fun initDefault() {
        chatAdapter.addProviders(context, null, ForwardingClickListener(messageLayout))
        messageLayout.adapter = chatAdapter
        inputLayout.setMessageHandler { info -> sendMessage(info) }
        inputLayout.videoCallHandler = { orderId, price ->
            chatInfo?.let { TRTCVideoCallActivity.start(context, CallInfo(uid = it.id, orderId = orderId, price = price)) }
        }
    }

    /**
     * Opens a one-to-one conversation: its name as the title and its latest 20 messages. A chat
     * opened to answer a video call (checkVideoCall) shows the same.
     */
    fun setChatInfo(info: ChatInfo, checkVideoCall: Boolean) {
        setChatInfo(info)
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(info.id, 20, null,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(result: List<V2TIMMessage>) {
                    if (chatInfo !== info) return
                    show(result.reversed().mapNotNull { MessageInfoUtil.toMessageInfo(it) } + (messages.value ?: emptyList()))
                }

                override fun onError(code: Int, desc: String?) {
                    if (chatInfo !== info) return
                    Toast.makeText(context, desc ?: "Error $code", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /** Sends (or sends again) a message to the open conversation; it joins the list at once. */
    fun sendMessage(info: MessageInfo) {
        val receiver = chatInfo?.id ?: return
        val message = info.imMessage ?: return
        if (messages.value?.contains(info) != true) show((messages.value ?: emptyList()) + info)
        V2TIMManager.getMessageManager().sendMessage(message, receiver, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {
                }

                override fun onSuccess(result: V2TIMMessage) {
                    info.isSent = true
                    chatAdapter.notifyDataSetChanged()
                }

                override fun onError(code: Int, desc: String?) {
                    chatAdapter.notifyDataSetChanged()
                }
            })
    }

    /** Leaves the conversation: the list empties and nothing more is sent to it. */
    fun exitChat() {
        chatInfo = null
        show(emptyList())
    }

    private fun show(list: List<MessageInfo>) {
        messages.value = list
        chatAdapter.setDataSource(list.toMutableList())
        messageLayout.scrollToEnd()
    }

    /** Hands taps on the list's messages to the listener the screen set on the message layout. */
    private class ForwardingClickListener(private val layout: MessageLayout) : MessageClickListener() {
        override fun onContentClick(v: View, position: Int, messageInfo: MessageInfo) {
            layout.onItemClickListener?.onContentClick(v, position, messageInfo)
        }

        override fun onContentLongClick(v: View, position: Int, messageInfo: MessageInfo) {
            layout.onItemClickListener?.onContentLongClick(v, position, messageInfo)
        }

        override fun onContentRetry(v: View, position: Int, messageInfo: MessageInfo) {
            layout.onItemClickListener?.onContentRetry(v, position, messageInfo)
        }

        override fun onAvatarClick(v: View, position: Int, messageInfo: MessageInfo) {
            layout.onItemClickListener?.onAvatarClick(v, position, messageInfo)
        }
    }
}
