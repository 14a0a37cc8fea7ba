/*
 * Renders a row for a like or a comment on a post, read entirely from query parameters in the
 * message's custom element payload. convert fills the sender's avatar and name, an action line, a
 * relative time from formatTime, an optional thumbnail with a video marker, and the post text. It
 * extends BaseItemProvider directly, so no shared bubble is drawn. Taps on avatar or name open the
 * sender's profile through the NavHandler, while thumbnail taps and long presses go to the
 * MessageClickListener.
 */
package com.valdelor.shares.message.presentation.chat.ui.layout.message.content

import com.valdelor.shares.R
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import coil.loadAny
import coil.request.videoFrameMillis
import coil.size.ViewSizeResolver
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.message.data.MessageInfo
import com.valdelor.shares.message.presentation.chat.ChatFragmentDirections
import app.ui.nav.NavHandler
import app.image.fid.ImgFid
import java.util.Locale

class MessageStarHolder(
    private val navManager: NavHandler,
    private val listener: MessageClickListener?
) : BaseItemProvider<MessageInfo>() {

    init {
        // Only these three views report taps to onChildClick.
        addChildClickViewIds(R.id.iv_avatar, R.id.tv_username, R.id.iv_thumb)
    }

    /**
     * Treats duration as a timestamp in seconds, scales it to milliseconds and buckets its
     * distance from AppConfigViewModel.serverTime; every label ends in a space. Example: a diff of
     * 7,200,000 ms is under one day, so 7200000 / 3600000 gives 2 hours.
     */
    private fun formatTime(info: MessageInfo?): String {
        if (info == null) return ""
        val time: Long = info.duration * 1000
        val diff: Long = AppConfigViewModel.serverTime - time
        // A time ahead of the server clock is shown as a full date and time.
        if (diff < 0) {
            return String.format("%tc ", time)
        }
        if (diff < 60000) {
            return String.format(Locale.getDefault(), "1分钟前 ", diff / 1000)
        }
        if (diff < 3600000) {
            return String.format(Locale.getDefault(), "%d分钟前 ", diff / 60000)
        }
        if (diff < 86400000) {
            return String.format(Locale.getDefault(), "%d小时前 ", diff / 3600000)
        }
        // From one to two days the fixed yesterday label is used, up to nine days a day count, and
        // beyond that the date as year-month-day.
        if (diff < 86400000 * 2) {
            return "昨天 "
        }
        if (diff < 86400000 * 9) {
            return String.format(Locale.getDefault(), "%d天前 ", diff / 86400000)
        }
        return String.format("%tF ", time)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: MessageInfo, position: Int) {
        data.imMessage?.customElem?.let {
            val toUri = Uri.parse(it.data.toString(Charsets.UTF_8))
            // getQueryParameter throws on opaque URIs, so taps on those payloads do nothing.
            if (toUri.isOpaque) {
                return
            }
            when (view.id) {
                R.id.tv_username, R.id.iv_avatar -> {
                    // If fromUserId is absent, the tap does nothing.
                    val userId = toUri.getQueryParameter("fromUserId")
                    userId?.also { user ->
                        navManager.navigate(ChatFragmentDirections.toUserFragment(user))
                    }
                }
                R.id.iv_thumb -> listener?.onContentClick(view, position, data)
                else -> {}
            }
        }
    }

    override fun onLongClick(helper: BaseViewHolder, view: View, data: MessageInfo, position: Int): Boolean {
        listener?.onContentLongClick(view, position, data)
        // Returning true marks the long press as consumed.
        return true
    }

    override fun convert(helper: BaseViewHolder, item: MessageInfo) {
        val iv_avatar = helper.getView<ImageView>(R.id.iv_avatar)
        val tv_username = helper.getView<TextView>(R.id.tv_username)
        val tv_start = helper.getView<TextView>(R.id.tv_start)
        val time = helper.getView<TextView>(R.id.tv_time)
        val iv_thumb = helper.getView<ImageView>(R.id.iv_thumb)
        val iv_play = helper.getView<ImageView>(R.id.iv_play)
        val tv_content = helper.getView<TextView>(R.id.tv_content_sub)
        val msg = item.imMessage
        msg?.run {
            try {
                val uri = Uri.parse(customElem.data.toString(Charsets.UTF_8))
                com.blankj.utilcode.util.LogUtils.dTag("MessageStarHolder", uri.getQueryParameter("message"))
                // A commentId marks a comment, or a reply when isReply=true: a grey label is
                // followed by the comment in white. Without it the fixed appreciation text is
                // shown.
                if (uri.getQueryParameter("commentId") != null) {
                    val text = if (uri.getQueryParameter("isReply") == "true") "回复 " else "评论 "
                    SpanUtils.with(tv_start).append(text).setForegroundColor(Color.parseColor("#949494")).append(uri.getQueryParameter("message") ?: "").setForegroundColor(Color.WHITE).create()
                } else {
                    SpanUtils.with(tv_start).append("赞赏了这条动态").setForegroundColor(Color.WHITE).create()
                }
                // The avatar and both thumbnail branches pass the same processing string to ImgFid
                // with the storage id. Placeholder and error drawables cover a missing or failed
                // load.
                val avatarFid = ImgFid(uri.getQueryParameter("fromUserAvatarId"), "image/format,webp/quality,q_50/resize,p_50")
                iv_avatar.loadAny(avatarFid) {
                    placeholder(R.drawable.avatar_placeholder)
                    error(R.drawable.avatar_placeholder)
                    size(ViewSizeResolver(iv_avatar))
                }
                tv_username.text = uri.getQueryParameter("fromUsername")
                time.text = formatTime(item)
                val thunbId = uri.getQueryParameter("firstStorageId")
                // Without firstStorageId the thumbnail and play marker are both hidden. A mime
                // type containing "video" shows the marker and asks Coil for the frame at 1000 ms.
                if (thunbId == null) {
                    iv_thumb.isVisible = false
                    iv_play.isVisible = false
                } else {
                    iv_thumb.isVisible = true
                    val mimeType = uri.getQueryParameter("firstStorageMimeType")
                    if (mimeType?.contains("video") == true) {
                        iv_play.isVisible = true
                        val thunbFid = ImgFid(thunbId, "image/format,webp/quality,q_50/resize,p_50")
                        iv_thumb.loadAny(thunbFid) {
                            placeholder(R.drawable.emoji)
                            error(R.drawable.emoji)
                            videoFrameMillis(1000)
                            size(ViewSizeResolver(iv_thumb))
                        }
                    }else{
                        iv_play.isVisible = false
                        val thunbFid = ImgFid(thunbId, "image/format,webp/quality,q_50/resize,p_50")
                        iv_thumb.loadAny(thunbFid) {
                            placeholder(R.drawable.emoji)
                            error(R.drawable.emoji)
                            size(ViewSizeResolver(iv_thumb))
                        }
                    }
                }
                val content = uri.getQueryParameter("momentContents")
                // A null or empty momentContents hides the post text view.
                if (TextUtils.isEmpty(content)) {
                    tv_content.isVisible = false
                } else {
                    tv_content.isVisible = true
                    tv_content.text = content
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The adapter matches 129 against the type an item reports to pick this provider.
     */
    override val itemViewType: Int
        get() = 129

    override val layoutId: Int
        get() = R.layout.message_adapter_content_star
}
