package com.valdelor.common.meett.widget.wheelview.listener

/**
 * Told the three wheels' indexes each time one of them settles on another entry.
 */
fun interface OnOptionsSelectChangeListener {
    fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int)
}
