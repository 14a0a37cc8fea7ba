/*
 * Dims the screen and cuts a hole around the target. onDraw paints the whole view in the shadow
 * colour, then clears a circle or rounded rect around targetRect. onLayout drops FrameLayout's
 * gravity and pins each child to targetRect by its margins. targetRect should be set before the
 * first layout and draw, since both read it.
 */
package com.valdelor.common.meett.widget.guideview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import kotlin.math.max

/**
 * Dark layer with a hole around the target rect. Each content sits above the target's top edge
 * moved by its margins (in dp): left from the target's left, bottom from the target's top.
 */
@SuppressLint("ViewConstructor")
class MaskView(context: Context, private val config: GuideConfig, private val graphStyle: Int) :
    FrameLayout(context) {

    /**
     * An empty rect at the origin until show() sets it.
     */
    var targetRect = Rect()
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, config.shadowColor)
        alpha = config.alpha
    }
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // CLEAR erases what this view has drawn so far, leaving the hole transparent.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        // A ViewGroup skips onDraw unless this flag is cleared.
        setWillNotDraw(false)
        // An offscreen software layer makes CLEAR erase only this view's own pixels, so the hole
        // shows the screen below.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        isClickable = true
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        val padding = config.highlightPadding.toFloat()
        val hole = RectF(targetRect)
        hole.inset(-padding, -padding)
        if (graphStyle == GuideStep.CIRCLE) {
            // The diameter is the padded rect's longer side. A 100×40 target with padding 10
            // becomes 120×60, so the radius is 60.
            canvas.drawCircle(hole.centerX(), hole.centerY(), max(hole.width(), hole.height()) / 2, holePaint)
        } else {
            // highlightRadius is in dp: 8 at density 3 gives 24px.
            val radius = config.highlightRadius * resources.displayMetrics.density
            canvas.drawRoundRect(hole, radius, radius, holePaint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val density = resources.displayMetrics.density
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as LayoutParams
            // Margins count as dp. At density 2, leftMargin 10 puts the child 20px right of
            // targetRect.left, and bottomMargin 10 puts its bottom 20px below targetRect.top.
            // Negative values move it left or up.
            val childLeft = targetRect.left + (lp.leftMargin * density).toInt()
            val childBottom = targetRect.top + (lp.bottomMargin * density).toInt()
            child.layout(childLeft, childBottom - child.measuredHeight, childLeft + child.measuredWidth, childBottom)
        }
    }

    /**
     * The margins are copied explicitly so that onLayout can read the margins of
     * MarginLayoutParams passed to addView.
     */
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): LayoutParams = LayoutParams(lp).also {
        if (lp is ViewGroup.MarginLayoutParams) it.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin)
    }

    /**
     * addView converts any other params through generateLayoutParams, which keeps the cast in
     * onLayout valid.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams

    class LayoutParams : FrameLayout.LayoutParams {
        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ViewGroup.LayoutParams) : super(source)
    }
}
