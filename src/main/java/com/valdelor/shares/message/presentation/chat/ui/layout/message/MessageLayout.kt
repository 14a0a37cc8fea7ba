package com.valdelor.shares.message.presentation.chat.ui.layout.message

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.imsdk.v2.V2TIMMessage
import com.valdelor.shares.R
import com.valdelor.shares.message.data.MessageInfo
import com.valdelor.shares.message.presentation.chat.ui.layout.message.content.MessageClickListener
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener

/**
 * The message list, oldest at the top. A long press on a message opens its menu: copy (text),
 * recall (own, sent), delete for me, and in a group delete for everyone, mute and ban the sender.
 */
class MessageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    interface MessageActionCallback {
        fun onReply(msg: MessageInfo, text: Boolean)
        fun onRecall(pos: Int, msg: MessageInfo)
        fun onDeleteRequest(pos: Int, msg: MessageInfo)
        fun onMute(pos: Int, msg: MessageInfo)
        fun onDelete(pos: Int, msg: MessageInfo)
        fun onCopy(pos: Int, msg: MessageInfo)
        fun onMuteUser(pos: Int, msg: MessageInfo)
    }

    var messageActionCallback: MessageActionCallback? = null

    private var itemClickListener: MessageClickListener? = null

    /** Where the list hands taps on its messages (see ChatLayout.initDefault). */
    val onItemClickListener: MessageClickListener? get() = itemClickListener

    fun setOnItemClickListener(listener: MessageClickListener?) {
        itemClickListener = listener
    }

    /** Draws the rows of custom messages for a screen that draws its own cards. */
    var onCustomMessageDrawListener: IOnCustomMessageDrawListener? = null
        private set

    fun setOnCustomMessageDrawListener(listener: IOnCustomMessageDrawListener?) {
        onCustomMessageDrawListener = listener
    }

    /** How a screen wants the rows drawn: avatar corner radius and size (dp), text size (sp) and colours. */
    var avatarRadius = 0
    var avatarSize = intArrayOf(0, 0)
    var chatContextFontSize = 0
    var rightChatContentFontColor = 0
    var leftChatContentFontColor = 0

    init {
        layoutManager = LinearLayoutManager(context)
    }

    fun scrollToEnd() {
        val count = adapter?.itemCount ?: 0
        if (count > 0) {
            scrollToPosition(count - 1)
        }
    }

    /** Redraws the row that shows this message. */
    fun updateMessage(message: MessageInfo) {
        val chatAdapter = adapter as? ChatMessageAdapter ?: return
        val index = chatAdapter.data.indexOf(message)
        if (index >= 0) {
            chatAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Opens the menu of the message at position (the row before it, as its callers count) over
     * the view that was pressed.
     */
    fun scrollToPosition(position: Int, msg: MessageInfo, view: View) {
        val callback = messageActionCallback ?: return
        val pos = position + 1
        val menu = PopupMenu(context, view)
        if (msg.state == 0 && msg.imMessage?.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            menu.menu.add(0, R.id.message_action_copy, 0, R.string.message_action_copy)
        }
        if (msg.isSending && msg.progress == 2) {
            menu.menu.add(0, R.id.message_action_recall, 1, R.string.message_action_recall)
        }
        menu.menu.add(0, R.id.message_action_delete, 2, R.string.message_action_delete)
        if (!msg.imMessage?.groupID.isNullOrEmpty() && !msg.isSending) {
            menu.menu.add(0, R.id.message_action_delete_all, 3, R.string.message_action_delete_all)
            menu.menu.add(0, R.id.message_action_mute, 4, R.string.message_action_mute)
            menu.menu.add(0, R.id.message_action_ban, 5, R.string.message_action_ban)
        }
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.message_action_copy -> callback.onCopy(pos, msg)
                R.id.message_action_recall -> callback.onRecall(pos, msg)
                R.id.message_action_delete -> callback.onDeleteRequest(pos, msg)
                R.id.message_action_delete_all -> callback.onDelete(pos, msg)
                R.id.message_action_mute -> callback.onMute(pos, msg)
                R.id.message_action_ban -> callback.onMuteUser(pos, msg)
            }
            true
        }
        menu.show()
    }
}
