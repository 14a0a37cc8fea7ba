package com.valdelor.shares.message.presentation.camera.ui.listener

/**
 * The camera could not be used, or the microphone was refused for a video.
 */
interface CameraErrorListener {
    fun onError()

    fun onAudioPermissionError()
}
