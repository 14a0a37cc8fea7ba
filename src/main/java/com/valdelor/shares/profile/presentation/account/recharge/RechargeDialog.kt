/*
 * Shows a bottom-anchored recharge sheet where the viewer picks a coin package and a payment
 * channel, then creates an order. The order either completes at once, opens an Alipay page in the
 * browser, or hands a signed request to the WeChat app. PayViewModel supplies packages and locked
 * coins, ViewerViewModel the coin balance, and TrtcCallViewModel the charge of a running call, and
 * all three feed the balance text. The created order's history id is kept in orderId. The sheet
 * dismisses once the pay-callback subscription or the query run in onResume reports that id as
 * ACCREDITED.
 */
package com.valdelor.shares.profile.presentation.account.recharge

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.PaymentChannel
import com.valdelor.apollo.type.PaymentChannel2
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.DialogAccountRechargeBinding
import com.valdelor.shares.message.presentation.call.trtc.TrtcCallViewModel
import com.valdelor.shares.profile.presentation.account.PayViewModel
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.chad.library.adapter.base.BaseQuickAdapter
import app.graphql.AccountOneDetailQuery
import app.graphql.PayCallbackSubscription
import app.access.prompt.ResourceProvider
import app.ui.dialog.DialogFragmentBuilder
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.Instance

class RechargeDialog : DialogFragmentBuilder(R.layout.dialog_account_recharge) {

    init {
        gravity(Gravity.BOTTOM)
    }

    private val binding by FragmentViewBindingDelegate(DialogAccountRechargeBinding::class.java, this)
    private val viewModel: PayViewModel by Instance(TT(object : TypeReference<PayViewModel>() {}), null)
    private val payViewState = Observer<PayViewModel.ViewState> {
        val rechargeInfo = it.rechargeInfo ?: return@Observer
        Log.d(
            "AccountRechargeDialog",
            "PayViewModel.ViewState: getViewerLockedCoin ${rechargeInfo.getViewerLockedCoin}" + "costCoin:${callViewModel.chargeAmount.value}"
        )
        val viewerWealth = viewerViewModel.liveState.value?.viewerWealth
        val viewerCoin = viewerWealth?.coin
        // When the locked coins exceed the balance, show the balance minus the current call charge instead
        if ((viewerCoin?.minus(rechargeInfo.getViewerLockedCoin) ?: 0) < 0) {
            binding.tvBalance.text = (viewerCoin?.minus((callViewModel.chargeAmount.value ?: 0)))?.toString()
        } else {
            binding.tvBalance.text = viewerCoin?.minus(rechargeInfo.getViewerLockedCoin)?.toString()
        }
        payAmount = viewerWealth?.fixed?.toDouble() ?: 0.0
        mAdapter.setList(rechargeInfo.recharges)
        updatePayAmountText()
    }
    private val viewerViewModel: ViewerViewModel by Instance(TT(object : TypeReference<ViewerViewModel>() {}), null)
    private val viewerState = Observer<ViewerViewModel.ViewState> {
        if (it.viewerWealth == null) return@Observer
        // Both this observer and payViewState write tvBalance, so whichever fires last decides the
        // shown balance.
        binding.tvBalance.text = (it.viewerWealth.coin - (callViewModel.chargeAmount.value ?: 0)).toString()
    }
    private val callViewModel: TrtcCallViewModel by Instance(TT(object : TypeReference<TrtcCallViewModel>() {}), null)
    private var payAmount: Double = 0.0
    /**
     * Alipay is the default channel, and WeChat can only be chosen when its app is installed.
     */
    private var payType = PaymentChannel.ALIPAY
    private val mAdapter: RechargeAdapter by Instance(TT(object : TypeReference<RechargeAdapter>() {}), null)
    private val wxApi: IWXAPI by Instance(TT(object : TypeReference<IWXAPI>() {}), null)
    /**
     * Holds the history id of the last created Alipay or WeChat order. It is matched against both
     * the pay-callback subscription and the onResume query, and stays null until such an order
     * exists.
     */
    private var orderId: String? = null

    @SuppressLint("SetTextI18n")
    private fun updatePayAmountText() {
        // There is nothing to price until packages arrive.
        if (mAdapter.data.isEmpty()) return
        val price = mAdapter.getItem(mAdapter.selectedPosition).price
        binding.tvPay.text = String.format("支付金额：¥%.2f", price)
    }

