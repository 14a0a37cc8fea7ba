package com.valdelor.common.meett.widget.pickerview.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valdelor.common.R
import com.valdelor.common.meett.widget.picker.builder.OptionsPickerBuilder

/**
 * A dialog of up to three linked wheels (the second wheel's list is chosen by the first wheel's
 * entry, the third's by the first two) with cancel and confirm.
 */
class OptionsPickerView<T> internal constructor(
    context: Context,
    builder: OptionsPickerBuilder,
    private val listener: (Int, Int, Int, View?) -> Unit
) {
    private val dialog = Dialog(context)
    private val root: View = LayoutInflater.from(context).inflate(R.layout.common_dialog_address, null)
    private val wheels = OptionsWheelLayout<T>(root, builder.restoreItem)
    private val labels = builder.labels

    init {
        root.findViewById<TextView>(R.id.address_title).text = builder.title
        root.findViewById<View>(R.id.address_cancel).setOnClickListener { dismiss() }
        root.findViewById<View>(R.id.address_confirm).setOnClickListener { view ->
            val picked = wheels.currentItems
            listener(picked[0], picked[1], picked[2], view)
            dismiss()
        }
        builder.dividerColor?.let { wheels.setDividerColor(it) }
        builder.contentTextSize?.let { wheels.setTextSize(it) }
        dialog.setContentView(root)
        dialog.window?.apply {
            setGravity(builder.gravity)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun setPicker(list1: List<T>) = setPicker(list1, null, null)

    fun setPicker(list1: List<T>, list2: List<List<T>>?) = setPicker(list1, list2, null)

    fun setPicker(list1: List<T>, list2: List<List<T>>?, list3: List<List<List<T>>>?) {
        wheels.setItems(
            list1,
            list2?.mapTo(ArrayList()) { ArrayList(it) },
            list3?.mapTo(ArrayList()) { level -> level.mapTo(ArrayList()) { ArrayList(it) } }
        )
        wheels.setLabels(labels[0], labels[1], labels[2])
    }

    fun setLinkedPicker(list1: List<T>, list2: List<List<T>>?) = setPicker(list1, list2)

    fun setSelectOptions(option1: Int, option2: Int = 0, option3: Int = 0) = wheels.setCurrentItems(option1, option2, option3)

    fun setSelectOption(option1: Int) = setSelectOptions(option1)

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    fun isShowing(): Boolean = dialog.isShowing
}
