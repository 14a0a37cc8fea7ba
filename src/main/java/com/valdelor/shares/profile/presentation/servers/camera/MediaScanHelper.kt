package com.valdelor.shares.profile.presentation.servers.camera

import android.content.Context
import android.media.MediaScannerConnection

/**
 * Tells the media store about a finished recording, so galleries and pickers list it.
 */
object MediaScanHelper {
    fun scanFile(context: Context, path: String?) {
        path ?: return
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }
}
