/*
 * Decides what tapping an order does from the user's accredit status. ACCREDITED shows loading,
 * reloads the order detail and hands off to AccreditedObserver; AWAITING shows a pending-review
 * dialog; any other status with a raw value shows a failure dialog whose confirm passes that
 * status and a built reason text to SendReasonAction. With no accredit record, or a null status or
 * raw value, the adapter's item is refreshed instead.
 */
package com.valdelor.order.list

import androidx.lifecycle.Observer
import app.graphql.AccreditQuery
import com.app.api.fragment.OrderDetail
import com.valdelor.apollo.type.AccreditStatus
import com.app.api.type.ReviewReason
import com.ralrario.base.dialog.ConfirmDialog as TipDialog
import com.ralrario.base.dialog.ConfirmDialog.Params as DialogParams

internal class OrderActionObserver(
    val item: OrderItemChildClickListener, private val detail: OrderDetail, val position: Int
) : Observer<AccreditQuery.Data> {
    override fun onChanged(accreditData: AccreditQuery.Data) {
        when (accreditData.user.accredit?.status) {
            AccreditStatus.ACCREDITED -> {
                item.adapter.fragment.showLoading()
                item.adapter.fragment.viewModel().orderDetail(
                    detail.id
                )
                    .observe(item.adapter.fragment, AccreditedObserver(this))
                return
            }
            AccreditStatus.AWAITING -> {
                TipDialog.create(
                    DialogParams("提示", "TaTa正在审核，审核通过可以查看订单", "查看")
                ).apply {
                    setListener(AwaitingDialogAction.INSTANCE)
                }.show(item.adapter.fragment.childFragmentManager)

                return
            }
            else -> {
            }
        }
        accreditData.user.accredit?.run {
            val builder = StringBuilder()
            builder.append("原因：")
            // With no reasons the text is only the prefix; reasons not matched below fall back to
            // the customer-service label.
            this.reasons?.forEachIndexed { index, s ->
                builder.append(
                    when (s) {
                        ReviewReason.PASS -> "通过"
                        ReviewReason.UNQUALIFIED -> "颜值不达标"
                        ReviewReason.VAGUE -> "视频模糊无法认证"
                        ReviewReason.INCONFORMITY -> "与真人不一致"
                        ReviewReason.IRRELEVANT -> "与内容无关"
                        else -> "请咨询客服"
                    }
                )
                // Separates labels, so two reasons give one comma and none trails the last.
                if (this.reasons == null || index != this.reasons!!.size - 1) builder.append(",")
            }
            this.status?.rawValue?.run {
                TipDialog.create(
                    DialogParams("提示", "TaTa审核失败，审核通过可以查看订单", "查看")
                ).apply {
                    setListener(
                        SendReasonAction(
                            this@run,
                            builder
                        )
                    )
                }.show(item.adapter.fragment.childFragmentManager)

                return
            }
        }
        // Reached only when there is no accredit record or its status or raw value is null.
        item.adapter.refreshItem()
    }

}
