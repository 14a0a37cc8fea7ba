/*
 * A non-cancelable dialog at the bottom of the screen lets the user pick an order start time on
 * three wheels: day, hour and ten-minute slot, all counted from AppConfigViewModel.serverTime.
 * initPickers builds the option lists and listeners, which keep resultData in step with the
 * wheels; a day or hour change resets the wheels below it and swaps in the limited or full list.
 * The confirm button turns resultData into epoch millis, stores it as startTime in
 * orderCreateViewModel.orderResult and dismisses. onViewCreated must call initPickers before the
 * wheels are styled or confirm is tapped, since resultData is lateinit.
 */
package com.valdelor.shares.order.presentation.create.demanddialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.ui.dialog.DialogFragmentBuilder
import app.ui.view.setClickListener
import com.contrarywind.view.WheelView
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.meett.widget.wheelview.adapter.ArrayWheelAdapter
import com.valdelor.common.meett.widget.pickerview.bean.PickerData
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.databinding.OrderCreateTimeGirlDialogBinding
import com.valdelor.shares.order.module.bean.CreateOrderBean
import com.valdelor.shares.order.presentation.create.OrderCreateViewModel
import java.util.Calendar
import org.kodein.di.instance

class CreateTimeDialog :
    DialogFragmentBuilder(R.layout.order_create_time_girl_dialog) {

    private val binding by FragmentViewBindingDelegate(OrderCreateTimeGirlDialogBinding::class.java, this)

    /**
     * Receives the chosen start time through orderResult when the user confirms.
     */
    private val orderCreateViewModel: OrderCreateViewModel by instance()

    init {
        // With cancelable(false), only the confirm and cancel buttons close the dialog.
        gravity(Gravity.BOTTOM).cancelable(false)
    }

    /**
     * Holds the chosen day, hour and slot in that order. The ids are a day offset from the server
     * date, an hour of day and a slot index, where the slot times ten gives the minutes.
     */
    private lateinit var resultData: Array<PickerData?>

    private fun initPickers() {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = AppConfigViewModel.serverTime
        // Earliest selectable start: the next ten-minute mark, one hour ahead
        var mHour = calendar.get(Calendar.HOUR_OF_DAY) + 1
        val dayData: ArrayList<PickerData>
        val hourData = ArrayList<PickerData>()
        val mHourData = ArrayList<PickerData>()
        val minData = ArrayList<PickerData>()
        val mMinData = ArrayList<PickerData>()
        // Example: at 14:37, mHour is 15 and minTime is 37 / 10 + 1 = 4, so the earliest time is
        // 15:40. At 14:55, minTime is 6, so it wraps to 0 and mHour becomes 16, giving 16:00.
        var minTime = calendar.get(Calendar.MINUTE) / 10 + 1
        if (minTime > 5) {
            minTime = 0
            mHour++
        }

        // minData always holds the six slots 00 to 50, while mMinData starts at minTime.
        for (i in 0 until 6) {
            minData.add(PickerData(i, "${i}0"))
            if (i >= minTime) {
                mMinData.add(PickerData(i, "${i}0"))
            }
        }
        // Past midnight: the earliest start falls on the next day
        if (mHour >= 24) {
            mHour -= 24
            // Example: at 23:57, mHour reaches 25 and drops to 1, so the days offered are ids 1
            // and 2. Day ids therefore stay offsets from the server date.
            dayData = arrayListOf(PickerData(1, "明天"), PickerData(2, "后天"))
        } else {
            dayData = arrayListOf(PickerData(0, "今天"), PickerData(1, "明天"))
        }
        // mHour is between 0 and 23 here, so mHourData is never empty and its first entry is
        // mHour.
        for (i in 0 until 24) {
            hourData.add(PickerData(i, i.toString()))
            if (i >= mHour) {
                mHourData.add(PickerData(i, i.toString()))
            }
        }
        // The defaults match the wheels' starting position 0, so confirming without scrolling
        // gives the earliest allowed time.
        resultData = arrayOf(
            dayData[0],
            mHourData[0],
            mMinData[0],
        )
        binding.picker1.adapter = ArrayWheelAdapter(dayData)
        // Index 0 brings back the limited hour and minute lists. Any later day gets the full
        // lists, and the lower wheels are reset to their first entry.
        binding.picker1.setOnItemSelectedListener {
            try {
                resultData[0] = dayData[it]
                when (it) {
                    0 -> {
                        binding.picker2.adapter = ArrayWheelAdapter<PickerData>(mHourData)
                        binding.picker2.currentItem = 0
                        // The first day starts at its earliest hour (mHourData[0] is mHour),
                        // whose minutes are limited.
                        resultData[1] = mHourData[0]
                        binding.picker3.adapter =
                            ArrayWheelAdapter<PickerData>(mMinData)
                        binding.picker3.currentItem = 0
                        resultData[2] =
                            binding.picker3.adapter.getItem(0) as PickerData
                    }
                    else -> {
                        binding.picker2.adapter = ArrayWheelAdapter<PickerData>(hourData)
                        binding.picker3.adapter = ArrayWheelAdapter<PickerData>(minData)
                        binding.picker2.currentItem = 0
                        binding.picker3.currentItem = 0
                        resultData[1] = binding.picker2.adapter.getItem(0) as PickerData
                        resultData[2] = binding.picker3.adapter.getItem(0) as PickerData
                    }
                }
            } catch (e: Exception) {
            }
        }
        binding.picker2.adapter = ArrayWheelAdapter<PickerData>(mHourData)
        binding.picker2.setLabel("时")
        binding.picker2.setCyclic(false)
        binding.picker2.setOnItemSelectedListener {
            try {
                // The adapter here is mHourData or hourData, depending on the day. In both lists
                // the id equals the hour, so the comparison with mHour below holds either way.
                resultData[1] = binding.picker2.adapter.getItem(it) as PickerData
                // Only the earliest hour of the first offered day limits the minutes. Every other
                // hour offers all six slots.
                when (resultData[0]?.id == dayData[0].id && resultData[1]?.id == mHour) {
                    true -> {
                        binding.picker3.adapter = ArrayWheelAdapter<PickerData>(mMinData)
                        binding.picker3.currentItem = 0
                        resultData[2] = binding.picker3.adapter.getItem(0) as PickerData
                    }
                    false -> {
                        binding.picker3.adapter = ArrayWheelAdapter<PickerData>(minData)
                        binding.picker3.currentItem = 0
                        resultData[2] = binding.picker3.adapter.getItem(0) as PickerData
                    }
                }
            } catch (e: Exception) {
            }
        }
        binding.picker3.adapter = ArrayWheelAdapter<PickerData>(mMinData)
        binding.picker3.setLabel("分")
        binding.picker3.setCyclic(false)
        binding.picker3.setOnItemSelectedListener {
            try {
                resultData[2] = binding.picker3.adapter.getItem(it) as PickerData
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Each wheel is reset to item 0, which matches the defaults that initPickers wrote into
     * resultData.
     */
    private fun styleWheels(vararg views: WheelView) {
        views.forEach { view ->
            view.currentItem = 0
            view.setCyclic(false)
            view.setDividerColor(Color.TRANSPARENT)
            view.setTextColorCenter(Color.WHITE)
            view.setTextSize(16f)
            view.setLineSpacingMultiplier(1.8f)
            view.setItemsVisibleCount(3)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPickers()
        binding.tvTitle.text = "选择开始时间"
        binding.mbSure.setClickListener {
            if (resultData[0] != null) {
                // Reuses the current order bean if there is one, so its other fields are kept, and
                // only startTime changes.
                val result = orderCreateViewModel.orderResult.value ?: CreateOrderBean()
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = AppConfigViewModel.serverTime
                // Example: day id 1, hour 15 and slot 4 give tomorrow at 15:40:00. A default
                // lenient Calendar carries a day past the end of the month into the next month.
                calendar.set(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH) + (resultData[0]?.id ?: 0),
                    resultData[1]?.id ?: 0,
                    (resultData[2]?.id ?: 1) * 10,
                    0
                )
                calendar.set(Calendar.MILLISECOND, 0)
                result.startTime = calendar.timeInMillis
                orderCreateViewModel.orderResult.value = result
                dismiss()
            }
        }
        // Cancel closes the dialog without writing to orderResult.
        binding.mbCancel.setClickListener {
            dismiss()
        }
        styleWheels(binding.picker1, binding.picker2, binding.picker3)
    }

    companion object {
        /**
         * Takes no arguments, because the dialog gets all its state from serverTime and the
         * injected view model.
         */
        fun newInstance(): CreateTimeDialog =
            CreateTimeDialog()
    }
}
