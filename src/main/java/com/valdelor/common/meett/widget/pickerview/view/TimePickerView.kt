package com.valdelor.common.meett.widget.pickerview.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valdelor.common.R
import com.valdelor.common.meett.widget.picker.builder.TimePickerBuilder
import java.util.Calendar
import java.util.Date

/**
 * A dialog of year, month and day wheels limited to the builder's date range, with cancel and
 * confirm.
 */
class TimePickerView internal constructor(
    context: Context,
    builder: TimePickerBuilder,
    private val listener: (Date, View?) -> Unit
) {
    private val dialog = Dialog(context)
    private val root: View = LayoutInflater.from(context).inflate(R.layout.common_dialog_address, null)
    private val wheels = OptionsWheelLayout<String>(root, false)
    private val years = ArrayList<Int>()
    private val months = ArrayList<ArrayList<Int>>()
    private val days = ArrayList<ArrayList<ArrayList<Int>>>()
    private val range = builder.start to builder.end

    init {
        val start = builder.start
        val end = builder.end
        for (year in start.get(Calendar.YEAR)..end.get(Calendar.YEAR)) {
            years.add(year)
            val firstMonth = if (year == start.get(Calendar.YEAR)) start.get(Calendar.MONTH) + 1 else 1
            val lastMonth = if (year == end.get(Calendar.YEAR)) end.get(Calendar.MONTH) + 1 else 12
            val yearMonths = ArrayList((firstMonth..lastMonth).toList())
            months.add(yearMonths)
            days.add(yearMonths.mapTo(ArrayList()) { month ->
                val length = Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
                val firstDay = if (year == start.get(Calendar.YEAR) && month == firstMonth) start.get(Calendar.DAY_OF_MONTH) else 1
                val lastDay = if (year == end.get(Calendar.YEAR) && month == lastMonth) end.get(Calendar.DAY_OF_MONTH) else length
                ArrayList((firstDay..lastDay).toList())
            })
        }
        val showMonth = builder.type.getOrElse(1) { true }
        val showDay = showMonth && builder.type.getOrElse(2) { true }
        wheels.setItems(
            years.map { it.toString() },
            if (showMonth) months.mapTo(ArrayList()) { m -> m.mapTo(ArrayList()) { "%02d".format(it) } } else null,
            if (showDay) days.mapTo(ArrayList()) { y -> y.mapTo(ArrayList()) { m -> m.mapTo(ArrayList()) { "%02d".format(it) } } } else null
        )
        wheels.setLabels(builder.labels[0], builder.labels[1], builder.labels[2])
        wheels.setCyclic(builder.cyclic, builder.cyclic, builder.cyclic)
        root.findViewById<TextView>(R.id.address_title).text = builder.title
        root.findViewById<View>(R.id.address_cancel).setOnClickListener { dismiss() }
        root.findViewById<View>(R.id.address_confirm).setOnClickListener { view ->
            val (y, m, d) = wheels.currentItems.toList()
            val year = years[y]
            val month = if (showMonth) months[y][m] else 1
            val day = if (showDay) days[y][m][d] else 1
            listener(Calendar.getInstance().apply { clear(); set(year, month - 1, day) }.time, view)
            dismiss()
        }
        dialog.setContentView(root)
        dialog.window?.apply {
            setGravity(builder.gravity)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /** Selects the given date, or the nearest end of the range. */
    fun setDate(selected: Calendar?) {
        selected ?: return
        val date = when {
            selected.before(range.first) -> range.first
            selected.after(range.second) -> range.second
            else -> selected
        }
        val y = years.indexOf(date.get(Calendar.YEAR)).coerceAtLeast(0)
        val m = months[y].indexOf(date.get(Calendar.MONTH) + 1).coerceAtLeast(0)
        val d = days[y][m].indexOf(date.get(Calendar.DAY_OF_MONTH)).coerceAtLeast(0)
        wheels.setCurrentItems(y, m, d)
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    fun isShowing(): Boolean = dialog.isShowing
}
