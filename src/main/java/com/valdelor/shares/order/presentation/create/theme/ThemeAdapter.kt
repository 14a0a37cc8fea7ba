/*
 * Binds each theme to one row: it loads the theme's icon through Coil's shared image loader and
 * sets the theme's name as the row text.
 */
package com.valdelor.shares.order.presentation.create.theme

import android.widget.ImageView
import app.graphql.fragments.ThemeItem
import coil.Coil
import coil.request.ImageRequest
import coil.size.ViewSizeResolver
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.R

class ThemeAdapter(private val list: ArrayList<ThemeItem>) :
    BaseQuickAdapter<ThemeItem, BaseViewHolder>(R.layout.order_item_theme, list) {
    override fun convert(helper: BaseViewHolder, data: ThemeItem) {
        val icon = helper.getView<ImageView>(R.id.icon)
        // A missing icon or url falls back to a drawable resource id, so the request data is
        // either a url or an int resource.
        val iconURL = data.icon?.url ?: R.drawable.icon_help
        val context = icon.context
        val imageLoader = Coil.imageLoader(context)
        val builder = ImageRequest.Builder(context)
            .data(iconURL)
            .target(icon)
        // ViewSizeResolver sizes each image load to the ImageView's own measured dimensions.
        builder.size(ViewSizeResolver(icon))
        val request = builder.build()
        imageLoader.enqueue(request)
        helper.setText(R.id.name, data.name)
    }

}
