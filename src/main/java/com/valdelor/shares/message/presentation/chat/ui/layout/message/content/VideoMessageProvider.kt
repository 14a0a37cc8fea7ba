/*
 * Binds video message rows: it sizes the cover to the video's aspect ratio, loads the cover image,
 * shows the mm:ss duration and switches between a play icon and a spinner based on progress. The
 * cover comes from item.content when cached. Otherwise SnapshotCallback fetches it, stores it in
 * content and loads it only if the ImageView is still tagged with the same MessageInfo. When
 * progress is 2 and remark is empty, VideoUrlCallback fetches the video URL into remark. Taps and
 * long presses on the cover go to the MessageClickListener.
 */
package com.valdelor.shares.message.presentation.chat.ui.layout.message.content

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.R
import com.valdelor.shares.message.data.MessageInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.imsdk.v2.V2TIMVideoElem
import app.ui.nav.NavHandler
import java.io.File
import java.util.Locale

class VideoMessageProvider(
    name: String?,
    navManager: NavHandler,
    private val listener: MessageClickListener?,
) : BaseMessageProvider(name, navManager, listener) {
    /**
     * Pixel caps derived from dp. At a density of 2 these are 240 and 120.
     */
    private val maxWidth: Int = SizeUtils.dp2px(120f)
    private val maxHeight: Int = SizeUtils.dp2px(60f)
    private val cornerRadius = 10f

    /**
     * Registering the cover view is what makes the adapter route its clicks and long presses to
     * onChildClick and onChildLongClick.
     */
    init {
        addChildClickViewIds(R.id.video_play_btn)
        addChildLongClickViewIds(R.id.video_play_btn)
    }

    override val itemViewType: Int get() {
        return 64
    }

    override val layoutId: Int get() {
        return R.layout.item_message_video
    }

    /**
     * Both branches give the longer side maxWidth and scale the shorter side by integer division,
     * then cap it at maxHeight. With maxWidth 300, a 1920x1080 video gets
     * 1080*300/1920 = 168. When either size is 0 the params come back unchanged.
     */
    private fun resizeLayoutParams(p: ViewGroup.LayoutParams, item: MessageInfo): ViewGroup.LayoutParams {
        if (item.width != 0 && item.height != 0) {
            // 宽屏
            if (item.width > item.height) {
                val height = item.height * maxWidth / item.width
                p.width = maxWidth
                p.height = height.coerceAtMost(maxHeight)
            }
            // 竖屏或方屏
            else {
                // In portrait, maxHeight caps the width, not the height. At density 2, a 1080x1920
                // video gives 1080*240/1920 = 135, capped to 120, with height 240.
                val width = item.width * maxWidth / item.height
                p.width = width.coerceAtMost(maxHeight)
                p.height = maxWidth
            }
        }
        return p
    }

    private fun bindVideo(item: MessageInfo, holder: BaseViewHolder) {
        val image = holder.getView<ImageView>(R.id.video_play_btn)
        val tvDuration = holder.getView<TextView>(R.id.video_time)
        // The tag records which message this recycled view now shows, so async callbacks can skip
        // loading a cover into a view that has moved on.
        image.setTag(R.id.video_play_btn, item)
        // 自适应回显 分三种情况
        // 1. 图片原始宽高为0
        // 2. 宽屏
        // 3. 竖屏或方形
        val lp = image.layoutParams
        image.layoutParams = resizeLayoutParams(lp, item)
        resetPadding(holder)
        // Without an imMessage the method stops after sizing, so the cover, duration and progress
        // views keep whatever they showed before.
        val message = item.imMessage ?: return
        val elem = message.videoElem
        // 有缓存的封面地址时直接加载，否则先获取 snapshotUrl
        if (item.content.isNullOrEmpty()) {
            elem.getSnapshotUrl(SnapshotCallback(item, image, this, elem))
        } else {
            // Strings containing /storage/ or /data/ are loaded as local Files; any other string
            // is handed to Coil as-is.
            val model = if (item.content!!.contains("/storage/") || item.content!!.contains("/data/")) {
                File(item.content!!)
            } else {
                item.content
            }
            Coil.imageLoader(image.context).enqueue(ImageRequest.Builder(image.context).data(model).target(image).transformations(RoundedCornersTransformation(cornerRadius)).build())
        }
        // Locale.US keeps the digits ASCII. Minutes are not capped, so 6000 seconds shows as
        // "100:00".
        val time = String.format(Locale.US, "%02d:%02d", elem.getDuration() / 60, elem.getDuration() % 60)
        // Minutes and seconds are zero-padded, so 7 becomes "00:07" and 75 becomes "01:15".
        tvDuration.text = time
        val imgPlay = holder.getView<ImageView>(R.id.video_play_icon)
        val progressBar = holder.getView<ProgressBar>(R.id.video_loading_progress)
        // Progress 1 shows the spinner, 2 hides both views and 3 shows the play icon; other values
        // leave both views unchanged.
        when (item.progress) {
            1 -> {
                imgPlay.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
            }

            2 -> {
                imgPlay.visibility = View.GONE
                progressBar.visibility = View.GONE
            }

            3 -> {
                imgPlay.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
            }

            else -> {}
        }

        // 已下载但还没有视频地址时获取视频地址
        if (item.remark.isNullOrEmpty() && item.progress == 2) {
            // After onSuccess fills remark, later binds skip this fetch; a failed fetch leaves
            // remark empty, so it is retried on the next bind.
            elem.getVideoUrl(VideoUrlCallback(item))
        }
    }

    private fun resetPadding(holder: BaseViewHolder) {
        // Padding is cleared on every bind so the cover fills the container.
        contentContainer(holder).setPadding(
            0,
            0,
            0,
            0,
        )
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: MessageInfo, position: Int) {
        // The base handling runs before the listener is told about a tap on the cover.
        super.onChildClick(helper, view, data, position)
        if (view.id == R.id.video_play_btn) {
            listener?.onContentClick(
                view,
                position,
                data,
            )
        }
    }

    override fun onChildLongClick(helper: BaseViewHolder, view: View, data: MessageInfo, position: Int): Boolean {
        if (view.id == R.id.video_play_btn) {
            listener?.onContentLongClick(
                view,
                position,
                data,
            )
            // Returning true consumes the long press on the cover; long presses on other views go
            // to the base class.
            return true
        }
        return super.onChildLongClick(helper, view, data, position)
    }

    override fun convert(helper: BaseViewHolder, item: MessageInfo) {
        super.convert(helper, item)
        // A placeholder is set before the async load, so a recycled view does not keep showing
        // another message's cover.
        helper.getView<ImageView>(R.id.video_play_btn).setImageResource(
            R.drawable.default_rectangle
        )
        contentContainer(helper).background = null
        bindVideo(item, helper)
    }

    class SnapshotCallback(
        private val messageInfo: MessageInfo,
        private val imageView: ImageView,
        private val provider: VideoMessageProvider,
        private val videoElem: V2TIMVideoElem,
    ) : V2TIMValueCallback<String> {
        override fun onSuccess(s: String?) {
            // content is stored before the tag check, so the cover is cached even when the view
            // has been recycled, and the next bind loads it directly.
            messageInfo.content = s
            if (imageView.getTag(R.id.video_play_btn) !== messageInfo) return
            val model = if (messageInfo.content!!.contains("/storage/") || messageInfo.content!!.contains("/data/")) {
                File(messageInfo.content!!)
            } else {
                messageInfo.content
            }
            Coil.imageLoader(imageView.context).enqueue(ImageRequest.Builder(imageView.context).data(model).target(imageView).transformations(RoundedCornersTransformation(provider.cornerRadius)).build())
        }

        /**
         * On failure it falls back to the element's local snapshotPath; if that is null the
         * placeholder stays.
         */
        override fun onError(code: Int, desc: String) {
            if (imageView.getTag(R.id.video_play_btn) !== messageInfo) return
            videoElem.snapshotPath?.let { path ->
                val model = if (path.contains("/storage/") || path.contains("/data/")) {
                    File(path)
                } else {
                    path
                }
                Coil.imageLoader(imageView.context).enqueue(ImageRequest.Builder(imageView.context).data(model).target(imageView).transformations(RoundedCornersTransformation(provider.cornerRadius)).build())
            }
        }
    }

    /**
     * Saves the fetched video URL into remark and ignores errors.
     */
    class VideoUrlCallback(private val messageInfo: MessageInfo) : V2TIMValueCallback<String> {
        override fun onSuccess(videoUrl: String?) {
            messageInfo.remark = videoUrl
        }

        override fun onError(code: Int, desc: String) {
            // do nothing
        }
    }
}
