package com.valdelor.shares.app.preview

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import coil.load
import com.valdelor.shares.app.preview.model.ImageItem

/**
 * Full-screen, swipeable preview of a list of images, opened on one of them; a tap closes it.
 * Video entries show their frame.
 */
class ImagePreview : DialogFragment() {

    private var items: List<ImageItem> = emptyList()
    private var index = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val pager = ViewPager2(requireContext())
        pager.setBackgroundColor(Color.BLACK)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setOnClickListener { dismiss() }
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items[position]
                (holder.itemView as ImageView).load(if (item.isVideo) item.thumbUrl ?: item.url else item.url)
            }

            override fun getItemCount() = items.size
        }
        pager.setCurrentItem(index, false)
        return Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply { setContentView(pager) }
    }

    /**
     * Collects what the preview shows; [show] opens it.
     */
    class ImagePreviewBuilder(private val context: Context, private val items: List<ImageItem>) {
        private var index = 0
        private var sourceView: View? = null
        private var viewProvider: ((Int) -> View?)? = null

        fun index(index: Int) = apply { this.index = index }

        /** The view the preview opens from. */
        fun sourceView(view: View?) = apply { sourceView = view }

        /** Finds the list's view for a page, the one the preview closes onto. */
        fun viewProvider(provider: (Int) -> View?) = apply { viewProvider = provider }

        fun show(manager: FragmentManager) {
            if (items.isEmpty()) return
            ImagePreview().also {
                it.items = items
                it.index = index.coerceIn(0, items.size - 1)
            }.show(manager, "ImagePreview")
        }
    }

    companion object {
        /**
         * The view with [viewId] in the row of [recyclerView] at [position], or null when that row
         * is not laid out; [count] is the number of pages the preview was given.
         */
        fun findItemView(recyclerView: RecyclerView, viewId: Int, count: Int, position: Int): View? {
            if (position !in 0 until count) return null
            return recyclerView.findViewHolderForAdapterPosition(position)?.itemView?.findViewById(viewId)
        }
    }
}
