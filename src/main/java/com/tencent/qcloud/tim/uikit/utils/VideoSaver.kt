/*
 * Inserts a MediaStore video entry named after the file and streams the file's bytes into it, on
 * the IO dispatcher.
 */
package com.tencent.qcloud.tim.uikit.utils

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Copies a recorded video into the shared Movies collection (Android 10 and later), so it shows in
 * the gallery.
 */
object VideoSaver {

    suspend fun save(context: Context, path: String?) = withContext(Dispatchers.IO) {
        // A null path, a missing file or a refused insert each return quietly, with nothing saved.
        val file = path?.let { File(it) } ?: return@withContext
        if (!file.exists()) return@withContext
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
            // Fixed as video/mp4, whatever the file's extension.
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) ?: return@withContext
        // Both streams close even if the copy throws, and the exception then reaches the caller.
        resolver.openOutputStream(uri)?.use { output -> file.inputStream().use { it.copyTo(output) } }
    }
}
