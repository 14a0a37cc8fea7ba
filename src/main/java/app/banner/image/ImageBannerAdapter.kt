/*
 * Shows banner pages as full-size ImageViews, one per item, created in onCreateHolder. onBindView
 * picks the image source by the runtime type of each item: a BannerItem loads its storage image
 * URL through Coil, an Int is set as a drawable resource, and anything else is handed to Coil as
 * it is. setDatas replaces the list and redraws every page.
 */
package app.banner.image

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.ImageView
import app.graphql.fragments.BannerItem
import coil.Coil
import coil.request.ImageRequest
import coil.size.ViewSizeResolver
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youth.banner.adapter.BannerAdapter

class ImageBannerAdapter<D>(datas: List<D>? = null) : BannerAdapter<D, BaseViewHolder>(datas) {
    override fun onBindView(holder: BaseViewHolder, data: D, position: Int, size: Int) {
        // The cast holds because onCreateHolder makes the ImageView itself the item view.
        val bannerImage = holder.itemView as ImageView
        when (data) {

            is BannerItem -> {
                val url = data.storage.image_url
                Coil.imageLoader(bannerImage.context).enqueue(ImageRequest.Builder(bannerImage.context).data(url).target(bannerImage).also {
                    // ViewSizeResolver waits for the view to be measured, then decodes the image
                    // at that size.
                    it.size(ViewSizeResolver(bannerImage))
                    // With a null error drawable, a failed load leaves no error image in the view.
                    it.error(null as android.graphics.drawable.Drawable?)
                }.build())
            }

            is Int -> {
                // Resource images are cropped to fill the page, replacing the FIT_XY set in
                // onCreateHolder.
                bannerImage.scaleType = ImageView.ScaleType.CENTER_CROP
                bannerImage.setImageResource(data)
            }

            else -> {
                Coil.imageLoader(bannerImage.context).enqueue(ImageRequest.Builder(bannerImage.context).data(data).target(bannerImage).also {
                    it.size(ViewSizeResolver(bannerImage))
                }.build())
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return BaseViewHolder(imageView)
    }

    val imageList
        get() = mDatas

    @SuppressLint("NotifyDataSetChanged")
    override fun setDatas(datas: List<D>?) {
        super.setDatas(datas)
        // The whole list may have changed, so every page is redrawn.
        notifyDataSetChanged()
    }
}
