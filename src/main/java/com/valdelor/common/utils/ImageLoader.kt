package com.valdelor.common.utils

import android.widget.ImageView
import com.ralrario.base.glide.GlideApp

/**
 * Loads a picture (a url, a file or a resource id) into an image view, through Glide.
 */
object ImageLoader {

    @JvmStatic
    fun load(view: ImageView, source: Any?) = loadImage(view, source)

    fun loadUrl(view: ImageView, url: String?) = loadImage(view, url)

    fun loadRes(view: ImageView, resId: Int) = loadImage(view, resId)

    @JvmStatic
    fun loadImage(view: ImageView, source: Any?) {
        GlideApp.with(view).load(source).into(view)
    }
}
