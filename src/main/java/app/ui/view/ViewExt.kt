/*
 * Visibility and click helpers for View. The click setters route taps through ClickDebouncer,
 * which drops any tap arriving within 800 ms of the last accepted one.
 */
package app.ui.view

import android.view.View

fun View.setHiddenAsInvisible(hidden: Boolean = true) {
    // false hides too (the guide's skip button, a menu badge): either way the view keeps its space.
    visibility = View.INVISIBLE
}

fun View.isVisible(): Boolean {
    return this.visibility == View.VISIBLE
}

fun View.clearClickListener() {
    setOnClickListener(null)
    isClickable = false
}

fun View.setDebouncedClick(actionDebouncer: ClickDebouncer) {
    isClickable = true
    setOnClickListener { actionDebouncer.dispatchClick(it) }
}

/**
 * A null action clears the listener and clickability. Otherwise each call builds a new debouncer
 * with its own timestamp.
 */
fun View.setClickListener(action: ((View) -> Unit)?) {
    when (action) {
        null -> clearClickListener()
        else -> {
            val debouncer = ClickDebouncer(action)
            isClickable = true
            setOnClickListener { debouncer.dispatchClick(it) }
        }
    }
}

/**
 * False uses GONE, so the view gives up its layout space.
 */
fun View.setShownOrGone(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.showView() = setShownOrGone(true)
fun View.hideView() = setShownOrGone(false)
