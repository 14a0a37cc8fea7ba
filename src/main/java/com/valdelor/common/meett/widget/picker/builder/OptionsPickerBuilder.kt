package com.valdelor.common.meett.widget.picker.builder

import android.content.Context
import android.view.Gravity
import android.view.View
import com.valdelor.common.meett.widget.pickerview.view.OptionsPickerView

/**
 * Sets up a wheel picker of up to three linked columns; [build] makes the dialog. The listener gets
 * the chosen index of each column when the user confirms.
 */
class OptionsPickerBuilder(val context: Context?, val listener: OnOptionsSelectListener) {

    fun interface OnOptionsSelectListener {
        fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?)
    }

    var title: String = ""
        private set
    var dividerColor: Int? = null
        private set
    var gravity: Int = Gravity.BOTTOM
        private set
    var contentTextSize: Int = 18
        private set
    var restoreItem: Boolean = false
        private set
    var labels: Array<String?> = arrayOf(null, null, null)
        private set

    fun setTitleText(title: String) = apply { this.title = title }

    fun setDividerColor(color: Int) = apply { dividerColor = color }

    fun dialogGravity(gravity: Int) = apply { this.gravity = gravity }

    fun setGravity(gravity: Int) = dialogGravity(gravity)

    fun setContentTextSize(size: Int) = apply { contentTextSize = size }

    /**
     * True keeps the lower columns' positions when an upper one turns; false sends them back to the
     * first entry.
     */
    fun isRestoreItem(restore: Boolean) = apply { restoreItem = restore }

    fun setLabels(label1: String?, label2: String?, label3: String?) = apply { labels = arrayOf(label1, label2, label3) }

    fun <T> build(): OptionsPickerView<T> = OptionsPickerView(this)
}
