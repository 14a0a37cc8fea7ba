package com.valdelor.shares.message

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.access.prompt.UserPrefs
import com.valdelor.shares.AppDriver
import com.valdelor.shares.R
import com.valdelor.shares.RunApp
import com.valdelor.shares.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Base64

/** Jobs 26 to 30, each from a new install's launcher through the guide and the SMS login, with a second user on the IM stand-in. */
@RunWith(RobolectricTestRunner::class)
class MessageJobsTest {
    private val peers = ArrayList<ImPeer>()
    private lateinit var activity: FragmentActivity
    private var top: Activity? = null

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

    /** Runs the main looper, its clock following real time, and the background work for a while. */
    private fun idle(millis: Long = 600) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; screen: ${texts()}" }
            idle(100)
        }
    }

    /** The activity on top (a started activity is built, as the system would; a finished one gives way to the main one). */
    private fun screen(): Activity {
        var current = top?.takeUnless { it.isFinishing } ?: activity
        while (true) {
            val next = shadowOf(current).nextStartedActivity ?: break
            current = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        }
        top = current
        return current
    }

    private fun roots(): List<View> = listOf(screen().window.decorView) +
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    private fun find(v: View, test: (TextView) -> Boolean): TextView? {
        if (!v.isShown) return null
        if (v is TextView && test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun shown(text: String): TextView? = roots().asReversed().firstNotNullOfOrNull { root -> find(root) { it.text.toString() == text } }

    private fun texts(): List<String> = roots().flatMap { root ->
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        out
    }

    private fun click(text: String, wait: Long = 900) {
        waitFor("\"$text\"") { shown(text) != null }
        var v: View = shown(text)!!
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
        idle(wait)
    }

    private fun view(name: String): View = roots().asReversed().firstNotNullOf {
        it.findViewById<View>(it.resources.getIdentifier(name, "id", it.context.packageName))
    }

    private fun tap(name: String, wait: Long = 900) {
        view(name).performClick()
        idle(wait)
    }

    private fun type(name: String, value: String) = (view(name) as EditText).setText(value)

    private fun destination() = AppDriver.navController(activity).currentDestination?.id

    /**
     * A new install started from the launcher: the agreement, the guide, then the SMS login of a seeded user,
     * to the main tabs. Gives the user's id.
     */
    private fun startSignedIn(phone: String): String {
        AppDriver.freshInstall()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        activity = AppDriver.launch()
        idle(600)
        click("同意")
        (view("banner") as ViewPager2).currentItem = 2
        idle(300)
        tap("ivSkip", 2000)
        type("etPhone", phone)
        tap("btnSendCode")
        type("etCode", TestServer.backend().lastSmsCode(phone))
        tap("checkbox", 100)
        tap("btnLogin", 3000)
        waitFor("the main tabs") { destination() == R.id.mainFragment }
        return UserPrefs.getUserId()!!
    }

    /** From the messages tab, the conversation whose last message is this. */
    private fun openChatAt(lastMessage: String) {
        tap("navigation_msg", 1500)
        click(lastMessage, 2000)
        waitFor("the chat") { destination() == R.id.ChatFragment }
    }

    /** The peer's next event of this kind that passes the test, while the app runs (the call screen starts meanwhile). */
    private fun arrived(peer: ImPeer, kind: String, test: (JSONObject) -> Boolean): JSONObject {
        var event: JSONObject? = null
        waitFor("$kind at ${peer.user}") {
            screen()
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
        tap("navigation_msg", 1500)
        waitFor("bob's row") { shown("一起看电影") != null && shown("2") != null }
        click("一起看电影", 2000)
        assertEquals(R.id.ChatFragment, destination())
        waitFor("the messages") { shown("周末有空吗") != null }
    }

    @Test
    fun job27_aTextGoesToThePeerAndTheReplyShowsInTheChat() {
        val alice = peer("13800000001", "alice123")
        val me = startSignedIn("13800000004")
        alice.sendText(me, "你好呀")
        openChatAt("你好呀")
        type("chat_message_input", "你好，Alice")
        tap("send_btn", 1500)
        assertEquals("你好，Alice", alice.next("msg") { it.optJSONObject("msg")?.optInt("type") == 1 }.getJSONObject("msg").getString("text"))
        alice.sendText(me, "很高兴认识你")
        waitFor("the reply") { shown("很高兴认识你") != null }
        // The customer service answers a first visit with its question card.
        AppDriver.navController(activity).popBackStack()
        idle(1000)
        tap("navigation_profile", 1500)
        click("客服", 2000)
        waitFor("the question card") { shown("常见问题") != null && shown("如何提现？") != null }
        click("如何提现？", 1500)
        waitFor("the answer") { shown("完成实名认证并绑定支付宝后可提现。") != null }
    }

    @Test
    fun job28_aBulletSentInTheChatRoomFliesAcrossIt() {
        startSignedIn("13800000004")
        tap("navigation_profile", 1500)
        click("客服", 2000)
        assertEquals(R.id.ChatRoomFragment, destination())
        tap("more_btn", 300)
        click("弹幕")
        type("content", "大家晚上好")
        tap("mbSure", 300)
        waitFor("the bullet") { "大家晚上好" in RunApp.drawnTexts(view("danmakuView")) }
    }

    @Test
    fun job29_aPaidVideoCallRingsThePeerAndEndsWithItsBill() {
        val alice = peer("13800000001", "alice123")
        val me = startSignedIn("13800000002")
        alice.sendText(me, "来视频吗")
        openChatAt("来视频吗")
        tap("btnCall", 600)
        click("视频通话", 2000)
        val invitation = arrived(alice, "sig") { it.optString("kind") == "invite" }
        alice.answer(true, invitation.getString("id"), invitation.getString("data"))
        val room = alice.enterRoom(JSONObject(invitation.getString("data")).getInt("room_id"))
        peers.add(room)
        alice.graphql("mutation { resolvePaidVideoChat(id: \"$me\") { id } }")
        waitFor("the call") { shown("挂断") != null && shown("00:01") != null }
        click("礼物打赏", 1500)
        click("玫瑰", 300)
        click("赠送", 2000)
        // The wheel: the peer is asked over the room's command channel, agrees, and the wheel turns.
        click("玩游戏", 1500)
        tap("id_start_btn", 1000)
        val ask = room.next("trtc") { it.optString("kind") == "cmd" && it.optInt("cmd") == 1 }
        assertEquals("{\"type\":\"1\"}", String(Base64.getDecoder().decode(ask.getString("data"))))
        room.sendCmd(1, "{\"type\":\"2\"}")
        idle(1500)
        tap("id_start_btn")
        waitFor("the wheel's pick") { texts().any { it.startsWith("送给对方一个") } }
        click("挂断", 2000)
        // The first minute at the callee's price, the rose and one turn of the wheel.
        waitFor("the bill") { texts().any { it.startsWith("通话总时长：") } && shown("40金币") != null }
        // The wheel's pick is the stand-in's random draw: its price is not known here.
        assertTrue(texts().toString(), texts().containsAll(listOf("送礼物", "x1件", "10金币", "x1次")))
    }

    @Test
    fun job29_aCallFromThePeerIsAnsweredAndItsEarningsShowInTheBillAndTheChat() {
        val alice = peer("13800000001", "alice123")
        val me = startSignedIn("13800000002")
        alice.graphql("mutation { createPaidVideoChat(id: \"$me\") { id } }")
        alice.invite(me, "{\"room_id\":4242,\"version\":4,\"call_type\":2}", 30)
        waitFor("the ring") { screen(); shown("接听") != null }
        click("接听", 2000)
        arrived(alice, "sig") { it.optString("kind") == "accept" }
        val room = alice.enterRoom(4242)
        peers.add(room)
        waitFor("the call") { shown("挂断") != null && shown("00:01") != null }
        room.request("trtcExit", JSONObject())
        // The callee earns the first minute less the platform's fee.
        waitFor("the bill") { texts().any { it.startsWith("通话总时长：") } && shown("总收益   32 金币") != null }
        tap("btn_complete", 1500)
        tap("navigation_msg", 1500)
        click("Alice", 2000)
        // The chat keeps the call: its start, and the bill this side sent the caller at hang-up.
        waitFor("the call in the chat") { shown("发起通话") != null && shown("通话清单") != null && shown("总收益   32 金币") != null }
    }

    @Test
    fun job30_aPhotoTakenInTheChatGoesOutAndAReceivedPlaceShows() {
        val alice = peer("13800000001", "alice123")
        val me = startSignedIn("13800000004")
        alice.sendLocation(me, "北京市朝阳区三里屯", 39.93, 116.45)
        alice.sendText(me, "在这里见")
        openChatAt("在这里见")
        waitFor("the place") { shown("北京市朝阳区三里屯") != null }
        tap("more_btn", 300)
        click("拍摄", 1500)
        assertEquals(R.id.CameraFragment, destination())
        click("拍照", 2000)
        assertEquals(R.id.ChatFragment, destination())
        assertEquals(3, alice.next("msg") { it.optJSONObject("msg")?.optInt("type") == 3 }.getJSONObject("msg").getInt("type"))
    }
}
