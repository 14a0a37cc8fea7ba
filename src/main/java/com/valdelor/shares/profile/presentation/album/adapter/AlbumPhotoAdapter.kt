/*
 * Binds a list of album entries to a grid that can be reordered by dragging but not by swiping. An
 * entry shows either a server photo or, when it has no photo, a local media item with an upload
 * progress bar; the photo wins when both are set. Two special photo ids, "serviceAuth" and
 * "serviceTataAuth", render as star-badge tiles that never show a checkbox or delete icon. The
 * selected position is tracked in checkedCount, which setItemsWithState seeds from the data. The
 * payload overload of convert reads checkedCount to update single overlays without reloading the
 * image.
 */
package com.valdelor.shares.profile.presentation.album.adapter

import android.view.View
import android.widget.ImageView
import app.ext.getMediaPath
import app.graphql.fragments.ViewerItem
import coil.load
import coil.size.ViewSizeResolver
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.AuthMode
import com.valdelor.common.meett.widget.waveview.WaveView
import com.valdelor.shares.R
import com.valdelor.shares.profile.presentation.album.MyAlbumBean
import com.valdelor.shares.profile.presentation.album.mimeType
import com.valdelor.shares.profile.presentation.album.thumbUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.luck.picture.lib.config.PictureMimeType
import java.io.File

class AlbumPhotoAdapter : BaseQuickAdapter<MyAlbumBean, BaseViewHolder>(R.layout.my_item_album_photo_view), DraggableModule {

    var selectMode: Int = 0
        set(value) {
            field = value
        }

    // position + 1 of the selected item, 0 when none
    var checkedCount: Int = 0

    /**
     * Set only by setItemsWithState. Full binds read its serviceTataAuth status to decide whether
     * AUTH-source photos show the type label.
     */
    private var shareState: ViewerItem? = null

    init {
        // Dragging reorders items; swipe-to-dismiss stays off, so items are only removed through
        // the delete icon.
        draggableModule.isDragEnabled = true
        draggableModule.isSwipeEnabled = false
        // Taps on the delete and paid icons go to the adapter's child click listener instead of
        // the item click listener.
        addChildClickViewIds(
            R.id.iv_delete,
            R.id.iv_paid
        )
    }

