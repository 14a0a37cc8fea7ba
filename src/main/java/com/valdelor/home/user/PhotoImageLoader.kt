/*
 * Loads the given storage item's url into the preview image; does nothing when no view is passed.
 */
package com.valdelor.home.user

import app.graphql.OthersUserInfoQuery
import me.panpf.sketch.SketchImageView

class PhotoImageLoader(private val item: OthersUserInfoQuery.Storage) : (SketchImageView?, Int) -> Unit {
    override fun invoke(imageView: SketchImageView?, position: Int) {
        imageView?.displayImage(item.url)
    }
}
