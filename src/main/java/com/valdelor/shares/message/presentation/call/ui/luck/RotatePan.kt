/*
 * Draws one sector per name, all of equal angle, in a square centred in the view, and writes each
 * name near the rim of its sector. LuckPanLayout supplies the names, and setNames redraws at once.
 */
package com.valdelor.shares.message.presentation.call.ui.luck

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The face of the lucky wheel: one coloured sector per option, with its name.
 */
class RotatePan @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var names: List<String> = emptyList()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setNames(names: List<String>) {
        this.names = names
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (names.isEmpty()) return
        val size = minOf(width, height).toFloat()
        val rect = RectF((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2)
        val sweep = 360f / names.size
        for ((index, name) in names.withIndex()) {
            paint.color = if (index % 2 == 0) Color.parseColor("#FF5A8C") else Color.parseColor("#FFCC00")
            // Sector 0 is centred straight up. With 4 names the sweep is 90, so sector 0 spans
            // -135 to -45 degrees and is centred on -90, where 0 points right.
            canvas.drawArc(rect, index * sweep - 90 - sweep / 2, sweep, true, paint)
            paint.color = Color.WHITE
            paint.textSize = size / 16
            canvas.save()
            // Rotating the canvas by the sector's centre angle lets every name be drawn at the
            // same top spot.
            canvas.rotate(index * sweep, rect.centerX(), rect.centerY())
            canvas.drawText(name, rect.centerX() - paint.measureText(name) / 2, rect.top + size / 6, paint)
            canvas.restore()
        }
    }
}
