package com.valdelor.order.create.dialog

import android.os.Bundle
import com.ralrario.base.dialog.BaseDialog
import com.valdelor.order.databinding.OrderCreatePriceDialogBinding

/**
 * The offline order's reward in yuan per person and hour, with the total it makes: reward × fee
 * factor × people × hours. An invited user's own price is offered first.
 */
class CreateRewardDialog : BaseDialog<OrderCreatePriceDialogBinding>() {

    private var callback: ((Int) -> Unit)? = null

    fun setCallback(callback: (Int) -> Unit) {
        this.callback = callback
    }

    override fun initEventAndData() {
        val args = requireArguments()
        val number = args.getInt(KEY_NUMBER)
        val duration = args.getFloat(KEY_DURATION)
        val factor = args.getDouble(KEY_FACTOR)
        val own = args.getDouble(KEY_MONEY).toInt()
        val rewards = (listOf(own).filter { it > 0 } + (1..20).map { it * 50 }).distinct()
        var picked = rewards[0]
        binding.leftLabel.text = "取消"
        binding.rightLabel.text = "确定"
        fun showTotal() {
            binding.totalPriceView.text = if (number == 0 || duration == 0f) "${picked}元/人/小时"
            else "总价：${(picked * factor * number * duration).toInt()}元"
        }
        showTotal()
        binding.valuePicker.showValues(rewards.map { "${it}元/人/小时" }) {
            picked = rewards[it]
            showTotal()
        }
        binding.leftLabel.setOnClickListener { dismiss() }
        binding.rightLabel.setOnClickListener {
            callback?.invoke(picked)
            dismiss()
        }
    }

    companion object {
        private const val KEY_NUMBER = "number"
        private const val KEY_DURATION = "duration"
        private const val KEY_MONEY = "money"
        private const val KEY_FACTOR = "factor"

        /** number of people, duration in hours, money the invited user's price, factor 1 + fee rate. */
        fun newInstance(number: Int, duration: Float, money: Double?, factor: Double) = CreateRewardDialog().apply {
            arguments = Bundle().apply {
                putInt(KEY_NUMBER, number)
                putFloat(KEY_DURATION, duration)
                putDouble(KEY_MONEY, money ?: 0.0)
                putDouble(KEY_FACTOR, factor)
            }
        }
    }
}
