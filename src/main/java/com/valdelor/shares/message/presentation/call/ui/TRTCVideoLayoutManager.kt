package com.valdelor.shares.message.presentation.call.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * The two people of a one-to-one call: the other side fills the screen and oneself sits small in
 * a corner; before the other side joins, oneself fills the screen. A tap on the full-screen one
 * reaches the big-view listener.
 */
class TRTCVideoLayoutManager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val layouts = LinkedHashMap<String, TRTCVideoLayout>()
    private var mySelfUserId: String? = null
    private var callerUid: String? = null
    private var bigViewListener: ((View) -> Unit)? = null

    fun setMySelfUserId(userId: String?) {
        mySelfUserId = userId
    }

    fun setCallerUid(userId: String?) {
        callerUid = userId
    }

    fun setBigViewListener(listener: (View) -> Unit) {
        bigViewListener = listener
        arrange()
    }

    fun getLayout(userId: String?): TRTCVideoLayout? = userId?.let { layouts[it] }

    /** The layout of this person, made when there is none yet; null without a user. */
    fun allocateLayout(userId: String?): TRTCVideoLayout? {
        userId ?: return null
        layouts[userId]?.let { return it }
        val layout = TRTCVideoLayout(context)
        layouts[userId] = layout
        addView(layout)
        arrange()
        return layout
    }

    fun removeLayout(userId: String?) {
        val layout = layouts.remove(userId ?: return) ?: return
        removeView(layout)
        arrange()
    }

    private fun arrange() {
        val others = layouts.filterKeys { it != mySelfUserId }.values
        val big = others.firstOrNull() ?: layouts[mySelfUserId]
        val density = resources.displayMetrics.density
        for (layout in layouts.values) {
            if (layout === big) {
                layout.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                layout.setOnClickListener { view -> bigViewListener?.invoke(view) }
            } else {
                layout.layoutParams = LayoutParams((110 * density).toInt(), (160 * density).toInt()).apply {
                    gravity = android.view.Gravity.TOP or android.view.Gravity.END
                    topMargin = (80 * density).toInt()
                    marginEnd = (12 * density).toInt()
                }
                layout.setOnClickListener(null)
                layout.bringToFront()
            }
        }
    }
}
