/*
 * Binds the shared frame of one chat message row: the time header, the avatars, the sender name,
 * the send progress, the failure icon, the read receipt and the bubble background. It also routes
 * taps on registered child views to the listener, and for avatars, to a user page. Subclasses
 * supply layoutId, which onCreateViewHolder inflates into content_container. Each subclass convert
 * calls super.convert first and then fills that bubble. Subclasses register extra click ids in
 * their own init and call super.onChildClick so the base handling still runs.
 */
package com.valdelor.shares.message.presentation.chat.ui.layout.message.content

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import coil.loadAny
import coil.size.ViewSizeResolver
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.R
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.message.data.MessageInfo
import com.valdelor.shares.message.util.TimeFormatter
import app.image.fid.ImgFid
import app.access.prompt.UserPrefs
import app.ui.nav.NavHandler
import java.util.Date

/**
 * defaultFaceUrl is the first or the fallback avatar source depending on direction (see convert);
 * with a null listener, taps only trigger the avatar navigation.
 */
abstract class BaseMessageProvider(
    private val defaultFaceUrl: String?,
    private val navManager: NavHandler,
    private val listener: MessageClickListener?
) : BaseItemProvider<MessageInfo>() {
    init {
        // Only views registered here reach onChildClick; subclass init blocks run after this one
        // and add their own ids.
        addChildClickViewIds(
            R.id.face_avatar,
            R.id.name,
            R.id.sender_face_avatar,
            R.id.fail_resend,
            R.id.content_container
        )
        addChildLongClickViewIds(
            R.id.content_container,
            R.id.face_avatar,
            R.id.sender_face_avatar
        )
    }

    /**
     * Gives subclasses the bubble that onCreateViewHolder filled with their layout, so they can
     * restyle it after super.convert.
     */
    protected fun contentContainer(helper: BaseViewHolder): FrameLayout {
        return helper.getView(R.id.content_container)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: MessageInfo, i: Int) {
        when (view.id) {
            R.id.face_avatar, R.id.sender_face_avatar -> {
                // The listener is told before any navigation, so it sees every avatar tap,
                // including those from system: and custom: sources that do not navigate.
                listener?.onAvatarClick(view, i, data)
                // 系统消息和自定义消息的头像不跳转用户页
                if (data.sourceId?.startsWith("system:") != true
                    && data.sourceId?.startsWith("custom:") != true
                ) {
                    // A null sourceId stops here; a blank one opens the current user's page by
                    // taking the id from UserPrefs.
                    val sourceId = data.sourceId ?: return
                    navManager.navigate(
                        NavigationDirections.actionToUserCenter(
                            sourceId.ifBlank { UserPrefs.getUserId() }, null
                        )
                    )
                }
            }
            R.id.fail_resend -> {
                listener?.onContentRetry(view, i, data)
            }
            R.id.content_container -> {
                listener?.onContentClick(view, i, data)
            }
        }
    }

    override fun onChildLongClick(
        helper: BaseViewHolder,
        view: View,
        data: MessageInfo,
        i: Int
    ): Boolean {
        when (view.id) {
            R.id.face_avatar -> {
                listener?.onAvatarLongClick(view, i, data)
            }
            R.id.content_container -> {
                listener?.onContentLongClick(view, i, data)
            }
        }
        // Returning true marks every registered long click as consumed, whether or not a branch
        // above matched.
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BaseViewHolder {
        val baseViewHolder = BaseViewHolder(parent.getItemView(R.layout.item_message_unit))
        val frameLayout = baseViewHolder.getView<FrameLayout>(R.id.content_container)
        // The subclass layout is inflated only while the container is empty, so each holder gets
        // exactly one copy of the content view.
        if (frameLayout.childCount == 0) {
            View.inflate(frameLayout.context, layoutId, frameLayout)
        }
        return baseViewHolder
    }

    override fun convert(helper: BaseViewHolder, item: MessageInfo) {
        val timeText = helper.getView<TextView>(R.id.time_text)
        // Positions 0 and 1 always show the time; later rows show it only when at least 300
        // seconds passed since the previous item, e.g. previous 1000 and current 1300 shows it,
        // while current 1299 hides it.
        if (helper.bindingAdapterPosition > 1) {
            val pre = getAdapter()?.getItemOrNull(helper.bindingAdapterPosition - 1)
            if (pre != null) {
                if (item.duration - pre.duration >= 300) {
                    timeText.visibility = View.VISIBLE
                    // duration is used as epoch seconds; multiplying by 1000 gives the
                    // milliseconds Date expects.
                    timeText.text = TimeFormatter.formatChatTime(Date(item.duration * 1000), false)
                } else {
                    timeText.visibility = View.GONE
                }
            }
        } else {
            timeText.visibility = View.VISIBLE
            timeText.text = TimeFormatter.formatChatTime(Date(item.duration * 1000), false)
        }
        val face = helper.getView<ImageView>(R.id.face_avatar)
        val senderFace = helper.getView<ImageView>(R.id.sender_face_avatar)
        val name = helper.getView<TextView>(R.id.name)

        // 消息发送状态
        val statusImage = helper.getView<ImageView>(R.id.fail_resend)
        val progress = helper.getView<ProgressBar>(R.id.progress_bar)
        val readStatusTextView = helper.getView<TextView>(R.id.read_receipt_text)
        val progressText = helper.getView<TextView>(R.id.progress_text)
        // 消息发送头像
        if (item.isSending) {
            face.visibility = View.GONE
            senderFace.visibility = View.VISIBLE
            senderFace.loadAny(
                ImgFid(item.imMessage?.faceUrl ?: defaultFaceUrl)
            ) {
                // The cache key is the same string as the request, so rows sharing a sender reuse
                // one cached bitmap.
                memoryCacheKey(item.imMessage?.faceUrl ?: defaultFaceUrl)
                placeholder(R.drawable.face_default)
                error(R.drawable.face_default)
                size(ViewSizeResolver(senderFace))
            }

        } else {
            face.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the sender avatar's space in the layout.
            senderFace.visibility = View.INVISIBLE

            face.loadAny(
                ImgFid(defaultFaceUrl ?: item.imMessage?.faceUrl)
            ) {
                memoryCacheKey(defaultFaceUrl ?: item.imMessage?.faceUrl)
                placeholder(R.drawable.face_default)
                error(R.drawable.face_default)
                size(ViewSizeResolver(face))
            }

        }


        // The name shows only on incoming rows whose isSent flag is true.
        if (item.isSending) {
            name.visibility = View.GONE
        } else {
            if (item.isSent) {
                name.visibility = View.VISIBLE
            } else {
                name.visibility = View.GONE
            }
        }

        // The first non-empty value wins in the order nameCard, friendRemark, nickName, sender;
        // e.g. an empty nameCard and a friendRemark of "Bo" shows "Bo".
        val nick =
            if (!TextUtils.isEmpty(item.imMessage?.nameCard)) item.imMessage?.nameCard else if (!TextUtils.isEmpty(
                    item.imMessage?.friendRemark
                )
            ) item.imMessage?.friendRemark else if (!TextUtils.isEmpty(item.imMessage?.nickName)) item.imMessage?.nickName else item.imMessage?.sender
        name.text = nick

        if (item.isSending) {
            // The spinner shows only on outgoing rows whose progress is neither 2 nor 3 and that
            // are not selected.
            if (item.progress != 3 && item.progress != 2 && !item.isSelected) {
                progress.visibility = View.VISIBLE
            } else {
                progress.visibility = View.GONE
            }
        } else {
            progress.visibility = View.GONE
        }
        val contentContainer = helper.getView<FrameLayout>(R.id.content_container)
        if (item.isSending) {
            contentContainer.setBackgroundResource(R.drawable.chat_me_bg)
        } else {
            contentContainer.setBackgroundResource(R.drawable.chat_to_me_bg)
        }

        // The resend icon depends on progress alone, so it can appear on rows in either direction.
        if (item.progress == 3) {
            statusImage.visibility = View.VISIBLE
        } else {
            statusImage.visibility = View.GONE
        }
        // The receipt appears only on outgoing rows with progress 2 and isSent false; isSelected
        // chooses between the read and unread text.
        if (item.isSending && item.progress == 2) {
            if (item.isSent) {
                readStatusTextView.visibility = View.GONE
            } else {
                readStatusTextView.visibility = View.VISIBLE
                // This cast requires the receipt view's parent to be a LinearLayout, or it throws
                // ClassCastException.
                val params = readStatusTextView.layoutParams as LinearLayout.LayoutParams
                params.gravity = Gravity.CENTER_VERTICAL
                readStatusTextView.layoutParams = params
                if (item.isSelected) {
                    readStatusTextView.setText(R.string.read_receipt_read)
                } else {
                    readStatusTextView.setText(R.string.read_receipt_unread)
                }
            }
        } else {
            readStatusTextView.visibility = View.GONE
        }
        // The progress text is hidden on every bind, whatever the message state.
        progressText.visibility = View.GONE
    }
}
