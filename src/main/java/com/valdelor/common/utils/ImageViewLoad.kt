package com.valdelor.common.utils

import android.widget.ImageView

/** Loads a picture into this image view (V2 rows call it on the view). */
fun ImageView.loadImage(source: Any?) = ImageLoader.loadImage(this, source)
