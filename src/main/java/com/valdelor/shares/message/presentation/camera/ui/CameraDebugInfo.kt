package com.valdelor.shares.message.presentation.camera.ui

import android.hardware.Camera
import android.os.Build

/**
 * A line for the log about the device and its cameras.
 */
object CameraDebugInfo {
    @Suppress("DEPRECATION")
    fun describe(): String = "${Build.MANUFACTURER} ${Build.MODEL}, API ${Build.VERSION.SDK_INT}, cameras: ${Camera.getNumberOfCameras()}"
}
