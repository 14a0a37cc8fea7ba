/*
 * Shows a bottom dialog with two wheels over the same 24 hours. newInstance stores start and end
 * in arguments, and onViewCreated reads them back as the initial wheel positions. Both buttons
 * call the listener set by setOnPickListener and then dismiss the dialog.
 */
package com.valdelor.shares.profile.presentation.set

import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.ui.dialog.DialogFragmentBuilder
import app.ui.view.setClickListener
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.meett.widget.pickerview.bean.PickerData
import com.valdelor.common.meett.widget.wheelview.adapter.ArrayWheelAdapter
import com.valdelor.shares.R
import com.valdelor.shares.databinding.MyDialogSetDisturbBinding

/**
 * Picks the do-not-disturb hours: a start and an end hour, each shown as "HH:00". The listener gets
 * the two choices on confirm, or null when the dialog is cancelled.
 */
class TimeCheckDialog : DialogFragmentBuilder(R.layout.my_dialog_set_disturb) {

    init {
        gravity(Gravity.BOTTOM)
    }

    private val binding by FragmentViewBindingDelegate(MyDialogSetDisturbBinding::class.java, this)
    private var pickListener: ((Array<PickerData>?) -> Unit)? = null
    /**
     * The index equals the hour, so a wheel position maps straight back through hours[index];
     * position 7 is PickerData(7, "07:00").
     */
    private val hours = (0..23).map { PickerData(it, String.format("%02d:00", it)) }

    fun setOnPickListener(listener: (Array<PickerData>?) -> Unit): TimeCheckDialog {
        pickListener = listener
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = "免打扰时间段"
        binding.picker1.setAdapter(ArrayWheelAdapter(hours))
        binding.picker2.setAdapter(ArrayWheelAdapter(hours))
        // The fallbacks 0 and 1 apply only when arguments are missing, since getInt itself returns
        // 0 for an absent key.
        binding.picker1.setCurrentItem(arguments?.getInt("start") ?: 0)
        binding.picker2.setCurrentItem(arguments?.getInt("end") ?: 1)
        binding.mbCancel.setClickListener {
            pickListener?.invoke(null)
            dismiss()
        }
        binding.mbSure.setClickListener {
            // Both wheels are read at tap time, and the array is always [start, end] in that
            // order.
            pickListener?.invoke(arrayOf(hours[binding.picker1.currentItem], hours[binding.picker2.currentItem]))
            dismiss()
        }
    }

    companion object {
        fun newInstance(start: Int = 0, end: Int = 1): TimeCheckDialog = TimeCheckDialog().apply {
            arguments = Bundle().apply {
                putInt("start", start)
                putInt("end", end)
            }
        }
    }
}
