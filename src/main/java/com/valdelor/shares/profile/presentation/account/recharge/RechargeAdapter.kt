/*
 * Binds each recharge package into a MaterialButton whose text is built with SpanUtils: the coin
 * amount with an inline image, then the price on a second line. The row at selectedPosition gets a
 * different stroke colour.
 */
package com.valdelor.shares.profile.presentation.account.recharge

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.vivo.push.R
import com.chad.library.adapter.base.BaseQuickAdapter
import app.graphql.RechargeInfoQuery
import app.access.prompt.ResourceProvider

class RechargeAdapter : BaseQuickAdapter<RechargeInfoQuery.Recharge, BaseViewHolder>(2131558434) {
    /**
     * Starts at 0, so the first package is highlighted until the host changes it and re-notifies
     * the old and new rows.
     */
    var selectedPosition: Int = 0

    override fun convert(holder: BaseViewHolder, item: RechargeInfoQuery.Recharge) {
        val materialButton = holder.getView<MaterialButton>(R.id.content)
        SpanUtils.with(materialButton).append(item.coin.toString()).setFontSize(18, true)
            .appendImage(2131231341, 1).appendLine()
            .append("¥${item.price}").setFontSize(12, true)
            .setForegroundColor(ResourceProvider.getInstance().getColor(2131099698))
            .create()

        if (holder.bindingAdapterPosition == selectedPosition) {
            materialButton.setStrokeColorResource(2131099698)
        } else {
            materialButton.setStrokeColorResource(2131099708)
        }
    }
}
