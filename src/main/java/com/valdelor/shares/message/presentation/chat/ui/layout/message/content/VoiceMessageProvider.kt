/*
 * Binds voice-message rows. It lays the bubble out for sent or received messages, sizes it by
 * duration and plays the sound on tap. The sound file path lives in item.content. If content is
 * empty, downloadSound fills it either from a cached file or after an IM SDK download. The tap
 * handler reads content at tap time, so a download that finishes after binding is still used.
 * Playback goes through the AudioPlayer singleton, and item.customInt doubles as the listened flag
 * behind the unread marker.
 */
package com.valdelor.shares.message.presentation.chat.ui.layout.message.content

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.nav.NavHandler
import app.ui.view.setClickListener
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.R
import com.valdelor.shares.message.data.MessageInfo
import com.valdelor.shares.message.presentation.chat.ui.component.AudioPlayer
import com.valdelor.shares.message.util.CachePaths
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMSoundElem
import java.io.File

class VoiceMessageProvider(
    chatId: String?,
    navManager: NavHandler,
    itemClickListener: MessageClickListener?
) : BaseMessageProvider(chatId, navManager, itemClickListener) {

    /**
     * minWidth and maxWidth are the bubble's width bounds in pixels, converted from 60 dp and 250
     * dp.
     */
    private val minWidth: Int
    private val maxWidth: Int
    /**
     * kind (1) is written into customInt when playback starts. It differs from myUserId (0), so
     * the unread marker stays hidden on later binds.
     */
    private val kind: Int
    private var myUserId = 0

    init {
        minWidth = SizeUtils.dp2px(60.0F)
        maxWidth = SizeUtils.dp2px(250.0F)
        kind = 1
    }

    private class VoiceDownloadCallback internal constructor(
        private val info: MessageInfo,
        private val path: String
    ) :
        V2TIMDownloadCallback {
        override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo) {
            LogUtils.iTag(
                "downloadSound progress current:",
                "${progressInfo.currentSize}, total:${progressInfo.totalSize}"
            )
        }

        override fun onSuccess() {
            // Runs only on success. After an error content stays empty, so the next bind tries the
            // download again.
            info.content = path
        }

        override fun onError(code: Int, desc: String) {
            LogUtils.eTag("getSoundToFile failed code = ", "$code, info = $desc")
        }
    }

    private fun downloadSound(info: MessageInfo, elem: V2TIMSoundElem) {
        // The file is named by the sound's UUID, so a file already downloaded is reused without a
        // new request.
        val path = CachePaths.SOUND_DOWNLOAD_DIR + elem.getUUID()
        if (File(path).exists()) {
            info.content = path
        } else {
            elem.downloadSound(path, VoiceDownloadCallback(info, path))
        }
    }

    private fun onPlaybackFinished(
        audioPlayImage: ImageView,
        animationDrawable: AnimationDrawable,
        item: MessageInfo,
        b: Boolean?
    ) {
        // post runs the reset on the view's UI thread, whatever thread calls the completion
        // callback.
        audioPlayImage.post { resetPlayImage(animationDrawable, audioPlayImage, item) }
    }

    private fun resetPlayImage(
        animationDrawable: AnimationDrawable,
        audioPlayImage: ImageView,
        item: MessageInfo
    ) {
        animationDrawable.stop()
        audioPlayImage.setImageResource(R.drawable.shares_message_chat_ic_voice_blue)
        if (item.isSending) {
            audioPlayImage.setRotation(180.0F)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MessageInfo) {
        super.convert(helper, item)

        val txtTime: TextView =
            helper.getView<TextView>(R.id.txtTime)
        val audioPlayImage: ImageView =
            helper.getView<ImageView>(R.id.imgAudioPlay)

        val contentPanel: LinearLayout =
            helper.getView<LinearLayout>(R.id.svBubble)

        val vedNotListened: TextView =
            helper.getView<TextView>(R.id.vedNotListened)

        val txtContent: TextView =
            helper.getView<TextView>(R.id.txtContent)

        // -2 is WRAP_CONTENT. Rule 15 centres the bubble vertically, and rule 11 or 9 below aligns
        // it to the parent's right or left.
        val pp =
            RelativeLayout.LayoutParams(
                -2,
                -2
            )
        pp.addRule(15)

        if (item.isSending) {
            pp.addRule(11)
            pp.rightMargin = 24
            audioPlayImage.setImageResource(R.drawable.shares_message_chat_ic_voice_blue)
            audioPlayImage.setRotation(180.0F)
            // The icon is removed before it is re-added because a view that already has a parent
            // cannot be added again. Sent bubbles put it last, received ones first.
            contentPanel.removeView(audioPlayImage)
            contentPanel.addView(audioPlayImage)
            vedNotListened.setVisibility(View.GONE)
        } else {
            pp.addRule(9)
            pp.leftMargin = 24
            audioPlayImage.setImageResource(R.drawable.shares_message_chat_ic_voice_blue)
            audioPlayImage.setRotation(0.0F)
            contentPanel.removeView(audioPlayImage)
            contentPanel.addView(audioPlayImage, 0)

            // Incoming voice not played yet: show the unread marker
            if (item.customInt ==  myUserId) {
                // The marker copies txtContent's LinearLayout params, then centres vertically with
                // a 10 px left margin.
                val params =
                    LinearLayout.LayoutParams(txtContent.layoutParams as LinearLayout.LayoutParams)
                params.gravity = Gravity.CENTER_VERTICAL
                params.leftMargin = 10
                vedNotListened.setVisibility(View.VISIBLE)
                vedNotListened.layoutParams = params
            } else {
                vedNotListened.setVisibility(View.GONE)
            }
        }
        contentPanel.layoutParams = pp


        // Without an IM message the bind ends here, after layout but before duration, width and
        // click handling.
        val soundElem : V2TIMSoundElem = (item.imMessage ?: return).soundElem

        var length = soundElem.getDuration()
        // A zero duration is shown as 1'' so the label and width are not based on 0 seconds.
        if (length == 0) length = 1
        if (TextUtils.isEmpty(item.content)) {
            downloadSound(item, soundElem)
        }
        val params = contentContainer(helper).getLayoutParams()
        // Width grows with duration and is capped at maxWidth. For example, 10 seconds gives
        // minWidth + SizeUtils.dp2px(60f).
        params.width = minWidth + SizeUtils.dp2px((length * 6).toFloat())
        // For example, 40 seconds gives 60 + 240 = 300 dp, above the 250 dp cap, so the width
        // becomes maxWidth; the cap takes effect from about 32 seconds.
        if (params.width > maxWidth) {
            params.width = maxWidth
        }
        contentContainer(helper).setLayoutParams(params)

        txtTime.setText(
            length.toString() + "''"
        )

        contentContainer(helper).setClickListener {
            // A tap while any voice is playing only stops that playback, even if it belongs to
            // another message.
            if (AudioPlayer.getInstance().isPlaying()) {
                AudioPlayer.getInstance().stopPlay()
                return@setClickListener
            }
            if (TextUtils.isEmpty(item.content)) {
                ToastUtils.showLong("语音文件还未下载完成")
                return@setClickListener
            }
            audioPlayImage.setImageResource(R.drawable.shares_message_chat_ic_voice_animation_blue)
            if (item.isSending) {
                audioPlayImage.setRotation(180.0F)
            }
            val animationDrawable: AnimationDrawable =
                audioPlayImage.drawable as AnimationDrawable

            animationDrawable.start()

            // Marks the message as listened and hides the marker before playback starts.
            item.customInt = kind
            vedNotListened.setVisibility(View.GONE)
            AudioPlayer.getInstance().startPlay(item.content) { b ->
                onPlaybackFinished(
                    audioPlayImage,
                    animationDrawable,
                    item,
                    b
                )
            }
        }
    }

    override val itemViewType: Int
        get() = 48

    override val layoutId: Int
        get() = R.layout.shares_message_chat_item_message_voice
}
