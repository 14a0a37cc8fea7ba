package com.valdelor.common.meett.widget

import android.content.Context
import android.os.SystemClock
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class Chronometer @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) :
    androidx.appcompat.widget.AppCompatTextView(context!!, attrs, defStyle) {
    /**
     * The base for the elapsed time.
     */
    private var base: Long = 0
    private var onChronometerTickListener: ((Chronometer, String, Int) -> Unit)? = null
    private var started = false
    private var ticking = false

    /**
     * Whether this is a count-down or count-up.
     */
    private var countDown = false
    /**
     * This re-posts itself every 1000 ms while ticking is true. Clearing ticking or calling
     * removeCallbacks ends the loop.
     */
    private val runTicks = object : Runnable {
        override fun run() {
            if (ticking) {
                updateText(SystemClock.elapsedRealtime())
                postDelayed(this, 1000)
            }
        }
    }

    init {
        init()
    }

    /**
     * Initialize this Chronometer object.
     * Sets the base to the current time.
     */
    private fun init() {
        // Until setBase is called, the count runs from the moment the view was built.
        base = SystemClock.elapsedRealtime()
        updateText(base)
    }

    /**
     * Inform the host the all of the information related to needing
     * to tick.  This will potentially cause the ticking to start,
     * stop, or continue.
     */
    private fun updateRunning() {
        // The view ticks only while it is both window-visible and started. The check against
        // ticking keeps runTicks from being posted twice.
        val running = mVisible && mStarted
        if (running != ticking) {
            if (running) {
                updateText(SystemClock.elapsedRealtime())
                postDelayed(runTicks, 1000)
            } else {
                removeCallbacks(runTicks)
            }
            ticking = running
        }
    }

    private val formatBuilder = StringBuilder(8)
    fun isCountDown(): Boolean = countDown

    fun setCountDown(countdown: Boolean) {
        this.countDown = countdown
        updateText(SystemClock.elapsedRealtime())
    }

    /**
     * Update the text in the Chronometer, or hand it to the tick listener if one is set.
     */
    @Synchronized
    private fun updateText(now: Long) {
        // Division truncates toward zero. For example, counting up with base 10_000 and now 75_500
        // gives 65 seconds, shown as "01:05". Counting down past the base, with base 10_000 and
        // now 12_000, gives -2, shown as "-00:02".
        var seconds = if (countDown) (base - now) / 1000 else (now - base) / 1000
        var negative = false
        if (seconds < 0) {
            seconds = -seconds
            negative = true
        }
        var text = DateUtils.formatElapsedTime(formatBuilder, seconds)
        if (negative) {
            text = "-$text"
            // This restores the sign, so the listener receives -2 in the example above, not 2.
            seconds = -seconds
        }
        val listener = onChronometerTickListener
        // When a listener is set, the view's own text is never updated. The listener receives the
        // formatted string instead.
        if (listener == null) {
            setText(text)
        } else {
            listener(this, text, seconds.toInt())
        }
    }


    override fun getAccessibilityClassName(): CharSequence {
        return Chronometer::class.java.name
    }

    /**
     * Starts ticking.  This does not affect the base as set from [setBase], just
     * the view display.
     */
    fun start() {
        setStarted(true)
    }

    /**
     * Stops ticking.  This does not affect the base as set from [setBase], just
     * the view display.
     */
    fun stop() {
        setStarted(false)
    }

    /**
     * Set the base elapsed time used in the chronometer and update the text field.
     *
     * @param base the elapsed time at some certain time (in milliseconds).
     */
    fun setBase(base: Long) {
        this.base = base
        updateText(SystemClock.elapsedRealtime())
    }

    /**
     * Return the base elapsed time used in the chronometer.
     *
     * @return the base. This is in milliseconds.
     */
    fun getBase(): Long {
        return base
    }

    /**
     * Sets the callback invoked on each tick in place of updating the text.
     */
    /** A tick listener that needs only the chronometer. */
    fun setOnChronometerTickListener(lis: (Chronometer) -> Unit) = setOnChronometerTickListener { chronometer, _, _ -> lis(chronometer) }

    fun setOnChronometerTickListener(lis: ((Chronometer, String, Int) -> Unit)?) {
        onChronometerTickListener = lis
    }

    /**
     * @return The callback invoked on each tick, or null if none is set.
     */
    fun getOnChronometerTickListener(): ((Chronometer, String, Int) -> Unit)? {
        return onChronometerTickListener
    }

    /**
     * Set the state of the Chronometer to be started or not.
     *
     * @param started boolean indicating whether or not the Chronometer should be running.
     */
    fun setStarted(started: Boolean) {
        mStarted = started
        updateRunning()
    }

    private var mVisible = false
    private var mStarted = false
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mVisible = false
        updateRunning()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateRunning()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Only window visibility and detaching change mVisible.
        mVisible = visibility == VISIBLE
        updateRunning()
    }

}
