/*
 * Shrinks the text after each draw when the measured text width plus left and right padding is
 * wider than the view, then reports the new pixel size through fixCompleteListener. onSizeChanged
 * forces a redraw, so the fitting check runs again after every resize.
 */
package com.valdelor.common.meett.widget.autofitButton

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.floor

class AutoFitTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {
    //默认设置一个很大的值
    var autoTextSize = 9999f

    var fixCompleteListener: ((Float) -> Unit)? = null

    private fun fitText() {
        val mTextPaint = paint
        mTextPaint.typeface = typeface
        mTextPaint.textSize = textSize
        val fw = mTextPaint.measureText(text.toString()) + paddingRight + paddingLeft
        Log.e("autoFitTextSize", mTextPaint.measureText(text.toString()).toString())
        if (fw > width) {
            // Scales the current size by the width ratio and rounds down, e.g. textSize 40, width
            // 300 and fw 400 give floor(40 × 0.75) = 30.
            setFixTextSize(floor(textSize * (width / fw)))
            fixCompleteListener?.invoke(autoTextSize)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        fitText()
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        invalidate()
    }


    /**
     * 设置适配后的文字大小（px）
     */
    fun setFixTextSize(size: Float) {
        // Returning on an unchanged size keeps setTextSize from being called again with the same
        // value.
        if (autoTextSize == size) {
            return
        }
        autoTextSize = size
        setTextSize(TypedValue.COMPLEX_UNIT_PX, autoTextSize)
    }

}
