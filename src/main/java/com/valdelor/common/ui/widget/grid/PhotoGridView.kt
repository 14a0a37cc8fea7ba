package com.valdelor.common.ui.widget.grid

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.valdelor.common.meett.widget.friendsimglayout.FriendsImageLayout
import com.valdelor.common.ui.widget.preview.ImagePreviewBuilder
import com.valdelor.common.ui.widget.preview.PreviewItem

/**
 * A moment's pictures in a grid (the layout of FriendsImageLayout); a tap opens them full screen
 * from the tapped one.
 */
class PhotoGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val grid = FriendsImageLayout(context)

    init {
        addView(grid, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** ratio is the first picture's width/height, which a lone picture keeps; ratios are each picture's own. */
    fun setPhotos(urls: ArrayList<String>, ratios: ArrayList<String>, ratio: Float) {
        grid.setImages(urls, ratio) { view, index, _ ->
            val activity = context as? FragmentActivity ?: return@setImages
            ImagePreviewBuilder(activity)
                .setItems(urls.map { PreviewItem(it, null, false) })
                .setStartIndex(index)
                .setAnchorView(view)
                .show()
        }
    }
}
