/*
 * Binds each ThemeItem to an icon and a title in the item_image_text layout, loading the icon with
 * Coil.
 */
package com.valdelor.shares.home.presentation.home

import android.widget.ImageView
import coil.loadAny
import coil.size.ViewSizeResolver
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.R
import app.graphql.fragments.ThemeItem

class ImageTextAdapter : BaseQuickAdapter<ThemeItem, BaseViewHolder>(R.layout.item_image_text) {

    override fun convert(holder: BaseViewHolder, item: ThemeItem) {
        holder.getView<ImageView>(R.id.icon)
            .also {
                val url = item.icon?.url
                it.loadAny(
                    when {
                        // The icon url "more" selects the bundled more icon, any other url is
                        // loaded as given, and a missing url shows the default image.
                        url == "more" -> R.drawable.ic_default_more
                        url != null -> url
                        else -> R.drawable.ic_default_image
                    }
                ) {
                    placeholder(R.drawable.ic_placeholder)
                    // Sizes the request to the ImageView's own measured size.
                    size(ViewSizeResolver(it))
                }
            }
        holder.setText(R.id.title, item.name)
    }

}
