/*
 * Binds each conversation row of a load-more list. It first rewrites the last message's text into
 * a recall notice when needed, then fills the name, preview text, time, unread badge, type label
 * and avatar. The recall text is written back into item.lastMessage.data, so binding changes the
 * model itself and later binds start from that text. A non-empty draft takes the preview and time
 * slots ahead of the last message. Both draft and message text go through Html.fromHtml, so any
 * markup in them is rendered.
 */
package com.valdelor.shares.message.presentation.conversation.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import coil.size.ViewSizeResolver
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.R
import com.valdelor.shares.message.data.ConversationInfo
import com.valdelor.shares.message.util.TimeFormatter
import app.access.prompt.ResourceProvider
import app.ext.wrapFontColor
import app.image.fid.ImgFid
import app.ui.view.setHiddenAsInvisible
import app.ui.view.showView
import java.util.Date

class ConversationAdapter :
    BaseQuickAdapter<ConversationInfo, BaseViewHolder>(
        R.layout.item_discuss_layout
    ),
    LoadMoreModule {
    /**
     * Paging loads more on its own as the end of the list is reached, but not when the first page
     * does not fill the screen.
     */
    init {
        loadMoreModule.isEnableLoadMore = true
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: ConversationInfo) {
        val chatMessage = item.lastMessage
        if (chatMessage != null) {
            // Only a last message whose progress equals 275 is rewritten; isSending and then
            // isSent pick which of three notices is used.
            if (chatMessage.progress == 275) {
                if (chatMessage.isSending) {
                    chatMessage.data = "你撤回了一条消息"
                } else {
                    if (chatMessage.isSent) {
                        // The name in the notice is filePath when that is non-empty and sourceId
                        // otherwise, and it is wrapped by wrapFontColor before being put into the
                        // text.
                        var name: String? = if (TextUtils.isEmpty(chatMessage.filePath)) {
                            chatMessage.sourceId
                        } else {
                            chatMessage.filePath
                        }
                        name?.let {
                            name = it.wrapFontColor
                        }
                        chatMessage.data = "${name}撤回了一条消息"

                    } else {
                        chatMessage.data = "对方撤回了一条消息"

                    }
                }


            }
        }


        val headImageView = holder.getView<TextView>(R.id.userName)
        val userMessageTv = holder.getView<TextView>(R.id.userMessage)
        val messTimeTv = holder.getView<TextView>(R.id.messTime)
        val digTv = holder.getView<TextView>(R.id.mess_dig_tv)
        val msgTypeView = holder.getView<TextView>(R.id.mess_type)
        val headView = holder.getView<ImageView>(R.id.conversation_avatar)
        headImageView.text = item.showName

        // Both fields are cleared first because holders are reused; with no draft and no message
        // data, the row would otherwise keep another conversation's text.
        userMessageTv.text = ""
        messTimeTv.text = ""
        //草稿
        if (!TextUtils.isEmpty(item.draftText)) {
            val color = ResourceProvider.getInstance().getColor(R.color.conversation_draft_key)
            val span = ForegroundColorSpan(color)
            val ssBuilder = SpannableStringBuilder()
            // The span runs from 0 to 4, covering the four characters of the bracketed label but
            // not the space after it.
            ssBuilder.append("[草稿] ").setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssBuilder.append(Html.fromHtml(item.draftText))
            userMessageTv.text = ssBuilder
            userMessageTv.setTextColor(
                ContextCompat.getColor(context, R.color.conversation_message_normal_key)
            )
            // draftTimestamp is multiplied by 1000 before the Date is built, so it is read as
            // seconds: a value of 2 becomes 2000 ms.
            messTimeTv.text = TimeFormatter.formatChatTime(Date(item.draftTimestamp * 1000), true)
        } else {
            chatMessage?.data?.let {
                userMessageTv.text = Html.fromHtml(it.toString())
                userMessageTv.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.conversation_message_normal_key
                    )
                )
            }



            chatMessage?.apply {
                // The time comes from the message's duration field, scaled by 1000 in the same way
                // as the draft time.
                messTimeTv.text = TimeFormatter.formatChatTime(Date(this@apply.duration * 1000), true)
            }

        }

        // The badge caps at 99: 5 unread shows "5", 150 shows "99+", and 0 or less hides the
        // badge.
        if (item.unRead > 0) {
            digTv.showView()

            if (item.unRead > 99) {
                digTv.text = "99+"
            } else {
                digTv.text = item.unRead.toString()

            }

        } else {

            digTv.setHiddenAsInvisible()

        }


        if (item.typeLabel.isNullOrEmpty()) {
            msgTypeView.setHiddenAsInvisible()

        } else {

            msgTypeView.showView()
            msgTypeView.text = item.typeLabel
            msgTypeView.setTextColor(Color.RED)

        }

        // Only the first entry of faces is used; first() throws on an empty list, so faces must
        // hold at least one entry.
        item.faces.first().toString().let {

            val imgFid = ImgFid(it)

            // Coil loads the avatar asynchronously into headView at the view's measured size and
            // shows the placeholder while loading and on failure.
            Coil.imageLoader(headView.context).enqueue(
                ImageRequest.Builder(headView.context)
                    .data(imgFid).target(headView)
                    .apply {
                        placeholder(R.drawable.ic_avatar_placeholder)
                        error(R.drawable.ic_avatar_placeholder)
                        size(ViewSizeResolver(headView))
                    }
                    .build()
            )


        }

    }
}
