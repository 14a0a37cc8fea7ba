package com.valdelor.shares.profile

import android.app.Application
import app.common.apollo.mutationExt
import app.graphql.PwdLoginMutation
import com.apollographql.apollo.ApolloClient
import com.tencent.mmkv.MMKV
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.PaymentChannel
import com.valdelor.apollo.type.PaymentChannel2
import com.valdelor.apollo.type.WalletFlowType
import com.valdelor.shares.TestServer
import com.valdelor.shares.mutate.RechargeMutate
import com.valdelor.shares.profile.domain.usecase.GetAccountDetailCase
import com.valdelor.shares.profile.domain.usecase.GetRechargeInfoCase
import com.valdelor.shares.profile.domain.usecase.VipCase
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.backend.Billing

/**
 * The wallet rules that live in the profile's domain layer, run against
 * the backend stand-in, whose billing answers unpaid unless a test says otherwise.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileDomainRulesTest {
    private lateinit var url: String

    @Before
    fun startBackend() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        url = TestServer.start()
    }

    @After
    fun billingBackToUnpaid() {
        Billing.answer = Billing.Status.UNPAID
    }

    private suspend fun login(phone: String, password: String): ApolloClient {
        val anonymous = ApolloClient.builder().serverUrl("$url/graphql").build()
        val token = anonymous.mutationExt(PwdLoginMutation(password, phone))!!.data!!.authorization.loginUsePassword.fragments.authLogin.token
        return ApolloClient.builder().serverUrl("$url/graphql").okHttpClient(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()).build()
    }

    private suspend fun history(client: ApolloClient, code: Int) =
        (GetAccountDetailCase(client).execute(code, null) as GetAccountDetailCase.Result.Success).data.viewer.wealthHistories

    @Test
    fun unpaidRechargeAndVipAreRefusedAndTheHistoryTabsFilterByTypeAndStatus() = runBlocking {
        val client = login("13800000003", "carol123")
        val pack = (GetRechargeInfoCase(client).execute() as GetRechargeInfoCase.Result.Success).data.recharges!!.first()
        val vip = (VipCase(client).execute() as VipCase.Result.Success).data.vipPrices.first()

        val rechargesBefore = history(client, 4)

        // Billing answers unpaid: the recharge and the VIP purchase are recorded as refused.
        RechargeMutate(client).mutate(pack.id, PaymentChannel2.ALIPAY) as RechargeMutate.RechargeResult.Success
        RechargeMutate(client).buyVip(vip.id, PaymentChannel.ALIPAY, false) as RechargeMutate.RechargeResult.BuyVipSuccess
        // The recharge tab lists accredited recharges only, so the refused one is not there; the
        // expense tab lists accredited and refused expenses, so the refused VIP purchase is.
        assertEquals(rechargesBefore, history(client, 4))
        val expenses = history(client, 2)
        assertTrue(expenses.all { it.type == WalletFlowType.EXPENDITURE })
        assertEquals(ApprovalStatus.REJECTED, expenses.first().status)

        // Once paid, the recharge is accredited and joins the recharge tab.
        Billing.answer = Billing.Status.PAID
        RechargeMutate(client).mutate(pack.id, PaymentChannel2.ALIPAY) as RechargeMutate.RechargeResult.Success
        val recharges = history(client, 4)
        assertEquals(rechargesBefore.size + 1, recharges.size)
        assertTrue(recharges.all { it.status == ApprovalStatus.ACCREDITED })
        // "All" joins the four tabs: no refused recharge, and the refused purchase is there.
        val all = history(client, 0)
        assertTrue(all.none { it.type == WalletFlowType.RECHARGE && it.status != ApprovalStatus.ACCREDITED })
        assertTrue(all.any { it.type == WalletFlowType.EXPENDITURE && it.status == ApprovalStatus.REJECTED })
    }
}
