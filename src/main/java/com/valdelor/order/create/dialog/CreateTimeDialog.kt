package com.valdelor.order.create.dialog

import com.blankj.utilcode.util.ToastUtils
import com.ralrario.base.dialog.BaseDialog
import com.valdelor.order.databinding.OrderCreateTimeDialogBinding
import java.util.Calendar

/**
 * When the offline order meets: the day (today, tomorrow, the day after), the hour, the minute
 * (in tens) and how long (1 to 8 hours). Starts earlier than the next full ten minutes are
 * refused for today.
 */
class CreateTimeDialog : BaseDialog<OrderCreateTimeDialogBinding>() {

    /** startTime and endTime in milliseconds, duration in minutes. */
    data class CallbackData(val startTime: Long, val endTime: Long, val duration: Int)

    private var callback: ((CallbackData) -> Unit)? = null

    fun setCallback(callback: (CallbackData) -> Unit) {
        this.callback = callback
    }

    private var day = 0
    private var hour = 0
    private var minute = 0
    private var hours = 1

    override fun initEventAndData() {
        binding.titleView.text = "时间"
        binding.leftLabel.text = "取消"
        binding.rightLabel.text = "确定"
        binding.dayPicker.showValues(listOf("今天", "明天", "后天")) { day = it }
        binding.hourPicker.showValues((0 until 24).map { "${it}点" }) { hour = it }
        binding.minutePicker.showValues((0 until 6).map { "${it}0分" }) { minute = it * 10 }
        binding.periodPicker.showValues((1..8).map { "${it}小时" }) { hours = it + 1 }
        binding.leftLabel.setOnClickListener { dismiss() }
        binding.rightLabel.setOnClickListener {
            val start = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_YEAR, day)
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            if (start <= System.currentTimeMillis()) {
                ToastUtils.showShort("开始时间已过，请重新选择")
                return@setOnClickListener
            }
            callback?.invoke(CallbackData(start, start + hours * 3600_000L, hours * 60))
            dismiss()
        }
    }

    companion object {
        fun newInstance() = CreateTimeDialog()
    }
}
