package com.valdelor.shares.message

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.access.prompt.UserPrefs
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.valdelor.common.meett.widget.QBadgeView.QBadgeView
import com.valdelor.message.chat.NavigationDialog
import com.valdelor.message.map.MapActivity
import com.valdelor.shares.AppDriver
import com.valdelor.shares.AppJourney
import com.valdelor.shares.R
import com.valdelor.shares.RunApp
import com.valdelor.shares.TestServer
import com.valdelor.shares.message.presentation.chat.ChatFragmentDirections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.Base64

/** Jobs 26 to 30, each from a new install's launcher through the guide and the SMS login, with a second user on the IM stand-in. */
@RunWith(RobolectricTestRunner::class)
class MessageJobsTest {
    private val peers = ArrayList<ImPeer>()
    private lateinit var app: AppJourney

    /** The IM stand-in's session outlives the test's app: it is closed with the second users'. */
    @After
    fun closeSessions() {
        peers.forEach { it.close() }
        com.tencent.imsdk.v2.V2TIMManager.getInstance().logout(null)
    }

    companion object {
        /** Before the Application exists: its container builds the clients from the server setting. */
        @BeforeClass @JvmStatic
        fun server() {
            TestServer.start()
        }
    }

    private fun peer(phone: String, password: String) = ImPeer.signIn(phone, password).also { peers.add(it) }

    /** Taps the view showing [text] once it shows. */
    private fun click(text: String, wait: Long = 900) {
        app.waitFor("\"$text\"") { app.shows(text) }
        app.click(text, wait)
    }

    /**
     * A new install started from the launcher: the agreement, the guide, then the SMS login of a seeded user,
     * to the main tabs. Gives the user's id.
     */
    private fun startSignedIn(phone: String): String {
        app = AppJourney(phone, followsStarted = true)
        app.waitFor("the main tabs") { app.destinationId == R.id.mainFragment }
        return UserPrefs.getUserId()!!
    }

    /** From the messages tab, the conversation whose last message is this. */
    private fun openChatAt(lastMessage: String) {
        app.tap("navigation_msg", 1500)
        click(lastMessage, 2000)
        app.waitFor("the chat") { app.destinationId == R.id.ChatFragment }
    }

    /** Alice writes [text] to the user signed in with [phone], who opens that chat from the messages tab. Gives Alice and the user's id. */
    private fun chatFromAlice(phone: String, text: String): Pair<ImPeer, String> {
        val alice = peer("13800000001", "alice123")
        val me = startSignedIn(phone)
        alice.sendText(me, text)
        openChatAt(text)
        return alice to me
    }

    /** The peer's next event of this kind that passes the test, while the app runs (the call screen starts meanwhile). */
    private fun arrived(peer: ImPeer, kind: String, within: Long = 15_000, test: (JSONObject) -> Boolean): JSONObject {
        var event: JSONObject? = null
        app.waitFor("$kind at ${peer.user}", within) {
            app.screen()
            event = runCatching { peer.next(kind, 100, test) }.getOrNull()
            event != null
        }
        return event!!
    }

    @Test
    fun job26_theMessagesTabListsAConversationWithItsUnreadCountAndOpensIt() {
        val bob = peer("13800000002", "bob123")
        val me = startSignedIn("13800000003")
        bob.sendText(me, "周末有空吗")
        bob.sendText(me, "一起看电影")
        app.tap("navigation_msg", 1500)
        app.waitFor("bob's row") { app.shows("一起看电影") && app.shows("2") }
        click("一起看电影", 2000)
        assertEquals(R.id.ChatFragment, app.destinationId)
        app.waitFor("the messages") { app.shows("周末有空吗") }
        // The chat's notices are the help questions, which need no chat.
        AppDriver.navController(app.activity).navigate(ChatFragmentDirections.toNoticeFragment())
        app.idle(1000)
        assertEquals(R.id.QuestionFragment, app.destinationId)
    }

