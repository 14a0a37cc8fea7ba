/*
 * Shows the startup splash for a signed-in user and decides where to go next. With stored
 * credentials it fetches viewer info, logs into the IM service once that info arrives, then loads
 * banners and shows one random "startup" banner as a video or an image. Without credentials it
 * goes straight to the main screen and asks for login. The skip button's click is the normal way
 * forward: it releases the "splash" players and opens the guide. The countdown end, video end,
 * playback error, banner tap and an empty banner list all reach it through performClick. Auth or
 * IM failures go to main with a dialog instead.
 */
package com.valdelor.shares.app.presentation.splash

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import coil.load
import coil.size.ViewSizeResolver
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import app.ui.fragment.BaseFragment
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.access.prompt.UserPrefs
import app.res.theme.notch.addFragmentTopPadding
import app.ext.postDelayedInFragment
import app.ext.showConfirmDialog
import app.network.auth.TokenStore
import app.graphql.fragments.BannerItem
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.meett.exoplayer.ExoPlayerManager
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.FragmentSplashBinding
import org.kodein.di.generic.instance

class SplashFragment : BaseFragment(R.layout.fragment_splash) {

    private val navViewModel: SplashFragmentArgs by navArgs()

    private val binding by FragmentViewBindingDelegate(FragmentSplashBinding::class.java, this)
    private val viewModel: SplashViewModel by instance()
    private val splashDataObserver = Observer<SplashViewModel.ViewState> { data ->
        onSplashData(data)
    }

    private val viewerViewModel: ViewerViewModel by instance()
    private val viewerStateObserver = Observer<ViewerViewModel.ViewState> { state ->
        onViewerState(state)
    }
    /**
     * Evaluated once, when this fragment instance is constructed, so a token stored later in its
     * life is not seen. Both a refresh token and a non-empty user id are required.
     */
    private val loggedIn = TokenStore.hasRefreshToken() && UserPrefs.getUserId().isNotEmpty()

    private var player: SimpleExoPlayer? = null

    /**
     * Once set, later banner deliveries return early, so a refresh or re-emission never swaps the
     * banner already on screen.
     */
    private var splashItem: BannerItem? = null

    /**
     * Lets onViewerState call loginIm only for the first non-null viewer info, even if the
     * LiveData emits again.
     */
    private var viewerLoaded = false
    // 设置跳过按钮计时器
    private fun setupSkipButton() {
        binding.btnSkip.visibility = View.VISIBLE
        // Stops any running countdown first, so a repeated call doesn't leave an earlier countdown
        // ticking alongside the new one.
        binding.btnSkip.stop()
        //设置倒计时时间
        binding.btnSkip.setBase(SystemClock.elapsedRealtime() + 5 * 1000)
        //设置为倒计时模式
        binding.btnSkip.setCountDown(true)
        binding.btnSkip.setOnChronometerTickListener { chronometer, _, current ->
            if (current <= 0) {
                chronometer.stop()
                // At zero the countdown clicks the skip button, which navigates exactly as a user
                // tap would.
                chronometer.performClick()
            } else {
                val text = String.format("$current 跳过")
                chronometer.text = text
            }
        }
        binding.btnSkip.start()
    }

    /**
     * Handles a failed viewer-info fetch in this order: go to main, show a message, log out.
     * "USER_BANNED" gets the banned text, either spelling of unauthorized gets the expired-login
     * text, null gets a generic failure, and any other status is shown as is.
     */
    private fun onAuthStatus(status: String?) {
        viewModel.navManager.navigate(
            GuideFragmentDirections.actionToMain()
        )
        val msg = when (status) {
            "USER_BANNED" -> "你的账号已被禁止登录，如有疑问请联系客服"
            "Unauthorized", "UNAUTHORIZED" -> "登录信息过期，请重新登录"
            null -> "登录失败"
            else -> status
        }
        mActivity.supportFragmentManager.showConfirmDialog(
            "提示", msg
        )

        viewerViewModel.logout()
    }

