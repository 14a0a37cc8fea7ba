package com.valdelor.common.utils

import android.widget.ImageView
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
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

    /** Loads the picture cropped to the view, its corners rounded by [radiusDp]. */
    @JvmStatic
    fun loadRoundImage(view: ImageView, source: Any?, radiusDp: Float) {
        GlideApp.with(view).load(source).transform(CenterCrop(), RoundedCorners(ConvertUtils.dp2px(radiusDp))).into(view)
    }
}
