/*
 * Runs a splash screen that shows a startup banner, checks for an app update and sets up sign-in
 * before it closes itself. The flow starts only while the device is online. onResume, onConnected
 * and onNetWork each call initSplashFlow, which wires everything up once. Clicking the skip
 * button, whether by the user, the countdown, a banner error or an empty banner list, leads to
 * goToNextScreen. That method reads hasToken at click time: it opens LoginActivity if there is no
 * token, or posts "mainRefresh" if there is one, then finishes.
 */
package com.valdelor.shares.splash

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.PreLoginListener
import cn.jiguang.verifysdk.api.RequestCallback
import app.graphql.BannerQuery
import app.graphql.fragments.BannerItem
import com.apollographql.apollo.api.Error
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralrario.base.dialog.ConfirmDialog
import com.ralrario.base.glide.GlideApp
import com.ralrario.base.mvvm.activity.BaseActivity
import com.ralrario.base.user.UserManager
import com.ralrario.base.utils.ActivityUtils
import com.valdelor.common.meett.widget.Chronometer
import com.valdelor.common.utils.ContentUtils
import com.valdelor.common.utils.OrderStatusText
import com.valdelor.shares.app.presentation.dialog.AppUpdateDialog
import com.valdelor.shares.R
import com.valdelor.shares.databinding.ActivitySplashBinding
import com.valdelor.shares.login.LoginActivity
import com.valdelor.shares.login.vm.LoginViewModel
import com.umeng.analytics.MobclickAgent
import org.json.JSONObject

