package com.valdelor.shares.message.presentation.chat.ui.layout.message.content

import android.view.View
import com.valdelor.shares.message.data.MessageInfo

/**
 * Receives taps on message content. VideoMessageProvider reports both click and long-click on its
 * play button with the row position and message.
 */
abstract class MessageClickListener {
    /**
     * 点击消息内容
     *
     * @param v        控件本身
     * @param position 消息在列表中的位置
     * @param messageInfo  消息实例
     */
    open fun onContentClick(
        v: View,
        position: Int,
        messageInfo: MessageInfo
    ) {
    }

    open fun onContentAction(
        v: View,
        position: Int,
        messageInfo: MessageInfo
    ) {
    }

    open fun onContentRetry(
        v: View,
        position: Int,
        messageInfo: MessageInfo
    ) {
    }

    /**
     * 长按消息内容回调
     *
     * @param v        控件本身。
     * @param position item在列表中位置。
     * @param messageInfo  消息实例。
     */
    open fun onContentLongClick(
        v: View,
        position: Int,
        messageInfo: MessageInfo
    ) {
    }

    open fun onAvatarLongClick(v: View, position: Int, messageInfo: MessageInfo) {
    }

    /** A tap on a sender's avatar (the provider then opens that user's page itself where it can). */
    open fun onAvatarClick(v: View, position: Int, messageInfo: MessageInfo) {
    }
}
