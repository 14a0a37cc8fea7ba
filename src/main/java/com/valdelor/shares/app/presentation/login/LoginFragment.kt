/*
 * Runs the login screen, which signs a user in either by phone number plus SMS code or, when the
 * navigation argument asks for it, through the JVerificationInterface one-tap flow. Both paths end
 * in handleLoginResult, which stores the returned tokens and logs into the IM service. Only after
 * that login succeeds does it route to registration or home. When the view is ready, the fragment
 * resets shared view models, watches the app config to offer an update dialog, and wires the
 * countdown code button, the form checks and a two-press back handler.
 */
package com.valdelor.shares.app.presentation.login

import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.LoginSettings
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import app.graphql.fragments.AuthLogin
import com.valdelor.apollo.type.Gender
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import app.ui.event.PageEventChain
import app.ui.event.PageState
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ui.fragment.BaseFragment
import app.access.prompt.ResourceProvider
import app.access.prompt.UserPrefs
import app.ext.postDelayedInFragment
import app.network.auth.HeaderInterceptor
import app.network.auth.TokenStore
import com.valdelor.common.meett.exoplayer.ExoPlayerDialogFragment
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.di.LoadingDialogManager
import com.valdelor.shares.app.presentation.dialog.AppUpdateDialog
import com.valdelor.shares.app.presentation.filter.FilterViewModel
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.app.presentation.web.WebFragmentDirections
import com.valdelor.shares.databinding.FragmentLoginBinding
import com.valdelor.shares.home.presentation.home.HomeViewModel
import com.valdelor.shares.message.presentation.conversation.ConversationViewModel
import com.luck.picture.lib.tools.DoubleUtils
import com.tencent.mmkv.MMKV
import org.kodein.di.instance
import java.util.Calendar

class LoginFragment : BaseFragment(R.layout.fragment_login) {

    /**
     * Bound from this fragment's view by the delegate, so it is read only from view callbacks such
     * as the listeners set up in onFragmentViewReady.
     */
    private val binding: FragmentLoginBinding by FragmentViewBindingDelegate(FragmentLoginBinding::class.java, this)
    private val navArgs: LoginFragmentArgs by navArgs()
    /**
     * This and the other view models are resolved through Kodein's instance(), so the fragment
     * shares whatever instances the container provides rather than creating its own.
     */
    private val viewModel: LoginViewModel by instance()
    private val viewerViewModel: ViewerViewModel by instance()
    private val filterViewModel: FilterViewModel by instance()
    private val homeVm: HomeViewModel by instance()
    private val conversationViewModel: ConversationViewModel by instance()
    /**
     * Reset and refilled on each successful login to a non-registration account, so the queued
     * page states describe only the current session.
     */
    private val trigger: PageEventChain by instance()

    // 应用配置，用于判断是否弹出更新弹窗
    private val appConfigViewModel: AppConfigViewModel by instance()

    // 观察者实例
    private val appConfigObserver = Observer<AppConfigViewModel.ViewState> { state ->
        val config = state.configJson
        // Acts only when a config exists and DoubleUtils.isFastDoubleClick returns false, so
        // emissions arriving in quick succession can be skipped instead of each opening a dialog.
        if (config != null && !DoubleUtils.isFastDoubleClick()){
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = AppConfigViewModel.serverTime
            // Calendar.MONTH is zero-based, so a server time in the third month yields a middle
            // field of 2; the key only has to match what is stored for the same day.
            val date = "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH)}-${calendar.get(Calendar.DATE)}"
            val mmkv = MMKV.defaultMMKV()
            // 同一天只弹一次
            if(mmkv?.decodeString("AppUpdateDialog","")!= date){
                AppUpdateDialog.show(childFragmentManager, config)
            }

        }
    }

    /**
     * Opens the one-tap authorization page with a 15000 ms timeout and auto-finish, logging every
     * page event; the result callback decides whether to log in, retry or just log.
     */
    private fun startLoginAuth() {
        JVerificationInterface.loginAuth(
            mActivity,
            LoginSettings().apply {
                setAutoFinish(true)
                setTimeout(15000)
                authPageEventListener = object : AuthPageEventListener() {
                    override fun onEvent(cmd: Int, msg: String?) {
                        LogUtils.d("JVerification", "cmd=$cmd, msg=$msg")
                    }
                }
            }
        ) { code, message, operator ->
            JVerificationInterface.clearPreLoginCache()
            // The pre-login cache is cleared before this branch on every result, so a later
            // attempt starts without stale pre-login data.
            when (code) {
                6000 -> {
                    val loginToken = message
                    // For code 6000 the callback's message is treated as the login token and
                    // exchanged with the backend; the result is observed with this fragment as
                    // lifecycle owner.
                    viewModel.jVerification(loginToken).observe(this@LoginFragment) { response->
                        handleLoginResult(response)
                    }
                }

                7002 -> {
                    // For 7002 the page is requested again after 500 ms through
                    // postDelayedInFragment, and each further 7002 schedules another attempt.
                    postDelayedInFragment(500) {
                        startLoginAuth()
                    }
                }

                else -> {
                    LogUtils.d("JVerification", "code=$code, message=$message")
                }
            }
        }
    }

