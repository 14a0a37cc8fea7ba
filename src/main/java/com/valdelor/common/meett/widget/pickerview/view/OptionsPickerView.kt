/*
 * Builds a picker dialog in code: three WheelViews side by side under a cancel/title/confirm bar,
 * all given to OptionsWheelLayout. Data goes in through setPicker and starting positions through
 * setSelectOptions. confirm reads the wheels' current indexes, passes them with the tapped view to
 * the builder's listener, then closes the dialog.
 */
package com.valdelor.common.meett.widget.pickerview.view

import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.valdelor.common.R
import com.valdelor.common.meett.widget.picker.builder.OptionsPickerBuilder

/**
 * A dialog with up to three wheel columns (the second and third linked to the first), a title,
 * and cancel/confirm; confirming hands the columns' indexes to the builder's listener.
 */
class OptionsPickerView<T>(private val builder: OptionsPickerBuilder) {

    /**
     * builder.context is nullable, and !! throws when it is null, so construction fails without a
     * context.
     */
    private val dialog = Dialog(builder.context!!)
    private val wheelLayout: OptionsWheelLayout<T>

    init {
        val context = builder.context!!
        val wheels = LinearLayout(context)
        // Each wheel is 600px tall and takes an equal third of the width through weight 1.
        intArrayOf(R.id.options1, R.id.options2, R.id.options3).forEach { id ->
            wheels.addView(WheelView(context).also { it.id = id }, LinearLayout.LayoutParams(0, 600, 1f))
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            // Cancel closes without calling the listener; only confirm reports a choice.
            addView(PickerBars.topBar(context, builder.title, { dialog.dismiss() }, ::confirm))
            addView(wheels)
        }
        // restoreItem is passed to OptionsWheelLayout negated.
        wheelLayout = OptionsWheelLayout(root, !builder.restoreItem)
        builder.labels.let { wheelLayout.setLabels(it[0], it[1], it[2]) }
        wheelLayout.setTextSize(builder.contentTextSize)
        // The divider colour is applied only when one was set on the builder.
        builder.dividerColor?.let { wheelLayout.setDividerColor(it) }
        // The content spans the full width at its own height; builder.gravity, BOTTOM by default,
        // places the window.
        dialog.setContentView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        dialog.window?.setGravity(builder.gravity)
    }

    private fun confirm(view: View) {
        // This must hold at least three indexes, one per column, even when fewer columns have
        // data.
        val items = wheelLayout.currentItems
        builder.listener.onOptionsSelect(items[0], items[1], items[2], view)
        dialog.dismiss()
    }

    fun setPicker(options1Items: List<T>) = setPicker(options1Items, null)

    fun setPicker(options1Items: List<T>, options2Items: List<List<T>>?) {
        // The lists are copied into ArrayLists for setItems, and no third column is given.
        wheelLayout.setItems(options1Items, options2Items?.mapTo(ArrayList()) { ArrayList(it) }, null)
    }

    /**
     * Each nesting level is copied. options3Items[i][j] is the third column's list for
     * first-column entry i and second-column entry j.
     */
    fun setPicker(options1Items: List<T>, options2Items: List<List<T>>?, options3Items: List<List<List<T>>>?) {
        wheelLayout.setItems(
            options1Items,
            options2Items?.mapTo(ArrayList()) { ArrayList(it) },
            options3Items?.mapTo(ArrayList()) { second -> second.mapTo(ArrayList()) { ArrayList(it) } }
        )
    }

    fun setLinkedPicker(options1Items: List<T>, options2Items: List<List<T>>?) = setPicker(options1Items, options2Items)

    /**
     * Columns not given start at index 0.
     */
    fun setSelectOptions(option1: Int) = wheelLayout.setCurrentItems(option1, 0, 0)

    fun setSelectOptions(option1: Int, option2: Int) = wheelLayout.setCurrentItems(option1, option2, 0)

    fun setSelectOptions(option1: Int, option2: Int, option3: Int) = wheelLayout.setCurrentItems(option1, option2, option3)

    fun setSelectOption(option1: Int) = setSelectOptions(option1)

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    val isShowing: Boolean get() = dialog.isShowing
}

/**
 * The bar above the wheels: cancel, the title, confirm.
 */
internal object PickerBars {
    /**
     * Padding is in pixels: 40 left and right and 30 top and bottom on both buttons. The title
     * takes the remaining width through weight 1 and is pushed down 30px.
     */
    fun topBar(context: android.content.Context, title: String, onCancel: (View) -> Unit, onConfirm: (View) -> Unit): View =
        LinearLayout(context).apply {
            addView(TextView(context).apply {
                id = R.id.btnCancel
                text = "取消"
                setPadding(40, 30, 40, 30)
                setOnClickListener(onCancel)
            })
            addView(TextView(context).apply {
                id = R.id.tvTitle
                text = title
                textAlignment = View.TEXT_ALIGNMENT_CENTER
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply { topMargin = 30 })
            addView(TextView(context).apply {
                id = R.id.btnSubmit
                text = "确定"
                setPadding(40, 30, 40, 30)
                setOnClickListener(onConfirm)
            })
        }
}
