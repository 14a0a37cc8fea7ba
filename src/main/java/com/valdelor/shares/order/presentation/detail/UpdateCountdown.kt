package com.valdelor.shares.order.presentation.detail

import com.blankj.utilcode.util.SpanUtils
import com.valdelor.common.meett.widget.Chronometer

private  fun OrderDetailFragment.updateCountdown(prefix: String, suffix: String, onFinish: () -> Unit): (Chronometer, String, Int) -> Unit {
    return { view, formatted, remain ->
        var text = formatted
        // Zero or negative remain stops the chronometer and shows the end text.
        if (remain <= 0) {
            view.stop()
            text = "计时结束"
        }
        SpanUtils.with(view).d(prefix).setFontSize(13, true).d(text).a(suffix).setFontSize(13, true).i()
        // onFinish fires only at exactly 0, not for negative values.
        if (remain == 0) {
            onFinish()
        }
    }
}
