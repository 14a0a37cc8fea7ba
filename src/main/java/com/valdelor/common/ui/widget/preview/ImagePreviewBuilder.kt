package com.valdelor.common.ui.widget.preview

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valdelor.common.ui.widget.preview.loader.DefaultMediaLoader
import com.valdelor.common.ui.widget.preview.loader.DefaultPreviewLoader
import com.valdelor.shares.app.preview.ImagePreviewUtils
import com.valdelor.shares.app.preview.model.ImageItem
import me.panpf.sketch.SketchImageView

/**
 * Full-screen preview of pictures and videos, opened from a thumbnail. The start page, when it is
 * a video, plays through the media loader; pictures page in V1's preview dialog
 * (ImagePreviewUtils), which also opens a video page's player when it is tapped.
 */
class ImagePreviewBuilder(private val activity: FragmentActivity) {
    private val items = ArrayList<PreviewItem>()
    private var startIndex = 0
    private var fullScreen = true
    private var anchorView: View? = null
    private var previewLoader = DefaultPreviewLoader()
    private var mediaLoader = DefaultMediaLoader()
    private var coverLoader: ((SketchImageView?, Int) -> Unit)? = null
    private var showIndicator = true
    private var title: String? = null

    fun setItem(item: PreviewItem): ImagePreviewBuilder = setItems(listOf(item))

    fun setItems(list: List<PreviewItem>): ImagePreviewBuilder {
        items.clear()
        items.addAll(list)
        return this
    }

    fun setStartIndex(index: Int): ImagePreviewBuilder {
        startIndex = index
        return this
    }

    /** The preview always covers the screen; false is kept for the callers that pass it. */
    fun setFullScreen(fullScreen: Boolean): ImagePreviewBuilder {
        this.fullScreen = fullScreen
        return this
    }

    /** The tapped thumbnail, for an opening transition, which this preview does not animate. */
    fun setAnchorView(view: View?): ImagePreviewBuilder {
        anchorView = view
        return this
    }

    fun setPreviewLoader(loader: DefaultPreviewLoader): ImagePreviewBuilder {
        previewLoader = loader
        return this
    }

    fun setMediaLoader(loader: DefaultMediaLoader): ImagePreviewBuilder {
        mediaLoader = loader
        return this
    }

    /** Draws a page's cover into the preview's view; V1's dialog draws covers from the item's cover url. */
    fun setCoverLoader(loader: (SketchImageView?, Int) -> Unit): ImagePreviewBuilder {
        coverLoader = loader
        return this
    }

    // The names V2's chat screen builds its previews with.
    fun setImage(item: PreviewItem): ImagePreviewBuilder = setItem(item)

    fun setImageList(list: List<PreviewItem>): ImagePreviewBuilder = setItems(list)

    fun setIndex(index: Int): ImagePreviewBuilder = setStartIndex(index)

    fun setSourceView(view: View?): ImagePreviewBuilder = setAnchorView(view)

    /** One thumbnail per page; the start page's is the anchor. */
    fun setSourceViews(vararg views: View?): ImagePreviewBuilder = setAnchorView(views.getOrNull(startIndex))

    /** V1's dialog shows the page number itself; the flag is kept for the callers that pass it. */
    fun setShowIndicator(show: Boolean): ImagePreviewBuilder {
        showIndicator = show
        return this
    }

    /** V1's dialog has no title bar; the title is kept for the callers that pass it. */
    fun setTitle(title: String?): ImagePreviewBuilder {
        this.title = title
        return this
    }

    fun setBinder(binder: (SketchImageView?, Int) -> Unit): ImagePreviewBuilder = setCoverLoader(binder)

    /** The names the V2 album previewer (ImageViewer) gives the same settings. */
    fun setCurrentPosition(index: Int): ImagePreviewBuilder = setStartIndex(index)

    fun setImageLoader(loader: DefaultPreviewLoader): ImagePreviewBuilder = setPreviewLoader(loader)

    fun setVideoLoader(loader: DefaultMediaLoader): ImagePreviewBuilder = setMediaLoader(loader)

    fun setOnDisplayListener(loader: (SketchImageView?, Int) -> Unit): ImagePreviewBuilder = setCoverLoader(loader)

    /** V1's dialog always shows its page indicator; the setting is kept for the callers that pass it. */
    fun setIndicatorEnabled(enabled: Boolean): ImagePreviewBuilder = this

    /** Takes the start page's thumbnail (the view [imageViewId] of its row in [recyclerView]) as the anchor. */
    fun bindRecyclerView(recyclerView: RecyclerView?, imageViewId: Int): ImagePreviewBuilder =
        setAnchorView(recyclerView?.findViewHolderForAdapterPosition(startIndex)?.itemView?.findViewById(imageViewId))

    fun show() {
        if (items.isEmpty()) return
        val start = startIndex.coerceIn(0, items.size - 1)
        val fragmentManager = activity.supportFragmentManager
        if (items[start].isVideo) {
            mediaLoader.play(fragmentManager, items[start].url)
            return
        }
        ImagePreviewUtils.ImagePreviewBuilder(activity, items.map { ImageItem(it.cover ?: it.url, it.url, it.isVideo) })
            .setPosition(start)
            .setImageView(anchorView)
            .show(fragmentManager)
    }
}
