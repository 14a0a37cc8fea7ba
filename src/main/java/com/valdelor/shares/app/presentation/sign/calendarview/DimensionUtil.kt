/*
 * Converts dp to whole pixels by screen density, rounding to nearest.
 */
package com.valdelor.shares.app.presentation.sign.calendarview

import android.content.Context

object DimensionUtil {
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