    /**
     * Shared by both login paths. The access token goes to HeaderInterceptor first so later
     * requests carry it; both tokens are then saved with lifetimes from AppHelper.getOffsetSeconds
     * on their expiry values, and the access token is stored together with the IM signature.
     */
    private fun handleLoginResult(response: AuthLogin) {
        HeaderInterceptor.setToken(response.token)
        TokenStore.saveRefreshToken(
            response.refreshToken, AppHelper.getOffsetSeconds(response.refreshTokenExpiredAt.toString())
        )
        TokenStore.saveAccessToken(response.token, response.timUserSig , AppHelper.getOffsetSeconds(
            response.tokenExpiredAt
                .toString()))

        // The loading dialog is hidden as soon as the IM callback arrives, whatever the code, so a
        // failed IM login leaves the user on this screen with only a toast.
        viewerViewModel.loginIm(response.user.id, response.timUserSig){code,msg->
            LoadingDialogManager.hide()
            if (code == 0) {
                // A user with an empty username or UNKNOWN gender counts as unfinished and goes to
                // registration; user id and gender are saved only for complete accounts.
                if (response.user.username.isNullOrEmpty()|| response.user.gender == Gender.UNKNOWN) {
                    LoadingDialogManager.hide()
                    viewModel.navManager.navigate(LoginFragmentDirections.actionToRegister())
                } else {
                    UserPrefs.setUserId(response.user.id)
                    response.user.gender?.let { UserPrefs.setGender(it) }
                    viewerViewModel.getViewerInfo()
                    trigger.reset()
                    // Eight enabled PageState entries are added in this fixed order right after
                    // reset, before navigating home.
                    trigger.add(PageState().apply { title = "更新弹窗"; enabled = true })
                        .add(PageState().apply { title = "标签"; enabled = true })
                        .add(PageState().apply { title = "成为TaTa"; enabled = true })
                        .add(PageState().apply { title = "推荐用户弹窗"; enabled = true })
                        .add(PageState().apply { title = "觅觅新手聚光灯引导"; enabled = true })
                        .add(PageState().apply { title = "TaTa新手聚光灯引导"; enabled = true })
                        .add(PageState().apply { title = "首页弹窗"; enabled = true })
                        .add(PageState().apply { title = "应用上层显示"; enabled = true })
                    viewModel.navManager.navigate(LoginFragmentDirections.actionToHome())
                }
                LogUtils.i("登录im服务器成功")
            } else {
                ToastUtils.showShort("登录im服务器失败：$msg")
            }
        }
    }


    /**
     * Turns btnSendCode into a countdown chronometer in its idle state; the tick listener keeps it
     * disabled with a seconds label while time remains and restores the idle label and enables it
     * at zero.
     */
    private fun setupSendCodeButton() {
        binding.btnSendCode.stop()
        binding.btnSendCode.setCountDown(true)
        binding.btnSendCode.text = "获取验证码"
        // For example, started with a base 60000 ms ahead, the first ticks show 重新获取60s, then 59s,
        // down to 0, when the text returns to 获取验证码.
        binding.btnSendCode.setOnChronometerTickListener { chronometer, timeup, remainTime ->
            if (remainTime <= 0) {
                chronometer.text = "获取验证码"
                chronometer.stop()
                chronometer.isEnabled = true
            } else {
                val newText = String.format("重新获取${remainTime}s")
                chronometer.text = newText
                chronometer.isEnabled = false
            }
        }
        binding.btnSendCode.isEnabled = true
    }


