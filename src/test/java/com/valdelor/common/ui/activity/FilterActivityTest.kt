/*
 * Robolectric tests that open FilterActivity with an optional Filter extra, drive its views and
 * the AddressDialog wheel picker, and read the Filter it returns on confirm. open builds the
 * intent and runs the activity up to resumed; pick works on whichever picker dialog the last tap
 * opened. So each label tap must be followed by its pick before the next tap.
 */
package com.valdelor.common.ui.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import com.contrarywind.view.WheelView
import com.valdelor.common.R
import com.valdelor.common.widget.dialog.AddressDialog
import org.junit.Assert.assertEquals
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
class FilterActivityTest {

    /**
     * Putting a null filter still sets the key, so the activity starts from a null Filter. setup()
     * takes it through create, start and resume.
     */
    private fun open(filter: FilterActivity.Filter?): FilterActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), FilterActivity::class.java).putExtra(FilterActivity.FILTER_KEY, filter)
        return Robolectric.buildActivity(FilterActivity::class.java, intent).setup().get()
    }

    /** Picks the given row of the picker's wheels and confirms. */
    private fun pick(activity: FilterActivity, vararg rows: Int) {
        // Runs the queued fragment transaction so the dialog the last tap opened is attached
        // before it is looked up.
        ShadowLooper.idleMainLooper()
        // last() takes the newest AddressDialog, so a dialog left over from an earlier pick is not
        // reused. It throws if no dialog is shown.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<AddressDialog>().last()
        val view = dialog.requireView()
        // zip stops at the shorter list: pick(activity, 1) sets only the first wheel, and rows
        // beyond three are dropped.
        listOf(R.id.options1, R.id.options2, R.id.options3).zip(rows.toList()).forEach { (id, row) ->
            view.findViewById<WheelView>(id).setCurrentItem(row)
        }
        view.findViewById<View>(R.id.address_confirm).performClick()
        // Lets the confirm's callbacks update the screen before the caller reads it.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun choicesComeBackAsTheFilterOnConfirm() {
        val activity = open(null)
        val binding = activity.binding
        // Without an extra the screen starts unfiltered and offers no reset.
        assertEquals("年龄不限", binding.tvAge.text.toString())
        assertEquals(View.INVISIBLE, binding.btnReset.visibility)

        // This sequence must produce Filter(2, 20, 23, null, null, 1). Rows 2 and 3 on the first
        // picker give "20-23", and row 1 on the label3 picker gives "TaTa" and the last field 1.
        binding.mb1.performClick()
        binding.label1.performClick()
        pick(activity, 2, 3)
        binding.label3.performClick()
        pick(activity, 1)

        assertEquals("20-23", binding.tvAge.text.toString())
        assertEquals("TaTa", binding.tvIdentity.text.toString())
        assertEquals(View.VISIBLE, binding.btnReset.visibility)
        binding.confirmButton.performClick()

        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(
            FilterActivity.Filter(2, 20, 23, null, null, 1),
            result.getParcelableExtra<FilterActivity.Filter>(FilterActivity.FILTER_KEY)
        )
    }

    @Test
    fun resetReturnsToNoFilter() {
        val activity = open(FilterActivity.Filter(1, 25, 30, "330100", "浙江-杭州", 2))
        val binding = activity.binding
        assertEquals("25-30", binding.tvAge.text.toString())
        assertEquals("浙江-杭州", binding.tvCity.text.toString())

        // Reset moves the filled filter back to the defaults and hides itself again.
        binding.btnReset.performClick()

        assertEquals("年龄不限", binding.tvAge.text.toString())
        assertEquals("全国", binding.tvCity.text.toString())
        assertEquals("全部", binding.tvIdentity.text.toString())
        assertEquals(View.INVISIBLE, binding.btnReset.visibility)
        binding.confirmButton.performClick()
        // A reset screen does not return null. It returns the default Filter with 18 and 41 as the
        // age bounds, no city and 0 in the first and last fields.
        assertEquals(
            FilterActivity.Filter(0, 18, 41, null, null, 0),
            shadowOf(activity).resultIntent.getParcelableExtra<FilterActivity.Filter>(FilterActivity.FILTER_KEY)
        )
    }
}
