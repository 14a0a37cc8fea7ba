/*
 * Checks the rules behind the moments and red-bag jobs through the running program, signed in as
 * Carol, each test starting a new install through FindApp. The send-form tests type values and
 * read the hint and the send button at once, with no waiting. The moments test publishes four
 * times and expects the fourth to be refused by a toast. view looks ids up on the activity only,
 * and texts returns the first text in a view tree so that a custom-view toast can be read.
 */
package com.valdelor.shares.find

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.valdelor.shares.R
import com.valdelor.shares.TestServer
import com.valdelor.shares.find.FindApp.click
import com.valdelor.shares.find.FindApp.navigate
import com.valdelor.shares.find.FindApp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The rules the moments and red-bag jobs rest on, signed in as Carol of the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FindRulesTest {

    companion object {
        /** Before the Application exists: its container builds the clients from the server setting. */
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.start()
        }
    }

    private fun <T : View> view(id: Int): T = FindApp.activity.findViewById(id)

    private fun texts(v: View): String? = when (v) {
        is TextView -> v.text.toString()
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { texts(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun sendingChecksTheBagCountAndALuckyBagsCoinsPerBag() {
        FindApp.start("13800000003")
        navigate(R.id.action_to_RedBagSendFragment, Bundle().apply { putInt("enterFragmentId", R.id.mainFragment) })
        val hint = view<TextView>(R.id.tv_hint)
        view<EditText>(R.id.et_coins).setText("5")
        view<EditText>(R.id.et_bags).setText("6")
        // 5 coins over 6 bags is under 1 coin a bag, so the hint names that rule and sending stays
        // off.
        assertEquals("单个红包不可低于1金币", hint.text.toString())
        assertFalse(view<View>(R.id.btn_send).isEnabled)
        view<EditText>(R.id.et_coins).setText("500")
        // 101 bags exceeds the 100-bag cap, even with enough coins.
        view<EditText>(R.id.et_bags).setText("101")
        assertEquals("一次最多发100个红包", hint.text.toString())
        view<EditText>(R.id.et_bags).setText("0")
        assertEquals("请选择红包个数", hint.text.toString())
        assertFalse(view<View>(R.id.btn_send).isEnabled)
    }

    @Test
    fun aBagCountTooLargeForANumberOnlyKeepsSendingOff() {
        FindApp.start("13800000003")
        navigate(R.id.action_to_RedBagSendFragment, Bundle().apply { putInt("enterFragmentId", R.id.mainFragment) })
        view<EditText>(R.id.et_coins).setText("500")
        // Eleven digits exceed the Int range; the form must keep sending off rather than fail on
        // parsing.
        view<EditText>(R.id.et_bags).setText("99999999999")
        assertFalse(view<View>(R.id.btn_send).isEnabled)
    }

    @Test
    fun aFourthMomentOnOneDayIsRefused() {
        FindApp.start("13800000003")
        navigate(R.id.action_to_DynamicCircleFragment)
        for (n in 1..4) {
            click("发布")
            waitFor { FindApp.nav().currentDestination?.id == R.id.DynamicReleaseFragment }
            view<EditText>(R.id.etInput).setText("第${n}条")
            view<View>(R.id.btnRelease).performClick()
            // The pause outlasts the 800 ms click guard and lets the release request return before
            // the next step.
            FindApp.idle(1500)
            // Only the first three releases go back to the feed; the fourth stays on the form.
            if (n < 4) waitFor { FindApp.nav().currentDestination?.id == R.id.DynamicCircleFragment }
        }
        assertEquals(R.id.DynamicReleaseFragment, FindApp.nav().currentDestination?.id)
        // utilcode shows its toasts as a custom view.
        val toast = ShadowToast.getLatestToast()?.view?.let { texts(it) } ?: ShadowToast.getTextOfLatestToast()?.toString()
        assertEquals("今天发布次数已达上限，留点库存明天发吧", toast)
    }
}
