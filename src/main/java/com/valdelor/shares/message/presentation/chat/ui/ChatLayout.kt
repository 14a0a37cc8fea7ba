package com.valdelor.shares.message.presentation.chat.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valdelor.shares.databinding.ChatLayoutBinding
import com.valdelor.shares.message.data.ChatInfo
import com.valdelor.shares.message.presentation.chat.ui.component.NoticeLayout
import com.valdelor.shares.message.presentation.chat.ui.component.TitleBarLayout
import com.valdelor.shares.message.presentation.chat.ui.layout.input.InputLayout
import com.valdelor.shares.message.presentation.chat.ui.layout.message.MessageLayout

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
}
