/*
 * Keeps the enclosing parent from intercepting touches this list can still consume, while dispatch
 * handling is on. The down point is recorded and the parent blocked at once; each move re-decides
 * from the dominant direction and whether the list can scroll that way. Up or cancel releases the
 * parent, and a child's disallow request is remembered to keep horizontal drags here.
 */
package com.valdelor.common.meett.widget.recyclerViewAtViewPager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

class RecyclerViewAtViewPager : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var downX = 0
    private var downY = 0
    private var disallowIntercept = false
    /**
     * When false, set through setDispatchH, both the gesture routing and the recording of child
     * requests are skipped.
     */
    private var dispatchEnabled = true

    fun setDispatchH(dispatchH: Boolean) {
        dispatchEnabled = dispatchH
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!dispatchEnabled) {
            return super.dispatchTouchEvent(ev)
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x.toInt()
                downY = ev.y.toInt()
                // Reset on every down so a child's request from an earlier gesture does not carry
                // over.
                disallowIntercept = false
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val curX = ev.x.toInt()
                val curY = ev.y.toInt()

                if (abs(curX - downX) > abs(curY - downY)) {
                    if (disallowIntercept) {
                        parent.requestDisallowInterceptTouchEvent(disallowIntercept)
                    } else {
                        // Positive downX - curX means the finger moved left; e.g. down at x=100,
                        // now at 60 asks canScrollHorizontally(40), false at the list's end, so
                        // the parent may take the drag.
                        parent.requestDisallowInterceptTouchEvent(
                            canScrollHorizontally(
                                downX - curX
                            )
                        )
                    }
                } else {
                    // Vertical drags stay here when the list can scroll that way, and any upward
                    // finger movement (downY > curY) blocks the parent even when it cannot.
                    parent.requestDisallowInterceptTouchEvent(
                        canScrollVertically(
                            downY - curY
                        ) || downY > curY
                    )
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        if (dispatchEnabled) {
            this.disallowIntercept = disallowIntercept
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }
}
