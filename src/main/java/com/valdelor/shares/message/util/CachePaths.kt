package com.valdelor.shares.message.util

import com.blankj.utilcode.util.Utils
import java.io.File

/**
 * Where received chat media is cached, one folder per kind under the app's cache folder (each path
 * ends with a separator, ready for a file name), and the call signalling's protocol version.
 */
object CachePaths {
    const val version = 4

    private fun dir(name: String): String {
        val dir = File(Utils.getApp().cacheDir, "im/$name")
        dir.mkdirs()
        return dir.path + File.separator
    }

    val soundDir: String get() = dir("sound")
    val SOUND_DOWNLOAD_DIR: String get() = soundDir
    val imageDir: String get() = dir("image")
    val videoDir: String get() = dir("video")
    val fileDir: String get() = dir("file")
}
