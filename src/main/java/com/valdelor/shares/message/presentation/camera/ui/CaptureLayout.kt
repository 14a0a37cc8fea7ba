package com.valdelor.shares.message.presentation.camera.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.valdelor.shares.R

/**
 * The camera's button row: back on the left, the shutter (tap for a photo, hold for a video) in the
 * middle, and a button on the right.
 */
class CaptureLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val leftButton: TextView = button(R.string.message_camera_back)
    val captureButton: TextView = button(R.string.message_camera_shutter)
    val rightButton: TextView = button(R.string.message_camera_right)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        addView(leftButton)
        addView(captureButton)
        addView(rightButton)
    }

    private fun button(text: Int) = TextView(context).apply {
        setText(text)
        setTextColor(android.graphics.Color.WHITE)
        gravity = Gravity.CENTER
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
    }

    fun setCaptureListener(listener: (View) -> Unit) = captureButton.setOnClickListener(listener)

    /** Holding the shutter starts a take, letting go ends it. */
    fun setRecordListener(onStart: () -> Unit, onStop: () -> Unit) {
        var holding = false
        captureButton.setOnLongClickListener {
            holding = true
            onStart()
            true
        }
        captureButton.setOnTouchListener { _, event ->
            if (holding && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)) {
                holding = false
                onStop()
            }
            false
        }
    }
}