    /**
     * checkedCount becomes index + 1 of the last paid-show item. With paid items at indices 1 and
     * 3 it ends at 4. With none, it is 0.
     */
    fun setItemsWithState(
        data: Collection<MyAlbumBean>?,
        state: ViewerItem?
    ) {
        super.setList(data)
        shareState = state
        // The reset comes first, so a null list, or one with no paid-show photo, leaves no stale
        // selection from an earlier list.
        checkedCount = 0
        data?.forEachIndexed { index, bean ->
            if (bean.photo?.isPaidShow == true) {
                checkedCount = index + 1
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: MyAlbumBean) {
        item.photo?.let {
            when {
                // This branch and the next are identical: a star badge, the __typename as label,
                // and no delete icon or checkbox.
                it.id == "serviceAuth" -> {
                    holder.setVisible(R.id.iv_paid, true)
                    holder.setImageResource(R.id.iv_paid, R.drawable.common_ic_mark_star)
                    holder.setVisible(R.id.iv_delete, false)
                    holder.setVisible(R.id.tv_type, true)
                    holder.setVisible(R.id.checkbox, false)
                    holder.setText(R.id.tv_type, it.__typename)
                }
                it.id == "serviceTataAuth" -> {
                    holder.setVisible(R.id.iv_paid, true)
                    holder.setImageResource(R.id.iv_paid, R.drawable.common_ic_mark_star)
                    holder.setVisible(R.id.iv_delete, false)
                    holder.setVisible(R.id.tv_type, true)
                    holder.setVisible(R.id.checkbox, false)
                    holder.setText(R.id.tv_type, it.__typename)
                }
                else -> {
                    // The type label shows only for AUTH-source photos while serviceTataAuth is
                    // ACCREDITED. Every other path hides it, so recycled holders never keep an old
                    // label.
                    if (it.source == AuthMode.AUTH) {
                        if (shareState?.serviceTataAuth?.status == ApprovalStatus.ACCREDITED) {
                            holder.setVisible(R.id.tv_type, true)
                            holder.setText(R.id.tv_type, "生活照")
                        } else {
                            holder.setVisible(R.id.tv_type, false)
                        }
                    } else {
                        holder.setVisible(R.id.tv_type, false)
                    }
                    // Any non-zero selectMode swaps the delete icon for the checkbox; selectMode 0
                    // does the reverse.
                    holder.setVisible(R.id.checkbox, selectMode != 0)
                    holder.setVisible(R.id.iv_paid, false)
                    holder.setVisible(R.id.iv_delete, selectMode == 0)
                }
            }
            val isVideo = PictureMimeType.isHasVideo(it.mimeType)
            val url = it.thumbUrl
            // ViewSizeResolver makes Coil wait for the ImageView to be measured and load at that
            // size rather than at full resolution.
            holder.getView<ImageView>(R.id.iv_photo).load(url) {
                size(ViewSizeResolver(holder.getView<View>(R.id.iv_photo)))
            }
            holder.setVisible(R.id.iv_pay, it.isPaidShow && selectMode == 0)
            holder.setVisible(R.id.iv_check, it.isPaidShow && selectMode == 0)
            holder.setVisible(R.id.iv_play, isVideo)
            holder.setVisible(R.id.loading_progress_bar, false)
            // Positions are 0-based while checkedCount is position + 1. With checkedCount 3, only
            // the holder at position 2 is selected; with 0, none match.
            holder.getView<ImageView>(R.id.checkbox).isSelected =
                holder.bindingAdapterPosition == checkedCount - 1
            // Returning here keeps the local media branch from also running when a bean has both a
            // photo and local media.
            return
        }
        // A local item is shown as pending: its overlays are hidden and the progress bar starts at
        // 1 until "progress" payloads move it.
        item.localMedia?.let {
            holder.setVisible(R.id.tv_type, false)
            holder.setVisible(R.id.iv_paid, false)
            holder.setVisible(R.id.iv_delete, false)
            val url = getMediaPath(it)
            holder.getView<ImageView>(R.id.iv_photo).load(File(url))
            holder.setVisible(R.id.iv_play, PictureMimeType.isHasVideo(it.mimeType))
            holder.setVisible(R.id.loading_progress_bar, true)
            holder.getView<WaveView>(R.id.loading_progress_bar).apply {
                this.setProgress(1)
            }
        }
    }

    override fun convert(
        holder: BaseViewHolder,
        item: MyAlbumBean,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        // Payloads apply in list order, and unrecognised ones are ignored.
        payloads.forEach { payload ->
            when {
                payload == "check" -> {
                    if (item.photo?.id == "serviceAuth" || item.photo?.id == "serviceTataAuth") {
                        holder.setVisible(R.id.checkbox, false)
                    } else {
                        holder.setVisible(R.id.checkbox, selectMode != 0)
                        holder.getView<ImageView>(R.id.checkbox).isSelected =
                            holder.bindingAdapterPosition == checkedCount - 1
                        // Here iv_pay and iv_check follow the selected position, not isPaidShow.
                        // Outside select mode, only the row at checkedCount - 1 shows them.
                        holder.setVisible(
                            R.id.iv_pay,
                            selectMode == 0 && holder.bindingAdapterPosition == checkedCount - 1
                        )
                        holder.setVisible(
                            R.id.iv_check,
                            selectMode == 0 && holder.bindingAdapterPosition == checkedCount - 1
                        )
                        holder.setVisible(R.id.iv_delete, selectMode == 0)
                    }
                }
                payload == "selectPosition" -> {
                    holder.getView<ImageView>(R.id.checkbox).isSelected =
                        holder.bindingAdapterPosition == checkedCount - 1
                }
                payload == "setPayPhoto" -> {
                    // Unlike the "check" payload, this ignores selectMode and sets iv_pay from the
                    // position alone.
                    holder.setVisible(R.id.iv_pay, holder.bindingAdapterPosition == checkedCount - 1)
                }
                payload == "progress" -> {
                    // The bar shows only while progress is between 1 and 99. At 0 it hides, and at
                    // 100 it hides too.
                    holder.setVisible(R.id.loading_progress_bar, item.progress in 1..99)
                    holder.getView<WaveView>(R.id.loading_progress_bar).apply {
                        this.setProgress(item.progress)
                    }
                    // Every overlay is hidden whatever the progress value, and this branch never
                    // restores them.
                    holder.setVisible(R.id.iv_delete, false)
                    holder.setVisible(R.id.iv_pay, false)
                    holder.setVisible(R.id.iv_check, false)
                    holder.setVisible(R.id.checkbox, false)
                    holder.setVisible(R.id.tv_type, false)
                }
                payload == "showTataPhoto" -> {
                    holder.setVisible(R.id.iv_paid, true)
                    holder.setImageResource(
                        R.id.iv_paid,
                        if (item.progress == 1) R.drawable.common_ic_time else 2131231426
                    )
                }
            }
        }
    }
}
