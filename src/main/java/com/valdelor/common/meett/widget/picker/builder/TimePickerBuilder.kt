package com.valdelor.common.meett.widget.picker.builder

import android.content.Context
import android.view.Gravity
import android.view.View
import com.valdelor.common.meett.widget.pickerview.view.TimePickerView
import java.util.Calendar
import java.util.Date

/**
 * Settings of a date picker; build() makes the picker, whose confirm calls the listener with the
 * picked date.
 */
class TimePickerBuilder(private val context: Context, private val listener: (date: Date, v: View?) -> Unit) {
    internal var title: String = ""
    internal var gravity: Int = Gravity.BOTTOM
    internal var type: BooleanArray = booleanArrayOf(true, true, true, false, false, false)
    internal var start: Calendar = Calendar.getInstance().apply { add(Calendar.YEAR, -100) }
    internal var end: Calendar = Calendar.getInstance()
    internal var labels: Array<String> = arrayOf("年", "月", "日", "", "", "")
    internal var cyclic: Boolean = false

    fun setTitleText(title: String): TimePickerBuilder = apply { this.title = title }

    /** Which of year, month, day, hour, minute, second are shown (this picker offers the date part). */
    fun setType(type: BooleanArray): TimePickerBuilder = apply { this.type = type }

    fun setRangeDate(start: Calendar?, end: Calendar?): TimePickerBuilder = apply {
        start?.let { this.start = it }
        end?.let { this.end = it }
    }

    fun setLabel(year: String, month: String, day: String, hours: String, minutes: String, seconds: String): TimePickerBuilder =
        apply { labels = arrayOf(year, month, day, hours, minutes, seconds) }

    fun setCyclic(cyclic: Boolean): TimePickerBuilder = apply { this.cyclic = cyclic }

    fun setGravity(gravity: Int): TimePickerBuilder = apply { this.gravity = gravity }

    fun build(): TimePickerView = TimePickerView(context, this, listener)
}
