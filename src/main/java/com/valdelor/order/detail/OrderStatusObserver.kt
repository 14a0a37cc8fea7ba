/*
 * Reacts to the server's accreditation result on the order detail screen. PASSED confirms the
 * current order's registration and wires the results to OrderStatusFallbackObserver and
 * SelectOrderObserver. AWAITING shows a waiting dialog. Any other status with a raw value shows a
 * failure dialog whose listener keeps the joined reason text. When accredit is null, or its status
 * has no raw value, the activity's own dialog is shown instead.
 */
package com.valdelor.order.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import lib.app.graphql.SelectOrderRegistration
import lib.app.graphql.ServerQueryResult
import lib.app.graphql.type.AccreditReason
import lib.app.graphql.type.AccreditStatus
import lib.base.core.dialog.BaseDialog

class OrderStatusObserver(val activity: OrderDetailActivity) : Observer<ServerQueryResult.Data> {

    override fun onChanged(result: ServerQueryResult.Data) {
        when (result.server().accredit()?.status()) {
            AccreditStatus.PASSED -> {
                activity.showLoading()
                // Without an order ID, the loading indicator stays up and nothing is sent, since
                // the branch returns either way.
                OrderDetailActivity.getOrderDetail(activity)?.id()?.let {
                    val viewModel = OrderDetailActivity.viewModelOf(activity)
                    // The fallback observer watches this separate LiveData passed into
                    // confirmRegistration, while SelectOrderObserver watches the returned one.
                    val liveData = MutableLiveData<SelectOrderRegistration.Data>()
                    liveData.observe(activity, OrderStatusFallbackObserver(this))
                    viewModel.confirmRegistration(it, liveData).observe(activity, SelectOrderObserver(this))
                }
                return
            }
            AccreditStatus.AWAITING -> {
                // 审核中
                val awaitingDialog = BaseDialog.newInstance(
                    BaseDialog.Options("提示", "TaTa正在审核，审核通过可以查看订单", "查看")
                )
                awaitingDialog.setOnResultListener(AwaitingDialogCallback.AWAITING_CALLBACK)
                awaitingDialog.show(activity.supportFragmentManager)
                return
            }
            else -> {
            }
        }
        val accreditStatus = result.server().accredit()
        if (accreditStatus != null) {
            val bfd = StringBuilder()
            bfd.append("原因：")
            // Builds a comma-joined list, so [BLURRY_VIDEO, LOW_APPEARANCE] becomes
            // 原因：视频模糊无法认证,颜值不达标; unknown reasons read 请咨询客服.
            accreditStatus.reasons()?.forEachIndexed { index, value ->
                bfd.append(
                    when (value) {
                        AccreditReason.UNRELATED_CONTENT -> "与内容无关"
                        AccreditReason.NOT_SAME_PERSON -> "与真人不一致"
                        AccreditReason.BLURRY_VIDEO -> "视频模糊无法认证"
                        AccreditReason.LOW_APPEARANCE -> "颜值不达标"
                        AccreditReason.PASSED -> "通过"
                        else -> "请咨询客服"
                    }
                )
                // 最后一项后不加分隔符
                if (accreditStatus.reasons()?.lastIndex != index) {
                    bfd.append(",")
                }
            }
            // Here the status is neither PASSED nor AWAITING, since those branches return.
            accreditStatus.status()?.rawValue()?.let { reason ->
                // 不通过
                val reasonDialog = BaseDialog.newInstance(
                    BaseDialog.Options("提示", "TaTa审核失败，审核通过可以查看订单", "查看")
                )
                reasonDialog.setOnResultListener(ReasonDialogCallback(reason, bfd, this))
                reasonDialog.show(activity.supportFragmentManager)
                return
            }
        }
        OrderDetailActivity.callShowDialog(activity)
    }

}
