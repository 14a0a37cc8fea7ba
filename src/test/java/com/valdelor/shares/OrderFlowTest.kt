package com.valdelor.shares

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.access.prompt.UserPrefs
import app.common.apollo.mutationExt
import app.graphql.CreateOrderPayUrlMutation
import app.graphql.PwdLoginMutation
import app.network.auth.HeaderInterceptor
import app.network.auth.TokenStore
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.AppUtils
import com.tencent.mmkv.MMKV
import com.valdelor.apollo.type.CreateServiceOfflineOrderInput
import com.valdelor.apollo.type.PaymentMethod
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.presentation.NavHostActivity
import com.valdelor.shares.order.domain.cases.GetOrderDetailCase
import com.valdelor.shares.order.domain.mutate.CreateOrderMutate
import com.valdelor.shares.order.domain.mutate.OrderMutate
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stub.backend.Billing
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
    private lateinit var controller: ActivityController<NavHostActivity>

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
        controller = Robolectric.buildActivity(NavHostActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        activity = controller.get()
        RunApp.idle(2000)
        // The splash on this build waits on the start part's countdown; the main tabs are the
        // splash's own next step for a stored session.
        if (destination() == R.id.splashFragment) AppDriver.navController(activity).navigate(NavigationDirections.actionToMain())
        RunApp.idle(2000)
        assertEquals(R.id.mainFragment, destination())
    }

    /** An offline dinner order of [client]'s user, postpaid, starting in two hours. */
    private fun dinnerOrder(client: ApolloClient, startsIn: Long = 2 * 3600, pinned: String? = null): String = runBlocking {
        val result = CreateOrderMutate(client).createOfflineOrderMutation(CreateServiceOfflineOrderInput(
            address = Input.optional("北京市 朝阳区"), cagetoryId = "c1a0c7e2-0000-4000-8000-000000000011",
            detailAddress = Input.optional("三里屯"), endAt = Instant.now().plusSeconds(startsIn + 2 * 3600).toString(),
            pinnedUserId = Input.optional(pinned), postpaid = Input.optional(true), price = 120.0, startAt = Instant.now().plusSeconds(startsIn).toString(), totalPeople = 1))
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

    /**
     * Job 25 (cancel, re-order): Carol cancels her open order from its row; it leaves the open tabs,
     * and from the cancelled order she orders the same again.
     */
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
        open("已取消")
        assertEquals(listOf("再来一单", "删除"), buttons())
        click("再来一单", 3000)
        assertEquals(R.id.createOrderOfflineFragment, destination())
        assertEquals("约Ta做什么\n吃饭", text("tv1"))
        assertEquals("打赏\n120元/人/小时", text("tv5"))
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

    /** Opens the row of the list that shows [text]. */
    private fun open(text: String, wait: Long = 3000) {
        RunApp.row(activity, text).performClick()
        RunApp.idle(wait)
    }

    /** Job 24: Bob selects Alice, who registered for his order, and pays; unpaid it waits for payment, paid it goes on. */
    @Test
    fun theOwnerSelectsARegistrantAndPays() {
        val alice = session("13800000001", "alice123")
        val order = dinnerOrder(session("13800000002", "bob123"))
        runBlocking { OrderMutate(alice).submitOrderRegistration(order) }
        launch()
        tap("navigation_profile", 1500)
        tap("btnOrder", 3000)
        open("吃饭")
        click("选择", 1500)
        tap("checkbox", 1000)
        assertEquals("已选择 1/1", text("tv_chose"))
        tap("btnSure", 3000)
        assertEquals(R.id.AccountPayFragment, destination())
        assertEquals("¥ 132.00元", text("tv_amount"))
        // Billing answers unpaid: back from the payment page the order still waits for payment.
        tap("btn_pay", 3000)
        AppDriver.backFromOutside(controller)
        assertEquals(R.id.AccountPayFragment, destination())
        activity.onBackPressed()
        RunApp.idle(1000)
        click("确定离开", 3000)
        assertTrue(text("chronometer").startsWith("支付倒计时"))
        try {
            Billing.answer = Billing.Status.PAID
            click("立即支付", 3000)
            tap("btn_pay", 3000)
            AppDriver.backFromOutside(controller)
        } finally {
            Billing.answer = Billing.Status.UNPAID
        }
        assertEquals(R.id.OrderDetailFragment, destination())
        assertTrue(text("chronometer").startsWith("开始倒计时"))
        assertEquals(listOf("取消"), buttons())
    }

    /** The action buttons the order screen shows. */
    private fun buttons() = (0..5).mapNotNull { i -> runCatching { text("btn_$i") }.getOrNull() }

    /** Bob's order for Alice, selected and paid, that has just started; gives Alice's and Bob's clients and the order. */
    private fun startedOrder(): Triple<ApolloClient, ApolloClient, String> {
        val alice = session("13800000001", "alice123")
        val bob = session("13800000002", "bob123")
        val order = dinnerOrder(bob, 4)
        runBlocking {
            val registered = OrderMutate(alice).submitOrderRegistration(order) as OrderMutate.Result.Success
            OrderMutate(bob).selectOrderRegistration(order, listOf(registered.order.orderItem!!.registrations!![0].id))
            Billing.answer = Billing.Status.PAID
            bob.mutationExt(CreateOrderPayUrlMutation(order, PaymentMethod.ALIPAY, false))
            Billing.answer = Billing.Status.UNPAID
        }
        Thread.sleep(4500)
        return Triple(alice, bob, order)
    }

    /** The arrival code of the order as its creator's client reads it. */
    private fun arrivalCode(creator: ApolloClient, order: String) = runBlocking {
        (GetOrderDetailCase(creator).execute(order, false) as GetOrderDetailCase.Result.Success).data.orderItem!!
            .extends_!!.asServiceOrderOffline!!.confirmCode
    }

    /**
     * Job 25: on his started order Bob shows and copies the arrival code, which Alice gives back;
     * he completes the order, rates her, and deletes it from his list.
     */
    @Test
    fun theOwnerCompletesRatesAndDeletesAStartedOrder() {
        val (alice, bob, order) = startedOrder()
        launch()
        tap("navigation_profile", 1500)
        tap("btnOrder", 3000)
        open("吃饭")
        val code = text("tv_arrival_code")
        assertEquals(arrivalCode(bob, order), code)
        tap("tv_arrival_code", 500)
        assertEquals(code, activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        runBlocking { OrderMutate(alice).providerConfirmCode(order, code) } // as OrderViewModel passes them
        click("完成", 3000)
        assertEquals("已完成", text("chronometer"))
        assertEquals("好评", text("report"))
        tap("report", 3000)
        assertEquals("约Ta", text("money"))
        click("删除", 1500)
        click("删除", 3000)
        assertEquals(R.id.MyOrderListFragment, destination())
        assertTrue(RunApp.roots(activity).none { RunApp.byText(it, "吃饭") != null })
    }

    /**
     * Arrival code rules on the provider's side: Alice must enter the code while her registration
     * has none; a wrong code is refused and the entry stays offered, the right one removes it. Once
     * Bob completes the order she rates him.
     */
    @Test
    fun theProviderEntersTheArrivalCodeThenRates() {
        val (_, bob, order) = startedOrder()
        session("13800000001", "alice123")
        launch()
        tap("navigation_profile", 1500)
        tap("btnOrder", 3000)
        open("吃饭")
        assertEquals(listOf("填写赴约码", "聊天", "110报警"), buttons())
        click("填写赴约码", 1500)
        (view("subtitle") as TextView).text = "0000"
        tap("confirm", 3000)
        assertEquals("填写赴约码", text("btn_0"))
        click("填写赴约码", 1500)
        (view("subtitle") as TextView).text = arrivalCode(bob, order)
        tap("confirm", 3000)
        assertEquals(listOf("聊天", "110报警"), buttons())
        runBlocking { OrderMutate(bob).doneOrderMutation(order) }
        controller.pause().resume()
        RunApp.idle(3000)
        assertEquals(listOf("好评", "差评", "删除"), buttons())
        click("好评", 3000)
        assertEquals(listOf("删除"), buttons())
    }

    /**
     * Accepting an invitation (rule 20): Dave, invited by Bob's paid order, is first asked for an
     * emergency contact; the number he gives goes to his profile, and 接单 then accepts.
     */
    @Test
    fun anInvitationIsAcceptedAfterTheEmergencyContactPrompt() {
        val dave = session("13800000004", "dave123")
        val daveId = UserPrefs.getUserId()
        val bob = session("13800000002", "bob123")
        val order = dinnerOrder(bob, pinned = daveId)
        try {
            Billing.answer = Billing.Status.PAID
            runBlocking { bob.mutationExt(CreateOrderPayUrlMutation(order, PaymentMethod.ALIPAY, false)) }
        } finally {
            Billing.answer = Billing.Status.UNPAID
        }
        session("13800000004", "dave123")
        launch()
        tap("navigation_profile", 1500)
        tap("btnOrder", 3000)
        open("吃饭")
        assertEquals(listOf("接单", "取消"), buttons())
        click("接单", 1500)
        click("去设置", 1500)
        (view("subtitle") as TextView).text = "13900000009"
        tap("confirm", 3000)
        val registration = runBlocking { (GetOrderDetailCase(dave).execute(order, false) as GetOrderDetailCase.Result.Success).data.orderItem!!.registrations!![0] }
        assertEquals("13900000009", registration.user.asViewer1!!.urgentContacts)
        assertEquals(false, registration.agree)
        click("接单", 3000)
        assertEquals("进行中", text("chronometer"))
        assertTrue(buttons().isEmpty())
    }
}
