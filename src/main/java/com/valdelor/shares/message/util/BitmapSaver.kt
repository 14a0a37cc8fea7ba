package com.valdelor.shares.message.util

import android.graphics.Bitmap
import android.net.Uri
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import java.io.FileOutputStream

/**
 * Saves captured frames as JPEG files for sending, and turns between file paths and URIs.
 */
object BitmapSaver {
    /** Writes the bitmap under the app's files, in a folder named dirName; returns the file's path. */
    fun saveBitmap(dirName: String, bitmap: Bitmap?): String {
        val dir = File(Utils.getApp().getExternalFilesDir(null) ?: Utils.getApp().filesDir, dirName)
        dir.mkdirs()
        val file = File(dir, "picture_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return file.path
    }

    /** The file path behind a file or content URI; null when there is none. */
    fun getPath(uri: Uri?): String? {
        uri ?: return null
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        return UriUtils.uri2File(uri)?.path
    }

    fun toUri(path: String?): Uri? = path?.let { Uri.fromFile(File(it)) }
}
