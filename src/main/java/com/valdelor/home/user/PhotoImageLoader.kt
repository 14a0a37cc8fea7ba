package com.valdelor.home.user

import com.valdelor.apollo.OthersUserInfoQuery
import me.panpf.sketch.SketchImageView

class PhotoImageLoader(private val item: OthersUserInfoQuery.Storage) : (SketchImageView?, Int) -> Unit {
    override fun invoke(imageView: SketchImageView?, position: Int) {
        imageView?.l(item.url)
    }
}
