/*
 * Navigates by ARouter path for six routes. Each test checks that the started intent names the
 * expected activity and that the activity, built from that intent, shows a key view. Every test
 * takes the same steps: build and navigate, idle the main looper, read the next started activity
 * from the application's shadow, then set it up with Robolectric and inspect its binding. Extras
 * such as idKey and chatInfo travel inside that intent, so each screen receives them as it would
 * from a real start.
 */
package com.ralrario.base.router

import com.alibaba.android.arouter.launcher.ARouter
import com.valdelor.find.redbag.FindRedBagActivity
import com.valdelor.home.user.OthersCenterActivity
import com.valdelor.message.chat.ChatActivity
import com.valdelor.my.account.AccountRechargeActivity
import com.valdelor.my.databinding.tvPay
import com.valdelor.order.list.OrderListActivity
import com.valdelor.shares.TestServer
import com.valdelor.shares.login.LoginActivity
import com.valdelor.shares.message.data.ChatInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A route path opens its activity, with the tables the app's Application registers (no dex scan here). */
@RunWith(RobolectricTestRunner::class)
class RouteNavigationTest {

    /** The screens opened here query the backend: the stand-in serves them, not the code's host. */
    @Before
    fun startBackend() {
        // Runs before each test because the opened screens query the server while they set up.
        // Only the start matters here, so the returned address is not used.
        TestServer.start()
    }

    @Test
    fun loginRouteOpensTheLoginScreen() {
        // navigation() without a context starts the activity from the application, so the start is
        // recorded on the application's shadow rather than on an activity's.
        ARouter.getInstance().build("/app/LoginActivity").navigation()
        // Idling runs the start in case it was posted, so nextStartedActivity is not read too
        // early.
        ShadowLooper.idleMainLooper()

        // nextStartedActivity removes the intent as it returns it, so each test reads it only
        // once.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component?.className)
        // setup() takes the activity through create, start, resume and visible; isShown can be
        // true only after that.
        val login = Robolectric.buildActivity(LoginActivity::class.java, started).setup().get()
        assertTrue(login.binding.etPhone.isShown)
    }

    @Test
    fun homeRouteOpensAUsersPage() {
        // Here idKey carries the user id as a string. The order route passes the same key as an
        // int.
        ARouter.getInstance().build("/home/OthersCenterActivity").withString("idKey", "u2").navigation()
        ShadowLooper.idleMainLooper()

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(OthersCenterActivity::class.java.name, started.component?.className)
        val page = Robolectric.buildActivity(OthersCenterActivity::class.java, started).setup().get()
        assertTrue(page.binding.recyclerView.isShown)
    }

    @Test
    fun orderListRouteOpensTheOrderTabs() {
        ARouter.getInstance().build("/order/OrderListActivity").withInt("idKey", 4).navigation()
        ShadowLooper.idleMainLooper()

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(OrderListActivity::class.java.name, started.component?.className)
        val orders = Robolectric.buildActivity(OrderListActivity::class.java, started).setup().get()
        // A second idle runs any work posted during setup before the tab count and the current
        // page are read.
        ShadowLooper.idleMainLooper()
        val tabs = orders.binding.tabLayout
        // All four tab titles are compared in order, so adding, removing or reordering a tab fails
        // this test.
        assertEquals(listOf("全部", "进行中", "已完成", "已取消"), (0 until tabs.tabCount).map { tabs.getTabAt(it)?.text.toString() })
        // idKey 4 (the viewer's orders in progress) opens on the second tab
        assertEquals(1, orders.binding.viewPager.currentItem)
    }

    @Test
    fun findRouteOpensTheRedBagHall() {
        ARouter.getInstance().build("/find/FindRedBagActivity").navigation()
        ShadowLooper.idleMainLooper()

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(FindRedBagActivity::class.java.name, started.component?.className)
        val hall = Robolectric.buildActivity(FindRedBagActivity::class.java, started).setup().get()
        assertTrue(hall.binding.contentList.isShown)
    }

    @Test
    fun messageRouteOpensAChat() {
        // Passed with withSerializable, so ChatInfo must stay Serializable to reach the chat
        // screen.
        val chatInfo = ChatInfo().apply {
            id = "u2"
            name = "Bob"
        }
        ARouter.getInstance().build("/message/ChatActivity").withSerializable("chatInfo", chatInfo).navigation()
        ShadowLooper.idleMainLooper()

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, started.component?.className)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, started).setup().get()
        // The title shows the name from the passed ChatInfo, which proves the extra arrived
        // intact.
        assertEquals("Bob", chat.binding.chatLayout.titleBar.middleTitle.text.toString())
        assertTrue(chat.binding.chatLayout.inputLayout.isShown)
    }

    @Test
    fun myRouteOpensTheRecharge() {
        ARouter.getInstance().build("/my/AccountRechargeActivity").navigation()
        ShadowLooper.idleMainLooper()

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AccountRechargeActivity::class.java.name, started.component?.className)
        val recharge = Robolectric.buildActivity(AccountRechargeActivity::class.java, started).setup().get()
        // tvPay being shown means the recharge layout was inflated and that view reached the
        // screen.
        assertTrue(recharge.binding.tvPay.isShown)
    }
}
