package com.valdelor.common.meett.widget.pickerview.view

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.contrarywind.view.WheelView
import com.valdelor.common.R
import com.valdelor.common.meett.widget.picker.builder.OptionsPickerBuilder
import com.valdelor.common.meett.widget.picker.builder.TimePickerBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickerRulesTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun shownWheels(): Pair<View, List<WheelView>> {
        val root = ShadowDialog.getLatestDialog().findViewById<View>(R.id.address_confirm).rootView
        return root to listOf(R.id.options1, R.id.options2, R.id.options3).map { root.findViewById(it) }
    }

    @Test
    fun theSecondWheelFollowsTheFirstAndConfirmGivesTheIndexes() {
        val picked = mutableListOf<List<Int>>()
        val picker = OptionsPickerBuilder(activity) { o1, o2, o3, _ -> picked.add(listOf(o1, o2, o3)) }
            .setTitleText("城市选择")
            .isRestoreItem(true)
            .build<String>()
        picker.setPicker(listOf("浙江", "江苏"), listOf(listOf("杭州", "宁波"), listOf("南京", "苏州", "无锡")))
        picker.setSelectOptions(1, 2)
        picker.show()

        val (root, wheels) = shownWheels()
        assertEquals("无锡", wheels[1].adapter.getItem(wheels[1].currentItem))
        assertEquals(View.GONE, wheels[2].visibility)
        root.findViewById<View>(R.id.address_confirm).performClick()
        assertEquals(listOf(listOf(1, 2, 0)), picked)
        assertFalse(picker.isShowing())
    }

    @Test
    fun theDatePickerStaysInsideItsRange() {
        var picked: Date? = null
        val start = Calendar.getInstance().apply { clear(); set(2000, Calendar.MARCH, 10) }
        val end = Calendar.getInstance().apply { clear(); set(2002, Calendar.FEBRUARY, 5) }
        val picker = TimePickerBuilder(activity) { date, _ -> picked = date }
            .setRangeDate(start, end)
            .build()
        // A date before the range selects the range's first year.
        picker.setDate(Calendar.getInstance().apply { clear(); set(1990, Calendar.JUNE, 1) })
        picker.show()

        val (root, wheels) = shownWheels()
        assertEquals("2000", wheels[0].adapter.getItem(wheels[0].currentItem))
        assertEquals("03", wheels[1].adapter.getItem(0))
        assertEquals("10", wheels[2].adapter.getItem(0))
        root.findViewById<View>(R.id.address_confirm).performClick()
        assertEquals("2000-03-10", SimpleDateFormat("yyyy-MM-dd", Locale.US).format(picked!!))

        picker.setDate(Calendar.getInstance().apply { clear(); set(2002, Calendar.FEBRUARY, 3) })
        picker.show()
        val (_, again) = shownWheels()
        assertEquals(5, again[2].adapter.itemsCount)
    }
}
