/*
 * Chronometer tick handler that redraws the view as three spans (the prefix, the current text and
 * the suffix), with the prefix and suffix set to 13 dp.
 */
package com.valdelor.order.detail

import com.valdelor.common.meett.widget.Chronometer
import com.blankj.utilcode.util.SpanUtils

class CountdownTickFunction(
        private val onFinish: () -> Unit,
        private val prefix: String,
        private val suffix: String
) : (Chronometer, String, Int) -> Unit {

    override fun invoke(v: Chronometer, text: String, time: Int) {
        var final = text
        // At zero or below, the chronometer stops, onFinish runs and a fixed finished label
        // replaces the tick text.
        if (time <= 0) {
            v.stop()
            onFinish()
            final = "计时结束"
        }
        SpanUtils.with(v).apply {
            appendLine(prefix)
            setFontSize(13, true)
            appendLine(final)
            append(suffix)
            setFontSize(13, true)
            create()
        }
    }

}
