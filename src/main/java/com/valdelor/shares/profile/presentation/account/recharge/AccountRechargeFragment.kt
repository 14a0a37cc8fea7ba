/*
 * Lets the user pick a recharge package, choose Alipay or WeChat Pay, and create a recharge order
 * through PayViewModel. The pay state fills the package list and the balance text. Viewer-state
 * updates re-run the same observer, so the balance uses whichever state arrived last. An order
 * that completes at once pops back straight away. Otherwise its history id is kept in orderId, and
 * the screen closes when either rechargeInfoLiveData or a getPayResult query on resume reports
 * that id as ACCREDITED.
 */
package com.valdelor.shares.profile.presentation.account.recharge

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.PaymentChannel
import com.valdelor.apollo.type.PaymentChannel2
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.MyFragmentAccountRechargeBinding
import com.valdelor.shares.profile.presentation.account.PayViewModel
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import app.graphql.RechargeInfoQuery
import app.res.theme.notch.NotchUtils
import app.access.prompt.ResourceProvider
import app.ui.fragment.BaseFragment
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import org.kodein.di.generic.instance

class AccountRechargeFragment : BaseFragment(R.layout.my_fragment_account_recharge) {
    private val binding by FragmentViewBindingDelegate(MyFragmentAccountRechargeBinding::class.java, this)
    private val viewModel by instance<PayViewModel>()
    private val viewerViewModel by instance<ViewerViewModel>()
    /**
     * The lambda reads binding, rechargeAdapter and balanceAmount only when it runs, so it works
     * even though some of them are declared below it. Example for the balance text: coin 100 and
     * locked 30 show "70"; coin 20 and locked 30 show "0".
     */
    private val payStateObserver = Observer<PayViewModel.ViewState> {
        val rechargeInfo = it.rechargeInfo
        if (rechargeInfo != null) {
            // If viewer wealth has not loaded yet, the comparison falls back to 0 and the balance
            // text is set to null until the viewer state arrives and this runs again.
            val viewerWealth = viewerViewModel.liveState.value?.viewerWealth
            // The viewer's coins minus the recharge info's coins, shown as "0" when negative
            binding.tvBalance.text = if ((viewerWealth?.coin?.minus(rechargeInfo.getViewerLockedCoin) ?: 0) < 0)
                "0"
            else viewerWealth?.coin?.minus(rechargeInfo.getViewerLockedCoin)?.toString()
            balanceAmount = viewerWealth?.fixed?.toDouble() ?: 0.0
            // Replaces the whole list but keeps selectedIndex, so the highlighted position carries
            // over to the new data.
            rechargeAdapter.setList(rechargeInfo.recharges)
            updatePayAmount()
        }
    }

    private var balanceAmount = 0.0
    private val rechargeAdapter =
        object : BaseQuickAdapter<RechargeInfoQuery.Recharge, BaseViewHolder>(
            R.layout.my_recharge_charge_item,
            null
        ) {
            init {
                // Only two rows are redrawn: the old selected row is notified before selectedIndex
                // changes and the new row after it, and convert picks each row's stroke colour
                // from selectedIndex.
                setOnItemClickListener { adapter, _, position ->
                    adapter.notifyItemChanged(selectedIndex)
                    selectedIndex = position
                    adapter.notifyItemChanged(position)
                    updatePayAmount()
                }
            }

            // Builds one spannable label: the coin count in 18sp, a share icon, then the price in
            // bold 12sp teal with a yuan sign.
            override fun convert(holder: BaseViewHolder, item: RechargeInfoQuery.Recharge) {
                val content = holder.getView<MaterialButton>(R.id.content)
                SpanUtils.with(content)
                    .append(item.coin.toString())
                    .setFontSize(18, true)
                    .appendImage(R.drawable.my_ic_recharge_share, 1)
                    .setBold()
                    .append("¥${item.price}")
                    .setFontSize(12, true)
                    .setForegroundColor(ResourceProvider.getInstance().getColor(R.color.my_share_teal_blue))
                    .create()
                // The teal stroke marks the selected package and every other row gets the divider
                // colour, so exactly one row is highlighted.
                if (holder.bindingAdapterPosition == selectedIndex) {
                    content.setStrokeColorResource(R.color.my_share_teal_blue)
                } else {
                    content.setStrokeColorResource(R.color.my_divider)
                }
            }
        }
    /**
     * Starts at 0, so the first package is selected before the user taps anything.
     */
    private var selectedIndex = 0
    /**
     * Non-null only while an external payment is pending; onResume and the rechargeInfoLiveData
     * observer compare incoming history ids against it.
     */
    private var orderId: String? = null
    private val wxApi by instance<IWXAPI>()
    /**
     * Defaults to Alipay, so tapping the Alipay button does nothing until WeChat has been chosen.
     */
    private var payType: PaymentChannel = PaymentChannel.ALIPAY

