package com.valdelor.shares.app.preview

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.dialog.DialogFragmentBuilder
import coil.load
import com.valdelor.common.meett.exoplayer.ExoPlayerDialogFragment
import com.valdelor.shares.R
import com.valdelor.shares.app.preview.model.ImageItem

/**
 * Full-screen preview of an album's or a moment's pictures, paged from the tapped one. A video
 * page plays in the video dialog when tapped; a paid picture not yet bought shows no picture.
 */
object ImagePreviewUtils {

    class ImagePreviewBuilder(private val context: Context, private val items: List<ImageItem>) {
        private var position = 0

        fun setPosition(position: Int): ImagePreviewBuilder {
            this.position = position
            return this
        }

        /** The tapped thumbnail; kept for an opening transition, which this preview does not animate. */
        fun setImageView(view: View?): ImagePreviewBuilder = this

        /** Finds the thumbnail of a page; kept for a closing transition, which this preview does not animate. */
        fun setViewProvider(provider: (Int) -> View?): ImagePreviewBuilder = this

        fun position(position: Int): ImagePreviewBuilder = setPosition(position)

        fun targetView(view: View?): ImagePreviewBuilder = setImageView(view)

        fun viewProvider(provider: (Int) -> View?): ImagePreviewBuilder = setViewProvider(provider)

        fun show(fragmentManager: FragmentManager) {
            PreviewDialog(items, position.coerceIn(0, maxOf(0, items.size - 1))).showDialog(fragmentManager)
        }
    }

    object ImagePreviewHelper {
        /** The thumbnail of a page for the closing transition: its row's view, or the list when the row is not laid out. */
        fun createPreviewView(recyclerView: RecyclerView, viewId: Int, count: Int, index: Int): View =
            findView(recyclerView, viewId, count, index) ?: recyclerView
    }

    /** The thumbnail view with the given id in the list's row for index, when that row is laid out. */
    fun findView(recyclerView: RecyclerView, viewId: Int, count: Int, index: Int): View? {
        if (index !in 0 until count) return null
        return recyclerView.findViewHolderForAdapterPosition(index)?.itemView?.findViewById(viewId)
    }

    class PreviewDialog() : DialogFragmentBuilder(R.layout.app_dialog_image_preview) {

        /** The pictures and the first page go into the arguments, so the system can re-create the dialog. */
        constructor(items: List<ImageItem>, start: Int) : this() {
            arguments = Bundle().apply {
                putSerializable("items", ArrayList(items))
                putInt("start", start)
            }
        }

        @Suppress("UNCHECKED_CAST")
        private val items: List<ImageItem> by lazy { requireArguments().getSerializable("items") as List<ImageItem> }
        private val start: Int get() = requireArguments().getInt("start")

        init {
            fullScreen(true)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val pager = view.findViewById<ViewPager2>(R.id.viewPager)
            pager.adapter = PageAdapter()
            pager.setCurrentItem(start, false)
        }

        private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = items.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val page = FrameLayout(parent.context)
                page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                page.addView(ImageView(parent.context).apply { scaleType = ImageView.ScaleType.FIT_CENTER },
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                page.addView(TextView(parent.context).apply { setTextColor(Color.WHITE) },
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
                return object : RecyclerView.ViewHolder(page) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val page = holder.itemView as FrameLayout
                val image = page.getChildAt(0) as ImageView
                val label = page.getChildAt(1) as TextView
                val item = items[position]
                image.setImageDrawable(null)
                when {
                    item.photoType == 1 -> {
                        label.text = "付费照片"
                        page.setOnClickListener(null)
                    }
                    item.isVideo -> {
                        label.text = "播放视频"
                        page.setOnClickListener { ExoPlayerDialogFragment.factory.newInstance(item.videoUrl).showDialog(childFragmentManager) }
                    }
                    else -> {
                        label.text = ""
                        image.load(item.url)
                        page.setOnClickListener { dismiss() }
                    }
                }
            }
        }
    }
}
