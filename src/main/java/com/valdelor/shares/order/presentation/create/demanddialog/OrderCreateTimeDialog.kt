/*
 * Shows a dialog at the bottom of the screen for picking an order's start time and duration on
 * four wheels: day, hour, ten-minute slot, and duration. All times are measured against
 * AppConfigViewModel.serverTime. Each wheel listener writes into the shared selection array and
 * then calls updateDurationText, which turns selection into timeRange and shows the end time. The
 * confirm button checks timeRange against defaultStartTime, then copies it into the shared
 * OrderCreateViewModel's orderResult and closes.
 */
package com.valdelor.shares.order.presentation.create.demanddialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.contrarywind.view.WheelView
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.meett.widget.wheelview.adapter.ArrayWheelAdapter
import com.valdelor.common.meett.widget.pickerview.bean.PickerData
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.databinding.OrderCreateTimeDialogBinding
import com.valdelor.shares.order.module.bean.CreateOrderBean
import com.valdelor.shares.order.presentation.create.OrderCreateViewModel
import app.ui.dialog.DialogFragmentBuilder
import app.ui.view.setClickListener
import java.util.Calendar
import org.kodein.di.instance

class OrderCreateTimeDialog : DialogFragmentBuilder(R.layout.order_create_time_dialog) {

    private val binding: OrderCreateTimeDialogBinding by FragmentViewBindingDelegate(OrderCreateTimeDialogBinding::class.java, this)
    private val orderCreateViewModel: OrderCreateViewModel by instance()

    // The earliest selectable slot is the next hour, with minutes rounded up to the next ten.
    private fun initPickers() {
        // The clock comes from AppConfigViewModel.serverTime rather than the device, and
        // the same source is used in updateDurationText and defaultStartTime.
        val now = Calendar.getInstance()
        now.timeInMillis = AppConfigViewModel.serverTime
        // At 14:37 this gives hour 15 and slot 4, which is 15:40. At 14:55 the slot would be 6, so
        // it rolls over to hour 16, slot 0.
        var mHour = now.get(Calendar.HOUR_OF_DAY) + 1
        var mDL = now.get(Calendar.MINUTE) / 10 + 1
        if (mDL > 5) {
            mHour++
            mDL = 0
        }

        var mDayData: ArrayList<PickerData>
        var mHourData: ArrayList<PickerData> = ArrayList()
        val mMinData: ArrayList<PickerData> = ArrayList()
        val mMHourData: ArrayList<PickerData> = ArrayList()

        // Past midnight the hour wraps and today is dropped: at 23:55 mHour is 25 and becomes 1,
        // and the days offered are offsets 1 and 2.
        if (mHour >= 24) {
            mHour -= 24
            mDayData = arrayListOf(
                    PickerData(1,"明天"),
                    PickerData(2,"后天")
            )
        } else {
            mDayData = arrayListOf(PickerData(0,"今天"), PickerData(1,"明天"))
        }

        // mMiniutData holds every hour 0..23 and mMinData every slot. mHourData keeps only hours
        // from mHour, and mMHourData only slots from mDL.
        val mMiniutData: ArrayList<PickerData> = ArrayList()
        for (i in (0..23))
        {
            mMiniutData.add(PickerData(i,"$i"))
            if (i >= mHour){
                mHourData.add(PickerData(i,"$i"))
            }
        }
        for (i in (0..5)) {
            mMinData.add(PickerData(i,"$i" + "0"))
            if (i>=mDL){
                mMHourData.add(PickerData(i,"$i" + "0"))
            }
        }

        binding.picker1.adapter = ArrayWheelAdapter(mDayData)

        binding.picker1.setOnItemSelectedListener {
            // The arguments are passed by position and don't line up with onDaySelected's
            // parameter names: the full hour and full slot lists serve later days, and the
            // restricted lists serve the first day.
            onDaySelected(this,mDayData,mMiniutData,mMinData,mHourData,mHour,mMHourData,it)
        }
        // These starting values equal each list's first id, because configureWheels later puts
        // every wheel back on item 0.
        selection[0] = mDayData[0].id
        selection[1] = mHour
        binding.picker2.adapter = ArrayWheelAdapter(mHourData)
        binding.picker2.setLabel("时")
        binding.picker2.setCyclic(false)
        binding.picker2.setOnItemSelectedListener {

            onHourSelected(this,mHour,mMHourData,mMinData,it)

        }
        selection[2] = mDL
        binding.picker3.adapter = ArrayWheelAdapter(mMHourData)
        binding.picker3.setLabel("分")
        binding.picker3.setCyclic(false)
        binding.picker3.setOnItemSelectedListener {
            onMinuteSelected(this@OrderCreateTimeDialog,it)
        }
    }

