/*
 * Binds one ranking row per Item and takes the place from the item's position in the adapter's
 * list, not from any field of the item.
 */
package com.valdelor.shares.find.presentation.find.adapter

import android.widget.ImageView
import coil.load
import coil.transform.CircleCropTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.R

/**
 * One ranking, best first: place, avatar, name and how many coins the user is behind the one
 * above.
 */
class RankAdapter : BaseQuickAdapter<RankAdapter.Item, BaseViewHolder>(R.layout.find_adapter_rank_item) {

    data class Item(val id: String, val username: String?, val avatar: String?, val gap: Int?)

    override fun convert(holder: BaseViewHolder, item: Item) {
        val place = getItemPosition(item) + 1
        holder.setText(R.id.tvRank, place.toString())
        holder.getView<ImageView>(R.id.avatar).load(item.avatar) {
            transformations(CircleCropTransformation())
            error(R.drawable.ic_avatar_anonymous)
        }
        holder.setText(R.id.name, item.username)
        /**
         * The first place has no one above it, so its gap stays blank, and so does a missing gap.
         * For example, the third row with gap 40 shows the label followed by 40.
         */
        holder.setText(R.id.tvGap, if (place == 1 || item.gap == null) "" else "距上一名 ${item.gap}")
    }
}
