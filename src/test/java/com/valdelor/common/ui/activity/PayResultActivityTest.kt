/*
 * Robolectric tests of PayResultActivity for a signed-in user: it is opened with payType 1, an id
 * and an optional payment url. With a url it starts WebViewActivity at once and shows "支付中", and
 * Back returns RESULT_OK carrying ApprovalStatus.AWAITING. Without one it shows success, and its
 * button returns ACCREDITED.
 */
package com.valdelor.common.ui.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.common.TestLogin
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayResultActivityTest {

    /**
     * Runs before every test in this class, so each activity is built after the sign-in.
     */
    @Before
    fun signIn() {
        TestLogin.signIn()
    }

    private fun open(url: String?): PayResultActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PayResultActivity::class.java)
            .putExtra("payType", 1)
            .putExtra("id", "unknown-history")
        // The url key is only set when there is one, so the no-url case has no "url" extra at all.
        url?.let { intent.putExtra("url", it) }
        return Robolectric.buildActivity(PayResultActivity::class.java, intent).setup().get()
    }

    @Test
    fun aPaymentPageOpensAtOnceAndBackReportsItUnpaid() {
        val activity = open("https://pay.example/order/1")
        // Runs posted main-looper work so the web page start has happened before
        // nextStartedActivity is read.
        ShadowLooper.idleMainLooper()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        assertEquals("https://pay.example/order/1", started.getStringExtra("url"))
        assertEquals("支付中", activity.binding.tvPayResult.text.toString())

        // Back while the payment is still open reports it as awaiting rather than cancelling with
        // no result.
        activity.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(ApprovalStatus.AWAITING, shadowOf(activity).resultIntent.getSerializableExtra("payResult"))
    }

    @Test
    fun nothingToPayShowsSuccess() {
        val activity = open(null)
        assertEquals("支付成功", activity.binding.tvPayResult.text.toString())
        assertEquals("我知道了", activity.binding.btnComplete.text.toString())
        activity.binding.btnComplete.performClick()
        assertEquals(ApprovalStatus.ACCREDITED, shadowOf(activity).resultIntent.getSerializableExtra("payResult"))
    }
}
