/*
 * Login screen that offers SMS-code login and one-key carrier login through the JVerification SDK.
 * initEventAndData wires up the phone and code fields, the countdown send button and the agreement
 * links. It then either builds the one-key auth page straight away (when launched with the
 * fromSplash extra) or first initialises the SDK and prefetches the number. Both login paths
 * require the PolicyGrant flag in defaultMMKV, showing AgreementDialog first when it is false.
 * Both end the same way: store the header token and the refresh and access tokens with their
 * lifetimes, then open RegisterActivity, or save the user id and gender, post mainRefresh and
 * finish.
 */
package com.valdelor.shares.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.LoginSettings
import cn.jiguang.verifysdk.api.PreLoginListener
import cn.jiguang.verifysdk.api.RequestCallback
import cn.jiguang.verifysdk.api.VerifyListener
import androidx.core.content.ContextCompat
import app.access.prompt.UserPrefs
import app.network.auth.HeaderInterceptor
import app.network.auth.TokenStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.apollographql.apollo.api.Error
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralrario.base.mvvm.activity.BaseActivity
import com.ralrario.base.utils.ActivityUtils
import com.valdelor.apollo.type.Gender
import com.valdelor.common.ui.activity.WebViewActivity
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.login.AgreementDialog
import com.valdelor.shares.databinding.ActivityLoginBinding
import com.valdelor.shares.login.vm.LoginViewModel

/**
 * Registered with ARouter under this path, so it can be opened by route as well as through start.
 */
