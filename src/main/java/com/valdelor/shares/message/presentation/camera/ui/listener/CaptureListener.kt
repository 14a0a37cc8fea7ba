package com.valdelor.shares.message.presentation.camera.ui.listener

import android.graphics.Bitmap

/**
 * What the camera captured: a photo, or a video with its first frame and length.
 */
interface CaptureListener {
    fun onPictureTaken(bitmap: Bitmap?)

    fun onVideoRecorded(url: String?, firstFrame: Bitmap, milliSecondTime: Long)
}
