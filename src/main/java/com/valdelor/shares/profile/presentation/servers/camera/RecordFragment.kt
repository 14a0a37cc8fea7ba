/*
 * Records a front-camera video of the user reading a prompt line and enforces a 15-second minimum
 * by reading the chronometer's base. The user can then preview the result and upload it before
 * moving to a result screen. onFragmentViewReady calls setupViews and then setupRecorder. After
 * that, button clicks and the recorder's RecordCallback drive control; the callback decides for
 * each finished composition whether to exit, show the player or return to recording. isRecording,
 * isPreviewing, pendingExit and recordedPath are shared by the callbacks, the lifecycle methods
 * and handleBack, and a null recordedPath marks that no usable video exists yet.
 */
package com.valdelor.shares.profile.presentation.servers.camera

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import com.aliyun.recorder.AliyunRecorderCreator
import com.aliyun.recorder.supply.AliyunIClipManager
import com.aliyun.recorder.supply.AliyunIRecorder
import com.aliyun.recorder.supply.RecordCallback
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType
import com.aliyun.svideo.sdk.external.struct.recorder.MediaInfo
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.PathUtils
import com.valdelor.apollo.type.Gender
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import app.ui.fragment.BaseFragment
import com.valdelor.common.base.presentation.navigation.NavManager
import app.ui.view.setClickListener
import app.access.prompt.UserPrefs
import app.res.theme.notch.addFragmentTopPadding
import app.ext.getAppConfig
import com.valdelor.shares.R
import com.valdelor.shares.app.di.LoadingDialogManager
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.app.work.UploadType
import com.valdelor.shares.databinding.AppFragmentVideoRecordBinding
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

import java.io.File

import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.Instance

class RecordFragment : BaseFragment(R.layout.app_fragment_video_record) {
    companion object {
        /**
         * Width and height in pixels handed to MediaInfo; a new array is built on every call.
         */
        fun videoSize() = intArrayOf(540, 720)
    }

    /**
     * Resolved through Kodein with a TypeReference subclass so the generic type survives at
     * runtime; used only for the upload behind the complete button.
     */
    private val viewerViewModel: ViewerViewModel by Instance(TT(ViewerViewModelType()), null)
    private val args: RecordFragmentArgs by navArgs()

    private val binding by FragmentViewBindingDelegate(
        AppFragmentVideoRecordBinding::class.java,
        this
    )

    /**
     * Created in setupRecorder and nulled in onDestroyView, so every use goes through ?. and does
     * nothing while no recorder exists.
     */
    private var recorder: AliyunIRecorder? = null

    /**
     * 录制的视频文件路径
     */
    private var recordedPath: String? = null
    private var clipManager: AliyunIClipManager? = null
    private val navManager by Instance(TT(NavManagerType()), null)
    /**
     * Also holds the beauty level under "recordBeautyLevel", written by the seek bar and read in
     * onFragmentViewReady.
     */
    private val mmkv = MMKV.defaultMMKV()
    private val appConfig = getAppConfig(mmkv)

    /**
     * 是否正在录制
     */
    private var isRecording = false

    /**
     * 是否预览
     */
    private var isPreviewing = false

