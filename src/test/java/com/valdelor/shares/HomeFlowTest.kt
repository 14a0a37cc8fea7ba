package com.valdelor.shares

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.valdelor.shares.app.presentation.NavHostActivity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Jobs 11–15 of the home part, each from the launcher through SMS login against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeFlowTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.start()
        }
    }

    private lateinit var activity: FragmentActivity

    private fun view(name: String): View = RunApp.byId(activity, name)

    private fun shown(text: String): View? = RunApp.roots(activity).firstNotNullOfOrNull { RunApp.byText(it, text) }

    private fun tap(name: String, wait: Long = 1500) {
        view(name).performClick()
        RunApp.idle(wait)
    }

    private fun destination() = AppDriver.navController(activity).currentDestination?.id

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.let { firstText(it) }

    private fun firstText(v: View): String? = when (v) {
        is TextView -> v.text.toString()
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { firstText(v.getChildAt(it)) }
        else -> null
    }

    /** The list row (a RecyclerView's child) that holds the view. */
    private fun row(v: View): View {
        var child = v
        while (child.parent !is RecyclerView) child = child.parent as View
        return child
    }

    /** A new install: agreement accepted, guide skipped, SMS login with the code the stand-in sent. */
    private fun signIn(phone: String) {
        Utils.init(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(NavHostActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        RunApp.idle(1000)
        shown("同意")!!.performClick()
        RunApp.idle(900)
        (view("banner") as androidx.viewpager2.widget.ViewPager2).currentItem = 2
        RunApp.idle(300)
        tap("ivSkip", 2000)
        (view("etPhone") as EditText).setText(phone)
        tap("btnSendCode", 900)
        (view("etCode") as EditText).setText(TestServer.backend().lastSmsCode(phone))
        tap("checkbox", 100)
        tap("btnLogin", 4000)
        assertEquals(R.id.mainFragment, destination())
        // The onboarding dialogs of the main screen (TaTa invitation, recommended users) are closed.
        repeat(3) {
            (shown("跳过") ?: shown("取消") ?: shown("关闭"))?.performClick()
            RunApp.idle(600)
        }
    }

    /** Bob (male) signs in and opens Alice's page from the home feed. */
    private fun openAlice() {
        signIn("13800000002")
        row(shown("Alice")!!).performClick()
        RunApp.idle(2500)
        assertEquals(R.id.userCenterFragment, destination())
    }

    @Test
    fun homeFeedListsUsersAndSearchFindsByName() {
        signIn("13800000002")
        assertNotNull(shown("Alice"))
        tap("btnSearch")
        assertEquals(R.id.searchFragment, destination())
        val search = view("etSearch") as EditText
        search.setText("Carol")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        RunApp.idle(2500)
        assertNotNull(shown("Carol"))
        assertEquals(null, shown("Alice"))
    }

    @Test
    fun anotherUsersPageShowsTheirProfile() {
        openAlice()
        assertEquals("Alice", (view("tvName") as TextView).text.toString())
    }

    @Test
    fun anotherUsersAlbumOpensFromTheirPage() {
        openAlice()
        tap("tvAlbum", 2500)
        assertEquals(R.id.UserAlbumFragment, destination())
        val list = view("recyclerView") as RecyclerView
        assertTrue(list.adapter!!.itemCount > 0)
    }

    @Test
    fun aReportWithAReasonIsSentAndTheScreenCloses() {
        openAlice()
        (view("toolbar") as androidx.appcompat.widget.Toolbar).menu.performIdentifierAction(R.id.action_report, 0)
        RunApp.idle(900)
        row(shown("举报")!!).performClick()
        RunApp.idle(2500)
        assertEquals(R.id.ReportFragment, destination())
        tap("btn_sure", 900)
        assertEquals("选择你要举报的类型", toast())
        row(RunApp.roots(activity).firstNotNullOf { RunApp.byText(it, firstReason()) }).performClick()
        RunApp.idle(900)
        tap("btn_sure", 2500)
        assertEquals("举报成功！", toast())
        assertEquals(R.id.userCenterFragment, destination())
    }

    /** Up to three reasons; the trailing "其他" needs a description. */
    @Test
    fun reportReasonsAreLimitedAndOtherNeedsADescription() {
        signIn("13800000002")
        AppDriver.navController(activity).navigate(com.valdelor.shares.app.presentation.MainFragmentDirections
            .openReport(com.valdelor.apollo.type.ReportableTypes.USER, "fed35d6d-0e42-4d44-aa16-7651cd01d2ac", "客服"))
        RunApp.idle(2500)
        val reason = { name: String -> row(RunApp.roots(activity).firstNotNullOf { RunApp.byText(it, name) }).performClick(); RunApp.idle(900) }
        reason("色情低俗")
        reason("诈骗")
        reason("其他")
        reason("骚扰")
        assertEquals("最多选择3个类型", toast())
        tap("btn_sure", 900)
        assertEquals("请输入你的举报描述", toast())
        assertEquals(R.id.ReportFragment, destination())
    }

    private fun firstReason(): String {
        val list = view("recyclerView") as RecyclerView
        return ((list.getChildAt(0)) as TextView).text.toString()
    }

    @Test
    fun theSignInScreenSignsTheDayIn() {
        signIn("13800000003")
        tap("navigation_profile", 2500)
        row(shown("签到")!!).performClick()
        RunApp.idle(3000)
        assertEquals(R.id.signFragment, destination())
        assertEquals("已签到", (view("btn_sign") as TextView).text.toString())
        assertTrue(RunApp.roots(activity).size > 1) // the result dialog
    }

    /** The calendar goes one month ahead and three back, and says so at each end. */
    @Test
    fun theSignInCalendarShowsThreeMonthsBackAndOneAhead() {
        signIn("13800000002")
        tap("navigation_profile", 2500)
        row(shown("签到")!!).performClick()
        RunApp.idle(3000)
        tap("btn_calendar", 900) // the month view with its arrows
        tap("btn_right", 900)
        tap("btn_right", 900)
        assertEquals("往后最多查看1个月", toast())
        repeat(4) { tap("btn_left", 900) }
        assertEquals("往后最多查看1个月", toast())
        tap("btn_left", 900)
        assertEquals("往前最多查看3个月", toast())
    }
}
