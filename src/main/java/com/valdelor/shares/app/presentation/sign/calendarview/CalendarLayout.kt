package com.valdelor.shares.app.presentation.sign.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The week bar over the calendar it holds. Folded, the bar shows its title (the streak hint) and
 * the calendar is hidden; open, the bar shows the weekday names over the calendar. isExpand is
 * true while open; expand folds an open calendar and shrink opens a folded one, each false when
 * there is nothing to do.
 */
class CalendarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    class WeekBar(context: Context) : LinearLayout(context) {
        val calendarTitle = TextView(context)
        val weekGroup = LinearLayout(context)

        init {
            orientation = VERTICAL
            calendarTitle.gravity = Gravity.CENTER
            addView(calendarTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            for (name in listOf("日", "一", "二", "三", "四", "五", "六")) {
                weekGroup.addView(TextView(context).apply { text = name; gravity = Gravity.CENTER }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
            addView(weekGroup, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    var mWeekBar: WeekBar? = WeekBar(context)
        private set

    var isExpand = false
        private set

    init {
        orientation = VERTICAL
        addView(mWeekBar, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        showCalendar(isExpand)
    }

    fun expand(duration: Int): Boolean {
        if (!isExpand) return false
        showCalendar(false)
        return true
    }

    fun shrink(duration: Int): Boolean {
        if (isExpand) return false
        showCalendar(true)
        return true
    }

    private fun showCalendar(open: Boolean) {
        isExpand = open
        mWeekBar?.calendarTitle?.visibility = if (open) View.GONE else View.VISIBLE
        mWeekBar?.weekGroup?.visibility = if (open) View.VISIBLE else View.GONE
        for (i in 1 until childCount) getChildAt(i).visibility = if (open) View.VISIBLE else View.GONE
    }
}
