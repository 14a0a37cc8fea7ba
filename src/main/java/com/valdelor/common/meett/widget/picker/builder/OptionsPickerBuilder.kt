package com.valdelor.common.meett.widget.picker.builder

import android.content.Context
import android.view.Gravity
import android.view.View
import com.valdelor.common.meett.widget.pickerview.view.OptionsPickerView

/**
 * Settings of an options picker; build() makes the picker, whose confirm calls the listener with
 * the picked index of each wheel.
 */
class OptionsPickerBuilder(
    private val context: Context,
    private val listener: (options1: Int, options2: Int, options3: Int, v: View?) -> Unit
) {
    internal var title: String = ""
    internal var gravity: Int = Gravity.BOTTOM
    internal var dividerColor: Int? = null
    internal var contentTextSize: Int? = null
    internal var restoreItem: Boolean = false
    internal var labels: Array<String?> = arrayOfNulls(3)

    fun setTitleText(title: String): OptionsPickerBuilder = apply { this.title = title }

    fun dialogGravity(gravity: Int): OptionsPickerBuilder = apply { this.gravity = gravity }

    fun setGravity(gravity: Int): OptionsPickerBuilder = dialogGravity(gravity)

    fun setDividerColor(color: Int): OptionsPickerBuilder = apply { dividerColor = color }

    fun setContentTextSize(size: Int): OptionsPickerBuilder = apply { contentTextSize = size }

    /** With true, turning a wheel sets the wheels after it back to their first entry. */
    fun isRestoreItem(restore: Boolean): OptionsPickerBuilder = apply { restoreItem = restore }

    /** Text after each wheel's entries; null keeps none. */
    fun setLabels(label1: String?, label2: String?, label3: String?): OptionsPickerBuilder =
        apply { labels = arrayOf(label1, label2, label3) }

    fun <T> build(): OptionsPickerView<T> = OptionsPickerView(context, this, listener)
}
