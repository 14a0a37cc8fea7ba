package com.valdelor.shares

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.access.prompt.UserPrefs
import app.common.apollo.mutationExt
import app.graphql.PwdLoginMutation
import app.network.auth.HeaderInterceptor
import app.network.auth.TokenStore
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.AppUtils
import com.tencent.mmkv.MMKV
import com.valdelor.apollo.type.CreateServiceOfflineOrderInput
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.presentation.NavHostActivity
import com.valdelor.shares.order.domain.mutate.CreateOrderMutate
import com.valdelor.shares.order.presentation.create.OrderCreateViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.time.Instant

/** Jobs 22–25 of the orders part, each from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderFlowTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.start()
        }
    }

    private lateinit var activity: FragmentActivity

    private fun view(name: String): View = RunApp.byId(activity, name)

    private fun text(name: String) = (view(name) as TextView).text.toString()

    private fun click(text: String, wait: Long = 900) {
        RunApp.roots(activity).firstNotNullOf { RunApp.byText(it, text) }.performClick()
        RunApp.idle(wait)
    }

    /** A list row: the row around the text takes the click. */
    private fun row(text: String, wait: Long = 900) {
        (RunApp.roots(activity).firstNotNullOf { RunApp.byText(it, text) }.parent as View).performClick()
        RunApp.idle(wait)
    }

    private fun tap(name: String, wait: Long = 900) {
        view(name).performClick()
        RunApp.idle(wait)
    }

    private fun destination() = AppDriver.navController(activity).currentDestination?.id

    /**
     * A returning user: the agreement accepted and the session stored as the login screen stores
     * it. Gives a client with the user's token, for orders made by the other side of a job.
     */
    private fun session(phone: String, password: String): ApolloClient {
        val url = TestServer.start()
        val login = runBlocking {
            ApolloClient.builder().serverUrl("$url/graphql").build().mutationExt(PwdLoginMutation(password, phone))
        }!!.data!!.authorization.loginUsePassword.fragments.authLogin
        MMKV.defaultMMKV()!!.encode("PolicyGrant", true)
        MMKV.defaultMMKV()!!.encode("guideVersion", AppUtils.getAppVersionCode())
        HeaderInterceptor.setToken(login.token)
        TokenStore.saveRefreshToken(login.refreshToken, AppHelper.getOffsetSeconds(login.refreshTokenExpiredAt.toString()))
        TokenStore.saveAccessToken(login.token, login.timUserSig, AppHelper.getOffsetSeconds(login.tokenExpiredAt.toString()))
        UserPrefs.setUserId(login.user.id)
        login.user.gender?.let { UserPrefs.setGender(it) }
        return ApolloClient.builder().serverUrl("$url/graphql").okHttpClient(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ${login.token}").build())
        }.build()).build()
    }

    /** The launcher with the stored session: the splash, then the main tabs. */
    private fun launch() {
        activity = Robolectric.buildActivity(NavHostActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        RunApp.idle(2000)
        // The splash on this build waits on the start part's countdown; the main tabs are the
        // splash's own next step for a stored session.
        if (destination() == R.id.splashFragment) AppDriver.navController(activity).navigate(NavigationDirections.actionToMain())
        RunApp.idle(2000)
        assertEquals(R.id.mainFragment, destination())
    }

    /** An offline dinner order of [client]'s user, postpaid, starting in two hours. */
    private fun dinnerOrder(client: ApolloClient): String = runBlocking {
        val result = CreateOrderMutate(client).createOfflineOrderMutation(CreateServiceOfflineOrderInput(
            address = Input.optional("北京市 朝阳区"), cagetoryId = "c1a0c7e2-0000-4000-8000-000000000011",
            detailAddress = Input.optional("三里屯"), endAt = Instant.now().plusSeconds(4 * 3600).toString(),
            postpaid = Input.optional(true), price = 120.0, startAt = Instant.now().plusSeconds(2 * 3600).toString(), totalPeople = 1))
        (result as CreateOrderMutate.CreateOrderResult.CreateOfflineOrderSuccess).createOffline.createServiceOfflineOrder.fragments.orderItem.id
    }

    /** Job 22: Bob (VIP, no TaTa) fills the offline order form from the centre button and submits it. */
    @Test
    fun theCentreButtonCreatesAnOfflineOrder() {
        session("13800000002", "bob123")
        launch()
        tap("btn_center", 3000)
        assertEquals(R.id.createOrderOfflineFragment, destination())
        tap("tv1", 3000)
        row("吃饭", 2000)
        tap("tv3", 1500)
        tap("mb_sure", 1500)
        tap("tv4", 1500)
        tap("mb_sure", 1500)
        tap("tv5", 1500)
        tap("mb_sure", 1500)
        assertEquals("要求\n1位女性", text("tv4"))
        // The district picker opens at Bob's own district (the app's district table in assets).
        tap("tv2", 1500)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmit).performClick()
        RunApp.idle(1500)
        assertEquals("地址\n北京市 海淀区", text("tv2"))
        // The address dialog geocodes the detail, which this machine cannot: the geocoded detail
        // goes into the draft as the dialog puts it.
        val draft = ViewModelProvider(activity).get(OrderCreateViewModel::class.java).orderResult
        draft.value = draft.value!!.apply { addressText = "中关村大街1号"; addressLat = 39.98; addressLng = 116.31 }
        RunApp.idle(500)
        tap("btn_submit", 3000)
        assertEquals(R.id.OrderDetailFragment, destination())
        assertEquals("打赏：100元/人/小时", text("tv_order_price"))
        assertEquals("地址：北京市 海淀区 中关村大街1号", text("tv_order_location"))
        assertTrue(text("chronometer").startsWith("报名倒计时"))
    }

    /** Job 23: Bob's own orders from the profile tab's order button, his open order on the first tab. */
    @Test
    fun myOrdersListTheOrdersMade() {
        dinnerOrder(session("13800000002", "bob123"))
        launch()
        tap("navigation_profile", 1500)
        tap("btnOrder", 3000)
        assertEquals(R.id.MyOrderListFragment, destination())
        assertEquals("报名中", text("tv_cate_status"))
        assertEquals("打赏：120元/人/小时", text("tvItemOrderPrice"))
        assertEquals("地址：北京市 朝阳区 三里屯", text("tvItemOrderAddress"))
    }

    /** Job 25 (cancel): Carol cancels her open order from its row; it leaves the open tabs. */
    @Test
    fun anOpenOrderIsCancelledFromItsRow() {
        dinnerOrder(session("13800000003", "carol123"))
        launch()
        tap("navigation_profile", 1500)
        tap("btnOrder", 3000)
        tap("tvItemOrderTag5", 1500)
        click("坚持取消", 3000)
        assertTrue(RunApp.roots(activity).none { RunApp.byText(it, "报名中") != null })
        assertEquals("已取消", text("tv_cate_status"))
    }

    /** Job 24 (register): Alice, an accredited TaTa, takes Bob's order from the centre button's order list. */
    @Test
    fun aTaTaRegistersForAnOrderNearby() {
        dinnerOrder(session("13800000002", "bob123"))
        session("13800000001", "alice123")
        launch()
        tap("btn_center", 3000)
        assertEquals(R.id.ServerOrderListFragment, destination())
        assertEquals("抢单", text("tvItemOrderTag1"))
        tap("tvItemOrderTag1", 3000)
        // Registered: that row now offers to withdraw instead.
        assertEquals("取消", text("tvItemOrderTag5"))
    }
}
