package com.valdelor.shares.find

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.EditText
import app.common.apollo.mutationExt
import app.graphql.PwdLoginMutation
import com.apollographql.apollo.ApolloClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.valdelor.shares.R
import com.valdelor.shares.TestServer
import com.valdelor.shares.find.FindApp.click
import com.valdelor.shares.find.FindApp.find
import com.valdelor.shares.find.FindApp.navigate
import com.valdelor.shares.find.FindApp.row
import com.valdelor.shares.find.FindApp.shows
import com.valdelor.shares.find.FindApp.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Jobs 16–21 (moments, ranking and the find tab, red bags) from their destinations in the running
 * program, signed in as Bob of the backend stand-in (Carol where said).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FindJobsTest {

    companion object {
        /** Before the Application exists: its container builds the clients from the server setting. */
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.start()
        }
    }

    private fun idOf(phone: String, password: String): String = runBlocking {
        ApolloClient.builder().serverUrl(TestServer.start() + "/graphql").build()
            .mutationExt(PwdLoginMutation(password, phone))!!.data!!.authorization.loginUsePassword.fragments.authLogin.user.id
    }

    @Test
    fun job16_momentsFeedThenOneUsersMoments() {
        FindApp.start("13800000002")
        navigate(R.id.action_to_DynamicCircleFragment)
        // Moments the other tests publish may come first: the person scrolls to these.
        FindApp.reveal("今天去了北海公园，天气真好")
        FindApp.reveal("周末有人一起看电影吗？")

        // The toolbar title is built from the nickname argument: "Alice" gives "Alice的动态", as the
        // last assert expects.
        navigate(R.id.action_to_DynamicForUserFragment, Bundle().apply {
            putString("uid", idOf("13800000001", "alice123"))
            putString("nickname", "Alice")
        })
        waitFor { shows("新学的拿铁拉花") }
        // This moment was in the shared feed, but it is not Alice's and must not appear on her
        // page.
        assertFalse(shows("周末有人一起看电影吗？"))
        assertEquals("Alice的动态", FindApp.activity.findViewById<com.google.android.material.appbar.MaterialToolbar>(R.id.toolbar).title.toString())
    }

    /** The follow icon the author sheet of that moment shows; the sheet stays open. */
    private fun followIconOnTheSheetOf(moment: String): Int {
        // Opens the row's menu and waits past the 800 ms click guard, then reads btn1's top
        // compound drawable (index 1 in left, top, right, bottom order) and returns the resource
        // id the shadow recorded.
        row(moment).findViewById<android.view.View>(R.id.menu).performClick()
        FindApp.idle(900)
        return shadowOf(FindApp.view<android.widget.TextView>(R.id.btn1).compoundDrawables[1]).createdFromResId
    }

    /** As Carol, who follows Alice but not Dave. */
    @Test
    fun job17_likeCommentDeleteTheCommentThenFollowBlockAndReportTheAuthor() {
        FindApp.start("13800000003")
        navigate(R.id.action_to_DynamicCircleFragment)
        val dave = row("今日训练打卡")
        // The star asks for a confirmation first, which the 确定 tap answers.
        dave.findViewById<android.view.View>(R.id.star).performClick()
        click("确定")
        // The row is found again on every check, because a rebound list may show it in a new view;
        // the star's text holds the like count, 1 after Carol's like.
        waitFor(20_000) { row("今日训练打卡").findViewById<android.widget.TextView>(R.id.star).text == "1" }

        row("今日训练打卡").findViewById<android.view.View>(R.id.commit).performClick()
        FindApp.idle(500)
        // The typed comment has spaces around it, but the shown comment "Carol：加油" has none, so
        // the check also covers trimming.
        FindApp.view<EditText>(R.id.content_input).setText("  加油  ")
        click("发送")
        waitFor { shows("Carol：加油") }

        click("Carol：加油")
        click("删除")
        waitFor { !shows("Carol：加油") }

        assertEquals(R.drawable.find_ic_follow, followIconOnTheSheetOf("今日训练打卡"))
        // Following closes the sheet (its report entry disappears); the sheet is then reopened to
        // see the changed icon.
        click("关注")
        waitFor { !shows("举报") }
        assertEquals(R.drawable.find_ic_followed, followIconOnTheSheetOf("今日训练打卡"))
        // Two taps on the same text, since click searches the topmost window first; afterwards the
        // blocked author's moment must leave the feed.
        click("拉黑")
        click("拉黑")
        waitFor { !shows("今日训练打卡") }

        row("新学的拿铁拉花").findViewById<android.view.View>(R.id.menu).performClick()
        FindApp.idle(900)
        click("举报")
        waitFor { FindApp.nav().currentDestination?.id == R.id.ReportFragment }
        // The report screen's title names the author of the chosen moment.
        assertEquals("举报 Alice", FindApp.activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title.toString())
        click("诈骗")
        FindApp.tap(R.id.btn_sure)
        waitFor { FindApp.nav().currentDestination?.id == R.id.DynamicCircleFragment }
    }

    /** Signed in with [phone], the moments screen's publish form with [text] typed. */
    private fun publishForm(phone: String, text: String) {
        FindApp.start(phone)
        navigate(R.id.action_to_DynamicCircleFragment)
        click("发布")
        // Waiting for the release destination keeps the form lookups below from running on the
        // feed.
        waitFor { FindApp.nav().currentDestination?.id == R.id.DynamicReleaseFragment }
        FindApp.activity.findViewById<EditText>(R.id.etInput).setText(text)
    }

    @Test
    fun job18_publishAMoment() {
        publishForm("13800000002", "第一次在这里发动态")
        FindApp.activity.findViewById<android.view.View>(R.id.btnRelease).performClick()
        waitFor { FindApp.nav().currentDestination?.id == R.id.DynamicCircleFragment }
        waitFor { shows("第一次在这里发动态") }
    }

    /** As Carol, with two pictures: the uploads and the release run in WorkManager, as the manifest starts it. */
    @Test
    fun job18_publishAMomentWithTwoPictures() {
        publishForm("13800000003", "海边的两张照片")
        // The image button starts the gallery for a result; the shadow records that start instead
        // of launching it.
        FindApp.activity.findViewById<android.view.View>(R.id.image).performClick()
        FindApp.idle(500)
        // The person picks two pictures in the gallery, which closes.
        val gallery = shadowOf(FindApp.activity).nextStartedActivityForResult
        shadowOf(FindApp.activity).nextStartedActivity
        val pictures = (1..2).map { n ->
            val file = File(FindApp.activity.cacheDir, "sea$n.png")
            // Real 8×8 PNG files are written to the cache directory, so the paths in the selection
            // point at files the upload can read.
            file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            LocalMedia().apply { path = file.path; realPath = file.path; mimeType = "image/png"; width = 8; height = 8 }
        }
        // The pick is returned with PictureSelector's own result packing, so the screen parses it
        // as it would a gallery reply.
        shadowOf(FindApp.activity).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(ArrayList(pictures)))
        FindApp.idle(500)
        FindApp.activity.findViewById<android.view.View>(R.id.btnRelease).performClick()
        waitFor { FindApp.nav().currentDestination?.id == R.id.DynamicCircleFragment }
        // Uploads run in the background, so the wait is longer and ends on the completion notice
        // rather than on the feed alone.
        waitFor(30_000) { shows("你有一条朋友圈发送完成") }
        waitFor { shows("海边的两张照片") }
        // The media view's first child holds one child per picture, so two picked pictures give a
        // count of 2.
        assertEquals(2, (row("海边的两张照片").findViewById<android.view.ViewGroup>(R.id.media).getChildAt(0) as android.view.ViewGroup).childCount)
    }

    @Test
    fun job19_findTabEntriesAndRankings() {
        FindApp.start("13800000002")
        // Setting selectedItemId switches the tab as a tap would.
        FindApp.activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.navigation_find
        FindApp.idle()
        waitFor { shows("朋友圈") && shows("红包大厅") && shows("订单大厅") }
        click("实力榜")
        waitFor { shows("Bob") }
        click("红包大厅")
        waitFor { FindApp.nav().currentDestination?.id == R.id.RedBagListFragment }
    }

    @Test
    fun job20_grabARedBagAndAPasswordOne() {
        FindApp.start("13800000002")
        navigate(R.id.action_to_RedBagListFragment)
        // Tapping the message opens that bag's dialog, which names the sender.
        row("恭喜发财").findViewById<android.view.View>(R.id.tv_msg).performClick()
        waitFor { shows("Alice的红包") }
        FindApp.view<android.view.View>(R.id.btn_open).performClick()
        waitFor { shows("领取了") }

        FindApp.view<android.view.View>(R.id.iv_close).performClick()
        FindApp.idle(900)
        row("口令红包").findViewById<android.view.View>(R.id.tv_msg).performClick()
        waitFor { shows("口令提示：四位数字") }
        // The typed password is the one the hint's four-digit rule asks for; opening then credits
        // 10 coins.
        FindApp.view<EditText>(R.id.et_pwd).setText("1234")
        FindApp.view<android.view.View>(R.id.btn_open).performClick()
        waitFor { shows("领取了10金币") }

        // The records list it among the received ones: the sender and what Bob took.
        FindApp.view<android.view.View>(R.id.btn_detail).performClick()
        FindApp.idle(900)
        click("红包记录")
        // In the records, Dave's row (the sender) shows what Bob took from his bag.
        assertEquals("10金币", row("Dave").findViewById<android.widget.TextView>(R.id.tv_gain).text.toString())
    }

    @Test
    fun job21_sendARedBagThenItsDetailAndRecords() {
        FindApp.start("13800000002")
        // enterFragmentId tells the send screen which destination it was entered from.
        navigate(R.id.action_to_RedBagSendFragment, Bundle().apply { putInt("enterFragmentId", R.id.mainFragment) })
        FindApp.activity.findViewById<EditText>(R.id.et_coins).setText("20")
        FindApp.activity.findViewById<EditText>(R.id.et_bags).setText("4")
        FindApp.activity.findViewById<EditText>(R.id.et_wish).setText("周末快乐")
        click("塞钱进红包")
        // For 20 coins in 4 bags, the confirmation shows the amount plus a 1-coin fee.
        waitFor { shows("红包金额：20+1金币 (手续费)") }
        click("确定")
        waitFor { FindApp.nav().currentDestination?.id == R.id.RedBagListFragment }
        row("周末快乐").findViewById<android.view.View>(R.id.tv_msg).performClick()
        // A new bag reads 0 of 4 taken, with all 20 coins left.
        waitFor { shows("0/4个红包,共20金币,剩余20金币") }
        click("红包记录")
        click("我发出的")
        waitFor { shows("共发出红包") }
    }
}
