/*
 * Shows each RecommendItem as an avatar and a checkbox in the holder_user layout, and resets
 * selectedPosition whenever the list is replaced. The checkbox is set by a full bind or, for an
 * "ItemSelect" payload, by the payload bind.
 */
package com.valdelor.shares.home.presentation.home.dialog

import android.widget.ImageView
import coil.loadAny
import coil.size.ViewSizeResolver
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.R

class SelectableAdapter : BaseQuickAdapter<RecommendItem, BaseViewHolder>(R.layout.holder_user) {

    var selectedPosition = 0

    /**
     * After super.setList handles the new data, selectedPosition returns to 0.
     */
    override fun setList(
        newData: Collection<RecommendItem>?
    ) {
        super.setList(newData)
        selectedPosition = 0
    }

    override fun convert(holder: BaseViewHolder, item: RecommendItem) {
        holder.getView<ImageView>(R.id.avatar)
            .also {
                // A null avatar url falls back to the default image, and the request is sized to
                // the view.
                it.loadAny(item.user.avatar?.url ?: R.drawable.ic_default_image) {
                    size(ViewSizeResolver(it))
                }
            }
        // The checkbox follows item.selected, not selectedPosition.
        holder.getView<ImageView>(R.id.ivCheckbox).isSelected = item.selected
    }

    override fun convert(
        holder: BaseViewHolder,
        item: RecommendItem,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)

        // Payloads other than the string "ItemSelect" are ignored, and repeated ones just set the
        // same state again.
        payloads.forEach {
            when (it) {

                "ItemSelect" -> {
                    holder.getView<ImageView>(R.id.ivCheckbox).isSelected = item.selected
                }
            }
        }

    }
}
