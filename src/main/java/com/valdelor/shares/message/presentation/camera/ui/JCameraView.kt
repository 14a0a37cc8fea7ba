package com.valdelor.shares.message.presentation.camera.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.aliyun.recorder.AliyunRecorderCreator
import com.aliyun.recorder.supply.RecordCallback
import com.valdelor.shares.databinding.ChatInputCameraViewBinding
import com.valdelor.shares.message.presentation.camera.ui.listener.CameraErrorListener
import com.valdelor.shares.message.presentation.camera.ui.listener.CaptureListener
import java.io.File

/**
 * The in-chat camera: the preview and the button row. A tap on the shutter hands over the frame the
 * preview shows as the photo; holding it records a video on the short-video recorder until it is let
 * go, handed over with that frame as its first.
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

    private val recorderDelegate = lazy { AliyunRecorderCreator.getRecorderInstance(context) }
    private val recorder by recorderDelegate

    init {
        binding.captureLayout.setCaptureListener { takePicture() }
        binding.captureLayout.setRecordListener({ startRecording() }, { recorder.stopRecording() })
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

    /** The view goes with its screen: a recorder it started lets go of the camera and codec. */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (recorderDelegate.isInitialized()) recorder.destroy()
    }

    private fun previewFrame(): Bitmap {
        val preview = binding.videoPreview
        val bitmap = Bitmap.createBitmap(preview.width.coerceAtLeast(1), preview.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        preview.draw(Canvas(bitmap))
        return bitmap
    }

    private fun takePicture() {
        if (paused) return
        val bitmap = previewFrame()
        binding.imagePhoto.setImageBitmap(bitmap)
        captureListener?.onPictureTaken(bitmap)
    }

    private fun startRecording() {
        if (paused) return
        val firstFrame = previewFrame()
        recorder.setOutputPath(File(context.cacheDir, "JCamera/video_${System.currentTimeMillis()}.mp4").also { it.parentFile?.mkdirs() }.path)
        recorder.setRecordCallBack(object : RecordCallback {
            private var length = 0L

            override fun onComplete(validClip: Boolean, clipDuration: Long) {
                length = clipDuration
                recorder.finishRecording()
            }

            override fun onFinish(outputPath: String) {
                recorder.clipManager.deleteAllPart()
                captureListener?.onVideoRecorded(outputPath, firstFrame, length)
            }

            override fun onError(errorCode: Int) {
                errorListener?.onError()
            }

            override fun onProgress(duration: Long) {}
            override fun onMaxDuration() {}
            override fun onInitReady() {}
            override fun onDrawReady() {}
            override fun onPictureBack(bitmap: Bitmap) {}
            override fun onPictureDataBack(data: ByteArray) {}
        })
        recorder.startRecording()
    }
}
