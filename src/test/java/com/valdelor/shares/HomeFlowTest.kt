package com.valdelor.shares

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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

    private lateinit var app: AppJourney

    /** A new install: agreement accepted, guide skipped, SMS login with the code the stand-in sent. */
    private fun signIn(phone: String) {
        app = AppJourney(phone)
        RunApp.idle(1500)
        assertEquals(R.id.mainFragment, app.destinationId)
        app.closeOnboarding()
    }

    /** Bob (male) signs in and opens Alice's page from the home feed. */
    private fun openAlice() {
        signIn("13800000002")
        app.row("Alice").performClick()
        RunApp.idle(2500)
        assertEquals(R.id.userCenterFragment, app.destinationId)
    }

    /** The names the same-city page lists. */
    private fun sameCityNames(): List<String> {
        val home = AppDriver.currentFragment(app.activity).childFragmentManager.findFragmentByTag("HomeFragment")!!
        val list = home.childFragmentManager.findFragmentByTag("f2")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.mTextName)?.text?.toString() }
    }

    @Test
    fun homeFeedListsUsersAndSearchFindsByName() {
        signIn("13800000002")
        assertTrue(app.shows("Alice"))
        assertFalse(app.shows("Erin")) // banned
        // Bob lives in Beijing (signed in after the main screen's first fetch): Alice, not Carol of Shanghai.
        app.click("同城")
        app.waitFor("the same-city list") { sameCityNames().let { "Alice" in it && it.none { name -> name.startsWith("Carol") } } }
        app.click("推荐", 1000)
        app.tap("btnSearch", 1500)
        assertEquals(R.id.searchFragment, app.destinationId)
        val search = app.view("etSearch") as EditText
        search.setText("Carol")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        RunApp.idle(2500)
        assertTrue(app.shows("Carol"))
        assertFalse(app.shows("Alice"))
    }

    @Test
    fun anotherUsersPageShowsTheirProfile() {
        openAlice()
        assertEquals("Alice", app.text("tvName"))
    }

    @Test
    fun anotherUsersAlbumOpensFromTheirPage() {
        openAlice()
        app.tap("tvAlbum", 2500)
        assertEquals(R.id.UserAlbumFragment, app.destinationId)
        val list = app.view("recyclerView") as RecyclerView
        assertTrue(list.adapter!!.itemCount > 0)
    }

    @Test
    fun aReportWithAReasonIsSentAndTheScreenCloses() {
        openAlice()
        (app.view("toolbar") as androidx.appcompat.widget.Toolbar).menu.performIdentifierAction(R.id.action_report, 0)
        RunApp.idle(900)
        app.row("举报").performClick()
        RunApp.idle(2500)
        assertEquals(R.id.ReportFragment, app.destinationId)
        app.tap("btn_sure", 900)
        assertEquals("选择你要举报的类型", app.toast())
        app.row(firstReason()).performClick()
        RunApp.idle(900)
        app.tap("btn_sure", 2500)
        assertEquals("举报成功！", app.toast())
        assertEquals(R.id.userCenterFragment, app.destinationId)
    }

    /** Up to three reasons; the trailing "其他" needs a description. */
    @Test
    fun reportReasonsAreLimitedAndOtherNeedsADescription() {
        signIn("13800000002")
        AppDriver.navController(app.activity).navigate(com.valdelor.shares.app.presentation.MainFragmentDirections
            .openReport(com.valdelor.apollo.type.ReportableTypes.USER, "fed35d6d-0e42-4d44-aa16-7651cd01d2ac", "客服"))
        RunApp.idle(2500)
        val reason = { name: String -> app.row(name).performClick(); RunApp.idle(900) }
        reason("色情低俗")
        reason("诈骗")
        reason("其他")
        reason("骚扰")
        assertEquals("最多选择3个类型", app.toast())
        app.tap("btn_sure", 900)
        assertEquals("请输入你的举报描述", app.toast())
        assertEquals(R.id.ReportFragment, app.destinationId)
    }

    private fun firstReason(): String {
        val list = app.view("recyclerView") as RecyclerView
        return ((list.getChildAt(0)) as TextView).text.toString()
    }

    @Test
    fun theSignInScreenSignsTheDayIn() {
        signIn("13800000003")
        app.tap("navigation_profile", 2500)
        app.row("签到").performClick()
        RunApp.idle(3000)
        assertEquals(R.id.signFragment, app.destinationId)
        assertEquals("已签到", app.text("btn_sign"))
        assertTrue(RunApp.roots(app.activity).size > 1) // the result dialog
    }

    /** The calendar goes one month ahead and three back, and says so at each end. */
    @Test
    fun theSignInCalendarShowsThreeMonthsBackAndOneAhead() {
        signIn("13800000002")
        app.tap("navigation_profile", 2500)
        app.row("签到").performClick()
        RunApp.idle(3000)
        app.tap("btn_calendar", 900) // the month view with its arrows
        app.tap("btn_right", 900)
        app.tap("btn_right", 900)
        assertEquals("往后最多查看1个月", app.toast())
        repeat(4) { app.tap("btn_left", 900) }
        assertEquals("往后最多查看1个月", app.toast())
        app.tap("btn_left", 900)
        assertEquals("往前最多查看3个月", app.toast())
    }
}
