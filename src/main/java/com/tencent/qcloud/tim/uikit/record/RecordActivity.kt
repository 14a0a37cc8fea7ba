/*
 * Records a short front-camera video and returns its file path to the calling activity. The
 * companion object asks for camera, microphone and storage permissions and starts this screen for
 * result only when all are granted. After that, initEventAndData builds the views and the
 * recorder, and a shared set of flags (recording, previewing, stopAfterRecording, outputPath)
 * decides what lifecycle, back and button events do. Stopping a recording leads to the recorder's
 * onFinish callback, which swaps the camera layout for a looping playback layout. The confirm
 * button then publishes the file to shared media and returns it as "output_path".
 */
package com.tencent.qcloud.tim.uikit.record

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import com.aliyun.recorder.AliyunRecorderCreator
import com.aliyun.recorder.supply.AliyunIClipManager
import com.aliyun.recorder.supply.AliyunIRecorder
import com.aliyun.recorder.supply.RecordCallback
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType
import com.aliyun.svideo.sdk.external.struct.recorder.MediaInfo
import app.access.prompt.DialogHelper
import com.ralrario.base.utils.ActivityUtils
import com.ralrario.base.mvvm.activity.BaseActivity
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tencent.qcloud.tim.uikit.ResourceIds
import com.tencent.qcloud.tim.uikit.databinding.ActivityVideoRecordBinding
import com.tencent.qcloud.tim.uikit.utils.CancelListener
import com.tencent.qcloud.tim.uikit.utils.OpenSettingsListener
import com.tencent.qcloud.tim.uikit.utils.VideoSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File

class RecordActivity : BaseActivity<RecordViewModel, ActivityVideoRecordBinding>() {

