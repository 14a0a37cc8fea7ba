/*
 * Shows one image inside the player as a zoomable PhotoView. Most items are loaded directly from a
 * local file or a URL, while items of type 1 inflate a purchase panel instead. newInstance packs
 * the item and position into the arguments, and onFragmentViewReady reads them, starts the Coil
 * load with the cover drawable as placeholder, subscribes to the viewer view model and refreshes
 * it when no viewer info is loaded. State updates carrying a daily free-view count rebind the
 * purchase bar. Its click buys the photo either as a member or with coins, and a returned photo
 * has its watermarked URL loaded while the panel is hidden.
 */
package com.valdelor.shares.app.player

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.lifecycle.Observer
import coil.load
import com.valdelor.shares.app.R
import com.valdelor.shares.app.ui.model.ImageItem
import com.valdelor.shares.app.ui.widget.photo.PhotoViewHelper
import com.valdelor.shares.app.ui.image.WatermarkTransformation
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import app.graphql.fragments.UserPhoto
import app.core.ui.common.view.ext.observeSafely
import app.core.ui.common.view.ext.setClickListener
import com.luck.picture.lib.photoview.PhotoView
import k.a.a.f0
import k.a.a.j0
import k.a.a.q
import java.io.File

@SuppressLint("SetTextI18n")
class ImageViewerFragment : BasePlayerFragment(R.layout.fragment_image_viewer) {
    companion object Factory {
        /**
         * The callback is set on the instance only; the bundle carries just the item and position.
         */
        fun newInstance(item: ImageItem?, position: Int, callback: (() -> Unit)?): ImageViewerFragment {
            return ImageViewerFragment().apply {
                arguments = Bundle().also { data ->
                    data.putParcelable("item", item)
                    data.putInt("position", position)
                }
                setCallback(callback)
            }
        }
    }

    private class ViewerViewModelTypeToken : f0<ViewerViewModel>()

    private val viewerViewModel: ViewerViewModel by q.a(this, j0.b(ViewerViewModelTypeToken()), null)
    private var item: ImageItem? = null
    private var position = 0
    private var callback: (() -> Unit)? = null
    private var infoView: View? = null
    private var photoView: PhotoView? = null
    /**
     * Cover drawable from onCoverLoaded, reused as placeholder and error image for every load
     * here; it is null until the cover arrives.
     */
    private var placeholder: Drawable? = null

    private val stateObserver = Observer<ViewerViewModel.ViewState> { state ->
        onViewerState(state)
    }

