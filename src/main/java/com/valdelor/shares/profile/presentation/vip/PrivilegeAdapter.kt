/*
 * Binds each VIP privilege to a row with its short name and an icon. The icon is loaded
 * asynchronously with Coil from the privilege's icon URL.
 */
package com.valdelor.shares.profile.presentation.vip

import android.widget.ImageView
import app.graphql.VipInfoQuery.VipPrivilege
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.ViewSizeResolver
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.R

class PrivilegeAdapter : BaseQuickAdapter<VipPrivilege, BaseViewHolder>(R.layout.my_list_item_privilege) {
    override fun convert(holder: BaseViewHolder, item: VipPrivilege) {
        holder.setText(R.id.tvName, item.shortName)
        val imageView = holder.getView<ImageView>(R.id.ivPrivilegeIcon)
        val data = item.icon.url
        val request = ImageRequest.Builder(imageView.context).data(data)
            .target(imageView)
        // Coil waits for the ImageView's measured size and decodes the image at those dimensions.
        request.size(ViewSizeResolver(imageView))
        imageView.context.imageLoader.enqueue(request.build())
    }
}
