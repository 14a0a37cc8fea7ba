/*
 * Feeds a pager with zoomable PhotoView pages, one per item in the image list, loading each item
 * through Coil's shared image loader into its page's view. Every created holder is kept in a list,
 * so the position-based helpers for zoom query, zoom reset and drawable replacement find a page by
 * the position it was last bound to, and do nothing when no holder has that position. A drawable
 * handed over before any holder exists is kept with its position, shown at once when that page is
 * first bound, and used as the placeholder until the full image arrives.
 */
package com.valdelor.shares.app.player

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.ViewSizeResolver
import coil.target.Target
import com.valdelor.shares.app.ui.widget.photo.PhotoViewHelper
import com.valdelor.shares.app.ui.image.ImageLoader2
import com.valdelor.shares.app.vpking.common.pager.ViewHolderPagerAdapter
import com.luck.picture.lib.photoview.PhotoView

class ImagePagerAdapter<T: Any>(
    private val context: Context,
    _images: List<T>,
    private val imageLoader: ImageLoader2<T>,
    private val allowZoom: Boolean,
    private var onClosed: (() -> Unit)?
) : ViewHolderPagerAdapter<ImagePagerAdapter<T>.ImageHolder>() {

    /**
     * Position and drawable stored by setDrawableAt while no holder exists yet; bind uses them
     * only for the matching position, e.g. setDrawableAt(3, d) before the first page is created
     * makes page 3 show d immediately.
     */
    private var selectedPosition: Int = 0
    private var selectedDrawable: Drawable? = null

    private var images: List<T> = _images

    /**
     * Holds every holder created so far and is never trimmed, so each position lookup scans all of
     * them.
     */
    private val holders = ArrayList<ImageHolder>()

    override val pageCount: Int get() = images.size

    override fun getItemViewType(position: Int): Int = 0

    override fun bindViewHolder(holder: ImageHolder, position: Int) {
        holder.bind(position)
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view = PhotoView(context)
        view.isEnabled = allowZoom

        view.setOnViewDragListener { _, _ ->
            // 检测缩放状态，缩放到原值时允许父组件拦截事件
            view.setAllowParentInterceptOnEdge(view.scale == 1f)
        }

        val imageHolder = ImageHolder(view)
        holders.add(imageHolder)
        return imageHolder
    }

    fun isZoomedAt(position: Int): Boolean {
        // Returns false when no holder is bound to this position, e.g. a page that has not been
        // created yet.
        return holders.find { it.position == position }?.isZoomed() ?: false
    }

    fun setDrawableAt(position: Int, drawable: Drawable?) {
        // Once any holder exists, the drawable goes only to a holder at that position and is
        // dropped if none matches; before that, it is remembered for the first bind.
        if (holders.isNotEmpty()) {
            holders.find { it.position == position }?.setDrawable(drawable)
        } else {
            selectedPosition = position
            selectedDrawable = drawable
        }
    }

    fun resetZoomAt(position: Int): Unit? {
        return holders.find { it.position == position }?.resetZoom()
    }

    inner class ImageHolder(itemView: PhotoView) : ViewHolderPagerAdapter.PageViewHolder(itemView) {

        private val photoView = itemView

        fun bind(position: Int) {
            // Recorded first so the adapter's position lookups can find this holder.
            this.position = position

            val data = images[position]

            // No handed-over drawable applies to this page, so the view shows whatever Coil passes
            // to onStart until the load ends.
            if (selectedDrawable == null || position != selectedPosition) {
                val request = ImageRequest.Builder(context)
                    .data(data)
                    .target(object : Target {
                        override fun onSuccess(result: Drawable) {
                            photoView.setImageDrawable(result)
                        }

                        override fun onError(error: Drawable?) {
                            photoView.setImageDrawable(error)
                        }

                        override fun onStart(placeholder: Drawable?) {
                            photoView.setImageDrawable(placeholder)
                        }
                    })
                    .size(ViewSizeResolver(photoView))
                    .build()

                context.imageLoader.enqueue(request)
            } else {
                // Shows the handed-over drawable at once and also sets it as the request
                // placeholder, so onStart sets the same drawable again instead of clearing the
                // view.
                photoView.setImageDrawable(selectedDrawable)
                val request = ImageRequest.Builder(context)
                    .data(data)
                    .placeholder(selectedDrawable)
                    .target(object : Target {
                        override fun onSuccess(result: Drawable) {
                            photoView.setImageDrawable(result)
                        }

                        override fun onError(error: Drawable?) {
                            photoView.setImageDrawable(error)
                        }

                        override fun onStart(placeholder: Drawable?) {
                            photoView.setImageDrawable(placeholder)
                        }
                    })
                    .size(ViewSizeResolver(photoView))
                    .build()

                context.imageLoader.enqueue(request)
            }
        }

        fun isZoomed(): Boolean {
            // Only a scale above 1 counts as zoomed; exactly 1 is the resting state.
            return photoView.scale > 1f
        }

        fun setDrawable(drawable: Drawable?) {
            // A null drawable leaves the current image in place.
            if (drawable != null && (itemView as? PhotoView) != null) {
                photoView.setImageDrawable(drawable)
            }
        }

        fun resetZoom(): Unit? {
            // Yields null when the item view is not a PhotoView; otherwise it runs an animated
            // reset and yields Unit.
            return (itemView as? PhotoView)?.let {
                PhotoViewHelper.resetZoom(photoView, true)
            }
        }
    }
}
