package com.ralrario.base.glide

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Entry to Glide for the activity screens. Glide's annotation processor would generate this class
 * from [GlideConfiguration]; this build does not run it, so the calls go to Glide itself.
 */
object GlideApp {
    @JvmStatic
    fun with(view: View): RequestManager = Glide.with(view)
}
