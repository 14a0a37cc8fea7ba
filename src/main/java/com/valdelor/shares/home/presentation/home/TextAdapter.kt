/*
 * Binds each ThemeItem's name to the title view of the item_text layout, with no image.
 */
package com.valdelor.shares.home.presentation.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.R
import app.graphql.fragments.ThemeItem

class TextAdapter : BaseQuickAdapter<ThemeItem, BaseViewHolder>(R.layout.item_text) {

    override fun convert(holder: BaseViewHolder, item: ThemeItem) {
        holder.setText(R.id.title, item.name)
    }
}
