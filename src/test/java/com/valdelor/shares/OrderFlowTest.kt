package com.valdelor.shares

import android.content.ClipboardManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.common.apollo.mutationExt
import app.graphql.CreateOrderPayUrlMutation
import app.graphql.PwdLoginMutation
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.tencent.mmkv.MMKV
import com.valdelor.order.create.dialog.CreateTimeDialog
import com.valdelor.apollo.type.CreateServiceOfflineOrderInput
import com.valdelor.apollo.type.DatingUncheckedCreateInput
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.RecipientRole
import com.valdelor.apollo.type.PaymentMethod
import com.valdelor.shares.order.domain.cases.GetOrderDetailCase
import com.valdelor.shares.order.domain.mutate.CreateOrderMutate
import com.valdelor.shares.order.domain.mutate.OrderMutate
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.backend.Billing
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.api.fragment.OrderDetail
import com.valdelor.order.list.OrderBean
import com.valdelor.order.list.OrderListFragment
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import java.time.Instant

/** Jobs 22–25 of the orders part, each from the launcher through SMS login against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderFlowTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.start()
        }
    }

    @get:Rule
    val dumpOnFailure = AppJourney.dumpOnFailure()

    @After
    fun billingBackToUnpaid() {
        Billing.answer = Billing.Status.UNPAID
    }

    /** A user on another phone: the other side of a job, acting through the backend stand-in. */
    private class Side(val client: ApolloClient, val id: String)

    private fun side(phone: String, password: String): Side {
        val url = TestServer.start()
        val login = runBlocking {
            ApolloClient.builder().serverUrl("$url/graphql").build().mutationExt(PwdLoginMutation(password, phone))
        }!!.data!!.authorization.loginUsePassword.fragments.authLogin
        return Side(ApolloClient.builder().serverUrl("$url/graphql").okHttpClient(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ${login.token}").build())
        }.build()).build(), login.user.id)
    }

    /** A new install: SMS login, then the main screen with its onboarding dialogs closed. */
    private fun signIn(phone: String): AppJourney {
        val app = AppJourney(phone)
        RunApp.idle(1500)
        assertEquals(R.id.mainFragment, app.destinationId)
        app.closeOnboarding()
        return app
    }

    /** My orders, from the order button of the "my" tab. */
    private fun AppJourney.myOrders() = apply {
        myTab()
        tap("btnOrder", 3000)
        assertEquals(R.id.MyOrderListFragment, destinationId)
    }

    /** The action buttons the order screen shows, left to right. */
    private fun AppJourney.buttons() = (0..5).filter { shown("btn_$it") }.map { text("btn_$it") }

    /**
     * A two-hour offline dinner order of [creator], postpaid, starting in [startsIn] seconds (two
     * hours unless given); [pinned] invites that user alone.
     */
    private fun dinnerOrder(creator: Side, startsIn: Long = 2 * 3600, pinned: String? = null): String = runBlocking {
        val start = Instant.now().plusSeconds(startsIn)
        val result = CreateOrderMutate(creator.client).createOfflineOrderMutation(CreateServiceOfflineOrderInput(
            address = Input.optional("北京市 朝阳区"), cagetoryId = "c1a0c7e2-0000-4000-8000-000000000011",
            detailAddress = Input.optional("三里屯"), endAt = start.plusSeconds(2 * 3600).toString(),
            pinnedUserId = Input.optional(pinned), postpaid = Input.optional(true), price = 120.0, startAt = start.toString(), totalPeople = 1))
        (result as CreateOrderMutate.CreateOrderResult.CreateOfflineOrderSuccess).createOffline.createServiceOfflineOrder.fragments.orderItem.id
    }

    /** [creator] pays for the order from outside, the billing stand-in answering paid. */
    private fun pay(creator: Side, order: String) = runBlocking {
        Billing.answer = Billing.Status.PAID
        creator.client.mutationExt(CreateOrderPayUrlMutation(order, PaymentMethod.ALIPAY, false))
        Billing.answer = Billing.Status.UNPAID
    }

    /** Bob's order for Alice, selected and paid, starting in [startsIn] seconds; gives Alice, Bob and the order. */
    private fun paidOrder(startsIn: Long): Triple<Side, Side, String> {
        val alice = side("13800000001", "alice123")
        val bob = side("13800000002", "bob123")
        val order = dinnerOrder(bob, startsIn)
        runBlocking {
            val registered = OrderMutate(alice.client).submitOrderRegistration(order) as OrderMutate.Result.Success
            OrderMutate(bob.client).selectOrderRegistration(order, listOf(registered.order.orderItem!!.registrations!![0].id))
        }
        pay(bob, order)
        return Triple(alice, bob, order)
    }

    /** As [paidOrder], the order having just started. */
    private fun startedOrder() = paidOrder(4).also { Thread.sleep(4500) }

    /** The arrival code of the order as its creator reads it. */
    private fun arrivalCode(creator: Side, order: String) = runBlocking {
        (GetOrderDetailCase(creator.client).execute(order, false) as GetOrderDetailCase.Result.Success).data.orderItem!!
            .extends_!!.asServiceOrderOffline!!.confirmCode
    }

    /** The one registration of [creator]'s dating, as the creator reads it. */
    private fun registration(creator: Side, dating: String) = runBlocking {
        (GetOrderDetailCase(creator.client).execute(dating, false) as GetOrderDetailCase.Result.Success).data.datingItem!!.registrations!![0]
    }

    /** Job 22: Bob (VIP, no TaTa) fills the offline order form from the centre button and submits it. */
    @Test
    fun theCentreButtonCreatesAnOfflineOrder() {
        val app = signIn("13800000002")
        app.tap("btn_center", 3000)
        assertEquals(R.id.createOrderOfflineFragment, app.destinationId)
        app.tap("tv1", 3000)
        app.click("吃饭", 2000)
        app.tap("tv3", 1500)
        app.tap("mb_sure", 1500)
        app.tap("tv4", 1500)
        app.tap("mb_sure", 1500)
        app.tap("tv5", 1500)
        app.tap("mb_sure", 1500)
        assertEquals("要求\n1位女性", app.text("tv4"))
        // The district picker opens at Bob's own district (the app's district table in assets).
        app.tap("tv2", 1500)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmit).performClick()
        RunApp.idle(1500)
        assertEquals("地址\n北京市 海淀区", app.text("tv2"))
        // The address dialog geocodes the detail (the device's geocoder, Device) before it takes it.
        app.tap("tv2_sub", 1500)
        app.type("subtitle", "中关村大街1号")
        app.click("确定", 2000)
        app.tap("btn_submit", 3000)
        assertEquals(R.id.OrderDetailFragment, app.destinationId)
        // The reward is the first of the config's price choices.
        assertEquals("打赏：50元/人/小时", app.text("tv_order_price"))
        assertEquals("地址：北京市 海淀区 中关村大街1号", app.text("tv_order_location"))
        assertTrue(app.text("chronometer").startsWith("报名倒计时"))
    }

    /**
     * Job 22: a start time that went stale while the time dialog stayed open is refused once; the
     * wheels then stand at the new earliest slot, which the next 确定 takes.
     */
    @Test
    fun aStaleStartTimeIsRefusedOnceThenTheNewEarliestSlotIsTaken() {
        val app = signIn("13800000002")
        app.tap("btn_center", 3000)
        app.tap("tv1", 3000)
        app.click("吃饭", 2000)
        app.tap("tv3", 1500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11))
        app.tap("mb_sure", 1500)
        assertEquals("订单开始时间最小晚于当前时间1小时,请重新选择开始时间", app.toast())
        app.tap("mb_sure", 1500)
        assertTrue(app.text("tv3") != "时间\n请选择")
    }

    /** Job 22: with no remote config at hand the reward picker has no prices, and its 确定 leaves the reward unchosen. */
    @Test
    fun withoutTheConfigsPricesTheRewardStaysUnchosen() {
        val app = signIn("13800000002")
        app.tap("btn_center", 3000)
        app.tap("tv1", 3000)
        app.click("吃饭", 2000)
        MMKV.defaultMMKV()!!.removeValueForKey("APPConfig")
        app.tap("tv5", 1500)
        app.tap("mb_sure", 1500)
        assertEquals("打赏\n请选择", app.text("tv5"))
    }

    /** Job 22 (the V2 form's time dialog): 确定 on a start already past, as its first wheels (today 0:00), is refused; tomorrow's is taken. */
    @Test
    fun theV2TimeDialogRefusesAStartAlreadyPast() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val picked = mutableListOf<CreateTimeDialog.CallbackData>()
        val dialog = CreateTimeDialog.newInstance().apply { setCallback { picked.add(it) } }
        dialog.show(activity.supportFragmentManager)
        RunApp.idle(300)
        dialog.binding.rightLabel.performClick()
        assertTrue(picked.isEmpty())
        dialog.binding.dayPicker.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        dialog.binding.rightLabel.performClick()
        assertTrue(picked.single().startTime > System.currentTimeMillis())
    }

    /** Job 23: Bob's own orders from the profile tab's order button, his open order on the first tab. */
    @Test
    fun myOrdersListTheOrdersMade() {
        dinnerOrder(side("13800000002", "bob123"))
        val app = signIn("13800000002").myOrders()
        assertEquals("报名中", app.text("tv_cate_status"))
        assertEquals("打赏：120元/人/小时", app.text("tvItemOrderPrice"))
        assertEquals("地址：北京市 朝阳区 三里屯", app.text("tvItemOrderAddress"))
    }

    /**
     * Job 25 (cancel, re-order): Carol cancels her open order from its row; it leaves the open tabs,
     * and from the cancelled order she orders the same again.
     */
    @Test
    fun anOpenOrderIsCancelledFromItsRow() {
        dinnerOrder(side("13800000003", "carol123"))
        val app = signIn("13800000003").myOrders()
        app.tap("tvItemOrderTag5", 1500)
        app.click("坚持取消", 3000)
        assertTrue(!app.shows("报名中"))
        assertEquals("已取消", app.text("tv_cate_status"))
        app.click("吃饭", 3000)
        assertEquals(listOf("再来一单", "删除"), app.buttons())
        app.click("再来一单", 3000)
        assertEquals(R.id.createOrderOfflineFragment, app.destinationId)
        assertEquals("约Ta做什么\n吃饭", app.text("tv1"))
        assertEquals("打赏\n120元/人/小时", app.text("tv5"))
    }

    /** Job 24 (register): Alice, an accredited TaTa, takes Bob's order from the centre button's order list. */
    @Test
    fun aTaTaRegistersForAnOrderNearby() {
        dinnerOrder(side("13800000002", "bob123"))
        val app = signIn("13800000001")
        app.tap("btn_center", 3000)
        assertEquals(R.id.ServerOrderListFragment, app.destinationId)
        assertEquals("抢单", app.text("tvItemOrderTag1"))
        app.tap("tvItemOrderTag1", 3000)
        // Registered: that row now offers to withdraw instead.
        assertEquals("取消", app.text("tvItemOrderTag5"))
    }

    /** Job 24: Bob selects Alice, who registered for his order, and pays; unpaid it waits for payment, paid it goes on. */
    @Test
    fun theOwnerSelectsARegistrantAndPays() {
        val order = dinnerOrder(side("13800000002", "bob123"))
        runBlocking { OrderMutate(side("13800000001", "alice123").client).submitOrderRegistration(order) }
        val app = signIn("13800000002").myOrders()
        app.click("吃饭", 3000)
        app.click("选择", 1500)
        app.tap("checkbox", 1000)
        assertEquals("已选择 1/1", app.text("tv_chose"))
        app.tap("btnSure", 3000)
        assertEquals(R.id.AccountPayFragment, app.destinationId)
        assertEquals("¥ 264.00元", app.text("tv_amount"))
        // Billing answers unpaid: back from the payment page the order still waits for payment.
        app.tap("btn_pay", 3000)
        AppDriver.backFromOutside(app.activity)
        assertEquals(R.id.AccountPayFragment, app.destinationId)
        app.back(1000)
        assertTrue(app.shows("你的订单在5分钟内未支付将被取消，请尽快完成支付"))
        app.click("确定离开", 3000)
        assertTrue(app.text("chronometer").startsWith("支付倒计时"))
        assertEquals(listOf("立即支付", "取消"), app.buttons())
        Billing.answer = Billing.Status.PAID
        app.click("立即支付", 3000)
        app.tap("btn_pay", 3000)
        AppDriver.backFromOutside(app.activity)
        assertEquals(R.id.OrderDetailFragment, app.destinationId)
        assertTrue(app.text("chronometer").startsWith("开始倒计时"))
        assertEquals(listOf("取消"), app.buttons())
    }

    /**
     * Job 25: on his started order Bob shows and copies the arrival code, which Alice gives back;
     * he completes the order, rates her, and deletes it from his list.
     */
    @Test
    fun theOwnerCompletesRatesAndDeletesAStartedOrder() {
        val (alice, bob, order) = startedOrder()
        val app = signIn("13800000002").myOrders()
        app.click("吃饭", 3000)
        val code = app.text("tv_arrival_code")
        assertEquals(arrivalCode(bob, order), code)
        app.tap("tv_arrival_code", 500)
        assertEquals(code, app.activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        runBlocking { OrderMutate(alice.client).providerConfirmCode(order, code) } // as OrderViewModel passes them
        app.click("完成", 3000)
        assertEquals("已完成", app.text("chronometer"))
        assertEquals("好评", app.text("report"))
        app.tap("report", 3000)
        assertEquals("约Ta", app.text("money"))
        app.click("删除", 1500)
        app.click("删除", 3000)
        // Back on his list, which no longer has the order (its row would show the code).
        assertEquals(R.id.MyOrderListFragment, app.destinationId)
        assertTrue(!app.shows(code))
    }

    /**
     * Arrival code rules on the provider's side: Alice must enter the code while her registration
     * has none; a wrong code is refused and the entry stays offered, the right one removes it. Once
     * Bob completes the order she rates him. Meanwhile 110报警 opens the dialer on 110.
     */
    @Test
    fun theProviderEntersTheArrivalCodeThenRates() {
        val (_, bob, order) = startedOrder()
        val app = signIn("13800000001").myOrders()
        app.click("吃饭", 3000)
        assertEquals(listOf("填写赴约码", "聊天", "110报警"), app.buttons())
        app.click("110报警", 500)
        assertEquals("tel:110", shadowOf(app.activity).nextStartedActivity.data.toString())
        app.click("填写赴约码", 1500)
        app.type("subtitle", "0000")
        app.tap("confirm", 3000)
        assertEquals("填写赴约码", app.text("btn_0"))
        app.click("填写赴约码", 1500)
        app.type("subtitle", arrivalCode(bob, order))
        app.tap("confirm", 3000)
        assertEquals(listOf("聊天", "110报警"), app.buttons())
        runBlocking { OrderMutate(bob.client).doneOrderMutation(order) }
        // The order screen loads the order again when the app comes back to the front.
        AppDriver.backFromOutside(app.activity)
        assertEquals(listOf("好评", "差评", "删除"), app.buttons())
        app.click("好评", 3000)
        assertEquals(listOf("删除"), app.buttons())
    }

    /**
     * Accepting an invitation: Dave, invited by Bob's paid order, is first asked for an
     * emergency contact; the number he gives goes to his profile, and 接单 then accepts.
     */
    @Test
    fun anInvitationIsAcceptedAfterTheEmergencyContactPrompt() {
        val dave = side("13800000004", "dave123")
        val bob = side("13800000002", "bob123")
        val order = dinnerOrder(bob, pinned = dave.id)
        pay(bob, order)
        val app = signIn("13800000004").myOrders()
        app.click("吃饭", 3000)
        assertEquals(listOf("接单", "取消"), app.buttons())
        app.click("接单", 1500)
        app.click("去设置", 1500)
        app.type("subtitle", "13900000009")
        app.tap("confirm", 3000)
        val registration = runBlocking {
            (GetOrderDetailCase(dave.client).execute(order, false) as GetOrderDetailCase.Result.Success).data.orderItem!!.registrations!![0]
        }
        assertEquals("13900000009", registration.user.asViewer1!!.urgentContacts)
        assertEquals(false, registration.agree)
        app.click("接单", 3000)
        assertEquals("进行中", app.text("chronometer"))
        assertTrue(app.buttons().isEmpty())
    }

    /**
     * Cancel penalty: cancelling his paid order once Alice is selected, Bob is told the
     * penalty, (2 h x 120 - 0) x 10% + 24 = 48.00 yuan, before the order is cancelled.
     */
    @Test
    fun cancellingAPaidOrderStatesThePenalty() {
        paidOrder(2 * 3600)
        val app = signIn("13800000002").myOrders()
        app.click("吃饭", 3000)
        assertEquals(listOf("取消"), app.buttons())
        app.click("取消", 1500)
        assertEquals("现在取消订单将扣除48.00元违约金，确定取消？", app.text("subtitle"))
        app.click("坚持取消", 3000)
        assertEquals("已取消", app.text("chronometer"))
    }

    /**
     * Job 25 (absence): Bob takes Dave's dating from the find tab's 女神有约 list and Dave
     * selects him; once the dating has run thirty minutes Bob reports him absent.
     */
    @Test
    fun aRegistrantReportsTheCreatorAbsentFromADating() {
        val dave = side("13800000004", "dave123")
        val dating = runBlocking {
            val start = Instant.now().plus(Duration.ofMinutes(40))
            val input = DatingUncheckedCreateInput("110108", "c1a0c7e2-0000-4000-8000-000000000011", "dc000001-0000-4000-8000-000000000001",
                Gender.UNKNOWN, RecipientRole.RECIPIENT, start.toString(), 1, dave.id)
            (CreateOrderMutate(dave.client).createDatingMutation(input.categoryId, input) as CreateOrderMutate.CreateOrderResult.CreateDatingSuccess)
                .createDating.createDating.fragments.datingItem.id
        }
        val app = signIn("13800000002")
        app.tap("navigation_find", 2000)
        app.click("女神有约", 3000)
        assertEquals(R.id.OrderListGirlFragment, app.destinationId)
        app.click("地址：北京市 海淀区", 3000)
        assertEquals(R.id.OrderDetailFragment, app.destinationId)
        assertEquals(listOf("抢单"), app.buttons())
        app.click("抢单", 3000)
        assertEquals(listOf("取消"), app.buttons())
        runBlocking { OrderMutate(dave.client).selectDatingRegistration(registration(dave, dating).id) }
        // Forty minutes later the dating has started, and thirty minutes after that absence can be reported.
        TestServer.backend().moveClock(Duration.ofMinutes(71))
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(71))
            AppDriver.backFromOutside(app.activity)
            app.waitFor("the started dating's actions") { app.buttons() == listOf("聊天", "缺席") }
            app.click("缺席", 1500)
            assertEquals("对方未到场时可在开始30分钟后标记缺席", app.text("subtitle"))
            app.click("确定", 3000)
            assertTrue(registration(dave, dating).creatorAbsentAt != null)
        } finally {
            TestServer.backend().moveClock(Duration.ofMinutes(-71))
        }
    }

    /**
     * Free datings: Alice, an accredited TaTa woman, publishes from the find tab's 女神有约
     * a dating that costs her nothing: consumption, place, time and who pays, then 免费下单.
     */
    @Test
    fun anAccreditedWomanPublishesAFreeDating() {
        val app = signIn("13800000001")
        app.tap("navigation_find", 2000)
        app.click("女神有约", 3000)
        app.tap("btnRelease", 3000)
        assertEquals(R.id.createOrderOfflineFragment, app.destinationId)
        assertEquals("免费下单", app.text("btn_submit"))
        app.tap("tv1", 3000)
        app.click("吃饭", 2000)
        app.tap("tv2", 1500)
        app.tap("mb_sure", 1500)
        app.tap("tv3", 1500)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmit).performClick()
        RunApp.idle(1500)
        app.tap("tv4", 1500)
        app.tap("mb_sure", 1500)
        app.tap("tv5", 1500)
        app.tap("mb_ta", 500)
        app.tap("mb_sure", 1500)
        // The first consumption range, 0 to 200 yuan, reads the same on the form and on the dating.
        assertEquals("人均消费\n200元以下", app.text("tv2"))
        assertEquals("要求\n1位男性,接单者买单", app.text("tv5"))
        app.tap("btn_submit", 3000)
        assertEquals(R.id.OrderDetailFragment, app.destinationId)
        assertEquals("人均消费：200元以下", app.text("tv_order_all_price"))
        assertEquals(listOf("取消"), app.buttons())
    }

    /** The V2 order lists: an order not yet reviewed (the usual case) gets its row like a reviewed one. */
    @Test
    fun anUnreviewedOrderGetsTheOrderRowInTheV2List() {
        val order = OrderDetail("o1", "o1", false, null, null, null, null, OrderDetail.Parties(null, null),
            OrderDetail.Pickup(OrderDetail.Place(OrderDetail.PlaceDetail("中关村"))), null, null, null)
        val adapter = OrderListFragment().adapter
        RecyclerView(RuntimeEnvironment.getApplication()).adapter = adapter
        adapter.setList(listOf(OrderBean(order)))
        val row = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0))
        adapter.onBindViewHolder(row, 0)
        assertEquals("中关村", row.getView<TextView>(com.valdelor.order.R.id.name).text.toString())
    }
}
