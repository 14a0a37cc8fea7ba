/*
 * Holds the settings of a date/time picker for TimePickerView, which reads them through these
 * read-only properties. Every setter returns the builder for chaining, and build() hands it to a
 * new view.
 */
package com.valdelor.common.meett.widget.picker.builder

import android.content.Context
import android.view.Gravity
import android.view.View
import com.valdelor.common.meett.widget.pickerview.view.TimePickerView
import java.util.Calendar
import java.util.Date

/**
 * Sets up a date/time wheel picker; [build] makes the dialog. The listener gets the chosen date
 * when the user confirms.
 */
class TimePickerBuilder(val context: Context?, val listener: OnTimeSelectListener) {

    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun interface OnTimeSelectListener {
        fun onTimeSelect(date: Date, v: View?)
    }

    /** Which of year, month, day, hour, minute, second get a column. */
    var type: BooleanArray = booleanArrayOf(true, true, true, false, false, false)
        private set
    var title: String = ""
        private set
    /**
     * Both ends stay null until setRangeDate, and either may stay null after it.
     */
    var startDate: Calendar? = null
        private set
    var endDate: Calendar? = null
        private set
    /**
     * One label per entry of type, in the same order; setLabel replaces all six.
     */
    var labels: Array<String> = arrayOf("年", "月", "日", "时", "分", "秒")
        private set
    var cyclic: Boolean = false
        private set
    var gravity: Int = Gravity.BOTTOM
        private set

    /**
     * The array is stored without copying, so later writes to the caller's array reach this
     * builder.
     */
    fun setType(type: BooleanArray) = apply { this.type = type }

    fun setTitleText(title: String) = apply { this.title = title }

    fun setRangeDate(startDate: Calendar?, endDate: Calendar?) = apply {
        this.startDate = startDate
        this.endDate = endDate
    }

    fun setLabel(year: String, month: String, day: String, hours: String, minutes: String, seconds: String) =
        apply { labels = arrayOf(year, month, day, hours, minutes, seconds) }

    fun setCyclic(cyclic: Boolean) = apply { this.cyclic = cyclic }

    fun setGravity(gravity: Int) = apply { this.gravity = gravity }

    /**
     * Each call creates a new view from this builder.
     */
    fun build(): TimePickerView = TimePickerView(this)
}
