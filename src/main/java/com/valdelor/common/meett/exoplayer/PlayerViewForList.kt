/*
 * Shows one pooled player as a muted inline preview inside a list, and opens it in a dialog when
 * tapped. A caller obtains a player from ExoPlayerManager.getPlayer and hands it to setUpPlayer.
 * setUpPlayer registers this view as a listener, binds the player to the inner PlayerView and
 * loads a cache-backed source from createMediaSource2. When this player starts, pauseOthers pauses
 * the rest of its group. Video size changes resize the view, some errors appear as text, and
 * attaching or detaching from the window re-registers listeners or pauses the player.
 */
package com.valdelor.common.meett.exoplayer

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.ui.view.clearClickListener
import app.ui.view.setClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoListener
import com.valdelor.common.databinding.CommonPlayerListBinding
import com.luck.picture.lib.tools.DoubleUtils
import kotlin.math.min

class PlayerViewForList(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), Player.EventListener, VideoListener {

    /**
     * Inflated without a parent, so its root gets FrameLayout's default layout params when it is
     * added in init.
     */
    private val binding: CommonPlayerListBinding = CommonPlayerListBinding.inflate(LayoutInflater.from(context))
    private var player: SimpleExoPlayer? = null

    private var groupKey: String? = null

    private var uriString: String? = null

    private var mediaIndex: Int = 0

    /**
     * The last applied width-to-height ratio. It starts at 1f, so a first setRatio(1f) changes
     * nothing and the view keeps its inflated size.
     */
    private var ratio = 1f

    init {
        addView(binding.root)

        binding.playerView.setUseController(false) // 不显示控制界面

        // A fast repeated tap on the view is dropped before it can open another dialog. The play
        // button below has no such guard.
        setClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@setClickListener
            }
            player?.play()
            showPlayerDialog()
        }

        binding.btnPlay.visibility = View.VISIBLE
        binding.btnPlay.setClickListener {
            player?.play()
            showPlayerDialog()
        }

    }
    private fun showPlayerDialog() {
        // When the top activity is not an AppCompatActivity, a tap only calls play(), because the
        // dialog needs that activity's fragment manager.
        val activity = ActivityUtils.getTopActivity()
        if (activity is AppCompatActivity) {
            val dialog = ExoPlayerDialogFragment()
            // 打开对话框前先把播放器从当前的PlayerView上解绑
            binding.playerView.player = null
            dialog.setPlayer(player)
            // The dismiss callback hands the same player back to this view's PlayerView through
            // restorePlayer.
            dialog.onDismissListener { restorePlayer(it) }
            dialog.showDialog(activity.supportFragmentManager)
        }
    }

    // 在对话框关闭后，把播放器重新绑定到PlayerView上
    private fun restorePlayer(dialog: DialogInterface) {
        // Rebinding the player lets the PlayerView show its video again after the dialog had it.
        // onResume resumes the PlayerView, matching the onPause call made on detach.
        binding.playerView.player = player
        binding.playerView.onResume()
    }

    private fun setRatio(ratio: Float) {
        if (ratio == 0f || ratio.isNaN()) return
        if (this.ratio == ratio) return
        this.ratio = ratio
        // Height is fixed at 170dp and width follows the ratio. Example: 16:9 gives about 1.78 ×
        // 170 ≈ 302dp, clamped to 275dp; 9:16 gives about 96dp.
        val heightPx = SizeUtils.dp2px(170f)
        binding.playerView.layoutParams.apply {
            height = heightPx
            width = min((ratio * heightPx).toInt(), SizeUtils.dp2px(275f)) // 宽度限制在275dp以内
        }.also { binding.playerView.layoutParams = it }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super<Player.EventListener>.onIsPlayingChanged(isPlaying)
        if (isPlaying) {
            // Only a player that starts playing pauses the others. It keeps running itself because
            // pauseOthers skips the entry holding this view's URI.
            ExoPlayerManager.instance.pauseOthers(groupKey ?: "", uriString)
        }
        // The play button shows whenever the player is not actually playing, including while it is
        // buffering.
        binding.btnPlay.visibility = if (isPlaying) View.GONE else View.VISIBLE
    }

    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        super<VideoListener>.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio)
        // A zero height with a nonzero width gives an infinite ratio, so the width clamps to
        // 275dp. Zero over zero gives NaN, which setRatio ignores.
        setRatio(width.toFloat() / height)
    }

    fun setUpPlayer(
        player: SimpleExoPlayer,
        groupKey: String,
        uriString: String,
        mediaIndex: Int,
        playWhenReady: Boolean,
        ratio: Float,
    ) {

        // groupKey and uriString are stored here because onIsPlayingChanged reads them to pause
        // the rest of the group.
        this.player = player
        this.groupKey = groupKey
        this.uriString = uriString
        this.mediaIndex = mediaIndex

        player.addListener(this) // 监听视频事件
        player.addVideoListener(this) // 监听视频大小变化
        player.setVolume(0f) // 音量

        binding.playerView.setPlayer(player)

        player.setRepeatMode(2) // 循环播放

        val uri = Uri.parse(uriString)
        val mediaSource = ExoPlayerManager.createMediaSource2(context, uri)
        // setMediaSource replaces whatever a reused pooled player held, so a repointed slot now
        // plays the new URI through the shared cache.
        player.setMediaSource(mediaSource)
        player.setPlayWhenReady(playWhenReady)

        player.prepare() // 开始加载首帧
        // The caller's ratio sizes the view before the video reports its real size.
        // onVideoSizeChanged replaces it later.
        setRatio(ratio)
    }


    @SuppressLint("SetTextI18n")
    override fun onPlayerError(error: ExoPlaybackException) {
        super<Player.EventListener>.onPlayerError(error)
        LogUtils.eTag("ExoPlayer", error.type, error.message)
        // Errors are told apart by substrings in their message. An error matching neither
        // substring is only logged.
        if (error.message?.contains("format_supported=YES") == true) {
            binding.titleText.visibility = View.VISIBLE
            // The error type picks the suffix. An unlisted type leaves only the prefix.
            binding.titleText.text = "播放错误:" + when(error.type) {
                0 -> "加载数据时出错"
                1 -> "渲染失败"
                2 -> "运行时异常"
                3 -> "远程组件中发生错误"
                else -> ""
            }
        } else if (error.message?.contains("format_supported=NO_EXCEEDS_CAPABILITIES") == true) {
            // For a format beyond the device's capabilities, tap handling is removed and the play
            // button hidden, so the dialog can no longer be opened.
            clearClickListener()
            binding.playerView.setUseController(false)
            binding.btnPlay.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = "不支持的视频"
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 重新注册监听并准备播放器
        player?.addListener(this)
        player?.addVideoListener(this)
        player?.prepare()

        binding.playerView.onResume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        player?.removeListener(this)
        player?.removeVideoListener(this)
        // Only a player that is currently playing gets paused, so a row scrolled off screen stops
        // its video while the player stays in the pool.
        if (player?.isPlaying == true) {
            player?.pause()
        }

        binding.playerView.onPause()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Playback states are only logged. The play button's visibility comes from
        // onIsPlayingChanged instead.
        when (playbackState) {
            1 -> {LogUtils.eTag("ExoPlayer", "播放机没有任何媒体可播放")} // STATE_IDLE
            2 -> {LogUtils.eTag("ExoPlayer", "加载中")} // STATE_BUFFERING
            3 -> {LogUtils.eTag("ExoPlayer", "STATE_READY")}
            4 -> {
                LogUtils.eTag("ExoPlayer", "STATE_ENDED")
            }
        }
    }

}
