/*
 * Robolectric tests that drive the app's start flow from a fresh NavHostActivity against the test
 * backend, acting through RunApp's window search and idling as a person would. Most tests first
 * run throughGuide (agreement accepted, guide skipped) and signIn (SMS code read back from the
 * backend), then check the navigation destination, values kept in MMKV, TokenStore or UserPrefs,
 * shown views or the latest toast. Every private helper reads the lateinit activity field, so
 * launch must run first in each test. The backend's clock is shared by every test in the run, so
 * tests that move it move it back in finally. Time passes only through RunApp.idle, for fixed
 * spans or in until's polling.
 */
package com.valdelor.shares

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.access.prompt.UserPrefs
import app.network.auth.TokenStore
import app.ui.loading.LoadingProgressDialog
import app.ui.nav.NavHandler
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import com.blankj.utilcode.util.AppUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.luck.picture.lib.entity.LocalMedia
import com.apollographql.apollo.ApolloClient
import com.valdelor.apollo.type.Gender
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.home.domain.usecase.GetRecommendUserListCase
import com.valdelor.shares.home.presentation.home.dialog.RecommendViewModel
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.presentation.dialog.AppUpdateDialog
import com.valdelor.shares.app.presentation.register.RegisterFragment
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import org.json.JSONObject
import java.util.Calendar
import com.tencent.mmkv.MMKV
import com.valdelor.shares.app.presentation.NavHostActivity
import com.valdelor.shares.app.presentation.web.WebFragmentDirections
import com.valdelor.shares.message.data.ChatInfo
import com.valdelor.shares.login.LoginActivity
import com.valdelor.shares.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.im.ImRelay
import java.io.File
import java.time.Duration

