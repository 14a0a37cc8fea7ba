/*
 * Binds each VIP privilege to a record row. It shows two template-filled texts, and the separator
 * lines are hidden on the final row.
 */
package com.valdelor.shares.profile.presentation.vip

import app.graphql.VipInfoQuery.VipPrivilege
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper

class RecordAdapter : BaseQuickAdapter<VipPrivilege, BaseViewHolder>(R.layout.my_list_item_record) {
    override fun convert(holder: BaseViewHolder, item: VipPrivilege) {
        // nonDesc and desc are both filled with the same extend value, passed as a string, or as
        // null when extend is null.
        holder.setText(
            R.id.tvPrimary, AppHelper.fillTemplate(
                item.nonDesc, item.extend?.toString()
            )
        )
            .setText(
                R.id.tvSecondary, AppHelper.fillTemplate(
                    item.desc, item.extend?.toString()
                )
            )
            .setVisible(
                R.id.bottomLine,
                holder.bindingAdapterPosition != data.lastIndex
            )
            .setVisible(
                R.id.strokeLockedLine,
                holder.bindingAdapterPosition != data.lastIndex
            )
    }
}
