/*
 * Binds wallet history records into list rows. Each row shows a title built by fillTemplate from
 * the record's message and parameters, an amount followed by an icon, and the update time from
 * formatDateMinute. The amount rule depends on the flow type. For cashout and recharge rows that
 * are awaiting approval or rejected, the title is rebuilt with a small coloured status suffix.
 * Load-more is configured at construction, so the hosting screen only attaches a listener and
 * supplies lists.
 */
package com.valdelor.shares.profile.presentation.account.detail

import android.widget.TextView
import app.banner.image.BannerViewHolderProvider
import app.access.prompt.ResourceProvider
import app.graphql.AccountDetailQuery
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.WalletFlowType
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper

/** 明细列表 */
class AccountDetailAdapter : BaseQuickAdapter<AccountDetailQuery.WealthHistory?, BaseViewHolder>(R.layout.my_frament_account_detailed_fragment_sub_adapter), LoadMoreModule {
    /**
     * Auto load-more stays enabled even when the first page does not fill the screen, so a short
     * first page still triggers the next request. The footer view comes from
     * BannerViewHolderProvider.
     */
    init {
        loadMoreModule.apply {
            isAutoLoadMore = true
            isEnableLoadMoreIfNotFullPage = true
            loadMoreView = BannerViewHolderProvider()
        }
    }
    /**
     * A null item leaves the row untouched. Amount pieces are collected in sp and are only written
     * to user_text by create() after the when.
     */
    override fun convert(holder: BaseViewHolder, data: AccountDetailQuery.WealthHistory?) {
        if (data != null) with(AppHelper) {
            holder.setText(R.id.title, fillTemplate(data.message, data.messageParamsJsonStr))
            val sp = SpanUtils.with(holder.getView<TextView>(R.id.user_text))

            when(data.type) {
                WalletFlowType.INCOME -> {
                    // The fixed part is multiplied by ten and truncated, and it counts only when
                    // positive; coin is then added. For example, fixed 1.25 and coin 3 give 12 + 3
                    // = 15.
                    val total = (if (data.fixed > 0) (data.fixed * 10).toInt() else 0) + data.coin
                    sp.append(total.toString()).appendSpace(16).appendImage(R.drawable.ic_share, 2)
                }
                WalletFlowType.EXPENDITURE -> {
                    // Only negative parts are summed, so the shown value is zero or below. For
                    // example, fixed -0.5 and coin -2 give -5 + -2 = -7, while coin 3 with the
                    // same fixed value leaves -5.
                    var totalOut =  if (data.fixed < 0) (data.fixed * 10).toInt()  else 0
                    totalOut = if (data.coin < 0) totalOut + data.coin else totalOut
                    sp.append(totalOut.toString()).appendSpace(16).appendImage(R.drawable.ic_share, 2)
                }
                WalletFlowType.CASHOUT -> {
                    // This replaces the plain title set above with a span. The font size and
                    // colour calls style only the last appended piece, the status suffix.
                    if (data.status == ApprovalStatus.AWAITING) {
                        SpanUtils.with(holder.getView<TextView>(R.id.title))
                            .append(fillTemplate(data.message, data.messageParamsJsonStr)).append("提现中")
                            .setFontSize(9, true).setForegroundColor(ResourceProvider.getInstance().getColor(R.color.colorTopBar))
                            .create()
                    }
                    if (data.status == ApprovalStatus.REJECTED) {
                        SpanUtils.with(holder.getView<TextView>(R.id.title))
                            .append(fillTemplate(data.message, data.messageParamsJsonStr)).append("失败")
                            .setFontSize(9, true).setForegroundColor(ResourceProvider.getInstance().getColor(R.color.colorWhite))
                            .create()
                    }
                    // This uses the same rule as income: fixed 2.0 and coin 0 give 20.
                    val totalOut = (if (data.fixed > 0) (data.fixed * 10).toInt() else 0) + data.coin
                    sp.append(totalOut.toString()).appendSpace(16).appendImage(R.drawable.ic_share, 2)
                }
                WalletFlowType.RECHARGE -> {
                    if (data.status == ApprovalStatus.AWAITING) {
                        SpanUtils.with(holder.getView<TextView>(R.id.title))
                            .append(fillTemplate(data.message, data.messageParamsJsonStr)).append("充值中")
                            .setFontSize(9, true).setForegroundColor(ResourceProvider.getInstance().getColor(R.color.colorTopBar))
                            .create()
                    }
                    if (data.status == ApprovalStatus.REJECTED) {
                        SpanUtils.with(holder.getView<TextView>(R.id.title))
                            .append(fillTemplate(data.message, data.messageParamsJsonStr)).append("失败")
                            .setFontSize(9, true).setForegroundColor(ResourceProvider.getInstance().getColor(R.color.colorWhite))
                            .create()
                    }
                    // Recharge rows show only the coin value and ignore the fixed part.
                    sp.append(data.coin.toString()).appendSpace(16).appendImage(R.drawable.ic_share, 2)
                }
                else -> {}
            }

            // For flow types handled by the empty else branch nothing was appended, so the amount
            // text ends up empty.
            sp.create()
            holder.setText(R.id.price, formatDateMinute(data.updatedAt.toString()))
        }
    }
}
