package com.valdelor.shares.app.presentation.sign.calendarview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import java.util.Calendar

/**
 * Shows one month at a time within a range of months. Days carry schemes (what a day's sign-in
 * gave); a tap on a day reports it, and moving to another month reports that month.
 */
class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface OnMonthChangeListener {
        fun onMonthChange(year: Int, month: Int)
    }

    interface OnCalendarSelectListener {
        fun onCalendarOutOfRange(calendar: CalendarDay?)
        fun onCalendarSelect(calendar: CalendarDay?, isClick: Boolean)
    }

    private val monthView: MonthView = DefaultMonthView(context)
    private val schemes = HashMap<String, CalendarDay>()
    private var monthChangeListener: OnMonthChangeListener? = null
    private var selectListener: OnCalendarSelectListener? = null

    /** Months counted as year * 12 + month - 1. */
    private var minMonth = Int.MIN_VALUE
    private var maxMonth = Int.MAX_VALUE
    private var shownMonth = 0

    val curYear: Int get() = Calendar.getInstance().get(Calendar.YEAR)
    val curMonth: Int get() = Calendar.getInstance().get(Calendar.MONTH) + 1

    /** The month on show. */
    val showYear: Int get() = shownMonth / 12
    val showMonth: Int get() = shownMonth % 12 + 1

    init {
        addView(monthView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        monthView.onDayClick = { day ->
            val index = day.year * 12 + day.month - 1
            if (index < minMonth || index > maxMonth) {
                selectListener?.onCalendarOutOfRange(day)
            } else {
                monthView.selected = day
                monthView.invalidate()
                selectListener?.onCalendarSelect(day, true)
            }
        }
        show(curYear * 12 + curMonth - 1)
    }

    fun setOnMonthChangeListener(listener: OnMonthChangeListener) {
        monthChangeListener = listener
    }

    fun setOnCalendarSelectListener(listener: OnCalendarSelectListener) {
        selectListener = listener
    }

    fun setRange(minYear: Int, minYearMonth: Int, minYearDay: Int, maxYear: Int, maxYearMonth: Int, maxMonthDay: Int) {
        minMonth = minYear * 12 + minYearMonth - 1
        maxMonth = maxYear * 12 + maxYearMonth - 1
        show(shownMonth.coerceIn(minMonth, maxMonth))
    }

    /** False, and no move, at the first month of the range. */
    fun scrollPrevious(smoothScroll: Boolean): Boolean {
        if (shownMonth - 1 < minMonth) return false
        show(shownMonth - 1)
        return true
    }

    /** False, and no move, at the last month of the range. */
    fun scrollNext(smoothScroll: Boolean): Boolean {
        if (shownMonth + 1 > maxMonth) return false
        show(shownMonth + 1)
        return true
    }

    fun scrollToCurrent() {
        show((curYear * 12 + curMonth - 1).coerceIn(minMonth, maxMonth))
    }

    /** Replaces every day's scheme with the given ones, keyed by CalendarDay.toString. */
    fun setSchemeDate(map: Map<String, CalendarDay>) {
        schemes.clear()
        schemes.putAll(map)
        monthView.schemes = schemes
        monthView.invalidate()
    }

    /** Sets or replaces one day's scheme. */
    fun update(calendar: CalendarDay) {
        schemes[calendar.toString()] = calendar
        monthView.schemes = schemes
        monthView.invalidate()
    }

    private fun show(month: Int) {
        val changed = month != shownMonth
        shownMonth = month
        monthView.schemes = schemes
        monthView.setMonth(showYear, showMonth)
        if (changed) monthChangeListener?.onMonthChange(showYear, showMonth)
    }
}
