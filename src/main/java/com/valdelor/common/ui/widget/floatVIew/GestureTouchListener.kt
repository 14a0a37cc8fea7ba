/*
 * Forwards every touch event on a view to a GestureDetector and returns the detector's result as
 * whether the event was consumed.
 */
package com.valdelor.common.ui.widget.floatVIew

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

internal class GestureTouchListener(private val detector: GestureDetector) :
    View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return detector.onTouchEvent(event)
    }

}
