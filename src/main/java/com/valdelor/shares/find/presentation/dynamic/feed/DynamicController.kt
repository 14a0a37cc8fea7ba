/*
 * Drives an attachment grid in which each SelectImgItem is either an add tile (type 0) or a media
 * tile (type 1), each type inflating its own layout. A media tile loads its picture from a photo
 * record or from a local file with rounded corners, and shows overlays for video, preview and
 * upload progress. A "progress" payload refreshes only the wave view instead of rebinding the
 * whole tile. Drag and swipe are enabled, and taps on the image and the clear button go to the
 * adapter's child click listener.
 */
package com.valdelor.shares.find.presentation.dynamic.feed

import android.widget.ImageView
import android.widget.TextView
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.graphql.fragments.UserPhoto
import com.valdelor.common.meett.widget.waveview.WaveView
import app.ext.getMediaPath
import com.valdelor.shares.R
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

internal class DynamicController : BaseMultiItemQuickAdapter<DynamicController.SelectImgItem, BaseViewHolder>(), DraggableModule {
    init {
        addItemType(0, R.layout.item_dyn_publish)
        addItemType(1, R.layout.item_dyn_publish_)
        draggableModule.isDragEnabled = true
        draggableModule.isSwipeEnabled = true
        addChildClickViewIds(R.id.image, R.id.btnClear)
    }

    /**
     * 获取已选的附件
     */
    fun selectedMedia(): ArrayList<LocalMedia> = data.mapNotNullTo(ArrayList()) {
        // Only media tiles holding local media are returned; add tiles and tiles backed only by a
        // userPhoto are left out.
        if (it.itemType == 1 && it.localMedia != null) it.localMedia else null
    }

    override fun convert(holder: BaseViewHolder, item: SelectImgItem) {
        // For a media tile, userPhoto takes precedence and localMedia is used only when userPhoto
        // is null; when both are null, neither branch runs.
        if (item.itemType == 1) {
            item.userPhoto?.let {
                val mediaType = it.storage.asStorage
                // For video storage the snapshot URL is loaded instead of the image URL, and a
                // null storage gives the request null data.
                val hasVideo = PictureMimeType.isHasVideo(mediaType?.mimeType)
                //加载图片
                holder.getView<ImageView>(R.id.image).apply {
                    context.imageLoader.enqueue(
                        ImageRequest.Builder(context)
                            .data(if (hasVideo) mediaType?.video_snapshot else mediaType?.image_url)
                            .target(this)
                            .transformations(RoundedCornersTransformation(14f))
                            .build()
                    )
                }
                holder.setVisible(R.id.iconPreview, it.isPaidShow)
                holder.setVisible(R.id.iconVideo, hasVideo)
                // Tiles built from a userPhoto never show the progress wave.
                holder.setVisible(R.id.pv, false)
            } ?: item.localMedia?.let {
                holder.getView<ImageView>(R.id.image).apply {
                    val imgFile = File(getMediaPath(it))
                    context.imageLoader.enqueue(
                        ImageRequest.Builder(context)
                            .data(imgFile)
                            .target(this)
                            .transformations(RoundedCornersTransformation(14f))
                            .build()
                    )
                }
                holder.setVisible(R.id.iconVideo, PictureMimeType.isHasVideo(it.mimeType))
                holder.setVisible(R.id.iconPreview, item.isRedBag)
                // The wave shows only for progress 1..99: a value of 45 shows it, while 0 and 100
                // hide it.
                holder.setVisible(R.id.pv, item.upProgress in 1..99)
                holder.getView<WaveView>(R.id.pv).setProgress(item.upProgress)
            }
        } else {
            // For the add tile, isRedBag switches both the icon and the second caption line.
            holder.setImageResource(R.id.ivAdd, if (item.isRedBag) R.drawable.icon_lock else R.drawable.add_photo_box)
            SpanUtils.with(holder.getView<TextView>(R.id.tv))
                .appendLine("添加").setFontSize(11, true)
                .append(if (item.isRedBag) "红包内容" else "照片或视频")
                .setFontSize(10, true)
                .create()
        }
    }

    override fun convert(holder: BaseViewHolder, item: SelectImgItem, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        payloads.forEach { payload ->
            when (payload) {
                "progress" -> {
                    // Only the wave view is touched, so a progress update does not reissue the
                    // image request.
                    if (item.itemType == 1) {
                        holder.setVisible(R.id.pv, item.upProgress in 1..99)
                        holder.getView<WaveView>(R.id.pv).setProgress(item.upProgress)
                    }
                }
                else -> {
                }
            }
        }
    }

    data class SelectImgItem(
        override var itemType: Int,
        val isRedBag: Boolean = false,
        var localMedia: LocalMedia? = null,
        var userPhoto: UserPhoto? = null,
        val upProgress: Int = 0
    ) : MultiItemEntity {
        override fun equals(other: Any?): Boolean {
            if (other is SelectImgItem) {
                // upProgress is not compared, so items that differ only in progress are equal; two
                // items with neither media nor photo compare by itemType and isRedBag alone.
                if (other.localMedia?.id == localMedia?.id && other.userPhoto?.id == userPhoto?.id) {
                    return other.itemType == itemType && other.isRedBag == isRedBag
                }
            }
            return false
        }

        override fun toString(): String {
            return "Item(itemType=$itemType, isRedBag=$isRedBag, localMedia=$localMedia, userPhoto=$userPhoto, upProgress=$upProgress)"
        }
    }
}
