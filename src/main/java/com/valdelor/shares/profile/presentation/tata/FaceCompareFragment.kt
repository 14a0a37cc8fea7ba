/*
 * Records a short front-camera clip and checks it against an image through a face-ID mutation.
 * Once the view is ready, the recorder is configured and the image at args.imgPath is uploaded; on
 * success its storage id goes into recordedPath, recording starts and is stopped after five
 * seconds. The recorder's onFinish uploads the clip, then validateFaceIdMutation gets both storage
 * ids, and its result is passed as Intent extras to the static callback before the screen pops.
 * The progress bar moves through 0–15 for the image upload, 15–95 for the video and 100 at the
 * result. The flags isRecording, isPreviewing and stopRequested are shared by the lifecycle
 * methods, back handling and the recorder callbacks.
 */
package com.valdelor.shares.profile.presentation.tata

import android.content.Intent
import android.graphics.Bitmap
import android.media.SoundPool
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.navArgs
import app.ext.postDelayedInFragment
import app.ui.fragment.BaseFragment
import app.res.theme.notch.addFragmentTopPadding
import com.aliyun.recorder.AliyunRecorderCreator
import com.aliyun.recorder.supply.AliyunIClipManager
import com.aliyun.recorder.supply.AliyunIRecorder
import com.aliyun.recorder.supply.RecordCallback
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType
import com.aliyun.svideo.sdk.external.struct.recorder.MediaInfo
import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.valdelor.apollo.type.RoomActionType
import com.valdelor.apollo.type.ServerRegion
import com.valdelor.apollo.type.ValidateFaceIdInput
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.mutation.UploadFileMutate
import com.valdelor.shares.app.di.LoadingDialogManager
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.MyFragmentFaceCompareBinding
import com.valdelor.shares.message.presentation.chat.ui.callback.ChatListener
import com.valdelor.shares.profile.presentation.servers.camera.RecordFragment
import java.io.File
import org.kodein.di.generic.instance

class FaceCompareFragment : BaseFragment(R.layout.my_fragment_face_compare) {

    companion object {
        /**
         * Held in the companion, so it outlives any one fragment instance and must be set before a
         * result arrives; while it is null, a successful comparison just pops the screen.
         */
        private var callback: ChatListener? = null
        fun setCallback(chatListener: ChatListener?) {
            callback = chatListener
        }

        /** The same, for a lambda caller. */
        fun setCallback(block: (Any?) -> Unit) {
            // Wraps the lambda in a ChatListener, replacing any listener set earlier.
            callback = object : ChatListener {
                override fun onSuccess(data: Any?) = block(data)
            }
        }
    }

    private var recorder: AliyunIRecorder? = null
    private var clipManager: AliyunIClipManager? = null
    private var isRecording = false
    private var isPreviewing = false
    /**
     * Set by finishOrStop during a recording so that onFinish pops the screen instead of uploading
     * the clip.
     */
    private var stopRequested = false
    private var soundPool: SoundPool? = null
    private var soundStreamId: Int? = null
    private var recordedPath: String? = null

    private val bindingDelegate = FragmentViewBindingDelegate(MyFragmentFaceCompareBinding::class.java, this)
    private val binding by bindingDelegate
    private val viewerViewModel: ViewerViewModel by instance()
    private val args: FaceCompareFragmentArgs by navArgs()

