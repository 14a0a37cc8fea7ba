/*
 * setMonth builds 42 days, starting from the Sunday on or before the 1st. onDraw sizes the cells
 * from the view and copies each day's scheme from the map by its toString key. It then calls the
 * subclass hooks in a fixed order: selection, scheme, text. A lifted touch is mapped to a cell and
 * its day goes to onDayClick. Cell sizes are set only in onDraw, so taps before the first draw are
 * ignored.
 */
package com.valdelor.shares.app.presentation.sign.calendarview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import java.util.Calendar

/**
 * A month as a grid of 7 columns and 6 rows, Sunday first; days of the neighbouring months fill
 * the first and last rows. Subclasses draw each day's scheme, selection and number.
 */
abstract class MonthView(context: Context) : View(context) {
    protected val mCurMonthTextPaint = Paint()
    protected val mOtherMonthTextPaint = Paint()
    protected val mCurDayTextPaint = Paint()
    protected val mSelectedPaint = Paint()
    protected var mItemWidth = 0
    protected var mItemHeight = 0
    protected var mTextBaseLine = 0f

    private var days: List<CalendarDay> = emptyList()
    internal var schemes: Map<String, CalendarDay> = emptyMap()
    internal var selected: CalendarDay? = null
    /**
     * Stands in for days missing from the map, so their scheme fields are reset to null on each
     * draw.
     */
    private val noScheme = CalendarDay()
    internal var onDayClick: ((CalendarDay) -> Unit)? = null

    init {
        for (paint in listOf(mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint)) {
            paint.isAntiAlias = true
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = DimensionUtil.dpToPx(context, 14f).toFloat()
        }
        mCurMonthTextPaint.color = Color.DKGRAY
        mOtherMonthTextPaint.color = Color.LTGRAY
        mCurDayTextPaint.color = Color.RED
        mSelectedPaint.isAntiAlias = true
        mSelectedPaint.color = 0x33FF6D9F
    }

    fun setMonth(year: Int, month: Int) {
        val today = Calendar.getInstance()
        val first = Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }
        // If the 1st is a Wednesday, DAY_OF_WEEK is 4 and 4 − SUNDAY (1) = 3, so the start moves
        // back three days to Sunday.
        first.add(Calendar.DAY_OF_MONTH, -(first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY))
        // 6 rows of 7 cells hold any month plus the spill into its neighbours.
        days = List(42) {
            val day = CalendarDay()
            day.year = first.get(Calendar.YEAR)
            day.month = first.get(Calendar.MONTH) + 1
            day.day = first.get(Calendar.DAY_OF_MONTH)
            day.isCurrentMonth = day.month == month
            day.isCurrentDay = day.year == today.get(Calendar.YEAR) && day.month == today.get(Calendar.MONTH) + 1 &&
                day.day == today.get(Calendar.DAY_OF_MONTH)
            first.add(Calendar.DAY_OF_MONTH, 1)
            day
        }
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val itemHeight = DimensionUtil.dpToPx(context, 48f)
        // The height is always six 48dp rows, whatever the height spec allows.
        setMeasuredDimension(width, itemHeight * 6)
    }

    override fun onDraw(canvas: Canvas) {
        mItemWidth = width / 7
        mItemHeight = height / 6
        val metrics = mCurMonthTextPaint.fontMetrics
        // Puts the text baseline so the glyphs sit vertically centred in the cell.
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2
        days.forEachIndexed { index, day ->
            val x = index % 7 * mItemWidth
            val y = index / 7 * mItemHeight
            val scheme = schemes[day.toString()] ?: noScheme
            day.scheme = scheme.scheme
            day.schemes = scheme.schemes
            // Selection is matched by date key, so it survives setMonth building new day objects.
            val isSelected = selected?.toString() == day.toString()
            if (isSelected) onDrawSelected(canvas, day, x, y, true)
            val hasScheme = !day.scheme.isNullOrEmpty()
            if (hasScheme) onDrawScheme(canvas, day, x, y)
            onDrawText(canvas, day, x, y, hasScheme, isSelected)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            // With 100×50 cells, a tap at (250, 120) gives row 2, column 2, so index 16. getOrNull
            // drops indices past the list.
            val index = (event.y / mItemHeight).toInt() * 7 + (event.x / mItemWidth).toInt()
            days.getOrNull(index)?.let { onDayClick?.invoke(it) }
        }
        // Every event is consumed, so the ACTION_UP of a gesture reaches this view.
        return true
    }

    protected abstract fun onDrawScheme(canvas: Canvas, calendar: CalendarDay, x: Int, y: Int)

    protected abstract fun onDrawSelected(canvas: Canvas, calendar: CalendarDay?, x: Int, y: Int, isSelected: Boolean): Boolean

    protected abstract fun onDrawText(canvas: Canvas, calendar: CalendarDay, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean)

    /** Frees what the view holds for drawing. */
    open fun recycle() {
        // Until the next setMonth, nothing is drawn and taps find no day.
        days = emptyList()
    }
}
