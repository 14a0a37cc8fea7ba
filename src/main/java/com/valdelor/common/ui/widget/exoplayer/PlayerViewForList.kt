package com.valdelor.common.ui.widget.exoplayer

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import app.common.ui.widget.video.player.MediaSourceFactory
import app.common.ui.widget.video.player.VideoPlayerDialog

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.valdelor.common.databinding.CommonPlayerListBinding

import g.f.a.b.a
import g.f.a.b.b
import g.f.a.b.t

import g.j.a.b.h1
import g.j.a.b.m2.v

class PlayerViewForList : FrameLayout, h1.a, v {
    val player: SimpleExoPlayer by lazy {
        SimpleExoPlayer.Builder(context).build()
    }
    private val binding = CommonPlayerListBinding.inflate(LayoutInflater.from(context))

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root)
        player.W0(0f)
        binding.playerView.useController = false
        binding.playerView.player = player
        this.setOnClickListener { showPlayerDialog() }
    }

    /**
     * ratio is width over height. A frame wider than tall gets the smaller b.i(140f) height, and
     * width is height times ratio: height 200 with ratio 0.5 gives width 100. A zero, negative or
     * NaN ratio leaves the size unchanged.
     */
    private fun setRatio(ratio: Float) {
        if (ratio > 0) {
            val height = if (ratio > 1) {
                b.i(140f)
            } else {
                b.i(200f)
            }
            binding.playerView.layoutParams = binding.playerView.layoutParams.apply {
                this.height = height
                width = (height * ratio).toInt()
            }
        }
    }

    override fun c(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        super.c(width, height, unappliedRotationDegrees, pixelWidthHeightRatio)
        // A 0x0 size gives NaN, which setRatio ignores.
        setRatio((width.toFloat() / height.toFloat()))
    }

    override fun u(playbackState: Int) {
        // 1 idle, 2 buffering, 3 ready, 4 ended
        when (playbackState) {
            1 -> t.m("ExoPlayer", "播放机没有任何媒体可播放")
            2 -> t.m("ExoPlayer", "加载中")
            3 -> t.m("ExoPlayer", "STATE_READY")
            4 -> t.m("ExoPlayer", "STATE_ENDED")
        }
    }

    fun getPlayerView(): PlayerView = binding.playerView

    /**
     * 显示视频播放dialog
     */
    fun showPlayerDialog() {
        // Only an AppCompatActivity can host the dialog; otherwise the click does nothing.
        val topActivity = a.i()
        if (topActivity is AppCompatActivity) {
            val dialog = VideoPlayerDialog()
            dialog.setOnDismissListener {
                binding.playerView.player = player
                binding.playerView.C()
            }
            dialog.show(topActivity.supportFragmentManager)
            // The player is cleared from this view before the dialog gets it, so only one view
            // renders it; the dismiss listener gives it back.
            binding.playerView.player = null
            dialog.attachPlayer(player)
        }
    }

    fun playUri(uriString: String, isStartPlay: Boolean = true, ratio: Float = 1f) {
        player.S0(MediaSourceFactory.create(context, Uri.parse(uriString)))
        player.y(isStartPlay)
        player.O0()
        // 1 is the default and means no ratio was given, so the size is left to the video-size
        // callback above.
        if (ratio != 1f && ratio != 0f) {
            setRatio(ratio)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        player.p(this)
        player.w(this)
        player.O0()
        binding.playerView.C()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        player.u(this)
        player.U(this)
        if (player.isPlaying) {
            player.Z()
        }
    }
}