    private fun setupRecorder() {
        recorder = AliyunRecorderCreator.getRecorderInstance(binding.root.context)
        recorder?.setMediaInfo(
            MediaInfo().apply {
                // videoSize() supplies the width at index 0 and the height at index 1.
                videoWidth = RecordFragment.videoSize()[0]
                videoHeight = RecordFragment.videoSize()[1]
            }
        )
        recorder?.setDisplayView(binding.surfaceView)
        recorder?.setBeautyStatus(true)
        recorder?.setBeautyLevel(30)
        recorder?.setMute(false)
        recorder?.setCamera(CameraType.FRONT)
        recorder?.setVideoQuality(VideoQuality.HD)
        recorder?.setRecordCallBack(object : RecordCallback {
            override fun onFinish(outputPath: String) {
                LogUtils.dTag("recorder", "onFinish", outputPath)
                // Hops to the UI thread before touching views, uploads and navigation.
                requireActivity().runOnUiThread {
                    if (stopRequested) {
                        viewerViewModel.navManager.popBackStack()
                        return@runOnUiThread
                    }
                    clearRecordingFlag()
                    startFaceCompare(outputPath)
                }
            }

            override fun onProgress(duration: Long) {
                LogUtils.dTag("recorder", "onProgress", duration)
            }

            override fun onMaxDuration() {
                LogUtils.dTag("recorder", "onMaxDuration", "")
            }

            override fun onError(errorCode: Int) {
                this@FaceCompareFragment.recorder?.stopRecording()
                this@FaceCompareFragment.recorder?.finishRecording()
                // startPreviewIfNeeded also clears isRecording, so the finishOrStop call below
                // always takes the pop branch.
                startPreviewIfNeeded()
                LogUtils.dTag("recorder", "onError", errorCode.toString())
                ToastUtils.showShort("比对失败,请重试")
                finishOrStop()
            }

            override fun onInitReady() {
                // Builds the sound pool and loads a short clip; the load-complete listener plays
                // it once as soon as it is ready.
                soundPool = SoundPool.Builder().build()
                soundStreamId = soundPool?.load(
                    binding.root.context,
                    R.raw.my_reocrding_voice_short,
                    100
                )
                soundPool?.setOnLoadCompleteListener { soundPool, sampleId, _ ->
                    soundPool.play(sampleId, 1f, 1f, 100, 0, 1f)
                }
                LogUtils.dTag("recorder", "onInitReady", "")
            }

            override fun onDrawReady() {
                LogUtils.dTag("recorder", "onDrawReady", "")
            }

            override fun onPictureBack(bitmap: Bitmap) {
                LogUtils.dTag("recorder", "onPictureBack", "")
            }

            override fun onPictureDataBack(bytes: ByteArray) {
                LogUtils.dTag("recorder", "onPictureDataBack", "")
            }

            override fun onComplete(validClip: Boolean, clipDuration: Long) {
                LogUtils.dTag("recorder", "onComplete", validClip, clipDuration)
                recorder?.finishRecording()
                // An invalid clip leaves the screen without an upload.
                if (!validClip) {
                    viewerViewModel.navManager.popBackStack()
                }
            }
        })
        clipManager = recorder?.getClipManager()
        // Limits are in milliseconds: at least 2 s and at most 300 s, with the 5 s auto-stop
        // falling between them.
        clipManager?.setMinDuration(2000)
        clipManager?.setMaxDuration(300000)
        // The name uses the current time in milliseconds, so each setup writes to a new file under
        // the app's external movies folder.
        val outPutPath = PathUtils.getExternalAppMoviesPath() +
            File.separator + System.currentTimeMillis() + ".mp4"
        recorder?.setOutputPath(outPutPath)
    }

    private fun setupNoticeView() {
        binding.toolbar.setNavigationOnClickListener { handleBackClick(it) }

        binding.noticeMsg.setEllipsize(TextUtils.TruncateAt.MARQUEE)
        binding.noticeMsg.setSingleLine(true)
        binding.noticeMsg.setSelected(true)
        binding.noticeMsg.setFocusable(true)
        binding.noticeMsg.setFocusableInTouchMode(true)
        binding.noticeMsg.setText("请你对准摄像头，正在比对中，请稍等……")
    }

    private fun handleBackClick(view: View) {
        finishOrStop()
    }

    private fun startRecording() {
        isRecording = true
        clipManager?.deleteAllPart()
        recorder?.startRecording()
    }

    private fun clearRecordingFlag() {
        isRecording = false
    }

    /**
     * Clears isRecording even when the preview is already running, so after a pause that stopped
     * recording the fragment no longer counts itself as recording.
     */
    private fun startPreviewIfNeeded() {
        if (!isPreviewing) {
            recorder?.startPreview()
            isPreviewing = true
        }
        isRecording = false
    }