    companion object {
        /**
         * Does nothing for a null activity. The rationale listener always asks again, and
         * PermissionCallback decides between launching and explaining a denial.
         */
        fun requestPermissionsAndStart(activity: Activity?) {
            if (activity != null) {
                PermissionUtils.permission(PermissionConstants.CAMERA,
                    PermissionConstants.MICROPHONE,
                    PermissionConstants.STORAGE).apply {
                    rationale(PermissionGrantAll)
                    callback(PermissionCallback(activity))
                }.request()
            }
        }

        object PermissionGrantAll : PermissionUtils.OnRationaleListener {
            override fun rationale(
                activity: UtilsTransActivity,
                shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest,
            ) {
                // Passing true makes the library show the system request again at once, with no
                // custom rationale screen in between.
                shouldRequest.again(true)
            }
        }

        /**
         * Holds the activity that asked, so it can be launched from or used as the dialog context.
         */
        class PermissionCallback(private val activity: Activity) :
            PermissionUtils.FullCallback {
            override fun onGranted(permissionsGranted: List<String>) {
                // Builds the full list of permissions in the three requested groups to compare
                // against what was granted.
                val permissions = ArrayList<String>()
                PermissionConstants.getPermissions(PermissionConstants.CAMERA).apply {
                    permissions.addAll(this)
                }
                PermissionConstants.getPermissions(PermissionConstants.MICROPHONE).apply {
                    permissions.addAll(this)
                }
                PermissionConstants.getPermissions(PermissionConstants.STORAGE).apply {
                    permissions.addAll(this)
                }
                // Only the counts are compared: if every permission in all three groups was
                // granted, the sizes match and the recorder opens with request code 4002; a
                // partial grant launches nothing.
                if (permissionsGranted.size == permissions.size) {
                    activity.startActivityForResult(Intent(activity,
                        RecordActivity::class.java), 4002)
                }
            }

            override fun onDenied(
                permissionsDeniedForever: List<String>,
                permissionsDenied: List<String>,
            ) {
                // Permanently denied permissions take priority: a settings dialog is shown, and
                // denials that can still be asked about are ignored in that case.
                if (permissionsDeniedForever.isNotEmpty()) {
                    val sb = StringBuilder()
                    sb.append("你已拒绝")
                    for (permission in permissionsDeniedForever) {
                        when (permission) {
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION",
                            -> {
                                // Each group label is appended once even if several of its
                                // permissions appear, for example read and write storage both map
                                // to one storage label.
                                if (sb.contains("\"定位权限\"")) continue
                                sb.append("\"定位权限\"")
                            }
                            "android.permission.CAMERA" -> {
                                if (sb.contains("\"相机权限\"")) continue
                                sb.append("\"相机权限\"")
                            }
                            "android.permission.RECORD_AUDIO" -> {
                                if (sb.contains("\"麦克风权限\"")) continue
                                sb.append("\"麦克风权限\"")
                            }
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            -> {
                                if (sb.contains("\"存储权限\"")) continue
                                sb.append("\"存储权限\"")
                            }
                        }
                    }
                    sb.append("并设置了不再提示，请手机前往设置>应用>权限管理中打开允许")
                    // The positive button goes to OpenSettingsListener and the negative one to
                    // CancelListener.
                    MaterialAlertDialogBuilder(activity).setTitle(StringUtils.getString(android.R.string.dialog_alert_title))
                        .setMessage(sb.toString())
                        .setPositiveButton("开启权限", OpenSettingsListener)
                        .setNegativeButton("取消", CancelListener).show()
                } else if (permissionsDenied.isNotEmpty()) {
                    // Builds the same deduplicated label list for denials that can still be asked
                    // about, ending in a question.
                    val sb = StringBuilder()
                    sb.append("SampleApp录制视频需要访问你的")
                    for (permission in permissionsDenied) {
                        when (permission) {
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION",
                            -> {
                                if (sb.contains("\"定位权限\"")) continue
                                sb.append("\"定位权限\"")
                            }
                            "android.permission.CAMERA" -> {
                                if (sb.contains("\"相机权限\"")) continue
                                sb.append("\"相机权限\"")
                            }
                            "android.permission.RECORD_AUDIO" -> {
                                if (sb.contains("\"麦克风权限\"")) continue
                                sb.append("\"麦克风权限\"")
                            }
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            -> {
                                if (sb.contains("\"存储权限\"")) continue
                                sb.append("\"存储权限\"")
                            }
                        }
                    }
                    sb.append("，是否允许？")
                    DialogHelper.showRequestDialog(sb.toString(),
                        object : PermissionUtils.OnRationaleListener.ShouldRequest {
                            override fun again(again: Boolean) {
                                if (again) {
                                    // If the user agrees, the whole request flow starts over, so
                                    // the outcome lands back in this callback.
                                    RecordActivity.requestPermissionsAndStart(activity)
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * Created in setupRecorder; null before that, so every use goes through a safe call.
     */
    private var recorder: AliyunIRecorder? = null
    /**
     * Null while recording or previewing the camera; set to the finished file's path in onFinish.
     * onResume uses it to choose between camera mode and playback.
     */
    private var outputPath: String? = null

    /**
     * Taken from the recorder; cleared before each new recording so earlier parts are not kept.
     */
    private var clipManager: AliyunIClipManager? = null

    private var recording = false
    private var previewing = false
    /**
     * Set when the activity is asked to close mid-recording, so onFinish closes the screen instead
     * of showing playback.
     */
    private var stopAfterRecording = false

    private var resolutionIndex = 0
    private var ratioIndex = 0

    /**
     * Closing while recording cannot happen at once: the flag is set and recording stopped, and
     * onFinish later calls the base finish. Otherwise the recorder is released before closing.
     */
    override fun finish() {
        if (recording) {
            stopAfterRecording = true
            recorder?.stopRecording()
        } else {
            recorder?.destroy()
            super.finish()
        }
    }

    override fun initEventAndData() {
        ActivityUtils.initStatusBar(this)
        // Beauty level is persisted by the seek bar under the same key, with 30 used when nothing
        // was saved.
        val beautyLevel = defaultMMKV.decodeInt("recordBeautyLevel", 30)
        setupViews(beautyLevel)
        setupRecorder(beautyLevel)
        binding.toolbar.title = "开始录制"
    }

    override fun onBackPressed() {
        if (recording) {
            // recordMsg.base is set to the start time in beginRecording, so this is whole seconds
            // recorded, e.g. 16500 ms gives 16.
            val elapsedSeconds = (SystemClock.elapsedRealtime() - binding.recordMsg.base) / 1000L
            // At 15 seconds or more Back stops and keeps the recording, leading to playback; below
            // that it goes through finish, which stops recording and closes the screen.
            if (elapsedSeconds - 15 >= 0) {
                recorder?.stopRecording()
            } else {
                finish()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the screen stays on while the camera is in use.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        recorder?.destroy()
        super.onDestroy()
    }

    /**
     * Releases the camera preview and stops any recording when the screen leaves the foreground;
     * the previewing flag lets resetToRecordLayout restart the preview later.
     */
    override fun onPause() {
        super.onPause()
        if (previewing) {
            recorder?.stopPreview()
            previewing = false
        }
        if (recording) {
            recorder?.stopRecording()
        }
    }

    override fun onResume() {
        super.onResume()
        // With no finished file, the camera layout and preview are restored; otherwise the
        // recorded clip resumes playing.
        if (outputPath == null) {
            resetToRecordLayout()
        } else {
            binding.videoView.start()
        }
    }

    /**
     * Width comes from resolutionIndex and height from ratioIndex using integer math. Example:
     * indices 2 and 0 give 540 and 540*4/3 = 720; indices 0 and 2 give 360 and 360*16/9 = 640.
     * Unknown indices fall back to width 540 and a square frame.
     */
    private fun computeVideoSize(): IntArray {
        val width = when (resolutionIndex) {
            0 -> 360
            1 -> 480
            2 -> 540
            3 -> 720
            else -> 540
        }
        val height = when (ratioIndex) {
            0 -> width * 4 / 3
            1 -> width
            2 -> width * 16 / 9
            else -> width
        }
        return intArrayOf(width, height)
    }

    private fun setupRecorder(beautyLevel: Int) {
        recorder = AliyunRecorderCreator.getRecorderInstance(this)

        // The caller may set both extras; without them the size is 540 by 720.
        resolutionIndex = intent.getIntExtra("video_resolution", 2)
        ratioIndex = intent.getIntExtra("video_ratio", 0)

        val mediaInfo = MediaInfo()
        computeVideoSize().also {
            mediaInfo.videoWidth = it[0]
            mediaInfo.videoHeight = it[1]
        }

        recorder?.run {
            setMediaInfo(mediaInfo)
            setDisplayView(binding.surfaceView)
            setBeautyStatus(true)
            setBeautyLevel(beautyLevel)
            setMute(false)
            setCamera(CameraType.FRONT)
            setVideoQuality(VideoQuality.HD)

            setRecordCallBack(object : RecordCallback {
                // Every completed recording is followed at once by finishRecording; the output
                // path is then handled in onFinish.
                override fun onComplete(s: Boolean, i: Long) {
                    recorder?.finishRecording()
                }

                override fun onDrawReady() {
                    LogUtils.i("onDrawReady", "")
                }

                // On error the recorder is stopped and finished, and the camera layout is
                // restored; the view work is posted to the main thread with runOnUiThread.
                override fun onError(errorCode: Int) {
                    recorder?.stopRecording()
                    recorder?.finishRecording()
                    this@RecordActivity.runOnUiThread { resetToRecordLayout() }
                    LogUtils.i("onError", errorCode.toString())
                }

                override fun onFinish(path: String?) {
                    LogUtils.i("onFinish", path)
                    if (stopAfterRecording) {
                        // Calls the base finish directly, since the overridden finish would see
                        // the state again and not close the activity.
                        super@RecordActivity.finish()
                        return
                    }
                    // Layout changes run on the main thread. outputPath must be set before
                    // playPreview, because playPreview hands it to the video view.
                    this@RecordActivity.runOnUiThread(object : Runnable {
                        override fun run() {
                            showPlayLayout()
                            this@RecordActivity.outputPath = path
                            playPreview()
                        }
                    })
                }

                override fun onInitReady() {
                    LogUtils.i("onInitReady", "")
                }

                override fun onMaxDuration() {
                    LogUtils.i("onMaxDuration", "")
                }

                override fun onPictureBack(bitmap: Bitmap?) {
                    LogUtils.i("onPictureBack", "")
                }

                override fun onPictureDataBack(bytes: ByteArray?) {
                    LogUtils.i("onPictureDataBack", "")
                }

                override fun onProgress(i: Long) {
                    LogUtils.i("onProgress", i)
                }
            })

            this@RecordActivity.clipManager = getClipManager()
            this@RecordActivity.clipManager?.run {
                // Durations are in milliseconds: at least 2 seconds and at most 5 minutes per
                // recording, while the chronometer separately stops recording at 60 seconds.
                setMinDuration(2000)
                setMaxDuration(300000)
            }
        }

        // The name uses the current time in milliseconds and is fixed once per activity, so a
        // second recording on the same screen targets the same path.
        val filePath = PathUtils.getExternalAppMoviesPath() + File.separator + System.currentTimeMillis() + ".mp4"
        recorder?.setOutputPath(filePath)

        // Confirms the recorded clip: from Android Q on, it is copied to shared storage by
        // VideoSaver in a coroutine; on older versions the file is handed to the media scanner.
        // The path is then returned with RESULT_OK.
        binding.textView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        VideoSaver.save(applicationContext, outputPath)
                    }
                } else {
                    scanVideoFile(outputPath)
                }
                val intent = Intent()
                intent.putExtra("output_path", outputPath)
                setResult(RESULT_OK, intent)
                finish()
            }
        })

        // Discards the recorded clip by going back to camera mode; the next recording starts with
        // its parts cleared.
        binding.statusText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                resetToRecordLayout()
            }
        })

        // The same button starts and stops. Stopping needs at least 15 elapsed seconds, e.g. 14
        // seconds in only shows a toast and recording continues.
        binding.imageButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!recording) {
                    beginRecording()
                } else {
                    val elapsedSeconds =
                        (SystemClock.elapsedRealtime() - binding.recordMsg.base) / 1000L
                    if (elapsedSeconds - 15 >= 0) {
                        recorder?.stopRecording()
                    } else {
                        ToastUtils.showShort("最少录制15秒")
                    }
                }
            }
        })

        binding.btnSwitch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                recorder?.switchCamera()
            }
        })
    }

    /**
     * Sets up the toolbar, the scrolling prompt text, the preview video view and the beauty seek
     * bar.
     */
    private fun setupViews(beautyLevel: Int) {
        ActivityUtils.initToolbar(this, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // A marquee scrolls only if the text is single line and selected, so all of these are set
        // together.
        binding.noticeMsg.ellipsize = TextUtils.TruncateAt.MARQUEE
        binding.noticeMsg.isSingleLine = true
        binding.noticeMsg.isSelected = true
        binding.noticeMsg.isFocusable = true
        binding.noticeMsg.isFocusableInTouchMode = true
        try {
            // Reads a prompt list from the "APPConfig" JSON for the stored gender, 1 picking "man"
            // and any other value "woman", and shows a random entry. A missing config, a missing
            // key, or an empty array, whose random pick throws, all fall back to the fixed text
            // below.
            val jsonObject = JSONObject(defaultMMKV.decodeString("APPConfig"))
            val monologue = jsonObject.getJSONObject("monologue")
            val monologueArray =
                if (defaultMMKV.decodeInt("UserGenderKey") == 1) {
                    monologue.getJSONArray("man")
                } else {
                    monologue.getJSONArray("woman")
                }
            binding.noticeMsg.text =
                monologueArray.getString((0 until monologueArray.length()).random())
        } catch (e: Exception) {
            binding.noticeMsg.text = "嘿~在么，我是XXX，很高兴认识你，跳起来的那种"
        }

        // Plays the recorded clip on a loop once it is ready.
        binding.videoView.setOnPreparedListener(LoopingPreparedListener)

        binding.recordBar.progress = beautyLevel
        binding.recordBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Each change applies the level to the live camera and saves it, so the next launch
            // starts with the same value.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                recorder?.setBeautyLevel(progress)
                defaultMMKV.encode("recordBeautyLevel", progress)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    /**
     * Passing a null listener means no result is reported; this only makes the file visible to
     * media apps.
     */
    private fun scanVideoFile(filePath: String?) {
        MediaScannerConnection.scanFile(
            applicationContext,
            arrayOf(filePath),
            arrayOf("video/mp4"),
            null
        )
    }

    /**
     * Switches the UI to recording mode, restarts the chronometer from now so the elapsed-time
     * checks measure this recording, then clears old clip parts before starting.
     */
    private fun beginRecording() {
        recording = true
        binding.layoutBeaut.visibility = View.GONE
        binding.btnSwitch.visibility = View.GONE
        binding.imageButton.setImageResource(ResourceIds.stopIcon)
        binding.recordMsg.setTextColor(Color.parseColor("#ff4444"))
        binding.recordMsg.base = SystemClock.elapsedRealtime()
        binding.recordMsg.onChronometerTickListener = object : Chronometer.OnChronometerTickListener {
            override fun onChronometerTick(chronometer: Chronometer?) {
                // Counts down the last ten seconds and stops the recording at sixty seconds
                val maxSend = 10L
                // Remaining time is 10 - (elapsed - 50), which is 60 - elapsed. Example: at 53
                // seconds it is 7, shown as a shrinking, fading digit; at 50 seconds it is 10 and
                // nothing shows; at 60 it reaches 0 and recording stops.
                val elapsedSeconds = (SystemClock.elapsedRealtime() - chronometer!!.base) / 1000
                val currentSend = elapsedSeconds - 50
                val remainingSend = maxSend - currentSend
                if (remainingSend <= 0L) {
                    binding.tvEndTime.visibility = View.GONE
                    recorder?.stopRecording()
                    chronometer.stop()
                }
                if (remainingSend < maxSend) {
                    binding.tvEndTime.visibility = View.VISIBLE
                    binding.tvEndTime.text = remainingSend.toString()
                    // Alpha and scale are reset every tick so each digit starts full size before
                    // the one-second animation shrinks it.
                    binding.tvEndTime.alpha = 1F
                    binding.tvEndTime.scaleX = 1F
                    binding.tvEndTime.scaleY = 1F
                    binding.tvEndTime.animate().alpha(0.5f).scaleX(0.25f).scaleY(0.25f)
                        .setDuration(1000L).start()
                }
            }
        }
        // Stopping first makes start begin cleanly from the new base even if the chronometer was
        // already running.
        binding.recordMsg.stop()
        binding.recordMsg.start()

        clipManager?.deleteAllPart()
        recorder?.startRecording()
    }

    /**
     * Hides the camera controls and surface and stops the preview. The video view stays hidden
     * until playPreview shows it with the new file.
     */
    private fun showPlayLayout() {
        recording = false
        binding.tvEndTime.visibility = View.GONE
        binding.layoutTop.visibility = View.GONE
        binding.layoutRecord.visibility = View.GONE

        binding.layoutPlay.visibility = View.VISIBLE
        binding.surfaceView.visibility = View.GONE
        binding.videoView.visibility = View.GONE

        binding.recordMsg.stop()
        recorder?.stopPreview()
        previewing = false
    }

    /**
     * Plays outputPath, which onFinish sets just before this call.
     */
    private fun playPreview() {
        binding.toolbar.title = "视频预览"
        binding.videoView.visibility = View.VISIBLE
        binding.videoView.setVideoPath(outputPath)
        binding.videoView.requestFocus()
        binding.videoView.start()
    }

    /**
     * Clearing outputPath marks that there is no pending clip, so onResume stays in camera mode.
     * The previewing flag keeps startPreview from being called twice.
     */
    private fun resetToRecordLayout() {
        outputPath = null

        if (!previewing) {
            recorder?.startPreview()
            previewing = true
        }
        recording = false
        binding.toolbar.title = "开始录制"
        binding.layoutTop.visibility = View.VISIBLE
        binding.layoutRecord.visibility = View.VISIBLE

        binding.layoutPlay.visibility = View.GONE
        binding.layoutBeaut.visibility = View.VISIBLE
        binding.btnSwitch.visibility = View.VISIBLE
        binding.surfaceView.visibility = View.VISIBLE
        binding.videoView.visibility = View.GONE
        binding.imageButton.setImageResource(ResourceIds.recordIcon)
        binding.recordMsg.setTextColor(Color.WHITE)
        binding.recordMsg.text = "点击开始拍摄"
        // Stops any clip still playing so it does not keep running behind the camera layout.
        if (binding.videoView.isPlaying) {
            binding.videoView.pause()
            binding.videoView.stopPlayback()
        }
        binding.recordMsg.stop()
    }

    /**
     * Starts playback as soon as the clip is prepared and loops it until the layout changes.
     */
    object LoopingPreparedListener : MediaPlayer.OnPreparedListener {
        override fun onPrepared(mp: MediaPlayer) {
            mp.start()
            mp.isLooping = true
        }
    }
}