@Route(path = "/app/LoginActivity")
class LoginActivity
    : BaseActivity<LoginViewModel, ActivityLoginBinding>() {

    companion object {

        /**
         * 启动
         */
        fun start(context: Context?) {
            // start always sets fromSplash to true, so a screen opened this way skips SDK init and
            // prefetch and goes directly to setupOneKeyLoginUi. A null context starts nothing.
            if (context != null) {
                val intent = Intent(context, LoginActivity::class.java)
                intent.putExtra("fromSplash", true)
                context.startActivity(intent)
            }
            // Passing 0, 0 suppresses the transition animation when opening. The finish override
            // does the same when closing.
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * 初始化极光认证
     */
    private fun initJVerification() {
        //初始化认证SDK
        JVerificationInterface.setDebugMode(AppUtils.isAppDebug())
        // The init result only reaches JVerifyInitCallback, which logs it. Nothing here waits on
        // that result before checkVerifyEnable and preLogin run.
        JVerificationInterface.init(application, 10000, JVerifyInitCallback)
        if (JVerificationInterface.checkVerifyEnable(this@LoginActivity)) {
            // Prefetches the phone number with a 5000 ms timeout. Only result code 7000 goes on to
            // build the one-key auth page; every other code is just logged and the SMS form stays
            // in use.
            JVerificationInterface.preLogin(
                this@LoginActivity,
                5000,
                object : PreLoginListener {
                    override fun onResult(code: Int, content: String?) {
                        LogUtils.dTag("JVerification", "[$code]message=$content")
                        if (code == 7000) {
                            setupOneKeyLoginUi()
                        }
                    }
                })
        }
    }

    /**
     * 初始化一些View
     */
    override fun initEventAndData() {
        ActivityUtils.initStatusBar(this)
        // Resets the chronometer button before any listener uses it, so it starts enabled with its
        // idle label.
        initSendCodeButton()

        // The icon next to the phone field clears the typed number.
        binding.iconImage.setOnClickListener {
            binding.etPhone.text?.clear()
        }
        // 获取验证码
        binding.btnSendCode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                // Matching the idle label makes taps during a countdown do nothing, because the
                // tick listener replaces the text with the remaining seconds.
                if (binding.btnSendCode.text == "获取验证码") {
                    val phone = binding.etPhone.text
                    // Only an 11-character phone number is sent. The button is disabled before the
                    // request so a second tap cannot send another code while the first is pending.
                    if (phone != null && phone.length == 11) {
                        it.isEnabled = false
                        showLoading()
                        mViewModel.smsSendPhoneCode(binding.etPhone.text.toString())
                            .observe(this@LoginActivity) { info ->
                                hideLoading()
                                // Success needs a non-null result with a positive send count. The
                                // chronometer base is set 60 000 ms ahead in countdown mode, so
                                // the label runs from about 重新获取60s down to 0. On failure the
                                // button is re-enabled for another attempt.
                                if (info != null && info.sMS.send > 0) {
                                    //  发送成功
                                    binding.btnSendCode.setBase(
                                        SystemClock.elapsedRealtime() + 60 * 1000)
                                    binding.btnSendCode.start()
                                } else {
                                    ToastUtils.showShort("验证码发送失败！")
                                    it.isEnabled = true
                                }
                            }
                    } else {
                        ToastUtils.showShort("请输入正确的手机号！")
                    }
                }
            }
        })
        // 登录
        binding.btnLogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                val phoneContent = binding.etPhone.text
                // Both checks run before the policy check, so a wrong-length phone or code never
                // opens the agreement dialog.
                if (phoneContent == null || phoneContent.length != 11) {
                    ToastUtils.showShort("请输入正确的手机号！")
                    return
                }
                val codeContent = binding.etCode.text
                if (codeContent == null || codeContent.length != 6) {
                    ToastUtils.showShort("请输入6位验证码！")
                    return
                }
                // Without PolicyGrant, AgreementDialog is shown. On agreement, performClick runs
                // this listener again from the top, repeating the field checks.
                if (defaultMMKV.decodeBool("PolicyGrant", false)) {
                    showLoading(false)
                    // The Error LiveData passed in only hides the loading indicator when the view
                    // model posts to it. The returned LiveData carries the login result.
                    mViewModel.authLogin(
                        binding.etCode.text.toString(),
                        binding.etPhone.text.toString(), MutableLiveData<Error?>().apply {
                            this.observe(this@LoginActivity) {
                                hideLoading()
                            }
                        }
                    )
                        .observe(this@LoginActivity) {
                            hideLoading()
                            // A null result leaves the observer with nothing stored and the screen
                            // still open.
                            val userBean = (it ?: return@observe).user
                            HeaderInterceptor.setToken(it.token)
                            // remainingSeconds turns each expiry timestamp string into a lifetime
                            // for TokenStore. The access token is saved together with timUserSig.
                            TokenStore.saveRefreshToken(it.refreshToken, HeaderInterceptor.remainingSeconds(it.refreshTokenExpiredAt.toString()))
                            TokenStore.saveAccessToken(it.token, it.timUserSig, HeaderInterceptor.remainingSeconds(it.tokenExpiredAt.toString()))
                            // An empty username or UNKNOWN gender opens RegisterActivity and
                            // leaves this screen open. Otherwise this screen finishes after
                            // posting mainRefresh.
                            if (userBean.username.isNullOrEmpty() || userBean.gender == Gender.UNKNOWN) {
                                // 去完善资料
                                RegisterActivity.start(this@LoginActivity)
                            } else {
                                UserPrefs.setUserId(userBean.id)
                                val userInfo = userBean.gender
                                if (userInfo != null) {
                                    UserPrefs.setGender(userInfo)
                                }
                                BusUtils.post("mainRefresh")
                                finish()
                            }
                        }
                } else {
                    AgreementDialog().apply {
                        setOnAgreed { it.performClick() }
                    }.showDialog(supportFragmentManager)
                }
            }
        })
        binding.etCode.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Either the IME done action or an Enter key event submits the form through the
                // login button's listener, so the same validation applies.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event?.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    binding.btnLogin.performClick()
                    return true
                }
                return false
            }
        })
        // Builds the footer text with two white, non-underlined clickable spans, each opening its
        // agreement page in WebViewActivity.
        SpanUtils.with(binding.registerText)
            .append("登录即代表你已同意")
            .append("《隐私协议》").setClickSpan(Color.WHITE, false, PrivacyPolicyClickListener)
            .append(" ")
            .append("《用户协议》").setClickSpan(Color.WHITE, false, UserAgreementClickListener).create()

        // Needed for the mainRefresh subscriber below. It is paired with the unregister in
        // onDestroy.
        BusUtils.register(this)
        // Without fromSplash the SDK must be initialised and the number prefetched first;
        // setupOneKeyLoginUi is reached only on prefetch code 7000.
        if (!intent.getBooleanExtra("fromSplash", false)) {
            initJVerification()
        } else {
            setupOneKeyLoginUi()
        }
    }

    /**
     * 初始化发送验证码按钮
     */
    private fun initSendCodeButton() {
        //  重置计时器
        binding.btnSendCode.stop()
        // Countdown mode makes seconds fall toward 0. At seconds <= 0 the tick listener resets the text, timer
        // and enabled state.
        binding.btnSendCode.setCountDown(true)
        binding.btnSendCode.text = "获取验证码"
        // The seconds value falls in countdown mode. Each positive tick shows the remaining time
        // and keeps the button disabled.
        binding.btnSendCode.setOnChronometerTickListener { chronometer, _, seconds ->
            if (seconds <= 0) {
                //  重置状态
                chronometer.text = "获取验证码"
                chronometer.stop()
                chronometer.isEnabled = true
            } else {
                //  显示倒计时
                chronometer.text = String.format("重新获取${seconds}s")
                chronometer.isEnabled = false
            }
        }
        // Explicitly enabled here so a button stopped mid-countdown by this reset becomes tappable
        // again.
        binding.btnSendCode.isEnabled = true
    }

    /**
     * 初始化一键登录界面
     */
    private fun setupOneKeyLoginUi() {
        // The auth page is built and opened only when the SDK reports verification is available on
        // this device. Otherwise nothing happens and the SMS form remains the way to log in.
        if (JVerificationInterface.checkVerifyEnable(this@LoginActivity)) {
            //授权页布局
            val uiConfigBuilder = JVerifyUIConfig.Builder().apply {
                //背景图片
                setAuthBGImgPath("jverify_bg")
                //状态栏透明
                setStatusBarTransparent(true)
                //虚拟按键透明
                setVirtualButtonTransparent(true)
                //导航栏颜色
                setNavColor(Color.TRANSPARENT)
                //导航栏透明
                setNavTransparent(true)
                //导航栏文字
                setNavText("")
                //导航栏文字颜色
                setNavTextColor(Color.WHITE)
                //设置返回键图片
                setNavReturnImgPath("ic_back")
                //隐藏logo
                setLogoHidden(true)
                //设置手机号颜色
                setNumberColor(Color.WHITE)
                //设置手机号大小
                setNumberSize(20)
                //  设置号码偏移
                setNumFieldOffsetY(170)
                //登录按钮文字
                setLogBtnText("本机号码一键登录")
                //登录按钮文字颜色
                setLogBtnTextColor(Color.WHITE)
                //登录按钮图片
                setLogBtnImgPath("base_bg_r42_cca")
                setLogBtnBottomOffsetY(100)
                // 设置服务条款（ appPrivacyOne + appPrivacyTwo）
                setAppPrivacyOne("《用户协议》", "http://img.app.example/config/userAgreementhtml.html")
                setAppPrivacyTwo("《隐私协议》", "http://img.app.example/config/privacyPolicy.html")
                setAppPrivacyColor(-0x999999, Color.WHITE)
                // The privacy checkbox starts checked and is hidden, so the auth page shows only
                // the terms text. The app's own PolicyGrant check in startOneKeyLogin still
                // applies to the login result.
                setPrivacyState(true)
                setPrivacyCheckboxHidden(true)
                setPrivacyText("登录即代表你已同意", " ", "以及", ",并使用本机号码登录")
                setPrivacyWithBookTitleMark(true)
                setPrivacyOffsetY(30)
                setSloganTextColor(-0x666667)
                setSloganOffsetY(200)
            }
            // 添加自定义的按钮视图
            val customBtn = TextView(this).apply {
                text = "切换账号"
                setTextColor(ContextCompat.getColor(this@LoginActivity, R.color.base_text_d33))
                setBackgroundResource(R.drawable.base_bg_r42_ccc)
                // Padding of 37 dp horizontally and 5 dp vertically is converted to pixels for
                // setPadding.
                val sizeH = ConvertUtils.dp2px(37f)
                val sizeV = ConvertUtils.dp2px(5f)
                setPadding(sizeH, sizeV, sizeH, sizeV)
            }
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
            customBtn.layoutParams = params
            // The true flag passed with the custom view makes the SDK close the auth page when it
            // is tapped. OneKeyCustomViewClick adds nothing, so the tap returns the user to the
            // SMS form.
            JVerificationInterface.setCustomUIWithConfig(
                uiConfigBuilder
                    .addCustomView(customBtn, true, OneKeyCustomViewClick)
                    .setPrivacyNavColor(Color.parseColor("#2a2a2a"))
                    .setPrivacyStatusBarDarkMode(true)
                    .build()
            )
            // The auth page is opened as soon as its config has been applied.
            startOneKeyLogin()
        }
    }

    /**
     * 开始一键登录
     */
    private fun startOneKeyLogin() {
        JVerificationInterface.loginAuth(
            this@LoginActivity,
            LoginSettings().apply {
                // The auth page closes itself after a result, login times out after 15000 ms, and
                // page events only go to AuthPageEventAdapter for logging.
                isAutoFinish = true
                timeout = 15000
                authPageEventListener = AuthPageEventAdapter()
            },
            object : VerifyListener {
                override fun onResult(code: Int, content: String?, operator: String?) {
                    JVerificationInterface.clearPreLoginCache() //清除预取号缓存
                    when (code) {
                        // Code 6000 carries the login token in content. It is exchanged through
                        // loginWithToken either at once when PolicyGrant is true, or after the
                        // user agrees in AgreementDialog.
                        6000 -> {
                            if (defaultMMKV.decodeBool("PolicyGrant", false)) {
                                loginWithToken(content!!)
                            } else {
                                AgreementDialog().apply {
                                    setOnAgreed { loginWithToken(content!!) }
                                }.showDialog(supportFragmentManager)
                            }
                        }
                        7002 -> {
                            // 延迟0.5s 后重新发起一键登录
                            binding.root.postDelayed(object : Runnable {
                                override fun run() {
                                    // Each 7002 result schedules another loginAuth call, so
                                    // repeated 7002 results keep reopening it every 500 ms.
                                    startOneKeyLogin()
                                }
                            }, 500)
                        }
                        else -> {
                            // Any other code is only logged; the SMS form stays available.
                            LogUtils.dTag("JVerification", "code=$code, message=$content")
                        }
                    }
                }
            })
    }

    /**
     * 使用极光token登录
     */
    private fun loginWithToken(token: String) {
        showLoading(false)
        // Follows the same storage and routing steps as SMS login, but the payload sits under
        // authorization.jiguangVerifyTokenLogin.fragments.authLogin. A null result returns early
        // and keeps the screen open.
        mViewModel.jVerification(token).observe(this) {
            hideLoading()
            val loginData = (it ?: return@observe).authorization.jiguangVerifyTokenLogin.fragments.authLogin
            val userBean = loginData.user
            HeaderInterceptor.setToken(loginData.token)
            TokenStore.saveRefreshToken(loginData.refreshToken, HeaderInterceptor.remainingSeconds(loginData.refreshTokenExpiredAt.toString()))
            TokenStore.saveAccessToken(loginData.token, loginData.timUserSig, HeaderInterceptor.remainingSeconds(loginData.tokenExpiredAt.toString()))
            if (userBean.username.isNullOrEmpty() || userBean.gender == Gender.UNKNOWN) {
                // 去完善资料
                RegisterActivity.start(this)
            } else {
                UserPrefs.setUserId(userBean.id)
                val userInfo = userBean.gender
                if (userInfo != null) {
                    UserPrefs.setGender(userInfo)
                }
                BusUtils.post("mainRefresh")
                finish()
            }
        }
    }

    // Receives the SDK init result started in initJVerification and only logs the code and
    // message.
    object JVerifyInitCallback : RequestCallback<String> {
        override fun onResult(code: Int, message: String?) {
            LogUtils.eTag("JVerificationInterface", "code = $code msg = $message")
        }
    }

    // Opens the same privacy page that setAppPrivacyTwo shows on the one-key auth page.
    object PrivacyPolicyClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            WebViewActivity.start(
                v.context,
                "http://img.app.example/config/privacyPolicy.html",
                "隐私协议"
            )
        }
    }

    // Opens the same user agreement page that setAppPrivacyOne shows on the one-key auth page.
    object UserAgreementClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            WebViewActivity.start(
                v.context,
                "http://img.app.example/config/userAgreementhtml.html",
                "用户协议"
            )
        }
    }

    /**
     * 授权界面事件回调
     */
    class AuthPageEventAdapter : AuthPageEventListener() {
        /**
         * Page events are logged only; nothing in the login flow depends on them.
         */
        override fun onEvent(cmd: Int, msg: String?) {
            LogUtils.dTag("JVerification", "cmd=$cmd, msg=$msg")
        }
    }

    /**
     * 授权界面自定义view 的点击回调
     */
    object OneKeyCustomViewClick : JVerifyUIClickCallback {
        /**
         * Left empty on purpose, since closing the auth page already comes from the flag passed to
         * addCustomView.
         */
        override fun onClicked(context: Context?, view: View?) {
        }
    }

    override fun onBackPressed() {
        // The login button's tag tracks a first back press: 1 means pressed, and the delayed task
        // sets it back to 2 after 1000 ms. A second press within that second goes to the else
        // branch.
        if (binding.btnLogin.tag != 1) {
            binding.btnLogin.tag = 1
            binding.btnLogin.postDelayed(object : Runnable {
                override fun run() {
                    binding.btnLogin.tag = 2
                }
            }, 1000)
            ToastUtils.showShort("再按就退出了")
        } else {
            binding.btnLogin.tag = 2
            // The argument is true only when this is not the task root, so the task is moved to
            // the background in either case and the activity is not finished.
            moveTaskToBack(!isTaskRoot);
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with BusUtils.register in initEventAndData so the bus drops its reference to this
        // destroyed activity.
        BusUtils.unregister(this)
    }

    // Any mainRefresh post, including the ones both login paths send just before finishing, closes
    // this screen.
    @BusUtils.Bus(tag = "mainRefresh")
    fun onMainRefresh() {
        // 收到主页刷新事件时关闭
        finish()
    }
}
