/*
 * Gives a text view centred white text on a red rounded background, set once at construction.
 */
package com.valdelor.common.meett.widget.unreadTextView

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * The unread badge: white text centred on a red pill.
 */
class UnreadCountTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        background = GradientDrawable().apply {
            setColor(Color.RED)
            // The radius is 9 dp turned into pixels by the screen density, for example 27 px at
            // density 3.
            cornerRadius = resources.displayMetrics.density * 9
        }
    }
}
