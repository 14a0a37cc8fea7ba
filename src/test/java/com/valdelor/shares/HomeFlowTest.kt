package com.valdelor.shares

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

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

    /** The home tab's list of [page] (0 recommended, 1 newest, 2 same city). */
    private fun feed(page: Int): RecyclerView {
        val home = AppDriver.currentFragment(app.activity).childFragmentManager.findFragmentByTag("HomeFragment")!!
        return home.childFragmentManager.findFragmentByTag("f$page")!!.requireView().findViewById(R.id.recyclerView)
    }

    /** The names the same-city page lists. */
    private fun sameCityNames(): List<String> {
        val list = feed(2)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.mTextName)?.text?.toString() }
    }

    /** The results page on: with eleven users named 翻页… (one more than a page), a pull at the list's end lists the eleventh. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun homeFeedListsUsersAndSearchFindsByName() {
        for (i in 1..11) newUser("1390000%04d".format(i), "翻页$i")
        signIn("13800000002")
        assertTrue(app.shows("Alice"))
        assertFalse(app.shows("Erin")) // banned
        // The feed takes the tab's height below the tabs: the first card's name and age show whole; its end loads the next page.
        val feed = feed(0)
        val age = feed.getChildAt(0).findViewById<View>(R.id.mTextGenderAge)
        val shown = Rect()
        assertTrue(age.getGlobalVisibleRect(shown) && shown.height() == age.height)
        val count = feed.adapter!!.itemCount
        feed.scrollToPosition(count - 1)
        RunApp.idle(2500)
        assertTrue(feed.adapter!!.itemCount > count)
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
        search.setText("翻页")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        RunApp.idle(2500)
        assertEquals(10, pullAtTheEnd(app.view("recyclerView") as RecyclerView))
        assertEquals(11, (app.view("recyclerView") as RecyclerView).adapter!!.itemCount)
        app.back(1500) // the feed comes back with its lists, and no failure notice over them
        assertFalse(app.shows("加载失败，点击重试"))
    }

    /** Scrolls [list] to its end and draws a finger up its refresh layout (the pull that loads more); answers the count before. */
    private fun pullAtTheEnd(list: RecyclerView): Int {
        val count = list.adapter!!.itemCount
        list.scrollToPosition(count - 1)
        RunApp.idle(300)
        val view = list.parent as View
        val x = view.width / 2f
        val t = SystemClock.uptimeMillis()
        val at = { dt: Int, action: Int, y: Float -> view.dispatchTouchEvent(MotionEvent.obtain(t, t + dt, action, x, y, 0)) }
        at(0, MotionEvent.ACTION_DOWN, view.height - 1f)
        for (i in 1..20) at(i * 16, MotionEvent.ACTION_MOVE, view.height - 1f - i * 30)
        at(400, MotionEvent.ACTION_UP, view.height - 601f)
        RunApp.idle(2500)
        return count
    }

    /** Someone signs up on their own phone and names themself. */
    private fun newUser(phone: String, name: String) {
        AppDriver.post("mutation { SMS { send(phone: \"$phone\") } }", null)
        val login = "mutation { Authorization { login(phone: \"$phone\", code: \"${TestServer.backend().lastSmsCode(phone)}\") { token } } }"
        val token = JSONObject(AppDriver.post(login, null)).getJSONObject("data").getJSONObject("Authorization").getJSONObject("login").getString("token")
        AppDriver.post("mutation { Viewer { update(data: {username: \"$name\", gender: FEMALE}) { id } } }", token)
    }

    /** Alice adds [count] pictures to her album from her own phone. */
    private fun alicePhotos(count: Int) = repeat(count) {
        val created = AppDriver.sendAs("13800000001", "alice123", "mutation { Storage { create(mimeType: MIME_TYPE_PNG) { storage { id } upload { url } } } }")
        val upload = JSONObject(created).getJSONObject("data").getJSONObject("Storage").getJSONObject("create")
        val put = Request.Builder().url(upload.getJSONObject("upload").getString("url")).put(byteArrayOf(1).toRequestBody()).build()
        OkHttpClient().newCall(put).execute().close()
        AppDriver.sendAs("13800000001", "alice123", "mutation { Viewer { Photo { create(storageId: \"${upload.getJSONObject("storage").getString("id")}\") { id } } } }")
    }

    @Test
    fun anotherUsersPageShowsTheirProfile() {
        openAlice()
        assertEquals("Alice", app.text("tvName"))
    }

    /** 分享 → save draws the card (avatar, name, cover, QR code) into a picture for the gallery. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theShareCardOfAnotherUsersPageIsSaved() {
        openAlice()
        app.tap("btnShare", 1500)
        app.tap("btn_share_download", 2000)
        assertEquals("保存成功!", app.toast())
    }

    /** A page holds 40 pictures: with 40 more, a pull at the list's end lists the rest. */
    @Test
    fun anotherUsersAlbumOpensFromTheirPage() {
        alicePhotos(40)
        openAlice()
        app.tap("tvAlbum", 2500)
        assertEquals(R.id.UserAlbumFragment, app.destinationId)
        val list = app.view("recyclerView") as RecyclerView
        assertTrue(pullAtTheEnd(list) in 40..41) // and the verified tile
        assertTrue(list.adapter!!.itemCount > 41)
        app.back(1500) // back on the page, which loaded: no failure notice
        assertFalse(app.shows("加载失败，点击重试"))
    }

    /** A tapped picture of the album opens in the preview at that picture: the verified tile is a page too. */
    @Test
    fun aTappedAlbumPictureOpensInThePreview() {
        openAlice()
        app.tap("tvAlbum", 2500)
        val list = app.view("recyclerView") as RecyclerView
        val last = list.getChildAdapterPosition(list.getChildAt(list.childCount - 1))
        list.findViewHolderForAdapterPosition(last)!!.itemView.performClick()
        RunApp.idle(1000)
        val pager = app.view("viewPager") as ViewPager2
        assertEquals(list.adapter!!.itemCount, pager.adapter!!.itemCount)
        assertEquals(last, pager.currentItem)
    }

    /** A pull at the end of a full second page lists the third: the footer of the first pull has finished. */
    @Test
    fun anotherUsersAlbumPagesOnPastItsSecondPage() {
        alicePhotos(81)
        openAlice()
        app.tap("tvAlbum", 2500)
        val list = app.view("recyclerView") as RecyclerView
        pullAtTheEnd(list)
        val count = list.adapter!!.itemCount
        pullAtTheEnd(list)
        assertTrue(list.adapter!!.itemCount > count)
    }

    /** The first search of a new install is kept: its history shows with its clear button. */
    @Test
    fun aFirstSearchShowsTheHistoryWithItsClearButton() {
        signIn("13800000002")
        app.tap("btnSearch", 1500)
        val search = app.view("etSearch") as EditText
        search.setText("Carol")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        RunApp.idle(2500)
        assertTrue(app.shown("btnClearHis"))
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