    /**
     * 是否要在录制完成后退出
     */
    private var pendingExit = false
    /**
     * Builds the recorder, wires its callbacks and attaches every recording-screen click handler;
     * the beauty level passed in is the persisted one, so the camera starts with the same setting
     * the seek bar shows.
     */
    private fun setupRecorder(beautyLevel: Int) {
        recorder = AliyunRecorderCreator.getRecorderInstance(binding.root.context)
        val mediaInfo = MediaInfo().apply {
            videoWidth = videoSize()[0]
            videoHeight = videoSize()[1]
        }
        recorder?.setMediaInfo(mediaInfo)//设置视频参数
        recorder?.setDisplayView(binding.surfaceView)
        recorder?.setBeautyStatus(true)//设置美颜
        recorder?.setBeautyLevel(beautyLevel)//设置美颜级别
        recorder?.setMute(false)
        recorder?.setCamera(CameraType.FRONT)
        recorder?.setFocusMode(1)
        recorder?.setVideoQuality(VideoQuality.HD)
        recorder?.setRecordCallBack(object : RecordCallback {
            override fun onComplete(validClip: Boolean, clipDuration: Long) {
                // 当前段落视频录制完成的回调，返回录制的时间和是否是有效的视频
                recorder?.finishRecording()

                // A clip the SDK reports as invalid sends the user straight back to the recording
                // state; a valid one waits for onFinish.
                if (!validClip) {
                    resetToRecord()
                }

            }

            override fun onDrawReady() {
                LogUtils.i("onDrawReady", "")

            }

            override fun onError(errorCode: Int) {
                recorder?.stopRecording()
                recorder?.finishRecording()

                // Stopping and finishing before resetting leaves the preview running and the UI
                // back in its start state; the error code is only logged.
                resetToRecord()

                LogUtils.i("onError", "$errorCode")


            }

            override fun onFinish(outputPath: String) {
                // 合成完成的回调
                LogUtils.i("onFinish", outputPath)

                // The view changes below must happen on the main thread, so the whole decision is
                // posted there.
                ThreadUtils.runOnUiThread {
                    // pendingExit is set only by handleBack when the user leaves before 15
                    // seconds, so the composed file is ignored and the screen is popped.
                    if (pendingExit) {
                        navManager.popBackStack()
                    } else {
                        //计算录制时长是否达到15秒
                        if (((SystemClock.elapsedRealtime() - binding.recordMsg.base) / 1000 - 15) >= 0) {
                            // hideRecordingPage runs first because it hides the video view that
                            // showPlayer then makes visible again.
                            hideRecordingPage()
                            recordedPath = outputPath

                            showPlayer()
                        } else {
                            hideRecordingPage()

                            resetToRecord()
                        }
                    }
                }
            }

            override fun onInitReady() {
                // 初始化完成
                LogUtils.i("onInitReady", "")

            }

            override fun onMaxDuration() {
                // 达到最大录制时长回调
                LogUtils.i("onMaxDuration", "")
            }

            override fun onPictureBack(bitmap: Bitmap) {
                // 拍摄照片回调
                LogUtils.i("onPictureBack", "")

            }

            override fun onPictureDataBack(bytes: ByteArray) {
                // 拍摄照片回调
                LogUtils.i("onPictureDataBack", "")


            }

            override fun onProgress(duration: Long) {
                LogUtils.i("onProgress", duration)

            }
        })
        // These clip bounds are set apart from the 60-second auto-stop done by the chronometer
        // tick listener in startRecording.
        clipManager = recorder?.clipManager
        clipManager?.setMinDuration(2000)
        clipManager?.setMaxDuration(300000)
        // The file name is a timestamp in the app's external movies folder, chosen once each time
        // setupRecorder runs.
        val outPath =
            PathUtils.getExternalAppMoviesPath() + File.separator + System.currentTimeMillis() + ".mp4"
        recorder?.setOutputPath(outPath)



        binding.completeBtn.setClickListener {

            // The media scan runs whether or not a video path exists; from API 29 it goes through
            // MediaScanHelper on the IO dispatcher, below that through scanMedia.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {  // Android 10+ (API 29)
                lifecycleScope.launch(Dispatchers.IO) {
                    MediaScanHelper.scanFile(requireActivity().applicationContext, recordedPath)
                }

            } else {
                // Android 10 以下
                scanMedia(recordedPath)

            }
            // The upload starts only when onFinish stored a path; the first value the LiveData
            // emits hides the dialog and navigates to the result screen with "AWAITING", whatever
            // that value holds.
            recordedPath?.let {
                LoadingDialogManager.show(childFragmentManager, false, "上传中")
                viewerViewModel.uploadFile("video/mp4", File(it), UploadType.ServiceAuth)
                    .observe(this) {

                        LoadingDialogManager.hide()
                        navManager.navigate(
                            RecordFragmentDirections.actionToServersResult(
                                args.enterFragmentId, "AWAITING",
                            )
                        )
                    }
            }


        }

