package com.valdelor.shares.splash

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.PreLoginListener
import cn.jiguang.verifysdk.api.RequestCallback
import com.blankj.utilcode.util.NetworkUtils
import com.valdelor.common.ui.widget.chronometer.Chronometer
import com.valdelor.shares.R
import com.valdelor.shares.databinding.ActivitySplashBinding
import com.valdelor.shares.login.LoginActivity
import com.valdelor.shares.login.vm.LoginViewModel
import com.umeng.analytics.MobclickAgent
import g.d.a.i.g_2
import g.f.a.b.d
import g.f.a.b.f_2
import g.f.a.b.j0
import g.f.a.b.t
import g.g.a.p.p.j_2
import lib.remote.api.BannerQuery
import lib.remote.api.fragment.BannerFragment
import lib.remote.core.util.ContentUtils
import lib.remote.core.util.OrderStatusText
import lib.shared.common.base.activity.BaseActivity
import lib.shared.common.base.dialog.BaseDialogFragment
import lib.shared.common.data.user.UserManager
import lib.shared.common.dialog.DialogFactory
import lib.shared.common.glide.GlideApp
import lib.shared.common.update.UpdateDialog
import lib.shared.common.util.StatusBarUtils

/**
 * Navigation can start from several paths (skip tap, countdown end, update dialog close, banner
 * error or empty), and all of them go through btnSkip's click handler or goToNextScreen.
 */