    private fun uploadRecordedVideo() {
        // Upload progress is scaled by 0.15, so this stage fills only the first part of the bar;
        // for example, 60 becomes 9.
        viewerViewModel.uploadFile(
            args.mimeType,
            File(
                args.imgPath
            )
        ) { progress -> binding.progressBar.setProgress((progress * 0.15f).toInt()) }
            .observe(this) { result ->
                onRecordedFileUploaded(
                    result
                )
            }
    }

    private fun onRecordedFileUploaded(result: UploadFileMutate.UploadResult.UploadSuccess) {
        // recordedPath holds the uploaded image's storage id, not a local path;
        // onVideoUploadResult needs it for the mutation.
        recordedPath = result.storageId
        binding.progressBar.setProgress(15)
        startRecording()
        // stop the recording automatically after five seconds
        postDelayedInFragment(
            5000L
        ) { if (isRecording) recorder?.stopRecording() }
    }

    private fun startFaceCompare(localFilePath: String) {
        // Maps this upload into the 15–95 band, for example 50 becomes 15 + 40 = 55 and 100
        // becomes 95.
        viewerViewModel.uploadFile("video/mp4", File(localFilePath)) { progress ->
            binding.progressBar.setProgress((15 + progress * 0.8f).toInt())
        }.observe(this) { result ->
            onVideoUploadResult(
                result
            )
        }
    }

    private fun onVideoUploadResult(result: UploadFileMutate.UploadResult.UploadSuccess) {
        binding.progressBar.setProgress(95)
        // A null value means the image upload never finished, so the comparison cannot be sent.
        if (recordedPath == null) {
            ToastUtils.showShort("操作异常，请重试")
            viewerViewModel.navManager.popBackStack()
            return
        }
        LoadingDialogManager.showInFragment(this@FaceCompareFragment, false, "人脸比对中")
        LogUtils.dTag("recorder", recordedPath, result.storageId)
        // The !! below relies on the null check above, and the image id comes first, ahead of the
        // uploaded video's storage id.
        viewerViewModel.validateFaceIdMutation(
            ValidateFaceIdInput(
                recordedPath!!,
                Input.optional(true),
                RoomActionType.SILENT,
                ServerRegion.APGUANGZHOU,
                result.storageId,
            ),
            MutableLiveData<String>().apply {
                // Any value posted to this LiveData hides the loading dialog and leaves the screen
                // without calling callback.
                observe(this@FaceCompareFragment) {
                    LoadingDialogManager.hide()
                    viewerViewModel.navManager.popBackStack()
                }
            }
        ).observe(this) { validateFaceIdData ->
            binding.progressBar.setProgress(100)
            LoadingDialogManager.hide()
            // The receiver reads these keys: the similarity, the description and the image's
            // storage id.
            val intent = Intent().apply {
                putExtra("sim", validateFaceIdData.validateFaceId.sim)
                putExtra("description", validateFaceIdData.validateFaceId.description)
                putExtra("imageId", recordedPath)
            }
            callback?.onSuccess(intent)
            viewerViewModel.navManager.popBackStack()
        }
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        addFragmentTopPadding(binding.toolbar)
        setupNoticeView()
        setupRecorder()
        uploadRecordedVideo()
    }

    /**
     * While recording, popping is put off: stopRequested makes onFinish pop once the recorder has
     * stopped, so the clip is not uploaded.
     */
    fun finishOrStop() {
        if (!isRecording) {
            viewerViewModel.navManager.popBackStack()
        } else {
            stopRequested = true
            recorder?.stopRecording()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the sound only if it was loaded, then frees the pool and the recorder; both stay
        // null if onInitReady or setup never ran.
        soundStreamId?.let {
            soundPool?.stop(it)
        }
        soundPool?.release()
        recorder?.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Clearing isPreviewing here lets onResume start the preview again through
        // startPreviewIfNeeded.
        if (isPreviewing) {
            recorder?.stopPreview()
            isPreviewing = false
        }
        if (isRecording) {
            recorder?.stopRecording()
        }
    }

    override fun onResume() {
        super.onResume()
        startPreviewIfNeeded()
    }
}