class SplashActivity : BaseActivity<LoginViewModel, ActivitySplashBinding>(),
    NetworkUtils.OnNetworkStatusChangedListener {

    /**
     * Passing 0 for both animations removes the exit transition on every path that calls finish.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0) //activity关闭动画
    }
    /**
     * Set only by the first app-config delivery. The skip button and the dialog's own callback
     * both check it, so the screen is not left while the update dialog is showing.
     */
    private var updateDialog: androidx.fragment.app.DialogFragment? = null
    /**
     * Created lazily by onDisconnected or onResume, then reused. onConnected and onNetWork dismiss
     * it.
     */
    private var networkDialog: ConfirmDialog? = null

 private var listenersBound = false
    /**
     * Computed at construction, then cleared to false later if there is no stored user info or the
     * viewer query reports an error.
     */
    private var hasToken = UserManager.isLogin() && OrderStatusText.getToken().isNotEmpty()

    /**
     * Only the status bar and the network listener are set up here; onDestroy removes the
     * listener. The splash flow waits for a connected check in onResume or a network callback.
     */
    override fun initEventAndData() {
        ActivityUtils.initStatusBar(
            this
        )
        NetworkUtils.registerNetworkStatusChangedListener(this)
    }

    /**
     * With a token, no screen is started here. Only BusUtils.post("mainRefresh") runs before closing.
     */
    private fun goToNextScreen(hasTokenNow: Boolean) {
        if (!hasTokenNow) {
            LoginActivity.start(this)
            finish()
        } else {
            BusUtils.post("mainRefresh")
            finish()
        }

    }


    private fun initSplashFlow() {
        // onResume, onConnected and onNetWork can each call this repeatedly. The flag keeps observers, the
        // skip listener and JVerification from being set up more than once for this activity.
        if (listenersBound) return
        listenersBound = true

        binding.btnSkip.setOnClickListener {
            // If the update dialog is visible, the click does not navigate. The button still goes
            // INVISIBLE, which marks that a skip was requested.
            if (updateDialog == null || !updateDialog!!.isVisible) {
                goToNextScreen(hasToken)
            }
            binding.btnSkip.visibility = View.INVISIBLE
        }

        mViewModel.getAppConfig(MutableLiveData())?.observe(this,
            object : Observer<String?> {
                override fun onChanged(config: String?) {
                    // Only the first config value creates a dialog. A null config is parsed as
                    // "{}".
                    if (updateDialog == null) {
                        updateDialog = AppUpdateDialog.show(
                            supportFragmentManager,
                            JSONObject(config ?: "{}")
                        ) {
                            // The dialog's callback navigates only if skip was already pressed.
                            // Otherwise the countdown or a later click does it.
                            if (binding.btnSkip.visibility == View.INVISIBLE) goToNextScreen(hasToken)
                        }
                    }
                }
            })

        // There are three branches. With no token, JVerification starts at once. With a token and
        // user info, the viewer is queried, and any error drops the token and starts
        // JVerification. With a token but no user info, the token is dropped.
        if (!hasToken) {
            initJVerification()
        } else if (UserManager.getUserInfo() != null) {
            mViewModel.myViewerQuery(errors = MutableLiveData<Error>().apply {
                observe(this@SplashActivity, object : Observer<Error> {
                    override fun onChanged(error: Error) {
                        hasToken = false
                        initJVerification()
                    }
                })
            })
        } else {
            hasToken = false
            initJVerification()
        }

        // A banner-query error clicks skip straight away, so the user is not kept on a blank
        // splash screen.
        mViewModel.bannerQuery(MutableLiveData<Error?>().apply {
            observe(this@SplashActivity, object : Observer<Error?> {
                override fun onChanged(error: Error?) {
                    binding.btnSkip.performClick()
                }
            })
        }).observe(this, object : Observer<BannerQuery.Data?> {
            override fun onChanged(data: BannerQuery.Data?) {
                val banners = arrayListOf<BannerItem>()
                data?.banners?.forEach {
                    // Only banners whose trimmed location equals "startup" are kept. For example,
                    // " startup " matches, but "home" does not.
                    if (it.fragments.bannerItem.location
                            .trim() == "startup"
                    ) banners.add(it.fragments.bannerItem)
                }
                // An empty filtered list skips at once, so the countdown is never shown.
                if (banners.isNullOrEmpty()) binding.btnSkip.performClick()
                else {
                    // Each launch picks one matching banner at random.
                    val banner = banners.random()
                    GlideApp.with(binding.splashImage)
                        .load(banner.storage.image_url)
                        .centerCrop()
                        .thumbnail(0.2f)
                        .error(R.drawable.image_error_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.image_error_placeholder)
                        .into(binding.splashImage)
                    // Tapping the image opens the banner's link, but the splash screen itself
                    // stays open.
                    binding.splashImage.setOnClickListener {
                        ContentUtils.openLink(
                            this@SplashActivity,
                            banner.uri
                        )
                    }
                    startCountdown()
                }
            }
        })
    }

    private fun initJVerification() {
        // Debug logging follows the app's debug flag. Init uses a 10000 ms timeout, and its result
        // is only logged.
        JVerificationInterface.setDebugMode(AppUtils.isAppDebug())
        //极光初始化
        JVerificationInterface.init(
            application,
            10000,
            VerifyResultCallback
        )

        //预登录
        if (JVerificationInterface.checkVerifyEnable(this)) {
            // Pre-login runs only when checkVerifyEnable allows it, with a 5000 ms timeout. Its
            // result is only logged.
            JVerificationInterface.preLogin(this, 5000,
                PreLoginCallback
            )
        }
    }

    /**
     * Shows the button and restarts it as a countdown. Calling stop first resets any running
     * timer, and the base is set 5000 ms past the current elapsed time.
     */
    private fun startCountdown() {
        binding.btnSkip.visibility = View.VISIBLE
        binding.btnSkip.stop()
        binding.btnSkip.setCountDown(true)
        binding.btnSkip.setBase(SystemClock.elapsedRealtime() + 5000)
        binding.btnSkip.setOnChronometerTickListener(
            CountdownTickListener
        )
        binding.btnSkip.start()
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // The tag tracks presses. Null or 2 means a first press; 1 means a press within the last
        // second. For example, a press at 0 s sets 1 and shows a toast, and a press at 0.5 s moves
        // the task back. After 1 s the tag returns to 2, so the next press only shows the toast
        // again.
        if (binding.btnSkip.tag != 1) {
            binding.btnSkip.tag = 1
            binding.btnSkip.postDelayed(
                {
                    binding.btnSkip.tag = 2
                }, 1000
            )
            ToastUtils.showShort("再按就退出了")
        } else {
            binding.btnSkip.tag = 2
            // The argument is true when this activity is not the task root.
            moveTaskToBack(!isTaskRoot)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
    }

    override fun onConnected(networkType: NetworkUtils.NetworkType) {
        // initSplashFlow returns at once after its first run, so repeated connect events only
        // dismiss the dialog.
        networkDialog?.dismiss()
        initSplashFlow()
    }

    override fun onDisconnected() {
        // The dialog is built once. "打开网络设置" opens wireless settings, and "取消" ends the app.
        if (networkDialog == null) networkDialog =
            ConfirmDialog.newInstance(
                ConfirmDialog.Params(
                    "提示",
                    "使用APP需要连接上网络，请检查网络！",
                    "打开网络设置", "取消", false
                )
            ).apply {
                setOnResultListener {
                    if (it) NetworkUtils.openWirelessSettings() else {
                        // On "取消", the analytics session is recorded as killed before AppUtils.exitApp() runs.
                        MobclickAgent.onKillProcess(this@SplashActivity)
                        AppUtils.exitApp()
                    }
                }
            }
        // The dialog is shown only when it is not already visible, so repeated disconnects do not
        // stack copies.
        if (networkDialog?.isVisible == false) networkDialog?.show(supportFragmentManager)
    }

    override fun onNetWork(isAvailable: Boolean) {
        // Unavailable reports do nothing here. onDisconnected handles showing the dialog.
        if (isAvailable) {
            networkDialog?.dismiss()
            initSplashFlow()
        }
    }

    override fun onResume() {
        super.onResume()
        // This check runs on every resume, so returning from wireless settings without a
        // connection shows the dialog again.
        if (!NetworkUtils.isConnected()) {
            if (networkDialog == null) networkDialog =
                ConfirmDialog.newInstance(
                    ConfirmDialog.Params(
                        "提示",
                        "使用APP需要连接上网络，请检查网络！",
                        "打开网络设置", "取消", false
                    )
                ).apply {
                    setOnResultListener {
                        if (it) NetworkUtils.openWirelessSettings() else {
                            MobclickAgent.onKillProcess(this@SplashActivity)
                            AppUtils.exitApp()
                        }
                    }
                }
            if (networkDialog?.isVisible == false) networkDialog?.show(supportFragmentManager)
        } else initSplashFlow()
    }

    /**
     * Each tick sets the text to "N 跳过". When the timer reaches 0 or below, it stops and clicks
     * the chronometer; because that chronometer is btnSkip, this runs the skip listener.
     */
    object CountdownTickListener :
        Function3<Chronometer, String, Int, Unit> {
        override fun invoke(
            chronometer: Chronometer,
            formattedTime: String,
            timer: Int
        ) {
            if (timer <= 0) {
                chronometer.stop()
                chronometer.performClick()
            } else {
                chronometer.text = String.format("$timer 跳过")
            }
        }
    }

    companion object {
        /**
         * Receives the JVerification init result and only logs the code and content; nothing in
         * the flow waits on it.
         */
        object VerifyResultCallback :
            RequestCallback<String> {
            override fun onResult(
                code: Int,
                content: String
            ) {
                LogUtils.eTag("JVerificationInterface", "code = $code msg = $content")

            }
        }

        /**
         * Receives the pre-login result and only logs it, so a failed pre-login does not change
         * navigation.
         */
        object PreLoginCallback :
            PreLoginListener {
            override fun onResult(code: Int, result: String) {
                LogUtils.dTag("JVerification", "[$code]message=$result")

            }
        }

    }

}