    /**
     * For index 0, the earliest day, the restricted hour list is used; any other day gets the full
     * hour and minute lists. The wheels are reset to their first item, so selection always matches
     * what is shown.
     */
    private fun onDaySelected(dialog: OrderCreateTimeDialog, dayData: ArrayList<PickerData>, hourData: ArrayList<PickerData>, minData: ArrayList<PickerData>, mHourData: ArrayList<PickerData>, mHour: Int, mMinData: ArrayList<PickerData>, it: Int) {
        try {
            dialog.selection[0] = dayData[it].id
            if (it != 0) {
                dialog.binding.picker2.adapter = ArrayWheelAdapter(hourData)
                dialog.binding.picker3.adapter = ArrayWheelAdapter(minData)
                dialog.binding.picker2.setCurrentItem(0)
                dialog.binding.picker3.setCurrentItem(0)
                dialog.selection[1] = (dialog.binding.picker2.adapter.getItem(0) as PickerData).id
                dialog.selection[2] = (dialog.binding.picker3.adapter.getItem(0) as PickerData).id
            } else {
                dialog.binding.picker2.adapter = ArrayWheelAdapter(mHourData)
                dialog.binding.picker2.setCurrentItem(0)
                dialog.selection[1] = (dialog.binding.picker2.adapter.getItem(0) as PickerData).id
                if (dialog.selection[1] == mHour) {
                    dialog.binding.picker3.adapter = ArrayWheelAdapter(mMinData)
                    dialog.binding.picker3.setCurrentItem(0)
                    dialog.selection[2] = (dialog.binding.picker3.adapter.getItem(0) as PickerData).id
                } else {
                    if (dialog.selection[1] < mHour) dialog.selection[1] = mHour
                    dialog.binding.picker3.adapter = ArrayWheelAdapter(minData)
                    dialog.binding.picker3.setCurrentItem(0)
                    dialog.selection[2] = (dialog.binding.picker3.adapter.getItem(0) as PickerData).id
                }
            }
            dialog.updateDurationText()
        } catch (e: Exception) {

        }
    }

    /**
     * The minute wheel is restricted only when the first day and the earliest hour are both
     * picked. With an earliest time of 15:40, hour 15 offers 40 and 50, while hour 16 offers all
     * six slots.
     */
    private fun onHourSelected(dialog: OrderCreateTimeDialog, mHour: Int, mMinData: ArrayList<PickerData>, minData: ArrayList<PickerData>, it: Int) {
        try {
            dialog.selection[1] = (dialog.binding.picker2.adapter.getItem(it) as PickerData).id
            if (dialog.selection[0] == (dialog.binding.picker1.adapter.getItem(0) as PickerData).id && dialog.selection[1] == mHour) {
                dialog.binding.picker3.adapter = ArrayWheelAdapter(mMinData)
            } else {
                dialog.binding.picker3.adapter = ArrayWheelAdapter(minData)
            }
            dialog.binding.picker3.setCurrentItem(0)
            dialog.selection[2] = (dialog.binding.picker3.adapter.getItem(0) as PickerData).id
            dialog.updateDurationText()
        } catch (e: Exception) {

        }
    }

    private fun onMinuteSelected(dialog: OrderCreateTimeDialog, it: Int) {
        try {
            dialog.selection[2] = (dialog.binding.picker3.adapter.getItem(it) as PickerData).id
            updateDurationText()
        } catch (e: Exception) {

        }
    }

    // Day offset, hour, ten-minute slot, duration in minutes
    private val selection = intArrayOf(0,0,0,0)
    /**
     * Holds start and end in epoch millis and duration in minutes. startTime stays 0 until
     * updateDurationText first runs, which the confirm handler checks.
     */
    private val timeRange = CallbackData(0, 0, 0)

    /**
     * Duration ids are minutes, from one to six hours, with 60 as the default.
     */
    private fun initDurationPicker() {
        val mDurData = arrayListOf(
                PickerData(60,"1小时"),
                PickerData(120,"2小时"),
                PickerData(180,"3小时"),
                PickerData(240,"4小时"),
                PickerData(300,"5小时"),
                PickerData(360,"6小时")
        )
        selection[3] = mDurData[0].id
        binding.picker4.adapter = ArrayWheelAdapter(mDurData)
        binding.picker4.setOnItemSelectedListener {onDurationSelected(this, mDurData, it)}
    }

