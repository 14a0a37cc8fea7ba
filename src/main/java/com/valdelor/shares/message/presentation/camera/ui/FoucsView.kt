/*
 * Draws a green outline 4 pixels wide just inside the view's edges, and nothing else.
 */
package com.valdelor.shares.message.presentation.camera.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The square drawn where the camera focuses.
 */
class FoucsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint = Paint().apply {
        color = Color.GREEN
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke straddles its path, so a 2-pixel inset keeps it inside the view: on 100×100,
        // the path runs 2..98 and the paint covers 0..100.
        canvas.drawRect(2f, 2f, width - 2f, height - 2f, paint)
    }
}
