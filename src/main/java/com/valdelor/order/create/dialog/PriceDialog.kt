/*
 * Shows a dialog whose list offers the prices 10 through 200 in steps of 10. Tapping a row passes
 * that price to the callback set through setCallback and then closes the dialog. If no callback
 * was set, the tap only dismisses.
 */
package com.valdelor.order.create.dialog

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrario.base.dialog.BaseDialog
import com.valdelor.order.databinding.OrderCreatePriceDialogVideoBinding

/**
 * The video order's reward in coins per minute, picked from a list.
 */
class PriceDialog : BaseDialog<OrderCreatePriceDialogVideoBinding>() {

    /**
     * Stays null until setCallback runs, so a tap before that reports no price.
     */
    private var callback: ((Int) -> Unit)? = null

    fun setCallback(callback: (Int) -> Unit) {
        this.callback = callback
    }

    override fun initEventAndData() {
        binding.leftLabel.text = "金币/分钟"
        binding.rightLabel.text = ""
        binding.valuePicker.layoutManager = LinearLayoutManager(context)
        binding.valuePicker.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                    gravity = Gravity.CENTER
                    setPadding(0, 24, 0, 24)
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val price = PRICES[position]
                (holder.itemView as TextView).text = "$price"
                // Each bind sets a new listener that captures this row's price, so a recycled
                // holder never reports the price of its previous row.
                holder.itemView.setOnClickListener {
                    callback?.invoke(price)
                    dismiss()
                }
            }

            override fun getItemCount() = PRICES.size
        }
    }

    companion object {
        /**
         * Twenty values, each index times 10: position 0 shows 10 and position 19 shows 200.
         */
        private val PRICES = (1..20).map { it * 10 }

        fun newInstance() = PriceDialog()
    }
}