    private fun onDurationSelected(dialog: OrderCreateTimeDialog, durData: ArrayList<PickerData>, it: Int) {
        try {
            dialog.selection[3] = durData[it].id
            dialog.updateDurationText()
        } catch (e: Exception){

        }
    }


    private fun updateDurationText(){
        val now = Calendar.getInstance()
        now.timeInMillis = AppConfigViewModel.serverTime
        // Calendar is lenient, so a day offset past the end of the month rolls into the next
        // month. The slot is multiplied back into minutes, and seconds are cleared.
        now.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH) + selection[0], selection[1], selection[2] * 10, 0)
        now.set(Calendar.MILLISECOND,0)
        timeRange.startTime = now.timeInMillis

        timeRange.duration = selection[3]


        // Start 15:40 with a selection[3] of 120 ends at 17:40. The Long literal keeps the product
        // in Long.
        timeRange.endTime = now.timeInMillis + selection[3] * 60 * 1000L


        binding.tvDuration.text = String.format("%s %s", AppHelper.formatChatTimestamp(timeRange.endTime), "结束")
    }

    /**
     * Besides styling, this puts each wheel back on item 0, which the selection values set earlier
     * depend on.
     */
    private fun configureWheels(vararg views: WheelView) {
        for (view in views) {
            view.setCurrentItem(0)
            view.setCyclic(false)
            view.setDividerColor(Color.TRANSPARENT)
            view.setTextColorCenter(-0x1)
            view.setTextSize(14f)
            view.setLineSpacingMultiplier(2f)
            view.setItemsVisibleCount(3)
        }
    }

    init {
        gravity(Gravity.BOTTOM).cancelable(false)
    }


    /**
     * Order matters: the picker setup fills selection, configureWheels moves the wheels to item 0
     * to match, and then the first timeRange is computed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPickers()
        initDurationPicker()
        configureWheels(binding.picker1, binding.picker2, binding.picker3, binding.picker4)
        updateDurationText()
        binding.mbSure.setClickListener {
            if (timeRange.startTime == 0L) return@setClickListener
            // If time has moved on while the dialog was open, the pickers are rebuilt from the new
            // clock, but the duration wheel and selection[3] are kept. The 5000 ms margin covers
            // defaultStartTime setting seconds to 1 and keeping milliseconds, so the earliest slot
            // still passes.
            if (timeRange.startTime < defaultStartTime() - 5000) {
                ToastUtils.showShort("订单开始时间最小晚于当前时间1小时,请重新选择开始时间")
                initPickers()
                configureWheels(binding.picker1, binding.picker2, binding.picker3)
                updateDurationText()
                return@setClickListener
            }
            // Falls back to a new CreateOrderBean when none exists. The edited object is then
            // assigned back to orderResult.value.
            val value = orderCreateViewModel.orderResult.value ?: CreateOrderBean()
            value.startTime = timeRange.startTime
            value.endTime = timeRange.endTime
            value.duration = timeRange.duration
            orderCreateViewModel.orderResult.value = value
            dismiss()
        }
        binding.mbCancel.setClickListener {
            dismiss()
        }
    }

    data class CallbackData(var startTime: Long, var endTime: Long, var duration: Int)

    companion object{
        /**
         * Computes the earliest allowed start with the same rounding as initPickers. Only hour 24
         * is wrapped explicitly; at 23:55 mHour is 25, and the lenient Calendar turns it into
         * 01:00 the next day, matching the pickers.
         */
        fun defaultStartTime(): Long {
            val now = Calendar.getInstance()
            now.timeInMillis = AppConfigViewModel.serverTime
            var mMin =  now.get(Calendar.MINUTE) / 10 + 1
            var mHour = now.get(Calendar.HOUR_OF_DAY) + 1
            var mDayOffset = 0
            if (mMin > 5) {
                mHour += 1
                mMin = 0

            }
            if (mHour == 24){
                mDayOffset = 1
                mHour = 0
            }
            now.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH) + mDayOffset, mHour, mMin * 10,1)

            return now.timeInMillis
        }

        fun newInstance(): OrderCreateTimeDialog {
            return OrderCreateTimeDialog()
        }
    }
}