    private fun onSplashData(data: SplashViewModel.ViewState) {

        val banners = mutableListOf<BannerItem>()

        // A banner is a candidate only when its location, after trimming, equals "startup"; for
        // example " startup " qualifies.
        data.banners?.forEach {
            val pos = it.fragments.bannerItem.location
            if (pos.trim() == "startup") {
                banners.add(it.fragments.bannerItem)
            }
        }
        // The list is rebuilt on every delivery, but only the first delivery with candidates picks
        // a banner.
        if (splashItem != null) {
            return
        }
        // With no candidates the splash is skipped at once.
        if (banners.isNotEmpty()) {
            splashItem = banners.random()
            // A banner whose type parameter equals "1044" is played through an ExoPlayer kept
            // under the "splash" key; any other banner is shown as an image.
            if (AppHelper.getTypeParamFromString(splashItem!!.uri) == "1044") {
                player = ExoPlayerManager.instance.getPlayer(
                    mActivity,
                    "splash",
                    splashItem!!.storage.origin_url,
                    0
                )
                player?.setVolume(1.0f)

                binding.playerView.player = player
                player?.addListener(object : Player.EventListener {
                    override fun onPlaybackStateChanged(status: Int) {
                        // 处理播放状态
                        when (status) {
                            Player.STATE_IDLE -> {
                                LogUtils.eTag("ExoPlayer", "播放机没有任何媒体可播放")
                            }
                            Player.STATE_BUFFERING -> {
                                LogUtils.eTag("ExoPlayer", "加载中")
                            }
                            // In the video path the skip button appears only once the player is
                            // ready, with fixed text and no countdown. The video runs until
                            // STATE_ENDED.
                            Player.STATE_READY -> {
                                binding.playerView.visibility = View.VISIBLE
                                binding.btnSkip.visibility = View.VISIBLE
                                binding.btnSkip.text = "跳过"
                                LogUtils.eTag("ExoPlayer", "STATE_READY")

                            }
                            Player.STATE_ENDED -> {
                                binding.btnSkip.performClick()
                            }
                        }
                    }

                    // A playback error is treated like the video ending, so a broken video leads
                    // on to the guide.
                    override fun onPlayerError(error: ExoPlaybackException) {
                        binding.btnSkip.performClick()
                        //播放失败
                    }

                })
                player?.setRepeatMode(Player.REPEAT_MODE_OFF)
                player?.setMediaSource(
                    ExoPlayerManager.createMediaSource2(
                        mActivity, Uri.parse(splashItem!!.storage.origin_url)
                    )
                )
                // playWhenReady is set before prepare, so playback starts as soon as buffering
                // completes.
                player?.playWhenReady = true
                player?.prepare()
                // The tap target is ivSplash even in the video path. A tap opens the banner's deep
                // link and then skips.
                binding.ivSplash.setClickListener {
                    AppHelper.handleDeepLinkString(
                        mActivity.supportFragmentManager,
                        viewModel.navManager,
                        splashItem!!.uri
                    )
                    binding.btnSkip.performClick()
                }
            } else {
                binding.ivSplash.load(splashItem!!.storage.image_url) {
                    placeholder(R.drawable.ic_logo)
                    error(R.drawable.ic_logo)
                    size(ViewSizeResolver(binding.ivSplash))
                }
                binding.ivSplash.setClickListener {
                    AppHelper.handleDeepLinkString(
                        mActivity.supportFragmentManager,
                        viewModel.navManager,
                        splashItem!!.uri
                    )
                    binding.btnSkip.performClick()
                }
                // Only the image path gets the five-second countdown.
                setupSkipButton()
            }

        } else {
            binding.btnSkip.performClick()
        }
    }

    private fun onViewerState(state: ViewerViewModel.ViewState) {
        if (state.viewerInfo != null) {
            if (!viewerLoaded) {
                viewerLoaded = true
                viewerViewModel.loginIm(callback = { code, messasge ->
                    if (code == 0) {
                        // After IM login succeeds, a missing banner list triggers a refresh, which
                        // reaches onSplashData through splashDataObserver. If banners are already
                        // present, it skips straight to the guide.
                        if (viewModel.liveState.value?.banners == null) {
                            viewModel.refresh()
                        } else {
                            binding.btnSkip.performClick()
                        }

                        LogUtils.i("登录im服务器成功")

                    } else {
                        // On IM login failure it goes to main and shows the reason both as a
                        // dialog and as a toast.
                        viewModel.navManager.navigate(
                            GuideFragmentDirections.actionToMain()
                        )
                        mActivity.supportFragmentManager.showConfirmDialog(
                            "提示",
                            "登录im服务器失败：$messasge,请重新登陆"
                        )
                        ToastUtils.showShort("登录im服务器失败：$messasge,请重新登陆")
                        //登录im服务器失败，登陆需要重新登陆
                    }
                })
            }
        }

    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            addFragmentTopPadding(binding.statusBar)
        }
        binding.container.setBackgroundResource(navViewModel.backgroundRes)
        // Logged-out users never observe splash or viewer data, so no banner is shown.
        if (!loggedIn) {
            //如果没登陆直接去首页,未登陆不会触发自动登陆，这里不用做什么
            viewModel.navManager.navigate(GuideFragmentDirections.actionToMain(needLogin = true))
        } else {
            observeSafely(viewerViewModel.liveState, viewerStateObserver)
            // A fresh LiveData serves as the status channel for the viewer-info call. It is
            // observed with the fragment as owner, and each posted status goes to onAuthStatus.
            viewerViewModel.getViewerInfo(MutableLiveData<String>().also {
                it.observe(this, Observer { status ->
                    onAuthStatus(
                        status
                    )
                })
            })

            observeSafely(viewModel.liveState, splashDataObserver)
            // This listener is installed only for logged-in users. Every performClick elsewhere
            // relies on it to navigate.
            binding.btnSkip.setClickListener {
                ExoPlayerManager.instance.releasePlayers("splash")
                binding.btnSkip.visibility = View.INVISIBLE
                viewModel.navManager.navigate(GuideFragmentDirections.actionToGuide())
            }


        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases both the player held here and every player the manager keeps under "splash".
        // The skip click also releases the latter.
        player?.release()
        ExoPlayerManager.instance.releasePlayers("splash")
    }


    override fun onPause() {
        super.onPause()
        // In the image path no player is attached, so the ?. call does nothing.
        binding.playerView.player?.pause()
        binding.playerView.onPause()
    }


    override fun onResume() {
        super.onResume()
        binding.playerView.player?.play()
        binding.playerView.onResume()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered with viewLifecycleOwner, so the callback is removed together with the view.
        mActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The skip button's tag records the double-press state. The first press sets
                    // it to 1, shows a toast and schedules a reset to 2 after 1000 ms. A second
                    // press within that second sees 1 and moves the task to the background. After
                    // the reset, the next press counts as a first press again.
                    if (binding.btnSkip.tag != 1) {
                        binding.btnSkip.tag = 1
                        postDelayedInFragment(delayMillis = 1000) {
                            binding.btnSkip.tag = 2
                        }
                        ToastUtils.showShort("再按就退出了")
                    } else {
                        binding.btnSkip.tag = 2
                        mActivity.moveTaskToBack(true)
                    }
                }
            })
    }
}
