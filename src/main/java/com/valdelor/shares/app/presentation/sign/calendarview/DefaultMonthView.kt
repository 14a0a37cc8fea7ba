/*
 * Draws each cell of a month calendar grid, using the paints and item sizes inherited from
 * MonthView. The constructor decodes five drawable bitmaps once and converts dp values to pixels.
 * Each draw override gets a cell's top-left x and y. Schemes "coin", "giftDark" and "gift" draw
 * their own icon, other schemes draw the plain circle with "+" and the scheme text, and days
 * without a scheme get the selected circle under the day number. recycle frees the bitmaps before
 * delegating to super.
 */
package com.valdelor.shares.app.presentation.sign.calendarview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import com.valdelor.shares.R

/**
 * 默认月视图
 *
 */
class DefaultMonthView(context: Context) : MonthView(context) {
    private val textPaint = Paint()
    private val schemePaint = Paint()
    private val schemeMargin: Float
    private val bitmapPadding: Int
    /**
     * Nullable because BitmapFactory.decodeResource returns null when a resource can't be decoded,
     * so every draw checks before use.
     */
    private val defaultBitmap: Bitmap?
    private val selectedBitmap: Bitmap?
    private val coinBitmap: Bitmap?
    private val giftDarkBitmap: Bitmap?
    private val giftBitmap: Bitmap?
    private val schemeTextBaseLine: Float

    /**
     * Exceptions from freeing the bitmaps are swallowed so that super.recycle still runs. A
     * recycled bitmap can no longer be drawn.
     */
    public override fun recycle() {
        try {
            if (defaultBitmap != null) {
                defaultBitmap?.recycle()
            }
            if (selectedBitmap != null) {
                selectedBitmap?.recycle()
            }
            if (coinBitmap != null) {
                coinBitmap?.recycle()
            }
            if (giftDarkBitmap != null) {
                giftDarkBitmap?.recycle()
            }
            if (giftBitmap != null) {
                giftBitmap?.recycle()
            }
        } catch (e: Exception) {
        }
        super.recycle()
    }

    /**
     * Icons fill a square inset by twice bitmapPadding on each side, sized from mItemWidth in both
     * directions. With bitmapPadding 12 and mItemWidth 120, the icon spans x+24..x+96 and
     * y+24..y+96.
     */
    protected override fun onDrawScheme(canvas: Canvas, calendar: CalendarDay, x: Int, y: Int) {
        schemePaint.color = Color.BLACK
        var bitmap: Bitmap? = null
        val type = calendar.scheme
        if (type != null) {
            // Schemes without an icon of their own fall through to the default circle with the scheme text
            var hasIcon = true
            when (type) {
                "coin" -> bitmap = coinBitmap
                "giftDark" -> bitmap = giftDarkBitmap
                "gift" -> bitmap = giftBitmap
                else -> hasIcon = false
            }
            if (hasIcon) {
                // A known icon scheme whose bitmap failed to decode draws nothing, rather than
                // falling back to the circle.
                if (bitmap == null) {
                    return
                }
                canvas.drawBitmap(bitmap, null, Rect(x + bitmapPadding * 2, y + bitmapPadding * 2, x + mItemWidth - bitmapPadding * 2, y + mItemWidth - bitmapPadding * 2), schemePaint)
                return
            }
        }
        if (defaultBitmap != null) {
            canvas.drawBitmap(defaultBitmap, null, Rect(x + bitmapPadding * 2, y + bitmapPadding * 2, x + mItemWidth - bitmapPadding * 2, y + mItemWidth - bitmapPadding * 2), schemePaint)
            val mPaint = if (calendar.isCurrentMonth) mCurMonthTextPaint else mOtherMonthTextPaint
            val rect = Rect()
            // The measured bounds are used only for their height, to centre the label vertically.
            mPaint.getTextBounds("+" + calendar.scheme, 0, (calendar.scheme?.length ?: 0) + 1, rect)
            // drawText takes a baseline, so it is placed half the text height below the cell
            // centre. A 20 px tall label gets its baseline at y + mItemWidth/2 + 10.
            canvas.drawText("+" + calendar.scheme, x + mItemWidth / 2f, y + mItemWidth / 2f + rect.height() / 2f, mPaint)
        }
    }

