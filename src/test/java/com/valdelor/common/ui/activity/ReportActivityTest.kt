/*
 * Robolectric test of ReportActivity reporting the signed-in user as a USER. It waits for the four
 * reasons to load, then checks the toast for each refusal: none picked, a fourth pick, and "其他"
 * without a description. Finally a described report succeeds and the activity finishes.
 */
package com.valdelor.common.ui.activity

import android.app.Application
import android.content.Intent
import android.view.View
import com.google.android.material.button.MaterialButton
import com.valdelor.apollo.type.ReportableTypes
import com.valdelor.common.TestLogin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportActivityTest {
    /**
     * Set by the sign-in before each test, so the report targets a real account id.
     */
    private lateinit var userId: String

    @Before
    fun signIn() {
        userId = TestLogin.signIn()
    }

    /** The text of the last toast (utilcode shows it in its own view). */
    private fun lastToast(): String? {
        // Idles first so a toast posted by the last click is shown before it is read. It returns
        // null when no toast was ever shown.
        ShadowLooper.idleMainLooper()
        val toast = ShadowToast.getLatestToast() ?: return null
        ShadowToast.getTextOfLatestToast()?.let { return it }
        // Depth-first over the toast's custom view, returning the first TextView's text in child
        // order; used only when the plain toast text is null.
        fun find(view: View?): String? = when (view) {
            is android.widget.TextView -> view.text.toString()
            is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(toast.view)
    }

    /**
     * Polls for up to 10 s of real time, idling the main looper and sleeping 20 ms between checks.
     * A timeout does not fail here; the caller's next assertion does.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // One more idle so work posted by the step that met the condition has run.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun reasonsUpToThreeAndOtherWithADescriptionAreReported() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ReportActivity::class.java)
            .putExtra("type", ReportableTypes.USER)
            .putExtra("reportableId", userId)
            .putExtra("userName", "Alice")
        val activity = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()
        val list = activity.binding.list
        // The adapter may be null until the reasons arrive, which counts as zero items.
        waitFor { (list.adapter?.itemCount ?: 0) == 4 }
        assertEquals(4, list.adapter!!.itemCount)
        fun cell(position: Int): View {
            // Measures and lays out at 1080×1920 on every call, so the clicked position has a view
            // holder. Without a layout pass findViewHolderForAdapterPosition returns null and the
            // !! throws.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        assertEquals("举报 Alice", activity.binding.toolbar.title.toString())

        // Nothing picked: nothing is sent.
        activity.binding.btn.performClick()
        assertEquals("选择你要举报的类型", lastToast())

        // A fourth reason is refused while three are picked.
        cell(0).performClick()
        cell(1).performClick()
        cell(3).performClick()
        cell(2).performClick()
        assertEquals("最多选择3个类型", lastToast())
        assertEquals("其他", (cell(3) as MaterialButton).text.toString())

        // "其他" is picked, so a description is needed.
        activity.binding.btn.performClick()
        assertEquals("请输入你的举报描述", lastToast())
        assertFalse(activity.isFinishing)

        activity.binding.otherInput.setText("发布不实信息")
        activity.binding.btn.performClick()
        // Sending is asynchronous; finishing marks the success path.
        waitFor { activity.isFinishing }
        assertEquals("举报成功！", lastToast())
        assertTrue(activity.isFinishing)
    }
}
