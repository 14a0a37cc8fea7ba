package com.valdelor.shares.message.presentation.camera.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valdelor.shares.databinding.ChatInputCameraViewBinding
import com.valdelor.shares.message.presentation.camera.ui.listener.CameraErrorListener
import com.valdelor.shares.message.presentation.camera.ui.listener.CaptureListener

/**
 * The in-chat camera: the preview and the button row. The shutter hands over the frame the
 * preview shows as the photo.
 */
class JCameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ChatInputCameraViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var captureListener: CaptureListener? = null
    private var errorListener: CameraErrorListener? = null
    private var features = 0
    private var mediaQuality = 0
    private var paused = false

    init {
        binding.captureLayout.setCaptureListener { takePicture() }
        binding.imageSwitch.setOnClickListener { it.isSelected = !it.isSelected }
    }

    /** Which captures are offered (photo, video or both) as the caller's flag value. */
    fun setFeatures(features: Int) {
        this.features = features
    }

    /** The video bit rate asked for. */
    fun setMediaQuality(quality: Int) {
        mediaQuality = quality
    }

    fun setErrorLisenter(listener: CameraErrorListener) {
        errorListener = listener
    }

    fun setJCameraLisenter(listener: CaptureListener) {
        captureListener = listener
    }

    fun setLeftClickListener(listener: () -> Unit) = binding.captureLayout.leftButton.setOnClickListener { listener() }

    fun setRightClickListener(listener: () -> Unit) = binding.captureLayout.rightButton.setOnClickListener { listener() }

    fun pauseCamera() {
        paused = true
    }

    fun resumeCamera() {
        paused = false
    }

    private fun takePicture() {
        if (paused) return
        val preview = binding.videoPreview
        val bitmap = Bitmap.createBitmap(preview.width.coerceAtLeast(1), preview.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        preview.draw(Canvas(bitmap))
        binding.imagePhoto.setImageBitmap(bitmap)
        captureListener?.onPictureTaken(bitmap)
    }
}
