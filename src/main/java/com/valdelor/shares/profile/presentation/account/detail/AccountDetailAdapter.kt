package com.valdelor.shares.profile.presentation.account.detail

import android.widget.TextView
import app.banner.image.BannerViewHolderProvider
import app.access.prompt.ResourceProvider
import app.graphql.AccountDetailQuery
import com.blankj.utilcode.util.a0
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
     * Load-more fires on scroll-to-bottom even when the first page doesn't fill the screen.
     */
    init {
        loadMoreModule.apply {
            isAutoLoadMore = true
            isEnableLoadMoreIfNotFullPage = true
            loadMoreView = BannerViewHolderProvider()
        }
    }
    override fun convert(holder: BaseViewHolder, data: AccountDetailQuery.WealthHistory?) {
        // A null entry sets nothing, so a recycled row keeps whatever the previous item left in
        // its views.
        if (data != null) with(AppHelper) {
            holder.setText(R.id.title, data.message.fillTemplate(data.messageParamsJsonStr))
            val sp = a0.u(holder.getView<TextView>(R.id.user_text))

            when(data.type) {
                WalletFlowType.INCOME -> {
                    // Only a positive fixed counts, scaled by 10 and truncated, then coin is
                    // added: fixed 1.55, coin 3 gives 15 + 3 = 18.
                    val total = (if (data.fixed > 0) (data.fixed * 10).toInt() else 0) + data.coin
                    sp.a(total.toString()).e(16).b(R.drawable.ic_share, 2)
                }
                WalletFlowType.EXPENDITURE -> {
                    // Only negative parts are summed, so the result is never positive: fixed -0.5,
                    // coin -3 gives -5 + -3 = -8.
                    var totalOut =  if (data.fixed < 0) (data.fixed * 10).toInt()  else 0
                    totalOut = if (data.coin < 0) totalOut + data.coin else totalOut
                    sp.a(totalOut.toString()).e(16).b(R.drawable.ic_share, 2)
                }
                WalletFlowType.CASHOUT -> {
                    // The title is rebuilt here with a status suffix. Other statuses keep the
                    // plain title set above.
                    if (data.status == ApprovalStatus.AWAITING) {
                        a0.u(holder.getView<TextView>(R.id.title))
                            .a(data.message.fillTemplate(data.messageParamsJsonStr)).a("提现中")
                            .m(9, true).n(ResourceProvider.getInstance().getColor2(R.color.colorTopBar))
                            .i()
                    }
                    if (data.status == ApprovalStatus.REJECTED) {
                        a0.u(holder.getView<TextView>(R.id.title))
                            .a(data.message.fillTemplate(data.messageParamsJsonStr)).a("失败")
                            .m(9, true).n(ResourceProvider.getInstance().getColor2(R.color.colorWhite))
                            .i()
                    }
                    // Cashout uses the same rule as income: positive fixed times 10, plus coin.
                    val totalOut = (if (data.fixed > 0) (data.fixed * 10).toInt() else 0) + data.coin
                    sp.a(totalOut.toString()).e(16).b(R.drawable.ic_share, 2)
                }
                WalletFlowType.RECHARGE -> {
                    if (data.status == ApprovalStatus.AWAITING) {
                        a0.u(holder.getView<TextView>(R.id.title))
                            .a(data.message.fillTemplate(data.messageParamsJsonStr)).a("充值中")
                            .m(9, true).n(ResourceProvider.getInstance().getColor2(R.color.colorTopBar))
                            .i()
                    }
                    if (data.status == ApprovalStatus.REJECTED) {
                        a0.u(holder.getView<TextView>(R.id.title))
                            .a(data.message.fillTemplate(data.messageParamsJsonStr)).a("失败")
                            .m(9, true).n(ResourceProvider.getInstance().getColor2(R.color.colorWhite))
                            .i()
                    }
                    // Recharge shows coin alone. Fixed is ignored.
                    sp.a(data.coin.toString()).e(16).b(R.drawable.ic_share, 2)
                }
                else -> {}
            }

            // Runs for every type, including the else branch where nothing was appended to sp.
            sp.i()
            holder.setText(R.id.price, data.updatedAt.toString().formatDateMinute())
        }
    }
}
