/*
 * Plays one media URI full screen in a dialog, using a player that ExoPlayerManager hands out
 * under the key "uri". newInstance stores the URI in the arguments, and onViewCreated reads it
 * back, fetches the player, binds it to the player view and prepares the source to start on its
 * own. onResume and onPause add and remove this fragment as the player's listener, and onPause
 * also pauses playback. onDismiss mutes the player and onDestroy releases it through the same key.
 * Playback errors are shown as text in titleText.
 */
package com.valdelor.common.meett.exoplayer

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.valdelor.common.R
import app.res.theme.notch.addFragmentTopPadding
import app.ui.dialog.DialogFragmentBuilder
import app.ui.view.setClickListener
import com.blankj.utilcode.util.Utils
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoListener
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.databinding.CommonPlayerDialogBinding

class ExoPlayerDialogFragment : DialogFragmentBuilder(R.layout.common_player_dialog),
    Player.EventListener, VideoListener {

    private val binding: CommonPlayerDialogBinding by FragmentViewBindingDelegate(
        CommonPlayerDialogBinding::class.java,
        this
    )
    /**
     * Read from the arguments in onViewCreated. It stays null when no URI was passed, and then
     * onPause does not pause the player.
     */
    private var uri: String? = null

    /**
     * Can be set from outside through setPlayer before the view exists, or fetched from
     * ExoPlayerManager in onViewCreated.
     */
    private var player: SimpleExoPlayer? = null

    companion object factory {
        /**
         * The "uriString" key must match the one read in onViewCreated.
         */
        fun newInstance(uriString: String): ExoPlayerDialogFragment {
            val fragment = ExoPlayerDialogFragment()
            val arg = Bundle().apply {
                putString("uriString", uriString)
            }
            fragment.arguments = arg
            return fragment
        }
    }

    init {
        theme(R.style.DialogNoAnimationNoStatusBar)
        fullScreen(true)
        windowAnimations(0)
        dimAmount(0f)
    }

    /**
     * The player is bound to the view only while the fragment is visible; otherwise it is just
     * stored, and onViewCreated binds it later. The volume goes back to 1 because onDismiss mutes
     * it.
     */
    fun setPlayer(newPlayer: SimpleExoPlayer?) {
        if (isVisible) {
            binding.playerView.player = newPlayer
        }
        newPlayer?.setVolume(1f)
        player = newPlayer
    }

    /**
     * The media source must be set before prepare(). Because setPlayWhenReady comes first,
     * playback starts as soon as the player is ready when autoPlay is true.
     */
    private fun prepareSource(uriString: String, autoPlay: Boolean) {
        player?.setRepeatMode(0)
        player?.setMediaSource(ExoPlayerManager.createMediaSource2(mActivity, Uri.parse(uriString)))
        player?.setPlayWhenReady(autoPlay)
        player?.prepare()
    }

    /**
     * The error is classified by its message text. Error types other than 0–3 get an empty label
     * after the prefix, and messages that match neither string leave titleText unchanged.
     */
    @SuppressLint("SetTextI18n")
    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        error.message?.let {
            if (it.contains("format_supported=YES")) {//播放错误
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = "播放错误:" + when (error.type) {
                    //加载数据时出错
                    0 -> "加载数据时出错"
                    //渲染失败
                    1 -> "渲染失败"
                    //运行时异常
                    2 -> "运行时异常"
                    //远程组件中发生错误
                    3 -> "远程组件中发生错误"
                    else -> ""
                }

            } else if (it.contains("format_supported=NO_EXCEEDS_CAPABILITIES")) {//不支持的视频
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = "不支持的视频"
            }
        }
    }

    /**
     * Releases players under the same "uri" key used in onViewCreated, so the player should not be
     * used after this.
     */
    override fun onDestroy() {
        super.onDestroy()
        ExoPlayerManager.instance.releasePlayers("uri")

    }

    /**
     * Only mutes the player; it keeps its media until onDestroy releases it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        player?.setVolume(0f)
    }

    /**
     * Removing the listeners here balances the adds in onResume, so repeated pause and resume
     * cycles never register this fragment twice.
     */
    override fun onPause() {
        super.onPause()
        binding.playerView.onPause()
        uri?.let {
            player?.pause()
        }
        player?.removeListener(this)
        player?.removeVideoListener(this)
    }

    override fun onResume() {
        super.onResume()
        binding.playerView.onResume()
        player?.addListener(this)
        player?.addVideoListener(this)
    }

    /**
     * On API 21 and up, content is laid out behind a transparent status bar. Below that,
     * translucent status and navigation flags are added to the window attributes instead.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            // status bar
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

                window.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or
                            WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR or
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                )
                window.statusBarColor = Color.TRANSPARENT
            } else {
                val winParams = window.attributes
                val bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                winParams.flags = winParams.flags or bits
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imgFull = binding.playerView.findViewById<View>(R.id.exo_back)
        addFragmentTopPadding(imgFull)
        binding.playerView.useController = true
        binding.playerView.hideController()
        // The controller starts hidden and, once shown, hides again after 2000 ms.
        binding.playerView.controllerShowTimeoutMs = 2000
        val imgScreen = binding.playerView.findViewById<View>(R.id.exo_back)
        imgScreen.setClickListener {
            dismiss()
        }
        uri = arguments?.getString("uriString")

        // With a URI, the player is fetched, bound, unmuted and prepared to autoplay. Without one,
        // only the player passed earlier through setPlayer is bound, and that may be null.
        uri?.let {
            setPlayer(ExoPlayerManager.instance.getPlayer(Utils.getApp(), "uri", it))
            binding.playerView.player = player
            player?.setVolume(1f)
            prepareSource(it, true)
        }?:run {
            binding.playerView.player = player
            player?.setVolume(1f)
        }


    }
}