    private fun setupPayTypeButtons() {
        binding.payWeChat.setClickListener {
            // Reselecting the active channel does nothing. Switching tints the chosen button and
            // resets the other to the shared unselected colour.
            if (payType == PaymentChannel.WECHAT) return@setClickListener
            if (wxApi.isWXAppInstalled) {
                payType = PaymentChannel.WECHAT
                it.backgroundTintList = ColorStateList.valueOf(
                    ResourceProvider.getInstance().getColor(2131099704))
                binding.payAliPay.backgroundTintList = ColorStateList.valueOf(
                    ResourceProvider.getInstance().getColor(2131099708))
            } else {
                ToastUtils.showShort("未安装微信，无法使用微信支付")
            }
        }
        binding.payAliPay.setClickListener {
            if (payType == PaymentChannel.ALIPAY) return@setClickListener
            payType = PaymentChannel.ALIPAY
            it.backgroundTintList =
                ColorStateList.valueOf(ResourceProvider.getInstance().getColor(2131099699))
            binding.payWeChat.backgroundTintList =
                ColorStateList.valueOf(ResourceProvider.getInstance().getColor(2131099708))
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = mAdapter
    }

    private fun onOrderQueried(data: AccountOneDetailQuery.Data) {
        orderId ?: return
        // Only the first wealth history entry is checked, so the order must be the newest one and
        // already ACCREDITED for the sheet to close.
        if (data.viewer.wealthHistories.firstOrNull()?.id == orderId && data.viewer.wealthHistories.firstOrNull()?.status == ApprovalStatus.ACCREDITED) {
            ToastUtils.showShort("充值成功")
            this.dismiss()
        }
    }

    private fun onRechargeItemClick(
        quickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The old position is notified before selectedPosition is overwritten. This way both the
        // previously and newly selected rows rebind, and convert redraws their strokes.
        quickAdapter.notifyItemChanged(mAdapter.selectedPosition)
        mAdapter.selectedPosition = position
        quickAdapter.notifyItemChanged(position)
        updatePayAmountText()
    }

    override fun onResume() {
        super.onResume()
        // On each resume with an order pending, the order's result is queried, so a payment
        // finished in the browser or WeChat app can close the sheet through onOrderQueried.
        orderId?.also {
            viewModel.getPayResult(it).observe(this) {
                onOrderQueried(it)
            }
        }
    }

    private fun onBalanceChanged(amount: Int) {
        val viewerCoin = viewerViewModel.liveState.value?.viewerWealth?.coin ?: 0
        val balance = viewerCoin - amount
        // Negative results are ignored. With 100 coins a charge of 30 shows 70, but a charge of
        // 120 leaves the previous text.
        if (balance >= 0) binding.tvBalance.text = balance.toString()
    }

    private fun onPayResult(data: PayCallbackSubscription.Data) {
        // Updates for other orders are ignored, and so are updates while orderId is null.
        if (data.wealthHistoryAsyncIterator.id == orderId) {
            if (data.wealthHistoryAsyncIterator.status == ApprovalStatus.ACCREDITED) {
                ToastUtils.showShort("充值成功")
                this.dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupPayTypeButtons()

        mAdapter.setOnItemClickListener(this::onRechargeItemClick)
        setupRecyclerView()

        binding.btnPay.setClickListener { button ->
            if (mAdapter.data.isNullOrEmpty()) return@setClickListener
            // The channel is mapped to PaymentChannel2 by enum name, so both enums need a constant
            // with the same name or valueOf throws.
            viewModel.recharge(mAdapter.getItem(mAdapter.selectedPosition).id, PaymentChannel2.valueOf(payType.name))
                .observe(this) { data ->
                    if (data.createRechargeOrder.asWealthHistory != null) {
                        ToastUtils.showShort("充值成功")
                        this.dismiss()
                    }

                    // Payment page opened in an external browser
                    data.createRechargeOrder.asAlipayCreatedPaymentResult?.also {
                        it.url.also { url ->
                            val context = button.context
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse(url)
                            context.startActivity(intent)
                        }
                        // Kept so that onResume and onPayResult can recognise this order's
                        // confirmation.
                        orderId = it.history.id
                    }

                    val result = data.createRechargeOrder.asWxpayCreatedPaymentResult
                    result?.apply {
                        // Copies each field of the server-signed payment parameters into a PayReq
                        // and sends it to the WeChat app.
                        val req = PayReq()
                        req.appId = sign.fragments.sign.appid
                        req.partnerId = sign.fragments.sign.partnerid
                        req.prepayId = sign.fragments.sign.prepayId
                        req.packageValue = sign.fragments.sign.package_
                        req.nonceStr = sign.fragments.sign.noncestr
                        req.timeStamp = sign.fragments.sign.timestamp
                        req.sign = sign.fragments.sign.paySign
                        wxApi.sendReq(req)
                        orderId = history.id
                    }
                }
        }

        observeSafely(viewModel.liveState, payViewState)
        observeSafely(viewerViewModel.liveState, viewerState)

        viewModel.refresh()
        viewerViewModel.refresh()

        // A change in the call's charge recomputes the balance, and rechargeInfoLiveData delivers
        // pay-callback updates that are checked against orderId.
        callViewModel.chargeAmount.observe(this, ::onBalanceChanged)
        viewModel.rechargeInfoLiveData.observe(this, ::onPayResult)
    }
}