    /** An unread badge bound to a view not laid out yet (the chat room's entry is hidden at first) sits in its top end corner once it is. */
    @Test
    fun job26_anUnreadBadgeBoundBeforeLayoutSitsInItsViewsCorner() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val avatar = View(screen)
        val badge = QBadgeView(screen).bindTarget(avatar).setBadgeNumber(3)
        avatar.layout(0, 0, 120, 120)
        assertEquals(120f, badge.bounds.right.toFloat(), 1f)
    }

    /** The person picks one picture in the gallery and sends it; [peer] receives it. */
    private fun sendAlbumPicture(peer: ImPeer) {
        app.tap("more_btn", 300)
        click("相册", 600)
        val gallery = shadowOf(app.activity).nextStartedActivityForResult
        val shot = File(app.activity.cacheDir, "album.png")
        shot.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val media = LocalMedia().apply { path = shot.path; realPath = shot.path; mimeType = "image/png" }
        shadowOf(app.activity).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        arrived(peer, "msg") { it.getJSONObject("msg").optInt("type") == 3 }
    }

    @Test
    fun job27_aTextGoesToThePeerAndTheReplyShowsInTheChat() {
        val (alice, me) = chatFromAlice("13800000004", "你好呀")
        app.type("chat_message_input", "你好，Alice")
        app.tap("send_btn", 1500)
        assertEquals("你好，Alice", alice.next("msg") { it.optJSONObject("msg")?.optInt("type") == 1 }.getJSONObject("msg").getString("text"))
        alice.sendText(me, "很高兴认识你")
        app.waitFor("the reply") { app.shows("很高兴认识你") }
        // The customer service answers a first visit with its question card.
        AppDriver.navController(app.activity).popBackStack()
        app.idle(1000)
        app.tap("navigation_profile", 1500)
        click("客服", 2000)
        app.waitFor("the question card") { app.shows("常见问题") && app.shows("如何提现？") }
        click("如何提现？", 1500)
        app.waitFor("the answer") { app.shows("完成实名认证并绑定支付宝后可提现。") }
    }

    @Test
    fun job27_aGiftAndAnAlbumPictureGoToThePeerAsMessages() {
        val (alice, _) = chatFromAlice("13800000004", "收到礼物了吗")
        app.tap("btn_gift", 1500)
        click("爱心", 300)
        click("赠送", 2000)
        // The sender sees the gift's animation (its picture), not the notice that the app is out of date.
        app.waitFor("the animation") { app.shown("animationViewId") && (app.view("animationViewId") as ImageView).drawable != null }
        assertNotEquals("当前版本不支持该礼物，请更新到最新版本", app.toast())
        val gift = arrived(alice, "msg") { it.getJSONObject("msg").optInt("type") == 2 }.getJSONObject("msg")
        val card = JSONObject(String(Base64.getDecoder().decode(gift.getString("data"))))
        assertEquals(listOf("爱心", "52", "0"), listOf(card.getString("giftName"), card.getString("money"), card.getString("type")))
        app.waitFor("the gift card") { app.shows("你送给Ta一个价值52金币的爱心") }
        // The person picks one picture in the gallery.
        sendAlbumPicture(alice)
    }

    /** A long press on a picture the user sent offers the message's menu (to delete it), as on any message. */
    @Test
    fun job27_aLongPressOnASentPictureOffersItsMessageMenu() {
        val (alice, _) = chatFromAlice("13800000004", "发张照片看看")
        sendAlbumPicture(alice)
        app.waitFor("the picture") { app.shown("thumb") }
        app.view("thumb").performLongClick()
        app.idle(600)
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        assertTrue("no message menu", menu?.menu?.findItem(R.id.message_action_delete) != null)
    }

    @Test
    fun job28_aBulletSentInTheChatRoomFliesAcrossIt() {
        startSignedIn("13800000004")
        app.tap("navigation_profile", 1500)
        click("客服", 2000)
        assertEquals(R.id.ChatRoomFragment, app.destinationId)
        app.tap("more_btn", 300)
        click("弹幕")
        app.type("content", "大家晚上好")
        app.tap("mbSure", 300)
        app.waitFor("the bullet") { "大家晚上好" in RunApp.drawnTexts(app.view("danmakuView")) }
    }

    /** Drawn as a person's screen would be (an XML shape decodes to no bitmap there): a VIP member's bullet shows its gold frame. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun job28_aVipMembersBulletFliesInItsFrame() {
        startSignedIn("13800000001")
        app.tap("navigation_profile", 1500)
        click("客服", 2000)
        app.tap("more_btn", 300)
        click("弹幕")
        app.type("content", "会员来了")
        app.tap("mbSure", 300)
        app.waitFor("the frame") {
            val danmaku = app.view("danmakuView")
            val shot = Bitmap.createBitmap(danmaku.width.coerceAtLeast(1), danmaku.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            danmaku.draw(Canvas(shot))
            val pixels = IntArray(shot.width * shot.height).also { shot.getPixels(it, 0, shot.width, 0, 0, shot.width, shot.height) }
            pixels.any { Color.red(it) > 150 && Color.green(it) > 100 && Color.blue(it) < 50 }
        }
    }

    @Test
    fun job29_aPaidVideoCallRingsThePeerAndEndsWithItsBill() {
        val (alice, me) = chatFromAlice("13800000002", "来视频吗")
        app.tap("btnCall", 600)
        click("视频通话", 2000)
        val invitation = arrived(alice, "sig") { it.optString("kind") == "invite" }
        alice.answer(true, invitation.getString("id"), invitation.getString("data"))
        val room = alice.enterRoom(JSONObject(invitation.getString("data")).getInt("room_id"))
        peers.add(room)
        alice.graphql("mutation { resolvePaidVideoChat(id: \"$me\") { id } }")
        app.waitFor("the call") { app.shows("挂断") && app.shows("00:01") }
        click("礼物打赏", 1500)
        click("玫瑰", 300)
        click("赠送", 2000)
        // The wheel: the peer is asked over the room's command channel, agrees, and the wheel turns.
        click("玩游戏", 1500)
        app.tap("id_start_btn", 1000)
        val ask = room.next("trtc") { it.optString("kind") == "cmd" && it.optInt("cmd") == 1 }
        assertEquals("{\"type\":\"1\"}", String(Base64.getDecoder().decode(ask.getString("data"))))
        room.sendCmd(1, "{\"type\":\"2\"}")
        app.idle(1500)
        app.tap("id_start_btn", 900)
        app.waitFor("the wheel's pick") { app.texts().any { it.startsWith("送给对方一个") } }
        click("挂断", 2000)
        // The first minute at the callee's price, the rose and one turn of the wheel.
        app.waitFor("the bill") { app.texts().any { it.startsWith("通话总时长：") } && app.shows("40金币") }
        // The wheel's pick is the stand-in's random draw: its price is not known here.
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("送礼物", "x1件", "10金币", "x1次")))
    }

    @Test
    fun job29_aCallThePeerLeavesUnansweredEndsAsNoAnswerWithoutABill() {
        val (alice, _) = chatFromAlice("13800000002", "在吗")
        app.tap("btnCall", 600)
        click("视频通话", 2000)
        arrived(alice, "sig") { it.optString("kind") == "invite" }
        val call = app.screen()
        // The invitation times out after 30 seconds.
        arrived(alice, "sig", 40_000) { it.optString("kind") == "timeout" }
        app.waitFor("the call screen to close") { call.isFinishing }
        assertEquals(R.id.ChatFragment, app.destinationId)
        assertTrue(app.texts().none { it.startsWith("通话总时长") })
    }

    @Test
    fun job29_aCallFromThePeerIsAnsweredAndItsEarningsShowInTheBillAndTheChat() {
        val alice = peer("13800000001", "alice123")
        val me = startSignedIn("13800000002")
        alice.graphql("mutation { createPaidVideoChat(id: \"$me\") { id } }")
        alice.invite(me, "{\"room_id\":4242,\"version\":4,\"call_type\":2}", 30)
        app.waitFor("the ring") { app.screen(); app.shows("接听") }
        click("接听", 2000)
        arrived(alice, "sig") { it.optString("kind") == "accept" }
        val room = alice.enterRoom(4242)
        peers.add(room)
        app.waitFor("the call") { app.shows("挂断") && app.shows("00:01") }
        room.request("trtcExit", JSONObject())
        // The callee earns the first minute less the platform's fee.
        app.waitFor("the bill") { app.texts().any { it.startsWith("通话总时长：") } && app.shows("总收益   32 金币") }
        app.tap("btn_complete", 1500)
        app.tap("navigation_msg", 1500)
        click("Alice", 2000)
        // The chat keeps the call: its start, and the bill this side sent the caller at hang-up.
        app.waitFor("the call in the chat") { app.shows("发起通话") && app.shows("通话清单") && app.shows("总收益   32 金币") }
    }

    /** The navigation offer for an order card's place comes back with its place when the screen turns. */
    @Test
    fun job30_theNavigationOfferForAPlaceComesBackWhenTheScreenTurns() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        NavigationDialog(PoiItem("B0FFG", LatLonPoint(39.93, 116.45), "三里屯", "")).show(screen.get().supportFragmentManager, "addre")
        ShadowLooper.idleMainLooper()
        screen.recreate()
        ShadowLooper.idleMainLooper()
        val dialog = screen.get().supportFragmentManager.findFragmentByTag("addre") as NavigationDialog
        assertEquals("三里屯", dialog.requireDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
    }

    /** Drawn natively, as the start runs: the sent picture's and video's sizes are read from their files. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun job30_aPhotoAVideoAndAPickedPlaceGoOutAndAReceivedPlaceOpensTheMap() {
        val alice = peer("13800000001", "alice123")
        val me = startSignedIn("13800000004")
        alice.sendLocation(me, "北京市朝阳区三里屯", 39.93, 116.45)
        alice.sendText(me, "在这里见")
        openChatAt("在这里见")
        app.waitFor("the place") { app.shows("北京市朝阳区三里屯") }
        click("北京市朝阳区三里屯", 1500)
        assertTrue(app.screen() is MapActivity)
        assertEquals("北京市朝阳区三里屯", app.text("mapTitleText"))
        app.back(1000)
        // The picker offers the places nearest the map's centre and sends the first.
        app.tap("more_btn", 300)
        click("位置", 1500)
        app.waitFor("the places") { app.shows("东城区") }
        click("发送", 1500)
        assertEquals("东城区,,北京市", arrived(alice, "msg") { it.getJSONObject("msg").optInt("type") == 7 }.getJSONObject("msg").getString("desc"))
        app.tap("more_btn", 300)
        click("拍摄", 1500)
        assertEquals(R.id.CameraFragment, app.destinationId)
        click("拍照", 2000)
        assertEquals(R.id.ChatFragment, app.destinationId)
        arrived(alice, "msg") { it.getJSONObject("msg").optInt("type") == 3 }
        app.waitFor("the photo in the chat") { app.shown("thumb") }
        // Holding the shutter records a short video: the take starts once the press turns long (about half a
        // second in), so a hold of 1.8 s records well over one second and under two.
        app.tap("more_btn", 300)
        click("拍摄", 1500)
        app.hold("拍照", 1800)
        assertEquals(R.id.ChatFragment, app.destinationId)
        assertEquals(1, arrived(alice, "msg") { it.getJSONObject("msg").optInt("type") == 5 }.getJSONObject("msg").getInt("dur"))
        app.waitFor("the video in the chat") { app.shown("video_play_btn") && app.shown("thumb") }
    }
}
