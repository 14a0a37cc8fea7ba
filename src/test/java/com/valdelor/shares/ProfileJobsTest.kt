/*
 * Runs the profile jobs end to end on Robolectric. Each test signs in through AppJourney, goes to
 * the my tab and asserts what the job's screen shows, against the backend served by TestServer.
 * The server starts once before the class, before the Application builds its clients. Billing goes
 * back to unpaid after every test, so a test that sets it to paid cannot leak into the next one.
 * Payment flows check the ACTION_VIEW intent the app starts, then fake the return with
 * returnFromPaymentApp. A few tests skip the journey and build an activity or adapter directly.
 */
package com.valdelor.shares

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.widget.CompoundButton
import androidx.navigation.Navigation
import com.valdelor.my.setting.SettingActivity
import com.valdelor.my.setting.fragment.SetPrivacyFragment
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.graphql.InvListQuery
import com.valdelor.my.invitation.InvListActivity
import lib.app.res.LayoutIds
import lib.app.res.ViewIds
import org.robolectric.RuntimeEnvironment
import app.network.auth.TokenStore
import com.contrarywind.view.WheelView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.valdelor.shares.app.presentation.MainFragmentDirections
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import stub.backend.Billing
import java.io.File

/**
 * One run per job of the profile part (jobs 31-40), each from the launcher through the agreement,
 * guide and SMS login to the "my" tab, then to the job's screen, against the backend stand-in.
 * Billing answers unpaid unless a test says otherwise.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProfileJobsTest {
    companion object {
        /** Before the Application exists: its container builds the clients from the server setting. */
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.start()
        }
    }

    @After
    fun billingBackToUnpaid() {
        // A test that sets Billing to paid may fail before it resets the value; this keeps the
        // next test on the default.
        Billing.answer = Billing.Status.UNPAID
    }

    /** Leaves the app for a payment app and comes back to it, as the pay screens expect. */
    private fun AppJourney.returnFromPaymentApp() {
        // performPause and performResume are Activity's own lifecycle entry points, called by
        // reflection so onPause and onResume run as they would when a payment app covers the
        // screen and then closes. The boolean and the string are the arguments performResume
        // takes. The 1500 ms idle lets the work queued on resume finish.
        ReflectionHelpers.callInstanceMethod<Any>(activity, "performPause")
        ReflectionHelpers.callInstanceMethod<Any>(activity, "performResume",
            ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, false),
            ReflectionHelpers.ClassParameter.from(String::class.java, "payment app closed"))
        RunApp.idle(1500)
    }

    @get:Rule
    val dumpOnFailure = AppJourney.dumpOnFailure()

    @Test
    fun job31MyTabShowsTheViewerHerVipAndTheMenu() {
        val app = AppJourney().myTab()
        assertEquals("Alice", app.text("tvName"))
        assertEquals("喜欢旅行和摄影", app.text("tvInfo"))
        assertTrue(app.view("vVip").isShown)
        // The VIP expiry must be a full date and time in the shape yyyy-MM-dd HH:mm:ss, the only
        // shape this pattern accepts.
        assertTrue(app.text("tvVip").matches(Regex("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")))
        // Each menu entry is checked on its own, with its text as the assertion message, so a
        // failure names the entry that is missing.
        for (entry in listOf("签到", "动态", "颜值空间", "访客", "红包", "客服", "意见箱", "设置")) assertTrue(entry, app.shows(entry))
        app.tap("btnEditProfile", 1500)
        assertEquals("Alice", app.text("tv_nickname"))
    }

    @Test
    fun job32WalletShowsBalancesHistoryAndRechargesOnlyWhenPaid() {
        val app = AppJourney("13800000002").myTab()
        app.tap("btnAccount", 1500)
        // The starting balance is read rather than fixed, so the later check holds whatever
        // earlier tests left behind. With 100 coins, for example, the test would expect 160金币
        // after the paid recharge.
        val coins = app.text("tv_coin").removeSuffix("金币").toInt()
        app.click("明细")
        assertTrue(app.shows("全部") && app.shows("充值") && app.shows("提现"))
        app.back()
        app.click("充值")
        assertTrue(app.shows("支付金额：¥6.00"))

        // Unpaid: the payment page opens, and coming back finds the order refused.
        app.click("立即充值", 2000)
        // The recharge leaves the app through an ACTION_VIEW intent whose URL contains /pay/. No
        // activity actually runs for it, so the return is simulated.
        val payment = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, payment.action)
        assertTrue(payment.dataString!!.contains("/pay/"))
        app.returnFromPaymentApp()
        // With billing unpaid, the order is refused on return and tv_balance still shows the
        // number read at the start.
        assertEquals("$coins", app.text("tv_balance"))

        // Paid: the recharge succeeds, the screen closes and the wallet holds 60 coins more.
        Billing.answer = Billing.Status.PAID
        // The same button, pressed again with billing paid, turns the ¥6.00 shown above into 60
        // more coins in the wallet.
        app.click("立即充值", 2000)
        app.returnFromPaymentApp()
        assertEquals("${coins + 60}金币", app.text("tv_coin"))
    }

    @Test
    fun job33WithdrawalAsksForTheRealNameWhoseUnpaidFeeLeavesItWaiting() {
        val app = AppJourney("13800000004").myTab()
        app.tap("btnAccount", 1500)
        app.click("金币提现")
        assertTrue(app.shows("请先实名认证"))
        app.click("去实名")
        app.type("et_name", "张三")
        app.type("et_id_card", "110101199003071233")
        app.tap("btn_submit")
        // Confirming the fee dialog while billing is unpaid leaves the real name waiting for
        // review, and tv_name shows the name already sent.
        app.click("确定", 2500)
        assertTrue(app.shows("等待审核中"))
        assertEquals("张三", app.text("tv_name"))
    }

    @Test
    fun job33RealNameRefusesAnIdNumberOfNeither15Nor18Digits() {
        val app = AppJourney().myTab()
        app.tap("btnAccount", 1500)
        app.click("金币提现")
        app.click("去实名")
        app.type("et_name", "李四")
        // Seventeen digits, more than 15 and one short of 18, so the form refuses the number with
        // a toast instead of sending it.
        app.type("et_id_card", "11010119900307123")
        app.tap("btn_submit")
        assertEquals("身份证号码不正确", app.toast())
    }

    @Test
    fun job34MyAlbumListsTheAuthVideoTheAuthPhotoAndTheLifePhotos() {
        val app = AppJourney().myTab()
        app.click("颜值空间", 2000)
        assertTrue(app.shows("视频认证") && app.shows("真人认证") && app.shows("生活照"))
        assertTrue(app.shows("+添加内容"))
    }

    @Test
    fun job34MyAlbumRefreshesAgainAfterTheRedPacketChoiceFellOnTheAuthVideo() {
        val app = AppJourney().myTab()
        app.click("颜值空间", 2000)
        // Opening the red packet choice, picking the auth video and closing the choice must leave
        // the album in its reorder mode with pull-to-refresh still on. mEnableRefresh is a field
        // of the refresh layout, read by reflection.
        app.tap("btn_set_red")
        app.click("视频认证")
        app.tap("btn_set_red", 1000)
        assertTrue(app.shows("拖动以改变内容顺序"))
        assertTrue(ReflectionHelpers.getField<Boolean>(app.view("refresh_layout"), "mEnableRefresh"))
    }

    @Test
    fun job35FollowsVisitorsAndBlacklist() {
        val app = AppJourney().myTab()
        // Alice follows Bob and Bob has visited her once, while her blacklist is empty.
        app.tap("btnAttention", 1500)
        assertTrue(app.shows("关注") && app.shows("粉丝"))
        assertTrue(app.shows("Bob") && app.shows("已关注"))
        app.back()
        app.click("访客", 1500)
        assertTrue(app.shows("Bob") && app.shows("来访1次"))
        app.back()
        app.click("设置")
        app.tap("btn_set_blacklist", 1500)
        assertTrue(app.shows("暂无相关内容～"))
    }

    @Test
    fun job36EditProfileSavesTagsAndTheNicknameBackToTheMyTab() {
        val app = AppJourney("13800000003").myTab()
        app.tap("tvName", 1500)
        assertEquals("Carol", app.text("tv_nickname"))
        // Tags: Carol has one; she adds another (at most five).
        app.tap("tv_title_tag", 1500)
        assertEquals("已选择的标签1/5(最多5个)", app.text("tv_checked"))
        app.click("音乐")
        assertEquals("已选择的标签2/5(最多5个)", app.text("tv_checked"))
        app.tap("btnSubmit", 1500)
        assertTrue(app.shows("音乐"))
        // The nickname dialog writes into its subtitle field. The new name reaches the my tab only
        // after 保存 saves the profile.
        app.tap("btn_nickname")
        app.type("subtitle", "Carolyn")
        app.click("确定")
        app.click("保存", 2000)
        assertEquals("Carolyn", app.text("tvName"))
    }

    @Test
    fun job36APickedPriceOutlastsTheTagEditor() {
        val app = AppJourney().myTab()
        app.tap("btnEditProfile", 1500)
        assertEquals("200元/小时", app.text("tv_skill"))
        app.tap("btn_skill")
        (app.view("options1") as WheelView).currentItem = 0
        app.tap("btnSubmit")
        assertEquals("50元/小时", app.text("tv_skill"))
        // After the tag editor is opened and left, tv_skill must still hold the picked 50, not the
        // 200 shown when the screen opened.
        app.tap("tv_title_tag", 1500)
        app.back(1500)
        assertEquals("50元/小时", app.text("tv_skill"))
    }

    @Test
    fun job37FeedbackWithAScreenshotInvitationsAndHelp() {
        val app = AppJourney().myTab()
        app.click("意见箱")
        app.type("text_edit", "界面很好用，希望增加夜间模式")
        // With only text entered, tapping release leaves the feedback screen open.
        app.tap("btn_release")
        assertTrue(app.shown("btn_release"))
        // The person picks one screenshot in the gallery.
        app.click("添加内容")
        // The gallery never shows. The test takes the request the app started for a result and
        // answers it with an 8×8 PNG written to the cache directory, wrapped as LocalMedia the way
        // PictureSelector returns what was picked.
        val gallery = shadowOf(app.activity).nextStartedActivityForResult
        val shot = File(app.activity.cacheDir, "shot.png")
        shot.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val media = LocalMedia().apply { path = shot.path; realPath = shot.path; mimeType = "image/png" }
        shadowOf(app.activity).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        RunApp.idle(500)
        // One of at most three photos is now attached. After release the app returns to the my
        // tab.
        assertEquals("添加照片(1/3)", app.text("tv_photo_num"))
        app.tap("btn_release", 3000)
        assertEquals("Alice", app.text("tvName"))

        app.tap("invImg", 1500)
        // Alice has invited no one, so the invitation total is 0.
        assertEquals("0", app.text("tv_all_inv"))
        app.back()
        // Help: the main screen's notice action opens the questions of the app config.
        AppDriver.navController(app.activity).navigate(MainFragmentDirections.openNotice())
        RunApp.idle(1000)
        app.click("如何成为TaTa？")
        assertTrue(app.shows("在我的页面进入TaTa认证，完成视频认证即可。"))
    }

    @Test
    fun job37AnInviteeWithoutALocationShowsNoCityOfTheInviteeBefore() {
        // Builds an invite row whose invitee uses the given id for two of its fields and leaves
        // every other field null except the optional Point.
        fun invite(id: String, point: InvListQuery.Point?) = InvListQuery.ViewerInvite("ViewerInvite", 10,
            InvListQuery.Invitee("User", InvListQuery.AsUser("User", id, null, id, null, null, point, null, null, null)))
        val context = RuntimeEnvironment.getApplication()
        val adapter = InvListActivity.InvListAdapter(LayoutIds.itemInvitation)
        // Attaching the adapter to a RecyclerView lets it create and bind holders outside an
        // activity.
        RecyclerView(context).adapter = adapter
        adapter.setList(listOf(invite("u2", InvListQuery.Point("Point", "39.959", "116.298")), invite("u3", null)))
        val row = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.onBindViewHolder(row, 0)
        assertEquals("北京市", row.getView<TextView>(ViewIds.tvCity).text.toString())
        // The same row, recycled for an invitee who shares no location
        adapter.onBindViewHolder(row, 1)
        assertEquals("", row.getView<TextView>(ViewIds.tvCity).text.toString())
    }

    @Test
    fun job38TaTaCentreShowsPricesAndTheVideoAuthResult() {
        val app = AppJourney().myTab()
        app.tap("btnServers", 1500)
        assertTrue(app.shows("TaTa中心"))
        // Each price is shown as a two-line label: the kind, a newline, then the price with its
        // unit.
        assertEquals("约会单价\n200元/小时", app.text("btn_skill"))
        assertEquals("视频单价\n40金币/分钟", app.text("btn_video"))
        app.click("视频认证", 1500)
        assertTrue(app.shows("恭喜你认证成功！"))
    }

    @Test
    fun job39SettingsShowTheInvitationCodeAndAccountDeletionEndsOnLogin() {
        val app = AppJourney().myTab()
        app.click("设置")
        // The settings show Alice's invitation code, and her do-not-disturb time is still unset.
        assertEquals("A1000001", app.text("tv_invCode"))
        app.tap("btn_set_notify", 1000)
        assertEquals("未设置", app.text("tvDisturbTime"))
        app.back()
        // Account deletion asked for from the privacy settings ends the session on the login screen.
        app.tap("btn_set_privacy", 1000)
        // Submitting the deletion request must clear the refresh token and land on the login
        // destination.
        app.tap("btn_logOff")
        app.click("提交申请", 2000)
        assertFalse(TokenStore.hasRefreshToken())
        assertEquals(R.id.loginFragment, app.destinationId)
    }

    @Test
    fun job39ThePrivacySettingsToolbarLeavesWithoutTheViewer() {
        // Builds SettingActivity on its own, with no signed-in journey, and navigates to the
        // privacy destination directly. Idling the main looper lets the fragment transaction run
        // before the fragment is fetched.
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val nav = Navigation.findNavController(settings, R.id.setting_navHost)
        nav.navigate(R.id.destPrivacy)
        ShadowLooper.idleMainLooper()
        val privacy = settings.supportFragmentManager.findFragmentById(R.id.setting_navHost)!!
            .childFragmentManager.primaryNavigationFragment as SetPrivacyFragment
        // Clicking the toolbar's first child must bring the graph back to destSetMain.
        privacy.binding.toolbar.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.destSetMain, nav.currentDestination?.id)
    }

    @Test
    fun job40VipCentreKeepsTheExpiryWhenThePaymentIsUnpaid() {
        val app = AppJourney().myTab()
        app.tap("btnVip", 1500)
        // The expiry text is kept so it can be compared after the unpaid payment.
        val expiry = app.text("tvInfo")
        assertTrue(expiry.endsWith("到期"))
        app.tap("btnSubmit")
        app.click("立即开通", 1500)
        assertEquals("支付金额：¥30.00", app.text("tv_pay"))

        // Paid from outside (coins not used): unpaid, the membership keeps its expiry.
        if ((app.view("switch_coin") as CompoundButton).isChecked) app.tap("switch_coin")
        app.tap("btn_pay", 2000)
        assertEquals(Intent.ACTION_VIEW, shadowOf(app.activity).nextStartedActivity.action)
        app.returnFromPaymentApp()
        app.back(1500)
        app.dump("after")
        // Billing stayed unpaid, so back on the VIP centre the expiry must not have moved.
        assertEquals(expiry, app.text("tvInfo"))
    }
}
