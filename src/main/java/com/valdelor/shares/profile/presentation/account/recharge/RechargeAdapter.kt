package com.valdelor.shares.profile.presentation.account.recharge

import com.blankj.utilcode.util.a0
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.vivo.push.R
import d.e.a.c.a.d_2
import app.graphql.RechargeInfoQuery
import app.access.prompt.ResourceProvider

/**
 * selectedPosition starts at 0, so the first option begins selected. The dialog updates it on
 * clicks.
 */
internal class RechargeAdapter : d_2<RechargeInfoQuery.Recharge, BaseViewHolder>(2131558434) {
    var selectedPosition: Int = 0

    override fun p(holder: BaseViewHolder, item: RechargeInfoQuery.Recharge) {
        val materialButton = holder.getView<MaterialButton>(R.id.content)
        a0.u(materialButton).a(item.coin.toString()).m(18, true)
            .b(2131231341, 1).c()
            .a("¥${item.price}").m(12, true)
            .n(ResourceProvider.getInstance().getColor(2131099698))
            .i()

        // Only the row at selectedPosition gets the highlighted stroke. Every other row gets the
        // default one.
        if (holder.bindingAdapterPosition == selectedPosition) {
            materialButton.setStrokeColorResource(2131099698)
        } else {
            materialButton.setStrokeColorResource(2131099708)
        }
    }
}
