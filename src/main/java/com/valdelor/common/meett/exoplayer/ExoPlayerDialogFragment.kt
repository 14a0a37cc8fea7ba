package com.valdelor.common.meett.exoplayer

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.core.res.R
import app.core.res.ui.theme.notch.addFragmentTopPadding
import app.ui.dialog.DialogFragmentBuilder
import app.core.res.ui.widget.view.setClickListener
import com.blankj.utilcode.util.Utils
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.l1
import com.google.android.exoplayer2.o0
import com.google.android.exoplayer2.video.w
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.databinding.CommonPlayerDialogBinding

class ExoPlayerDialogFragment : DialogFragmentBuilder(R.layout.common_player_dialog),
    l1.a, w {

    private val binding: CommonPlayerDialogBinding by FragmentViewBindingDelegate(
        CommonPlayerDialogBinding::class.java,
        this
    )
    private var uri: String? = null

    private var player: SimpleExoPlayer? = null

    companion object factory {
        /**
         * The argument key "uriString" must match the one read back in onViewCreated.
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

    fun setPlayer(newPlayer: SimpleExoPlayer?) {
        if (isVisible) {
            binding.playerView.player = player
        }
        newPlayer?.R0(1f)
        player = newPlayer
    }

    private fun prepareSource(uriString: String, autoPlay: Boolean) {
        player?.I(0)
        player?.N0(ExoPlayerManager.createMediaSource2(hostActivity, Uri.parse(uriString)))
        player?.A(autoPlay)
        player?.a()
    }

    @SuppressLint("SetTextI18n")
    override fun n(error: o0) {
        super.n(error)
        error.message?.let {
            if (it.contains("format_supported=YES")) {//播放错误
                binding.titleText.visibility = View.VISIBLE
                // Reached only when the message contains "format_supported=YES". Codes 0 to 3 get
                // a label; any other value shows just the "播放错误:" prefix.
                binding.titleText.text = "播放错误:" + when (error.a) {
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

    override fun onDestroy() {
        super.onDestroy()
        // The "uri" key must match the one passed to getPlayer in onViewCreated, or the player
        // fetched there is not the one released here.
        ExoPlayerManager.getManager().releasePlayers("uri")

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        player?.R0(0f)
    }

    override fun onPause() {
        super.onPause()
        binding.playerView.B()
        // The pause happens only when this fragment was given a uri string; without one, the
        // player keeps its state.
        uri?.let {
            player?.pause()
        }
        // Each call here that takes this is paired with a call in onResume, so the two run once
        // per resume and pause cycle.
        player?.w(this)
        player?.W(this)
    }

    override fun onResume() {
        super.onResume()
        binding.playerView.C()
        player?.s(this)
        player?.y(this)
    }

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
        // Pads the back button down so it sits below the top inset.
        addFragmentTopPadding(imgFull)
        binding.playerView.useController = true
        binding.playerView.H()
        // The controller hides after 2000 ms without interaction.
        binding.playerView.controllerShowTimeoutMs = 2000
        val imgScreen = binding.playerView.findViewById<View>(R.id.exo_back)
        imgScreen.setClickListener {
            dismiss()
        }
        uri = arguments?.getString("uriString")

        // With a uri, a player is fetched under the "uri" key and the source is prepared with
        // autoplay. Without one, only the player given earlier through setPlayer is attached.
        uri?.let {
            setPlayer(ExoPlayerManager.getManager().getPlayer(Utils.getApp(), "uri", it))
            binding.playerView.player = player
            player?.R0(1f)
            prepareSource(it, true)
        }?:run {
            binding.playerView.player = player
            player?.R0(1f)
        }


    }
}
