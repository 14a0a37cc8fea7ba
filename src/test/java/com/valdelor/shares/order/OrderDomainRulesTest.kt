package com.valdelor.shares.order

import android.app.Application
import app.access.prompt.UserPrefs
import app.common.apollo.mutationExt
import app.graphql.PwdLoginMutation
import app.graphql.fragments.OrderItem
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.tencent.mmkv.MMKV
import com.valdelor.apollo.type.CreateServiceOfflineOrderInput
import com.valdelor.apollo.type.TaskState
import com.valdelor.shares.TestServer
import com.valdelor.shares.order.domain.cases.GetOrderDetailCase
import com.valdelor.shares.order.domain.mutate.CreateOrderMutate
import com.valdelor.shares.order.domain.mutate.OrderMutate
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.Instant

/**
 * The order rules that live in the domain layer, run against the backend stand-in:
 * an order created by Bob, taken by Alice (an accredited TaTa).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderDomainRulesTest {
    /**
     * Set by startBackend before each test; login builds both of its clients from it.
     */
    private lateinit var url: String

    @Before
    fun startBackend() {
        // Runs before every test, so MMKV is initialized and url is filled before any login.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        url = TestServer.start()
    }

    /**
     * Pairs a user's authorized client with the id that detail writes to UserPrefs before reading
     * as that user.
     */
    private class Session(val client: ApolloClient, val userId: String)

    /**
     * Logs in anonymously by password, then builds a second client whose interceptor adds the
     * returned token as a Bearer header to every request; a missing login result fails the test
     * through the non-null assertions.
     */
    private suspend fun login(phone: String, password: String): Session {
        val anonymous = ApolloClient.builder().serverUrl("$url/graphql").build()
        val login = anonymous.mutationExt(PwdLoginMutation(password, phone))!!.data!!.authorization.loginUsePassword.fragments.authLogin
        val client = ApolloClient.builder().serverUrl("$url/graphql").okHttpClient(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ${login.token}").build())
        }.build()).build()
        return Session(client, login.user.id)
    }

    /**
     * Any result other than Success fails the test with a ClassCastException; a null orderItem is
     * returned as null.
     */
    private suspend fun detail(session: Session, id: String): OrderItem? {
        UserPrefs.setUserId(session.userId)
        return (GetOrderDetailCase(session.client).execute(id, false) as GetOrderDetailCase.Result.Success).data.orderItem
    }

    /**
     * The order starts two hours from now and ends four hours from now, at price 100 for one
     * person; only the postpaid flag differs between tests.
     */
    private suspend fun createOffline(bob: Session, postpaid: Boolean): String {
        val result = CreateOrderMutate(bob.client).createOfflineOrderMutation(CreateServiceOfflineOrderInput(
            address = Input.optional("北京市 朝阳区"), cagetoryId = "c1a0c7e2-0000-4000-8000-000000000011",
            detailAddress = Input.optional("三里屯"), endAt = Instant.now().plusSeconds(4 * 3600).toString(),
            postpaid = Input.optional(postpaid), price = 100.0, startAt = Instant.now().plusSeconds(2 * 3600).toString(), totalPeople = 1))
        return (result as CreateOrderMutate.CreateOrderResult.CreateOfflineOrderSuccess).createOffline.createServiceOfflineOrder.fragments.orderItem.id
    }

    @Test
    fun arrivalCodeGoesThroughBothSwappedCallsAsTheCode() = runBlocking {
        val bob = login("13800000002", "bob123")
        val alice = login("13800000001", "alice123")
        val id = createOffline(bob, postpaid = true)
        // Alice's id is stored before her registration, just as detail does before each read.
        UserPrefs.setUserId(alice.userId)
        OrderMutate(alice.client).submitOrderRegistration(id)
        // single() fails unless exactly one registration exists, which is Alice's.
        val registration = detail(bob, id)!!.registrations!!.single()
        OrderMutate(bob.client).selectOrderRegistration(id, listOf(registration.id))
        // The code comes from Bob's view of the order's offline extension.
        val code = detail(bob, id)!!.extends_!!.asServiceOrderOffline!!.confirmCode
        // OrderViewModel.providerConfirmCode(orderID, code) hands its arguments on in this order.
        val confirmed = OrderMutate(alice.client).providerConfirmCode(id, code)
        assertTrue(confirmed.toString(), confirmed is OrderMutate.Result.Success)
        // The code must reach Alice's registration unchanged after passing through
        // providerConfirmCode.
        assertEquals(code, detail(bob, id)!!.registrations!!.single().confirmCode)
    }

    @Test
    fun unpaidOrderStaysUnpaidAndCannotBeCompleted() = runBlocking {
        val bob = login("13800000002", "bob123")
        val alice = login("13800000001", "alice123")
        val id = createOffline(bob, postpaid = false)
        UserPrefs.setUserId(alice.userId)
        OrderMutate(alice.client).submitOrderRegistration(id)
        val registration = detail(bob, id)!!.registrations!!.single()
        OrderMutate(bob.client).selectOrderRegistration(id, listOf(registration.id))
        val order = detail(bob, id)!!
        // Selecting a registration moves the order to INPROGRESS even though paidAt stays null,
        // and completing it in that state must give an Error.
        assertEquals(TaskState.INPROGRESS, order.status)
        assertNull(order.extends_!!.asServiceOrderOffline!!.paidAt)
        val done = OrderMutate(bob.client).doneOrderMutation(id)
        assertTrue(done.toString(), done is OrderMutate.Result.Error)
    }

    @Test
    fun cancelledAndDeletedOrderNoLongerLoads() = runBlocking {
        val bob = login("13800000002", "bob123")
        val id = createOffline(bob, postpaid = false)
        val cancelled = OrderMutate(bob.client).cancelOrder(id)
        // Cancelling returns the updated order, whose status must read CANCELLED.
        assertEquals(TaskState.CANCELLED, (cancelled as OrderMutate.Result.Success).order.orderItem!!.status)
        UserPrefs.setUserId(bob.userId)
        val bean = (GetOrderDetailCase(bob.client).execute(id, false) as GetOrderDetailCase.Result.Success).data
        // delOrder takes the whole loaded detail, not just the id.
        OrderMutate(bob.client).delOrder(bean)
        // Neither an order nor a dating comes back, which the detail screen reads as deleted.
        val after = (GetOrderDetailCase(bob.client).execute(id, false) as GetOrderDetailCase.Result.Success).data
        assertNull(after.orderItem)
        assertNull(after.datingItem)
    }
}