    /**
     * Initializes JVerificationInterface with a 10000 ms timeout, with debug mode following the
     * app's debug flag. If verification is available it pre-logs in with 5000 ms, and only a 7000
     * result opens the one-tap UI.
     */
    private fun initJVerification() {
        JVerificationInterface.setDebugMode(AppUtils.isAppDebug())
        JVerificationInterface.init(
            mActivity.application,
            10000
        ) { code, msg ->
            LogUtils.d("JVerificationInterface","code = $code msg = $msg")
        }
        if (JVerificationInterface.checkVerifyEnable(mActivity)) {
            JVerificationInterface.preLogin(
                mActivity,
                5000
            ) { code, message ->
                LogUtils.d("JVerification", "[$code]message=$message")
                if (code == 7000) {
                    showOneKeyLoginUi()
                }
            }
        }
    }

    /**
     * Re-checks availability, then builds the authorization page look: transparent bars, a hidden
     * logo, number and button offsets, two agreement links whose checkbox starts unchecked with a
     * hint toast, and a centered custom 切换账号 view. The config is applied before startLoginAuth so
     * the page it opens uses it.
     */
    private fun showOneKeyLoginUi() {
        if (JVerificationInterface.checkVerifyEnable(mActivity)) {
            val builder = JVerifyUIConfig.Builder()
                .setAuthBGImgPath("jverify_bg")
                .setStatusBarTransparent(true)
                .setVirtualButtonTransparent(true)
                .setNavColor(
                    0// 标题栏背景色
                )
                .setNavTransparent(
                    true // 标题栏是否透明
                )
                .setNavText("") // 标题
                .setNavTextColor(Color.WHITE) // 标题字体颜色
                .setNavReturnImgPath("ic_back") // 返回按钮图标
                //logo
                .setLogoHidden(true)
                // 设置号码栏属性
                .setNumberColor(Color.WHITE) // 设置号码栏字体颜色
                .setNumberSize(20)
                // 设置号码栏距离屏幕顶部的距离
                .setNumFieldOffsetY(170)
                // 设置登录按钮文字和背景图片
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE) // 设置登录按钮文字的颜色
                .setLogBtnImgPath("base_bg_r42_cca")
                .setLogBtnBottomOffsetY(100)

                .setAppPrivacyOne("《用户协议》", "https://img.app.example/config/android_userAgreementhtml.html")
                .setAppPrivacyTwo("《隐私协议》", "https://img.app.example/config/android_privacyPolicy.html")
                .setAppPrivacyColor(Color.GRAY, Color.WHITE)
                .setPrivacyState(false)
                .setPrivacyCheckboxHidden(false)

                // 调整勾选框大小
                .setPrivacyCheckboxSize(18)
                .setPrivacyText("登录即表示同意", " ", "以及", ",并使用本机号码登录")
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyOffsetY(30)

                .enableHintToast(true, Toast.makeText(mActivity, "请勾选页面下面的“登录即表示同意《用户协议》《隐私政策》“", Toast.LENGTH_SHORT))
                .setSloganTextColor(-0x666667)
                .setSloganOffsetY(
                    200
                )
            // 1. “切换账号”按钮
            val switchAccountBtn = AppCompatTextView(mActivity).apply {
                text = "切换账号"
                setTextColor(ResourceProvider.getInstance().getColor(R.color.white))
                setBackgroundResource(R.drawable.ic_rid_20_33000000)
                val horizontal = SizeUtils.dp2px(37f)
                val vertical = SizeUtils.dp2px(5f)
                // Padding of 37 dp horizontally and 5 dp vertically is converted to pixels with
                // SizeUtils before being set.
                setPadding(
                    horizontal, vertical,
                    horizontal, vertical
                )
                // 使用RelativeLayout.LayoutParams
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // 居中
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                }
            }
            // 2. 设置 builder
            JVerificationInterface.setCustomUIWithConfig(
                builder.addCustomView(switchAccountBtn, true, { context, view ->
                    // view 点击事件
                })
                    // 二次确认页面的状态栏颜色
                    .setPrivacyNavColor(Color.parseColor("#2a2a2a"))
                    .setPrivacyStatusBarDarkMode(
                        true // 二次确认页面的状态栏深色模式
                    )
                    .build()
            )
            // 3. 预取手机号成功后拉起授权页
            startLoginAuth()
        }
    }

    /**
     * Resets state tied to a previous session: conversation and filter view models are
     * re-initialized, the home filter is cleared and the viewer is logged out with false. Config
     * is then observed, and refreshed only if no config is loaded yet.
     */
    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        conversationViewModel.initialize()
        filterViewModel.initialize()
        homeVm.filter = null
        viewerViewModel.logout(false)
        observeSafely(appConfigViewModel.liveState, appConfigObserver)

        if(appConfigViewModel.liveState.value?.configJson == null ){
            appConfigViewModel.refresh()
        }

        setupSendCodeButton()

        binding.btnClose.setClickListener {
            binding.etPhone.text?.clear()
        }

        binding.btnSendCode.setClickListener {
            // The label doubles as the state flag; while counting down the text differs, so taps
            // do nothing until the countdown returns it to 获取验证码.
            if (binding.btnSendCode.text == "获取验证码") {
                if (binding.etPhone.text?.length != 11) {
                    ToastUtils.showShort("请输入正确的手机号")
                    return@setClickListener
                }
                // Disabled before the request so it cannot be sent twice; a null response or a
                // send count of zero re-enables it, while a positive count starts a 60 second
                // countdown.
                it.isEnabled = false
                viewModel.smsSendPhoneCode(binding.etPhone.text.toString()).observe(this) { response ->
                    if (response == null) {
                        it.isEnabled = true
                        return@observe
                    }
                    if (response.sMS.send > 0) {
                        binding.btnSendCode.setBase(SystemClock.elapsedRealtime() + 60000)
                        binding.btnSendCode.start()
                    } else {
                        ToastUtils.showShort("验证码发送失败")
                        it.isEnabled = true
                    }
                }
            }
        }

        // Checks run in order: agreement checkbox, an 11-character phone and a 6-character code.
        // Only then is the loading dialog shown and authLogin called, whose result goes through
        // handleLoginResult like the one-tap path.
        binding.btnLogin.setClickListener {
            if (!binding.checkbox.isChecked) {
                ToastUtils.showShort("请勾选页面下面的“登录即表示同意《用户协议》《隐私政策》“")
                return@setClickListener
            }
            if (binding.etPhone.text?.length != 11) {
                ToastUtils.showShort("请输入正确的手机号")
                return@setClickListener
            }
            if (binding.etCode.text?.length != 6) {
                ToastUtils.showShort("请输入验证码")
                return@setClickListener
            }
            LoadingDialogManager.showInFragment(this, false)
            viewModel.authLogin(binding.etCode.text.toString(), binding.etPhone.text.toString()).observe(this) { response ->
                handleLoginResult(response)
            }

        }

        // Done or Enter on the code field is always consumed; without the agreement checked it
        // only hides the keyboard, otherwise it clicks btnLogin so the same checks apply.
        binding.etCode.setOnEditorActionListener { textView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                if (!binding.checkbox.isChecked) {
                    KeyboardUtils.hideSoftInput(textView)
                } else {
                    binding.btnLogin.performClick()
                }
                true
            } else {
                false
            }
        }
        // Builds the agreement line with two white clickable spans, each opening the web fragment
        // on its document with a matching title.
        SpanUtils.with(binding.tvAgreement).append("登录即表示同意").append("《用户协议》")
            .setClickSpan(Color.WHITE, false) {
                viewModel.navManager.navigate(WebFragmentDirections.toWebFragment("https://img.app.example/config/android_userAgreementhtml.html", "用户协议"))
            }
            .append(" ")
            .append("《隐私协议》")
            .setClickSpan(Color.WHITE, false) {
                viewModel.navManager.navigate(WebFragmentDirections.toWebFragment("https://img.app.example/config/android_privacyPolicy.html", "隐私协议"))
            }
            .create()

        // The one-tap flow starts only when the navigation argument requests it; otherwise the
        // screen offers just the SMS form.
        if(navArgs.showJVerification) {
            initJVerification()
        }
        val fragmentManager = mActivity.supportFragmentManager
        // Any ExoPlayerDialogFragment still attached to the activity's fragment manager is
        // dismissed when this screen appears.
        for (fragment in fragmentManager.fragments) {
            if (fragment is ExoPlayerDialogFragment) {
                fragment.dismiss()
            }
        }
    }

    /**
     * Registers a back callback tied to the view lifecycle, so it is removed with the view and
     * doesn't stack across view recreations.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 连按两次返回键退到后台
        mActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The close button's tag serves as a double-press flag: the first press sets
                    // it to 1, shows a toast and resets it to 2 after 1000 ms. A second press
                    // within that second sees 1 and moves the task to the background instead of
                    // leaving the screen.
                    val backFlag = binding.btnClose.tag == 1
                    if (backFlag) {
                        binding.btnClose.tag = 2
                        mActivity.moveTaskToBack(true)
                    } else {
                        binding.btnClose.tag = 1
                        postDelayedInFragment(1000) {
                            binding.btnClose.tag = 2
                        }
                        ToastUtils.showShort("再按就退出了")
                    }
                }
            }
        )
    }

    override fun isStatusBarEnabled(): Boolean = false
}
