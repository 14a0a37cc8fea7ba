/*
 * A Chronometer that floats inside a RelativeLayout and can be dragged by touch within the screen
 * bounds. During construction, init reads optional percent offsets from XML, posts a step that
 * places the view by setting its margins once it has layout params, and installs a GestureDetector
 * through GestureTouchListener. Scroll gestures shift those margins, clamped to the screen size
 * read at construction. Single taps go to the listener stored by setOnClickListener rather than
 * through the normal click path.
 */
package com.valdelor.common.ui.widget.floatVIew

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.Chronometer
import android.widget.RelativeLayout
import com.valdelor.common.R
import com.blankj.utilcode.util.ScreenUtils

class FloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    Chronometer(context, attrs) {
    /**
     * Invoked only from onSingleTapUp, because the touch listener takes every event and the
     * standard View click handling never runs.
     */
    private var clickListener: OnClickListener? = null

    init {
        init(attrs)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun enableDrag(maxWidth: Int, maxHeight: Int) {
        val gestureDetector =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent?): Boolean {
                    // Returning true on the down event makes the detector report the gesture as
                    // handled, so the touch listener keeps receiving the following move and up
                    // events.
                    return true
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    if (e1 == null || e2 == null) {
                        return true
                    }
                    val lyParams = layoutParams
                    if (lyParams is RelativeLayout.LayoutParams) {
                        // The new margin is the stored margin plus how far the current event has
                        // moved from the down event.
                        var leftMargin = (lyParams.leftMargin + (e2.x - e1.x)).toInt()
                        var topMargin = (lyParams.topMargin + (e2.y - e1.y)).toInt()
                        // Keep the view inside the given bounds
                        if (leftMargin < 0) {
                            leftMargin = 0
                        }
                        if (topMargin < 0) {
                            topMargin = 0
                        }
                        // Clamping to the right edge: with maxWidth 1080 and width 200, a
                        // leftMargin of 950 becomes 880. The right and bottom checks run after the
                        // zero checks, so a view larger than the bounds ends up with a negative
                        // margin.
                        if (leftMargin + width > maxWidth) {
                            leftMargin = maxWidth - width
                        }
                        if (topMargin + height > maxHeight) {
                            topMargin = maxHeight - height
                        }
                        lyParams.leftMargin = leftMargin
                        lyParams.topMargin = topMargin
                        // Reassigning layoutParams requests a new layout, which makes the margin
                        // change visible.
                        layoutParams = lyParams
                    }
                    return true
                }

                override fun onSingleTapUp(e: MotionEvent?): Boolean {
                    clickListener?.onClick(this@FloatView)
                    return true
                }
            })

        setOnTouchListener(GestureTouchListener(gestureDetector))
    }

    private fun init(attrs: AttributeSet?) {
        // Initial position in percent of the screen size
        var xOffset = 80f
        var yOffset = 85f
        if (attrs != null) {
            val arr = context?.obtainStyledAttributes(
                attrs,
                R.styleable.FloatView
            )
            xOffset = arr?.getFloat(
                R.styleable.FloatView_offsetX,
                xOffset
            ) ?: yOffset
            yOffset = arr?.getFloat(
                R.styleable.FloatView_offsetY,
                yOffset
            ) ?: yOffset
            arr?.recycle()
        }

        // The screen size is read once here, and both the initial placement and the drag bounds
        // use these same values.
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenHeight()

        // Deferred with post so it runs after the parent has given the view layout params.
        // Positioning happens only when that parent is a RelativeLayout.
        post {
            val lyParams = layoutParams
            if (lyParams is RelativeLayout.LayoutParams) {
                // With the defaults on a 1080 by 1920 screen, leftMargin = 1080 * 80 / 100 = 864
                // and topMargin = 1920 * 85 / 100 = 1632.
                lyParams.leftMargin = (screenWidth * xOffset / 100).toInt()
                lyParams.topMargin = (screenHeight * yOffset / 100).toInt()
                layoutParams = lyParams
            }
            text = ""
        }

        enableDrag(screenWidth, screenHeight)
    }


    /**
     * Stores the listener without calling super, so the view's own clickable state is left
     * unchanged.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }
}
