package com.valdelor.shares.message.presentation.call.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.tencent.rtmp.ui.TXCloudVideoView
import com.valdelor.shares.R

/**
 * One person in a call: their video, or their avatar and name while the video is off, and how
 * loud they are.
 */
class TRTCVideoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.videocall_item_user_layout, this, true)
    }

    val videoView: TXCloudVideoView = findViewById(R.id.trtc_tc_cloud_view)
    val headImg: ImageView = findViewById(R.id.img_head)
    val userNameTv: TextView = findViewById(R.id.tv_name)
    private val volumeProgress: ProgressBar = findViewById(R.id.progress_bar_audio)
    private val noVideoGroup: View = findViewById(R.id.ll_no_video)

    /** Video on: the picture shows; off: the avatar and name show instead. */
    fun setVideoAvailable(available: Boolean) {
        videoView.visibility = if (available) View.VISIBLE else View.GONE
        noVideoGroup.visibility = if (available) View.GONE else View.VISIBLE
    }

    fun setAudioVolumeProgress(volume: Int) {
        volumeProgress.progress = volume
    }
}
