package com.valdelor.common.ui.widget.preview.loader

import android.widget.ImageView
import coil.load

/** Loads a preview page's picture into its view. */
open class DefaultPreviewLoader {
    open fun load(imageView: ImageView, url: String) {
        imageView.load(url)
    }
}
