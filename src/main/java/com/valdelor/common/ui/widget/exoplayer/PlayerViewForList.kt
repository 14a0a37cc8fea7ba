/*
 * A list-item video view that wraps an ExoPlayer PlayerView, plays muted without controls and
 * sizes itself to the video's aspect ratio. playUri loads the media. Attaching to a window
 * registers this view as player and video listener and prepares the player, while detaching
 * unregisters it and pauses playback. A click hands the same player to a dialog and unbinds it
 * from the inline view until the dialog is dismissed, so one player instance serves both surfaces.
 */
package com.valdelor.common.ui.widget.exoplayer

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.valdelor.common.meett.exoplayer.ExoPlayerDialogFragment as VideoPlayerDialog
import com.valdelor.common.meett.exoplayer.ExoPlayerManager

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.valdelor.common.databinding.CommonPlayerListBinding

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoListener

class PlayerViewForList : FrameLayout, Player.EventListener, VideoListener {
    /**
     * Built on first access, which happens in the constructor, so each view owns one player.
     */
    val player: SimpleExoPlayer by lazy {
        SimpleExoPlayer.Builder(context).build()
    }
    private val binding = CommonPlayerListBinding.inflate(LayoutInflater.from(context))

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root)
        player.setVolume(0f)
        binding.playerView.useController = false
        binding.playerView.player = player
        this.setOnClickListener { showPlayerDialog() }
    }

    /**
     * Height is fixed by orientation and width is derived from it. A ratio of 1.78 gives 140dp
     * tall and about 249dp wide, and 0.5 gives 200dp tall and 100dp wide. Non-positive ratios
     * leave the layout unchanged.
     */
    private fun setRatio(ratio: Float) {
        if (ratio > 0) {
            val height = if (ratio > 1) {
                ConvertUtils.dp2px(140f)
            } else {
                ConvertUtils.dp2px(200f)
            }
            binding.playerView.layoutParams = binding.playerView.layoutParams.apply {
                this.height = height
                width = (height * ratio).toInt()
            }
        }
    }

    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        super.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio)
        // Uses the decoded frame size, e.g. 1920x1080 gives about 1.78; this fires only while the
        // listener is registered.
        setRatio((width.toFloat() / height.toFloat()))
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // 1 idle, 2 buffering, 3 ready, 4 ended
        when (playbackState) {
            1 -> LogUtils.eTag("ExoPlayer", "播放机没有任何媒体可播放")
            2 -> LogUtils.eTag("ExoPlayer", "加载中")
            3 -> LogUtils.eTag("ExoPlayer", "STATE_READY")
            4 -> LogUtils.eTag("ExoPlayer", "STATE_ENDED")
        }
    }

    fun getPlayerView(): PlayerView = binding.playerView

    /**
     * 显示视频播放dialog
     */
    fun showPlayerDialog() {
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity is AppCompatActivity) {
            val dialog = VideoPlayerDialog()
            // Gives the player back to the inline view and resumes its surface when the dialog
            // closes.
            dialog.onDismissListener {
                binding.playerView.player = player
                binding.playerView.onResume()
            }
            dialog.showDialog(topActivity.supportFragmentManager)
            // Unbinds the inline view before the dialog takes the player, so only one PlayerView
            // renders it at a time.
            binding.playerView.player = null
            dialog.setPlayer(player)
        }
    }

    fun playUri(uriString: String, isStartPlay: Boolean = true, ratio: Float = 1f) {
        player.setMediaSource(ExoPlayerManager.createMediaSource2(context, Uri.parse(uriString)))
        player.setPlayWhenReady(isStartPlay)
        player.prepare()
        // 1 (the default) and 0 are skipped here, leaving the size to onVideoSizeChanged once the
        // video reports its dimensions.
        if (ratio != 1f && ratio != 0f) {
            setRatio(ratio)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        player.addListener(this)
        player.addVideoListener(this)
        // Prepares again on reattach, so a player that has gone idle can reload its media source.
        player.prepare()
        binding.playerView.onResume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        player.removeListener(this)
        player.removeVideoListener(this)
        // Only pauses; the media stays set so that reattaching can continue.
        if (player.isPlaying) {
            player.pause()
        }
    }
}
