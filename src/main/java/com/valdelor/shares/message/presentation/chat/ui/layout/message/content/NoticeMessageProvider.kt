/*
 * Renders system notice rows in the chat list, each made of a timestamp header and one line of
 * notice text. convert first decides whether to show the time by comparing this item's duration
 * with the previous adapter item's. It then picks the text by progress (275 or 274) or by a state
 * between 257 and 264. In the two progress cases it resolves a display name, writes a plain form
 * of the text back into item.data, and, when a name exists, builds a clickable name span that
 * navigates through the injected NavHandler to a user settings screen.
 */
package com.valdelor.shares.message.presentation.chat.ui.layout.message.content

import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.app.presentation.usercenter.ReportFragmentDirections
import com.valdelor.shares.R
import com.valdelor.shares.message.data.MessageInfo
import com.valdelor.shares.message.util.TimeFormatter
import com.chad.library.adapter.base.provider.BaseItemProvider
import app.ui.nav.NavHandler
import app.access.prompt.UserPrefs
import app.ext.wrapFontColor
import java.util.Date

class NoticeMessageProvider(
    private val navManager: NavHandler
) : BaseItemProvider<MessageInfo>() {
    override val itemViewType: Int get() = 256

    override val layoutId: Int get() = R.layout.item_message_notice
    override fun convert(helper: BaseViewHolder, item: MessageInfo) {
        val timeText = helper.getView<TextView>(R.id.message_time_text)
        // Items at adapter positions 0 and 1 always show their time; later items show it only if a
        // previous item can be read.
        if (helper.bindingAdapterPosition > 1) {
            val prev = getAdapter()?.getItemOrNull(helper.bindingAdapterPosition - 1) as MessageInfo?
            if (prev != null) {
                // duration is multiplied by 1000 for Date, so it is in seconds and 300 is a
                // five-minute gap. For example, prev 700 and item 1000 differ by 300, so the time
                // shows; prev 710 gives 290, so it is hidden.
                if (item.duration - prev.duration >= 300) {
                    timeText.visibility = View.VISIBLE
                    timeText.text = TimeFormatter.formatChatTime(Date(item.duration * 1000), false)
                } else {
                    timeText.visibility = View.GONE
                }
            }
        } else {
            timeText.visibility = View.VISIBLE
            timeText.text = TimeFormatter.formatChatTime(Date(item.duration * 1000), false)
        }

        val tvNotice = helper.getView<TextView>(R.id.text_notice)
        when {
            // 撤回消息
            item.progress == 275 -> {
                if (item.isSending) {
                    item.data = "你撤回了一条消息"
                    // The text goes through Html.fromHtml so that any markup in data is rendered
                    // rather than shown literally.
                    tvNotice.text = Html.fromHtml(item.data.toString())
                } else if (item.isSent) {
                    // The name falls back in a fixed order, skipping null or blank values:
                    // filePath, then the message's nameCard, friendRemark and nickName, and
                    // finally the raw sourceId, which may itself be null or empty.
                    val name: String? = when {
                        !item.filePath.isNullOrBlank() -> item.filePath
                        !item.imMessage?.nameCard.isNullOrBlank() -> item.imMessage?.nameCard
                        !item.imMessage?.friendRemark.isNullOrBlank() -> item.imMessage?.friendRemark
                        !item.imMessage?.nickName.isNullOrBlank() -> item.imMessage?.nickName
                        else -> item.sourceId
                    }
                    if (name.isNullOrEmpty()) {
                        item.data = "撤回了一条消息"
                        tvNotice.text = Html.fromHtml(item.data.toString())
                    } else {
                        // item.data keeps a wrapFontColor version of the text, while the view gets
                        // a SpanUtils span that makes the name clickable.
                        item.data = name.wrapFontColor + "撤回了一条消息"
                        SpanUtils.with(tvNotice)
                            .append(name)
                            .setClickSpan(
                                Color.parseColor("#5B6B92"),
                                false,
                                object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        // The click does nothing when sourceId is null; otherwise
                                        // it opens user settings with that id and the sender's
                                        // faceUrl, which may be null.
                                        item.sourceId?.let {
                                            navManager.navigate(
                                                ReportFragmentDirections.actionToUserSettings(it, item.imMessage?.faceUrl)
                                            )
                                        }
                                    }
                                }).append("撤回了一条消息").create()
                    }
                } else {
                    item.data = "对方撤回了一条消息"
                    tvNotice.text = Html.fromHtml(item.data.toString())
                }
            }

            // 管理员删除消息
            item.progress == 274 ->
                if (item.sourceId == UserPrefs.getUserId()) {
                    // This check comes before isSent, so when the message's sourceId is the
                    // signed-in user's id this text is used whatever the sent flags say.
                    item.data = "管理员删除了一条你的消息"
                    tvNotice.text = Html.fromHtml(item.data.toString())
                } else {
                    if (item.isSent) {
                        val name: String? = when {
                            !item.filePath.isNullOrBlank() -> item.filePath
                            !item.imMessage?.nameCard.isNullOrBlank() -> item.imMessage?.nameCard
                            !item.imMessage?.friendRemark.isNullOrBlank() -> item.imMessage?.friendRemark
                            !item.imMessage?.nickName.isNullOrBlank() -> item.imMessage?.nickName
                            else -> item.sourceId
                        }
                        if (name.isNullOrEmpty()) {
                            item.data = "管理员删除了一条你的消息"
                            tvNotice.text = Html.fromHtml(item.data.toString())
                        } else {
                            // The sentence is built in three parts, fixed prefix, clickable name
                            // and fixed suffix, so that only the name carries the click span.
                            item.data = "管理员删除了一条" + name.wrapFontColor + "的消息"
                            SpanUtils.with(tvNotice)
                                .append("管理员删除了一条")
                                .append(name)
                                .setClickSpan(
                                    Color.parseColor("#5B6B92"),
                                    false,
                                    object : View.OnClickListener {
                                        override fun onClick(v: View?) {
                                            item.sourceId?.let {
                                                navManager.navigate(
                                                    ReportFragmentDirections.actionToUserSettings(it, item.imMessage?.faceUrl)
                                                )
                                            }
                                        }
                                    })
                                .append("的消息")
                                .create()
                        }
                    } else {
                        item.data = "管理员删除了一条消息"
                        tvNotice.text = Html.fromHtml(item.data.toString())
                    }
                }
            // 其他
            item.state >= 257 && item.state <= 264 -> {
                // Only states 257 to 264 inclusive reach this branch. They show item.data as it
                // already is, and nothing is set on the view when data is null.
                if (item.data != null) {
                    tvNotice.text = Html.fromHtml(item.data.toString())
                }
            }
            else -> {
            }
        }
    }
}
