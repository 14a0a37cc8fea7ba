/*
 * Holds the image list, the loader and the display settings that ViewerDialogFragment reads when
 * it builds its viewer, plus the current page, which the dialog writes back on each page change.
 */
package com.valdelor.shares.app.viewer.config

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.valdelor.shares.app.viewer.listeners.DismissListener
import com.valdelor.shares.app.dialog.ViewFinder
import com.valdelor.shares.app.viewer.loader.ImageLoader2

/**
 * Settings and shared state of the image viewer dialog.
 */
class ViewerConfig<T>(
    val images: List<T>,
    val imageLoader: ImageLoader2<T>?
) {
    var fullscreen: Boolean = true
        private set
    /**
     * Read as the start page when the viewer is set up, then overwritten with the current page as
     * the user swipes.
     */
    var initialPage: Int = 0
    var zoomingAllowed: Boolean = true
        private set
    var swipeToDismissAllowed = true
        private set
    var backgroundColor: Int = Color.BLACK
        private set
    var containerPadding: IntArray = IntArray(4)
        private set
    var imagesMargin: Int = 0
        private set
    var overlayView: View? = null
        private set
    var dismissListener: DismissListener? = null
        private set
    var pageOverlayProvider: ViewFinder? = null
    var transitionView: ImageView? = null
    var transitionName: String? = null
}
