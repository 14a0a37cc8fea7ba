/*
 * Reads image width and height from the header only, from a file path or a content URI. Both
 * overloads set inJustDecodeBounds, so no pixels are decoded.
 */
package com.valdelor.shares.message.util

import android.graphics.BitmapFactory
import android.net.Uri
import com.blankj.utilcode.util.Utils

/**
 * Image sizes read from the file header only: [width, height], or [0, 0] when it cannot be read.
 */
object ImageUtil {
    fun getImageSize(path: String?): IntArray {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        if (path != null) BitmapFactory.decodeFile(path, options)
        // outWidth and outHeight stay -1 when the path is null or decoding fails, so coercing to
        // zero turns that into [0, 0].
        return intArrayOf(options.outWidth.coerceAtLeast(0), options.outHeight.coerceAtLeast(0))
    }

    fun getImageSize(uri: Uri?): IntArray {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        try {
            uri?.let { Utils.getApp().contentResolver.openInputStream(it) }?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: Exception) {
            // A content resolver that cannot open the URI ends here with [0, 0].
            return intArrayOf(0, 0)
        }
        return intArrayOf(options.outWidth.coerceAtLeast(0), options.outHeight.coerceAtLeast(0))
    }
}