        binding.resetBtn.setClickListener {
            resetToRecord()
        }
        binding.recordBtn.setClickListener {
            if (!isRecording) {
                startRecording()
            } else {
                //计算录制时长是否达到15秒
                if (((SystemClock.elapsedRealtime() - binding.recordMsg.base) / 1000 - 15) < 0) {
                    ToastUtils.showShort("最少录制15秒")
                } else {
                    recorder?.stopRecording()
                }

            }
        }
        binding.btnSwitch.setClickListener {
            recorder?.switchCamera()

        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupViews(beautyLevel: Int) {
        addFragmentTopPadding(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { handleBack() }
        // A marquee scrolls only when the text view is single-line and selected, hence these flags
        // set together.
        binding.noticeMsg.ellipsize = TextUtils.TruncateAt.MARQUEE
        binding.noticeMsg.isSingleLine = true
        binding.noticeMsg.isSelected = true
        binding.noticeMsg.isFocusable = true
        binding.noticeMsg.isFocusableInTouchMode = true
        //解析配置得到独白数据
        val monologue = JsonUtils.getJSONObject(appConfig, "monologue", JSONObject())

        // The stored gender picks the list, MALE reading "man" and any other value "woman";
        // missing keys fall back to an empty object and array.
        val monologueArray = JsonUtils.getJSONArray(
            monologue, if (UserPrefs.getGender() == Gender.MALE) "man" else "woman", JSONArray()
        )

        // With no configured lines a fixed default prompt is shown; otherwise a random index from
        // 0 to length - 1 picks one line each time the view is set up.
        if (monologueArray.length() == 0) {
            binding.noticeMsg.text = "嘿~在么，我是XXX，很高兴认识你，跳起来的那种"

        } else {
            binding.noticeMsg.text =
                monologueArray.getString((0..monologueArray.length() - 1).random())

        }

        // The recorded video starts as soon as it is prepared and repeats until playback is
        // stopped.
        binding.videoView.setOnPreparedListener { mp ->
            mp.start()

            mp.isLooping = true
        }
        // The progress is set before the listener is attached, so restoring the saved value does
        // not write it back to MMKV.
        binding.recordBar.progress = beautyLevel
        binding.recordBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Every change applies at once to the live recorder and is persisted for the next
                // visit.
                recorder?.setBeautyLevel(progress)
                mmkv?.encode("recordBeautyLevel", progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
    }

    /**
     * Used below API 29: asks the system scanner to index the file as video/mp4, with no
     * completion callback.
     */
    private fun scanMedia(recordedPath: String?) {
        // 使用MediaScannerConnection
        MediaScannerConnection.scanFile(
            requireActivity().applicationContext,
            arrayOf(recordedPath),
            arrayOf("video/mp4"),
            null
        )
    }


    /**
     * The chronometer base is reset before earlier parts are cleared and the recorder starts, so
     * every 15-second check measures from this start.
     */
    private fun startRecording() {

        isRecording = true
        binding.layoutBeaut.visibility = View.GONE
        binding.btnSwitch.visibility = View.GONE
        binding.recordBtn.setImageResource(R.drawable.app_stop_btn_bg)
        binding.recordMsg.setTextColor(Color.parseColor("#ff4444"))

        // 重置计时起点
        binding.recordMsg.base = SystemClock.elapsedRealtime()
        binding.recordMsg.setOnChronometerTickListener { chronometer ->
            val costTime = (SystemClock.elapsedRealtime() - chronometer.base) / 1000 - 50

            // With the line above this equals 60 minus the whole seconds elapsed: at 51 s the
            // countdown shows 9, and at 60 s it reaches 0 and recording is stopped automatically.
            val timeRemaining = 10 - costTime
            if (timeRemaining <= 0) {
                binding.tvEndTime.visibility = View.GONE
                recorder?.stopRecording()
                chronometer.stop()
            }

            // Each tick with under ten seconds left resets and replays a one-second
            // shrink-and-fade on the countdown digit.
            if (timeRemaining < 10) {
                binding.tvEndTime.visibility = View.VISIBLE
                binding.tvEndTime.text = timeRemaining.toString()
                // 重置动画属性
                binding.tvEndTime.alpha = 1f
                binding.tvEndTime.scaleX = 1f
                binding.tvEndTime.scaleY = 1f

                binding.tvEndTime.animate()
                    .alpha(0.5f)
                    .scaleX(0.25f)
                    .scaleY(0.25f)
                    .setDuration(1000)
                    .start()
            }
        }
        // Stopping then starting restarts the chronometer display from the new base.
        binding.recordMsg.stop()
        binding.recordMsg.start()
        // Earlier clip parts are cleared so each recording holds a single take.
        clipManager?.deleteAllPart()
        recorder?.startRecording()
    }

    /**
     * Clears isRecording, releases the camera preview and switches to the play layout; callers
     * then either show the player or reset.
     */
    private fun hideRecordingPage() {
        isRecording = false
        binding.tvEndTime.visibility = View.GONE
        binding.layoutTop.visibility = View.GONE
        binding.layoutRecord.visibility = View.GONE
        binding.layoutPlay.visibility = View.VISIBLE
        binding.surfaceView.visibility = View.GONE
        binding.videoView.visibility = View.GONE
        binding.recordMsg.stop()
        recorder?.stopPreview() // 释放摄像头
        isPreviewing = false
    }

    /**
     * Needs recordedPath set beforehand; looping comes from the prepared listener in setupViews.
     */
    private fun showPlayer() {
        binding.toolbar.title = "视频预览"
        binding.videoView.visibility = View.VISIBLE
        binding.videoView.setVideoPath(recordedPath)

        binding.videoView.requestFocus()
        binding.videoView.start()



    }


    // 重新录制
    private fun resetToRecord() {
        // 清理状态
        recordedPath = null

        // 恢复预览
        if (!isPreviewing) {
            // isPreviewing keeps startPreview and stopPreview paired, since this method is reached
            // from onResume, the reset button and several callbacks.
            recorder?.startPreview()
            isPreviewing = true
        }


        isRecording = false
        binding.toolbar.title = "开始录制"
        binding.layoutTop.visibility = View.VISIBLE
        binding.layoutRecord.visibility = View.VISIBLE
        binding.layoutPlay.visibility = View.GONE
        binding.layoutBeaut.visibility = View.VISIBLE
        binding.btnSwitch.visibility = View.VISIBLE
        binding.surfaceView.visibility = View.VISIBLE
        binding.videoView.visibility = View.GONE
        // 重置按钮状态

        binding.recordBtn.setImageResource(R.drawable.app_start_btn_bg)
        binding.recordMsg.setTextColor(Color.WHITE)
        binding.recordMsg.text = "点击开始拍摄"
        // Playback is paused and stopped only if a video is playing.
        if (binding.videoView.isPlaying) {
            binding.videoView.pause()
            binding.videoView.stopPlayback()
        }

        binding.recordMsg.stop()

    }

    override fun onFragmentViewReady(root: View, savedInstanceState: Bundle?) {
        // Defaults to 30 when nothing is saved; the same value seeds both the seek bar and the
        // recorder.
        val beautyLevel = mmkv?.decodeInt("recordBeautyLevel", 30) ?: 30

        // setupViews runs first, but its seek bar reaches the recorder only through ?., so nothing
        // is applied until setupRecorder creates it.
        setupViews(beautyLevel)
        setupRecorder(beautyLevel)
        binding.toolbar.title = "开始录制"

    }


    override fun onDestroyView() {
        // The recorder lives as long as the view; onFragmentViewReady sets up a new one.
        recorder?.destroy()
        recorder = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Clears the keep-screen-on flag that onResume adds.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)


        // The camera preview is released while paused; a recording in progress is stopped and its
        // outcome goes through the RecordCallback.
        if (isPreviewing) {
            recorder?.stopPreview()
            isPreviewing = false
        }

        if (isRecording) recorder?.stopRecording()
    }

    override fun onResume() {
        super.onResume()
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Without a recorded video the screen returns to live preview; with one, its playback
        // resumes.
        if (recordedPath == null) {
            resetToRecord()
        } else {
            binding.videoView.start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 在 Fragment 中添加返回键监听
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        }

        // Bound to the view lifecycle so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)


    }

    /**
     * Also used by the toolbar navigation icon. Before 15 seconds the recording is stopped with
     * pendingExit set, so onFinish pops the screen once composition ends; after 15 seconds back
     * only stops recording, and onFinish shows the preview instead of leaving.
     */
    fun handleBack() {
        if (!isRecording) {
            navManager.popBackStack()
        } else {
            if (((SystemClock.elapsedRealtime() - binding.recordMsg.base) / 1000 - 15) < 0) {
                pendingExit = true
                recorder?.stopRecording()
            } else {
                recorder?.stopRecording()
            }
        }
    }

    /**
     * Subclasses that capture the generic type for the Kodein TT lookups used by the delegates
     * above.
     */
    private class NavManagerType : TypeReference<NavManager>()

    private class ViewerViewModelType : TypeReference<ViewerViewModel>()


}
