/*
 * Checks, through the UI driven by AppJourney, the gates the profile screens put on an account
 * that has no VIP, no TaTa status, no yuan and no real name. The companion starts TestServer once
 * for the class, before any test runs. signIn logs in over GraphQL with PwdLoginMutation and
 * builds a second ApolloClient whose OkHttp interceptor adds the bearer token, so a test can
 * change backend state as another user before it opens the app. Each test then opens the my tab as
 * some account, taps its way through, and asserts which views and texts are shown. Billing is
 * switched to paid only around the one call that needs it.
 */
package com.valdelor.shares

import app.common.apollo.mutationExt
import app.common.apollo.queryExt
import app.graphql.AlipayAuthMutation
import app.graphql.OthersUserInfoQuery
import app.graphql.PwdLoginMutation
import app.graphql.UpViewerIdentityMutation
import com.apollographql.apollo.ApolloClient
import com.valdelor.apollo.type.UserIdentityCreateInput
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.backend.Billing

/**
 * What the profile screens refuse, shown to Carol: no VIP, no TaTa, no yuan,
 * 80 coins and no real name yet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProfileGateRulesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.start()
        }
    }

    /** Signs in by password as the login screen's mutation does; gives a client holding the token and the user's id. */
    private fun signIn(phone: String, password: String): Pair<ApolloClient, String> = runBlocking {
        // The URL also comes from TestServer.start(). The login client carries no token, and the
        // !! calls fail the test at once if the mutation returns no data.
        val url = "${TestServer.start()}/graphql"
        val auth = ApolloClient.builder().serverUrl(url).build()
            .mutationExt(PwdLoginMutation(password, phone))!!.data!!.authorization.loginUsePassword.fragments.authLogin
        // Every request from the returned client carries this login's token. The pair holds that
        // client and the user's id, so callers take .first to act as the user or .second to name
        // them as a target.
        ApolloClient.builder().serverUrl(url).okHttpClient(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ${auth.token}").build())
        }.build()).build() to auth.user.id
    }

    @get:Rule
    val dumpOnFailure = AppJourney.dumpOnFailure()

    @Test
    fun visitorsAreHiddenBehindTheVipOffer() {
        // Bob opens Carol's profile: she has a visitor, but without VIP she may not see who.
        val carol = signIn("13800000003", "carol123").second
        // Bob's profile query for Carol, sent with his own id, is expected to count as one visit,
        // since the list below asserts 来访1次.
        val (bob, bobId) = signIn("13800000002", "bob123")
        runBlocking { bob.queryExt(OthersUserInfoQuery(carol, bobId)) }
        val app = AppJourney("13800000003").myTab()
        app.click("访客", 1500)
        assertTrue(app.shown("btn_vip"))
        // Without VIP the visitor is masked with asterisks and Bob's name must not appear, while
        // the visit count stays visible.
        assertTrue(app.shows("******") && app.shows("来访1次"))
        assertFalse(app.shows("Bob"))
        // Tapping the masked row opens a dialog asking for membership instead of the visitor's
        // profile. After cancelling it, the offer button leads to the VIP screen, whose submit
        // button must carry text.
        app.click("来访1次")
        assertTrue(app.shows("开通会员才能揭开Ta们的神秘面纱哦~"))
        app.click("取消")
        app.tap("btn_vip", 1500)
        assertTrue(app.text("btnSubmit").isNotEmpty())
    }

    @Test
    fun withdrawalNeedsABalanceAndARealNameWhichNeedsAnAdultIdentity() {
        val app = AppJourney("13800000003").myTab()
        app.tap("btnAccount", 1500)
        app.click("余额提现")
        // The yuan withdrawal button appears, but coin withdrawal first asks for the real name.
        assertTrue(app.shown("btn_withdrawal_yuan"))
        app.click("金币提现")
        assertTrue(app.shows("请先实名认证"))
        app.click("去实名")

        // An empty form must not reach the confirmation, and neither may the first ID number. Only
        // the second number gets through, which is where the test name's adult rule shows.
        app.tap("btn_submit")
        assertFalse(app.shown("confirm"))
        app.type("et_name", "李四")
        app.type("et_id_card", "110101201001011234")
        app.tap("btn_submit")
        assertFalse(app.shown("confirm"))
        app.type("et_id_card", "110101199505123451")
        app.tap("btn_submit")
        // The confirmation appears asynchronously, hence waitFor. Its subtitle must equal tv_4 in
        // the same dialog.
        app.waitFor("the real-name confirmation") { app.shown("confirm") }
        assertTrue(app.text("subtitle") == app.text("tv_4"))
    }

    @Test
    fun yuanWithdrawalRefusesALoneDecimalPointAndConfirmsAValidAmount() {
        // Alice, a TaTa with yuan, has paid for her real name and bound her Alipay account.
        val alice = signIn("13800000001", "alice123").first
        runBlocking {
            // Billing answers paid only for the identity mutation, so the real-name fee clears.
            // The finally block puts it back to unpaid even if the call throws, so the Alipay
            // mutation and later tests see the default.
            Billing.answer = Billing.Status.PAID
            try {
                alice.mutationExt(UpViewerIdentityMutation(UserIdentityCreateInput("张三", "110101199003071233")))
            } finally {
                Billing.answer = Billing.Status.UNPAID
            }
            alice.mutationExt(AlipayAuthMutation("alice@example.com"))
        }
        // Opened without a phone number, as the account that job31 in ProfileJobsTest shows named
        // Alice.
        val app = AppJourney().myTab()
        app.tap("btnAccount", 1500)
        app.click("余额提现", 1500)
        // A lone "." is not an amount, so submitting it must not open the confirmation. 50 does
        // open it, and the subtitle starts with that amount followed by a space.
        app.type("et_coin", ".")
        app.tap("btn_submit")
        assertFalse(app.shown("confirm"))
        app.type("et_coin", "50")
        app.tap("btn_submit")
        app.waitFor("the withdrawal confirmation") { app.shown("confirm") }
        assertTrue(app.text("subtitle").startsWith("提现金额：50 "))
    }

    @Test
    fun theTaTaCentreSendsSomeoneNotYetTaTaToBecomeOne() {
        val app = AppJourney("13800000003").myTab()
        // For someone who is not yet a TaTa, the servers entry opens the TaTa certification
        // explanation with a photo upload instead of the TaTa centre.
        app.tap("btnServers", 2000)
        assertFalse(app.shows("TaTa中心"))
        assertTrue(app.shows("女士TaTa认证说明") && app.shows("上传照片"))
    }
}