    protected override fun onDrawSelected(canvas: Canvas, calendar: CalendarDay?, x: Int, y: Int, isSelected: Boolean): Boolean {
        mSelectedPaint.style = Paint.Style.FILL
        // Unlike the icons, this highlight is inset by a single bitmapPadding and uses mItemHeight
        // for its bottom edge.
        canvas.drawRect((x + bitmapPadding).toFloat(), (y + bitmapPadding).toFloat(), (x + mItemWidth - bitmapPadding).toFloat(), (y + mItemHeight - bitmapPadding).toFloat(), mSelectedPaint)
        return true
    }

    protected override fun onDrawText(canvas: Canvas, calendar: CalendarDay, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        // Integer division, so an odd mItemWidth centres the text half a pixel to the left.
        val cx = x + mItemWidth / 2
        if (!hasScheme) {
            // The circle is drawn whether or not isSelected is true, whenever the day has no
            // scheme.
            if (selectedBitmap != null) {
                canvas.drawBitmap(selectedBitmap, null, Rect(x + bitmapPadding * 2, y + bitmapPadding * 2, x + mItemWidth - bitmapPadding * 2, y + mItemWidth - bitmapPadding * 2), mCurMonthTextPaint)
            }
        }
        if (hasScheme) {
            // Today's paint takes precedence over the current-month paint. The baseline drops by
            // 28% of the item height in integer maths, so an item height of 150 adds 42.
            canvas.drawText(calendar.day.toString(), cx.toFloat(),
                    mTextBaseLine + y + mItemHeight * 28 / 100,
                    if (calendar.isCurrentDay) mCurDayTextPaint
                    else if (calendar.isCurrentMonth) mCurMonthTextPaint
                    else mOtherMonthTextPaint)
        } else {
            canvas.drawText(calendar.day.toString(), cx.toFloat(),
                    mTextBaseLine + y + mItemHeight * 28 / 100,
                    if (calendar.isCurrentDay) mCurDayTextPaint
                    else if (calendar.isCurrentMonth) mCurMonthTextPaint
                    else mOtherMonthTextPaint)
        }
    }

    init {
        textPaint.textSize = DimensionUtil.dpToPx(context, 8f).toFloat()
        textPaint.color = Color.WHITE
        textPaint.isAntiAlias = true
        textPaint.isFakeBoldText = true
        schemePaint.isAntiAlias = true
        schemePaint.style = Paint.Style.FILL
        schemePaint.textAlign = Paint.Align.CENTER
        schemePaint.color = -0x12acad
        schemePaint.isFakeBoldText = true
        schemeMargin = DimensionUtil.dpToPx(context, 7f).toFloat()
        // toInt truncates, so fractional pixel results round down.
        bitmapPadding = DimensionUtil.dpToPx(context, 4f).toInt()
        val metrics = schemePaint.fontMetrics
        // Offsets schemeMargin by the font's descent and half its full top-to-bottom height, plus
        // 1 dp.
        schemeTextBaseLine = schemeMargin - metrics.descent + (metrics.bottom - metrics.top) / 2 + DimensionUtil.dpToPx(context, 1f)

        defaultBitmap = BitmapFactory.decodeResource(resources, R.drawable.calendar_circle)
        selectedBitmap = BitmapFactory.decodeResource(resources, R.drawable.calendar_circle_true)
        coinBitmap = BitmapFactory.decodeResource(resources, R.drawable.calendar_coin_two)
        giftDarkBitmap = BitmapFactory.decodeResource(resources, R.drawable.calendar_gift_dark)
        giftBitmap = BitmapFactory.decodeResource(resources, R.drawable.calendar_gift)
    }
}