class SplashActivity : BaseActivity<LoginViewModel, ActivitySplashBinding>(),
    NetworkUtils.c {

    override fun finish() {
        super.finish()
        // Disables the close animation.
        overridePendingTransition(0, 0) //activity关闭动画
    }
    private var updateDialog: BaseDialogFragment? = null
    private var networkDialog: BaseDialogFragment? = null

 private var listenersBound = false
    /**
     * Both the login flag and a non-empty token are needed. This is evaluated once, when the
     * activity is constructed.
     */
    private var hasToken = UserManager.isLogin() && OrderStatusText.getToken().isNotEmpty()

    override fun initEventAndData() {
        StatusBarUtils.init(
            this,
            true
        )
        NetworkUtils.k(this)
    }

    /**
     * With a token, no screen is started here. Only f_2.h("mainRefresh") runs before closing.
     */
    private fun goToNextScreen(hasTokenNow: Boolean) {
        if (!hasTokenNow) {
            LoginActivity.start(this)
            finish()
        } else {
            f_2.h("mainRefresh")
            finish()
        }

    }


    private fun initSplashFlow() {
        // onResume, a() and onNetWork can each call this repeatedly. The flag keeps observers, the
        // skip listener and JVerification from being set up more than once for this activity.
        if (listenersBound) return
        listenersBound = true

        binding.btnSkip.setOnClickListener {
            // While the update dialog is showing, nothing navigates. Hiding the button marks that
            // the splash is done, so the dialog's close callback can carry on.
            if (updateDialog == null || !updateDialog!!.isVisible) {
                goToNextScreen(hasToken)
            }
            binding.btnSkip.visibility = View.INVISIBLE
        }

        mViewModel.getAppConfig(MutableLiveData())?.observe(this,
            object : Observer<String> {
                override fun onChanged(config: String) {
                    if (updateDialog == null) {
                        updateDialog = UpdateDialog.show(
                            supportFragmentManager,
                            config
                        ) {
                            // The dialog continues only if the skip was already pressed or the
                            // countdown already ended. Otherwise the countdown's own click will
                            // navigate.
                            if (binding.btnSkip.visibility == View.INVISIBLE) goToNextScreen(hasToken)
                        }
                    }
                }
            })

        if (!hasToken) {
            initJVerification()
        } else if (UserManager.getUserInfo() != null) {
            MutableLiveData<g_2>()
                .observe(this, object : Observer<g_2> {
                    override fun onChanged(error: g_2) {
                        hasToken = false
                        initJVerification()
                    }
                })
        } else {
            // A token with no user info is treated as logged out.
            hasToken = false
            initJVerification()
        }

        mViewModel.bannerQuery(MutableLiveData<g_2>().apply {
            observe(this@SplashActivity, object : Observer<g_2> {
                override fun onChanged(error: g_2) {
                    binding.btnSkip.performClick()
                }
            })
        }).observe(this, object : Observer<BannerQuery.Data> {
            override fun onChanged(data: BannerQuery.Data) {
                val banners = arrayListOf<BannerFragment>()
                data.banners?.forEach {
                    // Only banners whose position is exactly "startup" after trimming are
                    // eligible. With none, or on a query error, the splash is skipped at once.
                    if (it.fragments.bannerFragment.position
                            .trim() == "startup"
                    ) banners.add(it.fragments.bannerFragment)
                }
                if (banners.isNullOrEmpty()) binding.btnSkip.performClick()
                else {
                    val banner = banners.random()
                    GlideApp.with(binding.splashImage)
                        .u(banner.image.url)
                        .Q0()
                        .m1(0.2f)
                        .i(R.drawable.image_error_placeholder)
                        .f(j_2.a_4)
                        .c0(R.drawable.image_error_placeholder)
                        .E0(binding.splashImage)
                    binding.splashImage.setOnClickListener {
                        ContentUtils.openLink(
                            this@SplashActivity,
                            banner.link
                        )
                    }
                    startCountdown()
                }
            }
        })
    }

    private fun initJVerification() {
        JVerificationInterface.setDebugMode(d.i())
        //极光初始化
        JVerificationInterface.init(
            application,
            10000,
            VerifyResultCallback
        )

        //预登录
        if (JVerificationInterface.checkVerifyEnable(this)) {
            // Pre-login runs only when verification is available, with a 5000 ms timeout. Init
            // uses 10000 ms.
            JVerificationInterface.preLogin(this, 5000,
                PreLoginCallback
            )
        }
    }

    private fun startCountdown() {
        binding.btnSkip.visibility = View.VISIBLE
        binding.btnSkip.stop()
        binding.btnSkip.setCountDown(true)
        // Sets a five-second countdown from now. stop() comes first so a running countdown
        // restarts cleanly.
        binding.btnSkip.base = SystemClock.elapsedRealtime() + 5000
        binding.btnSkip.setOnChronometerTickListener(
            CountdownTickListener
        )
        binding.btnSkip.start()
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Tag 1 marks a back press within the last 1000 ms. A second press in that window sends
        // the task to the back, and the activity is never finished by back. super is not called.
        if (binding.btnSkip.tag != 1) {
            binding.btnSkip.tag = 1
            binding.btnSkip.postDelayed(
                {
                    binding.btnSkip.tag = 2
                }, 1000
            )
            j0.q("再按就退出了")
        } else {
            binding.btnSkip.tag = 2
            // Passing !isTaskRoot lets this work whether or not the activity is the task root.
            moveTaskToBack(!isTaskRoot)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        NetworkUtils.l(this)
    }

    override fun a(networkType: NetworkUtils.b) {
        networkDialog?.dismiss()
        initSplashFlow()
    }

    override fun b() {
        // The dialog is built once and reused. It is shown only if it isn't already visible.
        if (networkDialog == null) networkDialog =
            DialogFactory.newInstance(
                DialogFactory.Params(
                    "提示",
                    "使用APP需要连接上网络，请检查网络！",
                    "打开网络设置", "取消", false
                )
            ).apply {
                enableResult {
                    if (it) NetworkUtils.j() else {
                        // On "取消", the analytics session is recorded as killed before d.a() runs.
                        MobclickAgent.onKillProcess(this@SplashActivity)
                        d.a()
                    }
                }
            }
        if (networkDialog?.isVisible == false) networkDialog?.show(supportFragmentManager)
    }

    override fun onNetWork(isAvailable: Boolean) {
        if (isAvailable) {
            networkDialog?.dismiss()
            initSplashFlow()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!NetworkUtils.h()) {
            if (networkDialog == null) networkDialog =
                DialogFactory.newInstance(
                    DialogFactory.Params(
                        "提示",
                        "使用APP需要连接上网络，请检查网络！",
                        "打开网络设置", "取消", false
                    )
                ).apply {
                    enableResult {
                        if (it) NetworkUtils.j() else {
                            MobclickAgent.onKillProcess(this@SplashActivity)
                            d.a()
                        }
                    }
                }
            if (networkDialog?.isVisible == false) networkDialog?.show(supportFragmentManager)
        } else initSplashFlow()
    }

    object CountdownTickListener :
        Function3<Chronometer, String, Int, Unit> {
        override fun invoke(
            p1: Chronometer,
            p2: String,
            p3: Int
        ) {
            val chronometer: Chronometer = p1
            val timer: Int = p3
            // At zero the countdown clicks the skip button, so it follows the same rules as a
            // manual skip.
            if (timer <= 0) {
                chronometer.stop()
                chronometer.performClick()
            } else {
                chronometer.text = String.format("$timer 跳过")
            }
        }
    }

    companion object {
        object VerifyResultCallback :
            RequestCallback<String> {
            override fun onResult(
                code: Int,
                content: String
            ) {
                t.m("JVerificationInterface", "code = $code msg = $content")

            }
        }

        object PreLoginCallback :
            PreLoginListener {
            override fun onResult(code: Int, result: String) {
                t.j("JVerification", "[$code]message=$result")

            }
        }

    }

}
