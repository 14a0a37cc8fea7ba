/*
 * Draws the video cover by loading the storage item's url into the preview image, when a view is
 * given.
 */
package com.valdelor.home.user

import app.graphql.OthersUserInfoQuery
import me.panpf.sketch.SketchImageView

class VideoCoverLoader(private val item: OthersUserInfoQuery.Storage1) : (SketchImageView?, Int) -> Unit {
    override fun invoke(imageView: SketchImageView?, position: Int) {
        imageView?.displayImage(item.url)
    }
}
