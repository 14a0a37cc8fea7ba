/*
 * Shows a list of VIP price plans and tracks which one is selected. convert fills each row with
 * the plan name, a per-day price, the current price, and a gift-or-original-price line. The row's
 * card stroke is tinted when its position equals selectedPosition. A click moves selectedPosition
 * and rebinds the old and new rows with the "selectPosition" payload, so the payload overload only
 * repaints the stroke. getSelectedItem gives the caller the plan at selectedPosition.
 */
package com.valdelor.shares.profile.presentation.vip

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.widget.TextView
import app.access.prompt.ResourceProvider
import app.graphql.VipInfoQuery.VipPrice
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.card.MaterialCardView
import com.valdelor.apollo.type.TimeUnit2 as TimeUnit
import com.valdelor.shares.R

class OpenVipAdapter : BaseQuickAdapter<VipPrice, BaseViewHolder>(R.layout.my_list_item_open_vip) {

    /**
     * Starts at 0, so the first plan shows as selected before any click. It is not reset when the
     * list is replaced.
     */
    private var selectedPosition: Int = 0

    override fun convert(holder: BaseViewHolder, item: VipPrice) {
        // 等级名称
        val durationMessages = item.durationMessage.split("，")
        holder.setText(R.id.tvPrimary, durationMessages[0])
        // 一天多少钱
        val singleDayPrice = when (item.durationType) {
            // Normalises to one day from the plan's time unit. For example, price 2 for 1 HOUR
            // gives 2 / 1 * 24 = 48, and price 30 for 1 MONTH gives 30 / 1 / 30 = 1. MONTH counts
            // as 30 days and YEAR as 365.
            TimeUnit.HOUR -> item.price / item.duration * 24
            TimeUnit.DAY -> item.price / item.duration
            TimeUnit.MONTH -> item.price / item.duration / 30
            TimeUnit.YEAR -> item.price / item.duration / 365
            else -> item.price / item.duration
        }
        holder.setText(R.id.tvSecondary, "%.2f/天".format(singleDayPrice))
        // 现价
        holder.setText(R.id.tvPrice, "¥${item.price}")
        // 原价/赠送
        val presenter = if (item.coin > 0) {
            "送${item.coin}金币"
        } else if (durationMessages.size == 2) {
            durationMessages[1]
        } else
            "暂无优惠"
        holder.setText(R.id.tvDiscountPrice, presenter)
        // The strike-through appears only when there is no coin gift and a second segment exists.
        // Flags are set in every case, so a recycled view does not keep a strike-through from an
        // earlier row.
        holder.getView<TextView>(R.id.tvDiscountPrice).paint.flags =
            if (item.coin == 0 && durationMessages.size == 2)
                Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            else
                0

        holder.getView<MaterialCardView>(R.id.strokeCardView).setStrokeColor(
            ColorStateList.valueOf(
                if (selectedPosition == holder.bindingAdapterPosition) ResourceProvider.getInstance()
                    .getColor(R.color.appColor) else Color.TRANSPARENT
            )
        )
    }

    /**
     * Handles partial rebinds sent by the click listener. Only the stroke colour is recomputed,
     * and the text fields are left untouched.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: VipPrice,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        for (payload in payloads) {
            if (payload == "selectPosition") {
                holder.getView<MaterialCardView>(R.id.strokeCardView).setStrokeColor(
                    ColorStateList.valueOf(
                        if (selectedPosition == holder.bindingAdapterPosition) ResourceProvider.getInstance()
                            .getColor(R.color.appColor) else Color.TRANSPARENT
                    )
                )
            }
        }
    }

    init {
        // The previous row is notified before selectedPosition changes, so it repaints as
        // unselected. The new row is notified afterwards, so it repaints as selected.
        setOnItemClickListener { _, _, position ->
            notifyItemChanged(selectedPosition, "selectPosition")
            selectedPosition = position
            notifyItemChanged(selectedPosition, "selectPosition")
        }
    }

    /**
     * Null while the list is empty.
     */
    fun getSelectedItem(): VipPrice? {
        // getOrNull also returns null when selectedPosition is past the end of a shorter list.
        return data.getOrNull(selectedPosition)
    }
}
