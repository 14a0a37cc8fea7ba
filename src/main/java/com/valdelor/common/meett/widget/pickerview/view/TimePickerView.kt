/*
 * Shows a dialog holding one wheel for each date part the builder switches on, and keeps one
 * shared Calendar, date, as the single source of every wheel's list and position. A wheel's
 * selection goes to select, which writes the chosen value into date and calls refresh. refresh
 * rebuilds each shown wheel's entries from date, narrowed to the start–end range. setDate clamps a
 * time into that range and refreshes. init calls it once so the wheels are filled before show.
 * confirm hands date to the builder's listener.
 */
package com.valdelor.common.meett.widget.pickerview.view

import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.contrarywind.view.WheelView
import com.valdelor.common.R
import com.valdelor.common.meett.widget.picker.builder.TimePickerBuilder
import com.valdelor.common.meett.widget.wheelview.adapter.ArrayWheelAdapter
import java.util.Calendar

/**
 * A dialog with one wheel for each date part the builder asks for (year, month, day, hour, minute,
 * second), kept within the builder's range; confirming hands the date to the builder's listener.
 */
class TimePickerView(private val builder: TimePickerBuilder) {

    private val dialog = Dialog(builder.context!!)
    /**
     * Column i means the same date part here, in ids, in wheels and in the builder's type and
     * labels arrays, ordered from year down to second.
     */
    private val fields = intArrayOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND)
    private val ids = intArrayOf(R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second)
    /**
     * A column the builder turns off stays null, and the loops over columns skip it.
     */
    private val wheels = arrayOfNulls<WheelView>(6)
    private val start: Calendar = builder.startDate ?: Calendar.getInstance().apply { set(1900, 0, 1, 0, 0, 0) }
    private val end: Calendar = builder.endDate ?: Calendar.getInstance().apply { set(2100, 11, 31, 23, 59, 59) }
    private val date: Calendar = Calendar.getInstance()

    init {
        val context = builder.context!!
        val row = LinearLayout(context)
        for (i in 0 until 6) {
            if (!builder.type[i]) continue
            val wheel = WheelView(context).also { it.id = ids[i] }
            wheel.setLabel(builder.labels[i])
            wheel.setCyclic(builder.cyclic)
            val index = i
            wheel.setOnItemSelectedListener { position -> select(index, position) }
            wheels[i] = wheel
            // Width 0 with weight 1 shares the row equally among the shown wheels; 600 is the
            // height in pixels.
            row.addView(wheel, LinearLayout.LayoutParams(0, 600, 1f))
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(PickerBars.topBar(context, builder.title, { dialog.dismiss() }, ::confirm))
            addView(row)
        }
        dialog.setContentView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        dialog.window?.setGravity(builder.gravity)
        setDate(null)
    }

    /** The values column [i] offers for the current date, within the range. */
    private fun values(i: Int): List<Int> {
        // The lower and upper bounds start as the field's limits for the month and year now in
        // date, so February of a leap year gives days 1..29.
        val field = fields[i]
        var low = date.getActualMinimum(field)
        var high = date.getActualMaximum(field)
        if (i == 0) {
            low = start.get(Calendar.YEAR)
            high = end.get(Calendar.YEAR)
        } else if ((0 until i).all { date.get(fields[it]) == start.get(fields[it]) }) {
            low = maxOf(low, start.get(field))
        }
        if (i > 0 && (0 until i).all { date.get(fields[it]) == end.get(fields[it]) }) high = minOf(high, end.get(field))
        return (low..high).toList()
    }

    /**
     * Columns go from year downward, and each value is clamped and written back before the next
     * column's values() reads it. Without that order, a lower column would be built from an
     * out-of-range higher value.
     */
    private fun refresh() {
        for (i in 0 until 6) {
            val wheel = wheels[i] ?: continue
            val values = values(i)
            val value = date.get(fields[i]).coerceIn(values.first(), values.last())
            date.set(fields[i], value)
            // Calendar months count from 0, so the month wheel shows value + 1 while positions
            // still index the 0-based list.
            wheel.setAdapter(ArrayWheelAdapter(values.map { if (fields[i] == Calendar.MONTH) it + 1 else it }))
            wheel.setCurrentItem(values.indexOf(value))
        }
    }

    private fun select(i: Int, position: Int) {
        // The day is held back to the new month's length, so 31 January moved to February stays in
        // February.
        val day = date.get(Calendar.DAY_OF_MONTH)
        // The list comes from date before the change, the same list refresh gave this wheel's
        // adapter, so position maps to the value the user sees.
        val value = values(i)[position]
        // Day 1 exists in every month, so setting the year or month next cannot roll the lenient
        // Calendar into the following month.
        date.set(Calendar.DAY_OF_MONTH, 1)
        date.set(fields[i], value)
        // Traced: 31 January 2021 with February picked gives day 31, then month February, whose
        // maximum is 28, so the day becomes 28. When the day column itself changed (i is 2), the
        // picked day is kept.
        if (i != 2) date.set(Calendar.DAY_OF_MONTH, minOf(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)))
        refresh()
    }

    private fun confirm(view: View) {
        builder.listener.onTimeSelect(date.time, view)
        dialog.dismiss()
    }

    /** Shows [calendar], held within the range. */
    fun setDate(calendar: Calendar?) {
        // Null means now, and the result is held inside the range. A date before start opens on
        // start.
        date.timeInMillis = (calendar ?: Calendar.getInstance()).timeInMillis.coerceIn(start.timeInMillis, end.timeInMillis)
        refresh()
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    val isShowing: Boolean get() = dialog.isShowing
}
