/*
 * Renders each post in the profile list. The time goes into tv_time, then layout_content receives
 * the post's text and either a video player or a photo grid. The first photo's mime type decides
 * which of the two is used. The view holder is reused across posts, so every call rebuilds
 * layout_content from scratch.
 */
package com.valdelor.home.user

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.access.prompt.ResourceProvider as AppResources
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.apollo.fragment.PostItem
import com.valdelor.common.ui.widget.exoplayer.PlayerViewForList
import com.valdelor.common.ui.widget.grid.PhotoGridView
import com.valdelor.common.utils.ContentUtils
import com.valdelor.home.R
import com.luck.picture.lib.config.PictureMimeType
import com.blankj.utilcode.util.ConvertUtils
import java.util.ArrayList

class PostAdapter(layoutResId: Int) :
    BaseQuickAdapter<PostItem, BaseViewHolder>(
        layoutResId,
        null
    ) {

    /**
     * Lets the header and the empty view show together, so an empty post list still displays the
     * profile header.
     */
    init {
        this.headerWithEmptyEnable = true
    }

    override fun convert(holder: BaseViewHolder, item: PostItem) {
        holder.setText(
            R.id.tv_time,
            ContentUtils.formatTime(item.createdAt.toString())
        )
        val contentLayout = holder.getView<LinearLayout>(R.id.layout_content)
        // Rows are recycled, so views added for a previous post are removed before this post's
        // views are added.
        contentLayout.removeAllViews()

        val content = item.content
        if (!content.isNullOrEmpty()) {
            val textView = TextView(holder.itemView.context).apply {
                text = item.content
                setTextColor(
                    AppResources
                        .getInstance()
                        .getColor(R.color.text_color_333333)
                )
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            }
            contentLayout.addView(textView)
        }

        val photo = item.photos
        // A post without photos stops here, showing only its time and text.
        if (photo.isNullOrEmpty()) return

        var photoRatio = 1f
        // photoRatio arrives as text. A null value, or one toFloat cannot parse such as abc,
        // leaves the default 1f; a value of 1.5 becomes 1.5f.
        try {
            photoRatio = item.photoRatio?.toFloat() ?: 1f
        } catch (e: Exception) {
        }

        // Only the first photo's mime type is checked. For a video, the first entry's videoUrl
        // plays at the post's ratio, and any further entries are not shown.
        if (PictureMimeType.isHasVideo(photo[0].mimeType)) {
            val textureView = View.inflate(
                context,
                R.layout.home_view_videoplayerview,
                null
            )
            contentLayout.addView(textureView)
            textureView.findViewById<PlayerViewForList>(R.id.player_view).playUri(
                photo[0].videoUrl,
                ratio = photoRatio
            )
        } else {
            // Urls and per-photo ratios are collected in the same order, so each index pairs a url
            // with its ratio. The post-wide ratio is passed as a third argument.
            val propicList = ArrayList<String>()
            val photoRatios = ArrayList<String>()
            photo.forEach {
                propicList.add(it.url)
                photoRatios.add(it.ratio)
            }

            val gridLayout = PhotoGridView(context)
            contentLayout.addView(gridLayout)

            gridLayout.setPhotos(
                propicList,
                photoRatios,
                photoRatio
            )
            // Adds 6dp of space above the grid to separate it from the text.
            gridLayout.setPadding(0, ConvertUtils.dp2px(6f), 0, 0)
        }
    }
}