    /**
     * Reports fullscreen only while this fragment is added, visible and zoomed above scale 1; a
     * missing view counts as scale 1, and any exception yields false.
     */
    override fun isFullscreenEnabled(): Boolean {
        return try {
            if (isAdded && isVisible) {
                (photoView?.scale ?: 1.0f) > 1.0f
            } else {
                false
            }
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Kept even when the fragment is hidden, so a later onFragmentViewReady can show it before the
     * real image loads.
     */
    override fun onCoverLoaded(drawable: Drawable) {
        placeholder = drawable
        if (isAdded && isVisible) {
            photoView?.setImageDrawable(drawable)
        }
    }

    fun setCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }

    override fun onCoverCleared() {
        if (isAdded && isVisible) {
            photoView?.let { PhotoViewHelper.resetZoom(it, true) }
        }
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        photoView = view.findViewById(R.id.photoView)
        val extras = arguments
        if (extras != null) {
            // A missing item returns early, so the state observer below is not registered in that
            // case.
            val item = extras.getParcelable<ImageItem>("item") ?: return
            this.item = item
            this.position = extras.getInt("position")
            if (item.type != 1) {
                placeholder?.let { drawable ->
                    photoView?.setImageDrawable(drawable)
                }
                val rawData = item.path!!
                // Paths starting with /storage/ or /data/ are wrapped in a File so Coil reads
                // local storage; anything else, such as a URL, is passed as the string.
                val data = if (rawData.startsWith("/storage/") || rawData.startsWith("/data/")) File(rawData) else rawData
                // Images already carrying a watermark are shown as they are; all others get one overlaid
                if (rawData.contains("watermark")) {
                    photoView?.load(data) {
                        placeholder(placeholder)
                        error(placeholder)
                    }
                } else {
                    // Decoded on every view setup; with fillRepeat set, the transformation repeats
                    // the mark across the image.
                    val watermarkBitmap = BitmapFactory.decodeResource(hostContext().resources, R.drawable.ic_v2ray_watermark)
                    photoView?.load(data) {
                        placeholder(placeholder)
                        error(placeholder)
                        transformations(
                            WatermarkTransformation(
                                mark = watermarkBitmap,
                                wmGravity = Gravity.END or Gravity.CENTER_VERTICAL,
                                wmPadding = 180,
                                fillRepeat = true
                            )
                        )
                    }
                }
            } else {
                // Resets the view model's photoBuyResult to null before the purchase panel is
                // shown.
                viewerViewModel.photoBuyResult.value = null
                // The stub is inflated only while infoView is null, and the price text falls back
                // to 50 when the config has no userPhotoPrice.
                if (infoView == null) {
                    val viewStub = view.findViewById<ViewStub>(R.id.vs_info)
                    infoView = viewStub.inflate().apply {
                        findViewById<TextView>(R.id.tv_count)?.also { it.text = "${AppConfigViewModel.store.data?.systemCommon?.userPhotoPrice ?: 50}金币" }
                    }
                }
            }
        }
        // Registered after the panel may have been inflated, so the first state delivered can bind
        // the bar.
        observeSafely(this, viewerViewModel.liveState, stateObserver)
        // Refreshes only when no viewer info is held yet.
        if (viewerViewModel.liveState.value?.viewerInfo == null) {
            viewerViewModel.refresh()
        }
    }

    private fun onViewerState(state: ViewerViewModel.ViewState) {
        // States without a daily count, or arriving when no purchase panel exists, change nothing.
        state.vipForDay?.also { day ->
            if (infoView == null) return
            bindBottomBar(day)
        }
    }

    private fun bindBottomBar(day: Int) {
        var textView: TextView? = null
        val textView2 = infoView?.findViewById<TextView>(R.id.tv_buy_count)
        // A positive daily count offers a free member view; zero or less turns the same two text
        // views into the coin purchase.
        if (day > 0) {
            textView = infoView?.findViewById(R.id.tv_buy_by)
            textView?.text = "会员免费查看"
            textView2?.text = "今日免费查看次数(${day}次)"
            textView2?.setClickListener {
                val id = item?.id
                if (id != null) {
                    // Each click starts a new request whose LiveData is observed for the view's
                    // lifetime; null results are ignored, as are items without an id.
                    viewerViewModel.vipBuyPhoto(id).observe(viewLifecycleOwner) { data ->
                        if (data != null) loadImage(data)
                    }
                }
            }
        } else {
            textView2?.text = "发红包"
            textView = infoView?.findViewById(R.id.tv_buy_by)
            textView?.text = "发红包看照片"
            textView2?.setClickListener {
                val id = item?.id
                if (id != null) {
                    viewerViewModel.coinBuyPhoto(id).observe(viewLifecycleOwner) { data ->
                        if (data != null) loadImage(data)
                    }
                }
            }
        }
    }

    private fun loadImage(photo: UserPhoto) {
        // Only a storage with a watermark URL replaces the image and the item's remote URL, but
        // the status becomes 2 and the panel is hidden even when the URL is null.
        val url = photo.storage.asStorage?.watermarkUrl
        if (url != null) {
            item?.remoteUrl = url
            photoView?.load(url) {
                placeholder(placeholder)
                error(placeholder)
            }
        }
        item?.status = 2
        infoView?.visibility = View.GONE
    }

    override fun usesCachedView(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When a purchase panel exists, this requests the daily count again and binds the bar at
        // once from any count already held, without waiting for the next state.
        if (infoView != null) {
            viewerViewModel.queryVipForDay()
            viewerViewModel.liveState.value?.vipForDay?.let { day ->
                bindBottomBar(day)
            }
        }
    }
}