    private fun updatePayAmount() {
        // With no packages loaded there is nothing to price, so the pay text is left as it is.
        if (rechargeAdapter.data.isEmpty()) return
        val money = rechargeAdapter.getItem(selectedIndex).price
        // The price is formatted to two decimals, so a price of 6.0 is shown as "¥6.00".
        binding.tvPay.text = String.format("支付金额：¥%.2f", money)
    }


    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        NotchUtils.addFragmentTopPadding(this, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            viewModel.navManager.popBackStack()
        }
        binding.payWeChat.setOnClickListener {
            // Switching to WeChat only happens when the WeChat app is installed; otherwise a toast
            // is shown and payType stays Alipay.
            if (payType == PaymentChannel.WECHAT) return@setOnClickListener
            if (wxApi.isWXAppInstalled) {
                payType = PaymentChannel.WECHAT
                it.backgroundTintList = ColorStateList.valueOf(ResourceProvider.getInstance().getColor(R.color.my_primary))
                binding.payAliPay.backgroundTintList =
                    ColorStateList.valueOf(ResourceProvider.getInstance().getColor(R.color.my_divider))
            } else {
                ToastUtils.showShort("未安装微信，无法使用微信支付")
            }
        }
        binding.payAliPay.setOnClickListener {
            if (payType == PaymentChannel.ALIPAY) return@setOnClickListener
            payType = PaymentChannel.ALIPAY
            it.backgroundTintList =
                ColorStateList.valueOf(ResourceProvider.getInstance().getColor(R.color.my_alipay_blue))
            binding.payWeChat.backgroundTintList = ColorStateList.valueOf(ResourceProvider.getInstance().getColor(R.color.my_divider))
        }
        binding.recyclerView.setHasFixedSize(true)
        binding.btnPay.setClickListener { clickedView ->
            if (rechargeAdapter.data.isNullOrEmpty()) return@setClickListener
            // PaymentChannel is mapped to PaymentChannel2 by constant name, and Enum.valueOf
            // throws IllegalArgumentException if no constant has that name.
            viewModel.recharge(rechargeAdapter.getItem(selectedIndex).id, PaymentChannel2.valueOf(payType.name))
                .observe(
                    this
                ) {
                    // The order result is checked for three shapes. A wealth history means the
                    // recharge is already done. An Alipay result opens its URL with ACTION_VIEW. A
                    // WeChat result sends a signed PayReq.
                    if (it.createRechargeOrder.asWealthHistory != null) {
                        ToastUtils.showShort("充值成功")
                        viewModel.navManager.popBackStack()
                    }
                    val alipay = it.createRechargeOrder.asAlipayCreatedPaymentResult
                    if (alipay != null) {
                        clickedView.context.startActivity(Intent().apply {
                            action = Intent.ACTION_VIEW
                            data = Uri.parse(alipay.url)
                        })
                        // Stores the history id so that returning from the payment app can be
                        // matched against it.
                        orderId = alipay.history.id
                    }
                    val wxpay = it.createRechargeOrder.asWxpayCreatedPaymentResult
                    if (wxpay != null) {
                        // Each PayReq field is copied from the server-provided signature and sent
                        // through wxApi.
                        val sign = wxpay.sign.fragments.sign
                        val request = PayReq()
                        request.appId = sign.appid
                        request.partnerId = sign.partnerid
                        request.prepayId = sign.prepayId
                        request.packageValue = sign.package_
                        request.nonceStr = sign.noncestr
                        request.timeStamp = sign.timestamp
                        request.sign = sign.paySign
                        wxApi.sendReq(request)
                        orderId = wxpay.history.id
                    }
                }
        }
        observeSafely(viewModel.liveState, payStateObserver)
        // A viewer change replays the current pay state into payStateObserver, so the balance is
        // recomputed with the new coin values.
        viewerViewModel.liveState.observe(viewLifecycleOwner) {
            viewModel.liveState.value?.let { payState -> payStateObserver.onChanged(payState) }
        }
        viewModel.refresh()
        // Closes the screen once the pushed history entry has the pending order id and ACCREDITED
        // status.
        viewModel.rechargeInfoLiveData.observe(this) {
            if (it.wealthHistoryAsyncIterator.id == orderId && it.wealthHistoryAsyncIterator.status == ApprovalStatus.ACCREDITED) {
                ToastUtils.showShort("充值成功")
                viewModel.navManager.popBackStack()
            }
        }
        // The adapter is attached last, after the observers are registered and the data loads have
        // started.
        viewerViewModel.initialize()
        binding.recyclerView.adapter = rechargeAdapter
    }

    override fun usesCachedView(): Boolean = false
    override fun onResume() {
        super.onResume()
        // Copied to a local val because orderId is a mutable property and cannot be smart-cast to
        // non-null.
        val currentOrderId = orderId
        if (currentOrderId != null) {
            viewModel.getPayResult(currentOrderId).observe(this) {
                if (orderId != null) {
                    // Only the first wealth history entry is compared. If it has the pending id
                    // and is ACCREDITED, a toast is shown and the screen pops back; any other
                    // first entry leaves the screen open.
                    if (it.viewer.wealthHistories.firstOrNull()?.id == orderId && it.viewer.wealthHistories.firstOrNull()?.status == ApprovalStatus.ACCREDITED) {
                        ToastUtils.showShort("充值成功")
                        viewModel.navManager.popBackStack()
                    }
                }
            }
        }
    }
}