/** Jobs 1–10 of the start part, each from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

    /**
     * The backend is started once per class, before any test builds an activity.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.start()
        }
    }

    /**
     * Set only by launch, so any helper called before launch throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: FragmentActivity

    /**
     * The activity class is fixed, so a passed intent only adds extras, such as the push payload
     * one test sends; without one, a plain MAIN/LAUNCHER intent is used.
     */
    private fun launch(intent: Intent? = null, busy: Long = 0) {
        val launch = intent ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        AppDriver.newProcess()
        activity = Robolectric.buildActivity(NavHostActivity::class.java, launch).setup().get()
        // A first start on a loaded machine keeps the main thread busy for a while.
        if (busy > 0) android.os.Handler(android.os.Looper.getMainLooper()).post { Thread.sleep(busy) }
        // The app's click listeners drop a click within 800 ms of the last one, timed on a clock
        // that starts at 0 here.
        RunApp.idle(1000)
    }

    /**
     * Searches the dialogs before the activity and skips hidden views with that id; it throws
     * IllegalArgumentException when no window shows one.
     */
    private fun view(name: String): View = RunApp.byId(activity, name)

    /**
     * Unlike view, this never throws, which suits until's polling, but it checks only the first
     * match findViewById returns in each window.
     */
    private fun shown(name: String) = RunApp.roots(activity).any {
        it.findViewById<View>(activity.resources.getIdentifier(name, "id", activity.packageName))?.isShown == true
    }

    private fun text(name: String) = (view(name) as TextView).text.toString()

    /**
     * firstNotNullOf throws NoSuchElementException when no window shows the text, and performClick
     * goes to the matching view itself, without climbing to a listening parent as RunApp's click
     * step does. The 900 ms wait is longer than the 800 ms click gap, so two clicks in a row are
     * both taken.
     */
    private fun click(text: String) {
        RunApp.roots(activity).firstNotNullOf { RunApp.byText(it, text) }.performClick()
        RunApp.idle(900)
    }

    /**
     * The 900 ms default keeps consecutive taps past the 800 ms gap; callers pass longer waits
     * where a network answer must arrive first.
     */
    private fun tap(name: String, wait: Long = 900) {
        view(name).performClick()
        RunApp.idle(wait)
    }

    /**
     * Sets the text directly, with no focus or key events.
     */
    private fun type(name: String, value: String) = (view(name) as EditText).setText(value)

    /** Lets the app run until the condition holds, for at most ten seconds. */
    private fun until(condition: () -> Boolean) {
        // On timeout it just returns, leaving the caller's assertion to fail; each round lasts at
        // least 200 ms of real time, so a condition that never holds gives about fifty rounds.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) RunApp.idle(200)
    }

    /**
     * Null when the controller has no current destination.
     */
    private fun destination() = AppDriver.navController(activity).currentDestination?.id

    /**
     * A toast's own view is read first, falling back to its plain text. Either way it is the
     * latest toast of the whole run, not just one shown since the last action.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.let { found(it) }
        ?: ShadowToast.getTextOfLatestToast()

    /**
     * Depth-first; a TextView with empty text yields "" and ends the search.
     */
    private fun found(v: View): String? = when (v) {
        is TextView -> v.text.toString()
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { found(v.getChildAt(it)) }
        else -> null
    }

    /** The first start of a new install: the agreement, accepted, and the three guide pages skipped. */
    private fun throughGuide() {
        launch()
        click("同意")
        (view("banner") as androidx.viewpager2.widget.ViewPager2).currentItem = 2
        RunApp.idle(300)
        // The pager is set straight to index 2, its third page, and the 2000 ms wait lets the next
        // destination settle.
        tap("ivSkip", 2000)
    }

    /** SMS sign-in on the login screen with the code the stand-in sent. */
    private fun signIn(phone: String) {
        type("etPhone", phone)
        tap("btnSendCode")
        // The code is read only after btnSendCode's wait, so the backend has recorded it for this
        // phone.
        type("etCode", TestServer.backend().lastSmsCode(phone))
        tap("checkbox", 100)
        // Three seconds cover the login request and the navigation that follows.
        tap("btnLogin", 3000)
    }

    @Test
    fun aNewUserGoesFromTheGuideToTheLoginScreen() {
        throughGuide()
        assertEquals(R.id.loginFragment, destination())
    }

    @Test
    fun aReturningUserSeesTheSplashAndSkipsItToTheMainScreen() {
        throughGuide()
        signIn("13800000002")
        // The app started again: the guide was seen and the session is stored.
        launch()
        // Waiting for the splash's skip button proves the guide and login were not shown again.
        until { shown("btn_skip") }
        assertEquals(R.id.splashFragment, destination())
        tap("btn_skip")
        until { destination() == R.id.mainFragment }
        assertEquals(R.id.mainFragment, destination())
    }

    @Test
    fun agreeingStoresTheGrantAndTheGuideVersion() {
        // The posted one-second sleep blocks the main thread during the first idle, so the
        // agreement is clicked in a start that was held up.
        launch(busy = 1000)
        click("同意")
        assertTrue(MMKV.defaultMMKV()!!.decodeBool("PolicyGrant", false))
        assertEquals(AppUtils.getAppVersionCode(), MMKV.defaultMMKV()!!.decodeInt("guideVersion", 0))
    }

    @Test
    fun refusingTheAgreementTwiceEndsTheApp() {
        launch()
        click("不同意")
        assertEquals("同意并继续使用", text("mb_sure"))
        assertFalse(MMKV.defaultMMKV()!!.decodeBool("PolicyGrant", false))
        // Installed before the second refusal so that reaching System.exit throws instead of
        // ending the JVM.
        val exit = ExitTrap()
        try {
            click("不同意")
        } catch (e: SecurityException) {
            // exitProcess(0) reached System.exit, which the trap refuses
        } finally {
            // The previous security manager is restored even if the click throws something other
            // than SecurityException.
            exit.release()
        }
        // The status is recorded before checkExit refuses the exit.
        assertEquals(0, exit.status)
    }

    @Test
    fun smsLoginStoresTheSessionAndOpensTheMainTabs() {
        throughGuide()
        signIn("13800000002")
        assertEquals(R.id.mainFragment, destination())
        assertNotNull(TokenStore.getRefreshToken())
        assertFalse(UserPrefs.getUserId().isEmpty())
        val menu = (view("bottom_nav") as BottomNavigationView).menu
        // Five menu items, with the middle one untitled.
        assertEquals(listOf("首页", "发现", "", "消息", "我的"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
    }

    @Test
    fun loginChecksThePhoneTheCodeAndTheServersAnswer() {
        throughGuide()
        // Ten digits, one short of a mobile number, so sending the code is refused with a toast.
        type("etPhone", "1380000000")
        tap("btnSendCode")
        assertEquals("请输入正确的手机号", toast())
        type("etPhone", "13800000004")
        tap("btnSendCode")
        tap("checkbox", 100)
        // Five digits, shorter than the six-digit codes used below.
        type("etCode", "12345")
        tap("btnLogin")
        assertEquals("请输入验证码", toast())
        // Picks a code sure to differ from the one sent: if the backend sent "000000", "111111" is
        // typed, otherwise "000000".
        type("etCode", if (TestServer.backend().lastSmsCode("13800000004") == "000000") "111111" else "000000")
        tap("btnLogin", 2000)
        assertEquals("验证码错误", toast())
        assertEquals(R.id.loginFragment, destination())
        // The refusal closes the loading dialog the login opened.
        assertTrue(AppDriver.currentFragment(activity).childFragmentManager.fragments.none { it is LoadingProgressDialog })
    }

    @Test
    fun oneTapLoginIsRefusedAndTheSmsFormStays() {
        throughGuide()
        // A signed-out user's first login offers one-tap; the stand-in refuses it.
        assertEquals(R.id.loginFragment, destination())
        assertTrue(AppDriver.navController(activity).currentBackStackEntry!!.arguments!!.getBoolean("showJVerification"))
        assertTrue(view("etPhone").isShown)
    }

    @Test
    fun aFirstSignInFillsTheProfileBeforeTheMainScreen() {
        Device.allowAll()
        Device.placeAt(Device.POSITION)
        // Asks the backend, signed in as Alice, for her count of invited users.
        fun invited() = JSONObject(AppDriver.sendAs("13800000001", "alice123", "{ viewerInvitedUsersCount }"))
            .getJSONObject("data").getInt("viewerInvitedUsersCount")
        val before = invited()
        throughGuide()
        signIn("13900000005")
        assertEquals(R.id.registerFragment, destination())
        val register = AppDriver.currentFragment(activity) as RegisterFragment
        // An 8×8 PNG in the cache directory serves as the picked avatar.
        val avatar = File(activity.cacheDir, "avatar.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val picked = LocalMedia().apply { path = avatar.path; mimeType = "image/png" }
        // The register fragment receives the image as if the picker had returned it.
        register.onActivityResult(188, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("extra_result_media", arrayListOf(picked)))
        RunApp.idle(2000)
        type("et_nickname", "Ann")
        // The city is the device's, geocoded from its position.
        assertEquals("北京市", text("et_city"))
        type("et_inv_code", "A1000001")
        tap("mb_woman")
        tap("mb_finish")
        // Saved, the profile opens the main screen, whose onboarding chain asks a user without tags for them.
        until { destination() == R.id.TagEditFragment }
        assertEquals(R.id.mainFragment, AppDriver.navController(activity).previousBackStackEntry?.destination?.id)
        assertEquals(Gender.FEMALE, UserPrefs.getGender())
        // The invitation code typed above adds exactly one to Alice's count.
        assertEquals(before + 1, invited())
    }

    @Test
    fun aUserWithTagsSeesTheTaTaInvitationThenTheRecommendedUsers() {
        throughGuide()
        signIn("13800000003")
        // Closing the invitation dialog must lead to the recommended users, shown by their follow
        // button and avatar.
        until { shown("iv_close") }
        tap("iv_close", 1500)
        until { shown("btnFollow") }
        assertTrue(shown("avatar"))
    }

    @Test
    fun aTaTaSeesTheRecommendedUsersBeforeTheSpotlightGuide() {
        // No assertion: the test fails only if one of the texts never appears, since click throws
        // then.
        throughGuide()
        signIn("13800000001")
        until { shown("btnFollow") }
        click("取消")
        until { RunApp.roots(activity).any { RunApp.byText(it, "下一步") != null } }
        click("下一步")
    }

    /** The recommended users' query failing leaves the dialog's loading for its failure state (2), not a spinner. */
    @Test
    fun aFailedRecommendedUsersQueryEndsInTheFailureState() {
        launch()
        val nav = (activity.application as DIAware).direct.instance<NavHandler>()
        // Nothing listens on port 1 of the loopback address, so every query through this client
        // fails to connect.
        val down = ApolloClient.builder().serverUrl("http://127.0.0.1:1/graphql").build()
        val viewModel = RecommendViewModel(nav, GetRecommendUserListCase(down), ErrorHandler(nav))
        // An observer keeps liveState active, so its value is set when refresh finishes.
        viewModel.liveState.observeForever {}
        viewModel.refresh()
        until { viewModel.liveState.value != null }
        assertEquals(2, viewModel.liveState.value?.loadingStatus)
    }

    @Test
    fun anIncomingMessageBadgesTheMessagesTabAndANewRedBagPopsUp() {
        throughGuide()
        signIn("13800000003")
        // A custom message from the system account to the signed-in user, relayed through ImRelay.
        ImRelay.sendCustomMessage("system:system", UserPrefs.getUserId(), "{\"type\":1040}")
        RunApp.idle(1500)
        val badge = (view("bottom_nav") as BottomNavigationView).getBadge(R.id.navigation_msg)
        assertTrue(badge != null && badge.isVisible)
        // Bob sends a red bag meanwhile: the newRedBag subscription brings its popup tip.
        AppDriver.sendAs("13800000002", "bob123", "mutation { createHongbao(data: {allowType: all, coin: 10, isRandom: false, message: \"恭喜发财\", total: 1}) { id } }")
        until { shown("red_bag_pop_tips") }
        assertTrue(shown("red_bag_pop_tips"))
    }

    @Test
    fun theRemoteConfigIsFetchedAndASameVersionAsksNoUpdate() {
        throughGuide()
        RunApp.idle(1000)
        assertTrue(MMKV.defaultMMKV()!!.decodeString("APPConfig").orEmpty().contains("android_min_versionCode"))
        // Neither the install text nor the progress view appears in any window, so no update
        // dialog is up.
        assertTrue(RunApp.roots(activity).none { RunApp.byText(it, "安装") != null || it.findViewById<View>(R.id.progress) != null })
    }

    @Test
    fun aNewerVersionAsksToUpdateAndBelowTheMinimumCannotBePutOff() {
        throughGuide()
        val login = AppDriver.currentFragment(activity)
        // config(2) puts the minimum at the offered version code 2, and mb_cancel is not shown;
        // config(1) lowers it, and mb_cancel appears.
        fun config(minimum: Int) = JSONObject().put("version", JSONObject().put("android_versionCode", 2)
            .put("android_min_versionCode", minimum).put("android_newVersion", "1.1.0").put("message", "修复若干问题").put("down_url", ""))
        val forced = AppUpdateDialog.show(login.childFragmentManager, config(2))!!
        RunApp.idle(500)
        assertEquals("发现新版本：V1.1.0", text("tv_title"))
        assertFalse(shown("mb_cancel"))
        forced.dismiss()
        AppUpdateDialog.show(login.childFragmentManager, config(1))
        RunApp.idle(500)
        tap("mb_cancel")
        // Put off, it is not offered again the same (server) day.
        val day = Calendar.getInstance().apply { timeInMillis = AppConfigViewModel.serverTime }
        // Calendar.MONTH counts from 0, so a server time in March is stored with month 2.
        assertEquals("${day[Calendar.YEAR]}-${day[Calendar.MONTH]}-${day[Calendar.DAY_OF_MONTH]}", MMKV.defaultMMKV()!!.decodeString("AppUpdateDialog"))
        assertFalse(shown("tv_title"))
    }

    @Test
    fun anUpdateTheServerCannotFindIsNotInstalled() {
        throughGuide()
        val login = AppDriver.currentFragment(activity)
        // The download URL is the backend's base address followed by /app.apk; the expected
        // outcome is the download-failed toast.
        AppUpdateDialog.show(login.childFragmentManager, JSONObject().put("version", JSONObject().put("android_versionCode", 2)
            .put("android_min_versionCode", 2).put("android_newVersion", "1.1.0").put("message", "修复若干问题")
            .put("down_url", TestServer.start() + "/app.apk")))
        RunApp.idle(500)
        tap("mb_sure")
        until { !shown("tv_title") }
        assertEquals("下载失败", toast())
    }

    @Test
    fun loggingOutInTheSettingsEndsTheSession() {
        throughGuide()
        signIn("13800000001")
        AppDriver.navController(activity).navigate(R.id.nav_setting)
        RunApp.idle(1000)
        tap("btn_set_logout")
        click("确定")
        // Logging out must clear both the refresh token and the stored user id.
        assertTrue(TokenStore.getRefreshToken().isNullOrEmpty())
        assertTrue(UserPrefs.getUserId().isEmpty())
        assertEquals(R.id.loginFragment, destination())
    }

    @Test
    fun aSessionThatEndedOnTheServerIsClosedAtTheNextStart() {
        throughGuide()
        signIn("13800000003")
        // A month later the refresh token has run out on the server too.
        TestServer.backend().moveClock(Duration.ofDays(31))
        try {
            launch()
            // Rechecked on each poll, since the notice can appear before the login destination
            // does, or after it.
            val notice = { RunApp.roots(activity).any { RunApp.byText(it, "登录信息过期，请重新登录") != null } }
            until { notice() && destination() == R.id.loginFragment }
            assertTrue(notice())
            assertEquals(R.id.loginFragment, destination())
            assertTrue(TokenStore.getRefreshToken().isNullOrEmpty())
        } finally {
            // The stand-in serves every test of the run: later ones need today's clock.
            TestServer.backend().moveClock(Duration.ofDays(-31))
        }
    }

    @Test
    fun theActivitySplashSendsASessionThatEndedOnTheServerToLogin() {
        throughGuide()
        signIn("13800000003")
        TestServer.backend().moveClock(Duration.ofDays(31))
        try {
            // SplashActivity is built on its own; the activity it starts is read from its shadow
            // and never built.
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            RunApp.idle(3000)
            // The person skips the startup banner.
            splash.binding.btnSkip.performClick()
            RunApp.idle(500)
            // nextStartedActivity is null if nothing was started, which fails the comparison.
            assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
        } finally {
            TestServer.backend().moveClock(Duration.ofDays(-31))
        }
    }

    @Test
    fun aBannedAccountIsSentBackToLoginWithTheNotice() {
        throughGuide()
        signIn("13800000005")
        assertEquals(R.id.loginFragment, destination())
        // The ban notice is checked in every window, dialogs included.
        assertTrue(RunApp.roots(activity).any { RunApp.byText(it, "你的账号已被禁止登录，如有疑问请联系客服") != null })
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedOnTheNextRequest() {
        throughGuide()
        signIn("13800000004")
        val before = TokenStore.getRefreshToken()
        // Two days on, the access token has run out while the refresh token still works.
        TestServer.backend().moveClock(Duration.ofDays(2))
        try {
            AppDriver.navController(activity).navigate(NavigationDirections.actionToMain())
            // Opening the profile tab sends a request, which must refresh the token rather than
            // end the session.
            view("navigation_profile").performClick()
            RunApp.idle(3000)
            // A new refresh token shows that the refresh went through.
            assertTrue(TokenStore.getRefreshToken() != before)
            assertEquals(R.id.mainFragment, destination())
        } finally {
            TestServer.backend().moveClock(Duration.ofDays(-2))
        }
    }

    @Test
    fun aPushOpensItsChatFromTheMainScreenAndALinkOpensItsPage() {
        throughGuide()
        signIn("13800000002")
        val alice = JSONObject(AppDriver.sendAs("13800000001", "alice123", "{ viewer { id } }")).getJSONObject("data").getJSONObject("viewer").getString("id")
        // The app started again from the notification of Alice's message.
        launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .putExtra("ext", "{\"entity\":{\"chatType\":1,\"userId\":\"$alice\",\"nickname\":\"Alice\",\"avatar\":\"\"}}"))
        until { shown("btn_skip") }
        tap("btn_skip")
        until { destination() == R.id.ChatFragment }
        assertEquals(alice, (AppDriver.navController(activity).currentBackStackEntry?.arguments?.get("chatInfo") as? ChatInfo)?.id)
        // The title expected below comes from the link's percent-encoded title parameter.
        val link = Uri.parse("app://open?type=1036&link=https%3A%2F%2Fimg.app.example%2Fgame.html&title=%E6%B8%B8%E6%88%8F")
        assertTrue(AppHelper.handleDeepLink(activity.supportFragmentManager, (activity.application as DIAware).direct.instance<NavHandler>(), link))
        RunApp.idle(1000)
        assertEquals(R.id.webFragment, destination())
        assertEquals("游戏", AppDriver.navController(activity).currentBackStackEntry?.arguments?.getString("title"))
    }

    @Test
    fun theAgreementsOpenInTheInAppWebPage() {
        launch()
        click("同意")
        AppDriver.navController(activity).navigate(
            WebFragmentDirections.toWebFragment("https://img.app.example/config/android_privacyPolicy.html", "隐私协议"))
        RunApp.idle(1000)
        assertEquals(R.id.webFragment, destination())
        val web = RunApp.roots(activity).firstNotNullOf { findWebView(it) }
        // The page is loaded with a topHeight query parameter added to the given URL.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://img.app.example/config/android_privacyPolicy.html?topHeight="))
    }

    private fun findWebView(v: View): android.webkit.WebView? = when (v) {
        is android.webkit.WebView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findWebView(v.getChildAt(it)) }
        else -> null
    }

    /** Refuses System.exit while installed and records the status asked for. */
    @Suppress("DEPRECATION", "removal")
    private class ExitTrap : SecurityManager() {
        /**
         * Stays null until checkExit is called.
         */
        var status: Int? = null
        /**
         * Read before init installs this manager, because property initializers run before the
         * init block that follows them.
         */
        private val previous = System.getSecurityManager()

        init {
            System.setSecurityManager(this)
        }

        /**
         * Throwing stops System.exit after the status is recorded.
         */
        override fun checkExit(status: Int) {
            this.status = status
            throw SecurityException("exit $status")
        }

        /**
         * Allows every other check, so installing this manager blocks nothing else, including the
         * later call that puts the previous one back.
         */
        override fun checkPermission(perm: java.security.Permission?) {}

        /**
         * Must run, as the test's finally does, or later tests keep a manager that refuses every
         * exit.
         */
        fun release() = System.setSecurityManager(previous)
    }
}
