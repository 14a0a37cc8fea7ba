/*
 * Runs a checkout screen that, when the title text is tapped, sends either a buyVip mutation
 * (payType 1) or a createOrderPay mutation (payType 2) with the chosen channel and balance switch,
 * then passes the outcome to PayResultActivity. The intent supplies payType, idKey, payPrice and
 * useCoin, and initEventAndData reads them before wiring any listener or observer, since those
 * capture idKey and payPrice. Wealth arrives from a one-off query and then a subscription; each
 * update rebuilds the two switch labels and calls updatePayText, which recomputes the amount still
 * owed. payChannel is shared state between the channel buttons and the submit click.
 */
package com.valdelor.my.account

import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.valdelor.common.ui.activity.PayResultActivity
import com.valdelor.my.account.vm.PayViewModel
import com.valdelor.my.databinding.*
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import app.graphql.BuyVipMutation
import app.graphql.CreateOrderPayUrlMutation
import app.graphql.ViewerWealthOnChangedSubscription
import app.graphql.ViewerWealthQuery
import com.valdelor.apollo.type.AccreditStatus
import com.valdelor.apollo.type.PaymentChannel as PayChannel
import com.valdelor.apollo.type.PaymentMethod as PayMethod
import com.ralrario.base.dialog.ConfirmDialog
import com.ralrario.base.mvvm.activity.BaseActivity
import app.access.prompt.ResourceProvider as AppResources
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel

@Route(path = "/my/AccountPayActivity")
class AccountPayActivity : BaseActivity<PayViewModel, MyActivityAccountPayBinding>() {

    /**
     * Built on first use, which is the first tap on the WeChat button, and used only to ask
     * whether the WeChat app is installed.
     */
    private val wxApi by lazy {
        WXAPIFactory.createWXAPI(applicationContext, "YOUR_WECHAT_APP_ID", false)
    }

    /**
     * payType selects the mutation and the back behaviour, payChannel starts as Alipay and changes
     * only through bindPayChannelButtons, and useCoin decides whether the coin switch shows and
     * can lower the price.
     */
    private var payType = 1
    private var payChannel = PayChannel.ALIPAY
    private var useCoin = false

    override fun initEventAndData() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        payType = intent.getIntExtra("payType", 1)
        // Without idKey the method stops here, so only the toolbar back button is wired; the
        // channel buttons, submit click, wealth observers and switch listeners are all left unset.
        val idKey = intent.getStringExtra("idKey") ?: return
        val payPrice = intent.getDoubleExtra("payPrice", 0.0)

        // Falls back to the field's current value, which is false on the first run.
        useCoin = intent.getBooleanExtra("useCoin", useCoin)
        // INVISIBLE rather than GONE keeps the coin switch's space in the layout.
        binding.switchCoin.visibility = if (useCoin) View.VISIBLE else View.INVISIBLE

        // Two decimals are shown, so 12.5 appears as 12.50; a missing extra gives 0.0.
        binding.tvAmount.text = String.format("￥ %.2f元", payPrice)
        bindPayChannelButtons()
        binding.titleText.setOnClickListener {
            showLoading()
            // Each tap calls the view model again and observes the LiveData it returns; loading is
            // hidden once data arrives.
            when (payType) {
                1 -> mViewModel.buyVip(idKey, payChannel, binding.switchBalance.isChecked)
                    .observe(this, Observer<BuyVipMutation.Data> { data ->
                        hideLoading()
                        // The three result shapes are checked independently, and whichever cast is
                        // non-null decides the next screen; only this wealth-history case, a
                        // purchase settled without an external payment, closes this screen.
                        data.buyVip
                            .asWealthHistory
                            ?.let {
                                PayResultActivity.start(this@AccountPayActivity, payType, it.id)
                                finish()
                            }
                        // Alipay returns a URL plus the history record; this screen stays open.
                        data.buyVip.asAlipayCreatedPaymentResult
                            ?.let {
                                PayResultActivity.startForUrl(
                                    this@AccountPayActivity,
                                    payType,
                                    it.history.id,
                                    it.url
                                )
                            }
                        data.buyVip.asWxpayCreatedPaymentResult
                            ?.let {
                                // The server-signed fields are copied one to one into the WeChat
                                // SDK PayReq, which PayResultActivity receives together with the
                                // history id.
                                val payInfo = it.sign.fragments.sign
                                val payReq = PayReq().apply {
                                    appId = payInfo.appId()
                                    partnerId = payInfo.partnerId()
                                    prepayId = payInfo.prepayId
                                    packageValue = payInfo.packageValue()
                                    nonceStr = payInfo.nonceStr()
                                    timeStamp = payInfo.timeStamp()
                                    sign = payInfo.sign()
                                }
                                PayResultActivity.startForSign(
                                    this@AccountPayActivity, payType,
                                    it.history.id,
                                    payReq
                                )
                            }
                    })
                // Any channel other than ALIPAY is sent as PayMethod.WECHAT.
                2 -> mViewModel.createOrderPay(
                    idKey,
                    if (payChannel == PayChannel.ALIPAY) PayMethod.ALIPAY else PayMethod.WECHAT,
                    binding.switchBalance.isChecked
                ).observe(this, Observer<CreateOrderPayUrlMutation.Data> { data ->
                    hideLoading()
                    // Same three-way dispatch as payType 1, but the ids come from the offline
                    // order; only this asServiceOrderOffline case finishes this screen.
                    data.createOfflineOrderPayment.asServiceOrderOffline
                        ?.let {
                            PayResultActivity.start(this@AccountPayActivity, payType, it.order.fragments.orderItem.id)
                            finish()
                        }
                    data.createOfflineOrderPayment.asAlipayCreatedPaymentResult
                        ?.let {
                            PayResultActivity.startForUrl(
                                this@AccountPayActivity,
                                payType,
                                it.offline.order.id,
                                it.url
                            )
                        }
                    data.createOfflineOrderPayment.asWxpayCreatedPaymentResult
                        ?.let {
                            val payInfo = it.sign.fragments.sign
                            val payReq = PayReq().apply {
                                appId = payInfo.appId()
                                partnerId = payInfo.partnerId()
                                prepayId = payInfo.prepayId
                                packageValue = payInfo.packageValue()
                                nonceStr = payInfo.nonceStr()
                                timeStamp = payInfo.timeStamp()
                                sign = payInfo.sign()
                            }
                            PayResultActivity.startForSign(
                                this@AccountPayActivity, payType,
                                it.offline.order.id,
                                payReq
                            )
                        }
                })
            }
        }
        // The query and the subscription below build identical labels: the balance with two
        // decimals, and the coin count as an integer followed by the accent image. Both then
        // refresh the payable amount.
        mViewModel.viewerWealthQuery()
            .observe(this, Observer<ViewerWealthQuery.Data> { data ->
                SpanUtils.with(binding.switchBalance).apply {
                    appendLine("你可使用基础账户余额抵扣")
                    append(
                        String.format(
                            "账户余额：￥ %.2f",
                            data.viewer.wealth.fixed
                        )
                    )
                    // setForegroundColor applies to the span just appended, which is the balance
                    // line.
                    setForegroundColor(AppResources.getInstance().getColor(lib.api.res.ColorIds.text))
                    create()
                }
                SpanUtils.with(binding.switchCoin).apply {
                    appendLine("你可使用金币余额抵扣")
                    append(String.format("金币余额：%d", data.viewer.wealth.coin))
                    setForegroundColor(AppResources.getInstance().getColor(lib.api.res.ColorIds.text))
                    appendImage(lib.api.res.ResourceIds.accent, 2)
                    create()
                }
                updatePayText(payPrice)
            })

        // Pushes wealth changes while this activity observes, so the labels and the payable amount
        // follow balance updates made elsewhere.
        mViewModel.viewerWealthOnChangedSubscription()
            .observe(this, Observer<ViewerWealthOnChangedSubscription.Data> { data ->
                SpanUtils.with(binding.switchBalance).apply {
                    appendLine("你可使用基础账户余额抵扣")
                    append(
                        String.format(
                            "账户余额：￥ %.2f",
                            data.viewerWealthOnChanged.fragments.wealth.fixed
                        )
                    )
                    setForegroundColor(AppResources.getInstance().getColor(lib.api.res.ColorIds.text))
                    create()
                }
                SpanUtils.with(binding.switchCoin).apply {
                    appendLine("你可使用金币余额抵扣")
                    append(String.format("金币余额：%d", data.viewerWealthOnChanged.fragments.wealth.coin))
                    setForegroundColor(AppResources.getInstance().getColor(lib.api.res.ColorIds.text))
                    appendImage(lib.api.res.ResourceIds.accent, 2)
                    create()
                }
                // updatePayText reads mViewModel.viewerWealth rather than this subscription's
                // data, so the figure depends on what the view model stores there.
                updatePayText(payPrice)
            })

        // Toggling either switch only recomputes the displayed amount; nothing is sent until the
        // title is tapped.
        binding.switchBalance.setOnCheckedChangeListener { _, _ -> updatePayText(payPrice) }
        binding.switchCoin.setOnCheckedChangeListener { _, _ ->
            updatePayText(
                payPrice
            )
        }
    }

    /**
     * Shows the amount still to pay after optional deductions, floored at 0.00. Balance is
     * deducted first, when balance > 0 and its switch is on; coins count only when useCoin is
     * true, coins > 0 and the coin switch is on. With no stored wealth, balance and coins both
     * read as zero.
     */
    private fun updatePayText(payPrice: Double) {
        val detail = mViewModel.viewerWealth.value
        val balance = detail?.viewer?.wealth?.fixed ?: 0.0
        val coins = detail?.viewer?.wealth?.coin ?: 0
        // Coins per currency unit come from the system config, defaulting to 10 when the config or
        // cny2coin is absent.
        val coinRate = AppConfigViewModel.sysConfig?.system_common?.cny2coin?.toInt() ?: 10
        // Coins convert to money in whole units of coinRate coins
        val coinAmount = (coins / coinRate).toDouble()
        // Example: price 50, balance 30 with its switch on, coin switch on and 150 coins at rate
        // 10. The balance leaves 20, coinAmount 15 is below 20, so 5.00 shows; with 250 coins, 25
        // >= 20 gives 0.00.
        if (balance > 0) {
            if (binding.switchBalance.isChecked) {
                if (balance >= payPrice) binding.tvPay.text = "支付金额：￥0.00"
                else {
                    if (useCoin && coins > 0) {
                        if (binding.switchCoin.isChecked) {
                            if (coinAmount >= payPrice - balance) binding.tvPay.text =
                                "支付金额：￥0.00"
                            else binding.tvPay.text =
                                String.format("支付金额：￥%.2f", payPrice - balance - coinAmount)
                        } else binding.tvPay.text =
                            String.format("支付金额：￥%.2f", payPrice - balance)
                    } else binding.tvPay.text = String.format("支付金额：￥%.2f", payPrice - balance)
                }
            } else {
                // A balance exists but is not selected, so only coins can lower the price.
                if (useCoin && coins > 0) {
                    if (binding.switchCoin.isChecked) {
                        if (coinAmount >= payPrice) binding.tvPay.text = "支付金额：￥0.00"
                        else binding.tvPay.text =
                            String.format("支付金额：￥%.2f", payPrice - coinAmount)
                    } else binding.tvPay.text = String.format("支付金额：￥%.2f", payPrice)

                } else binding.tvPay.text = String.format("支付金额：￥%.2f", payPrice)

            }
        } else {
            // With a zero or negative balance the balance switch is ignored, and this branch
            // repeats the coin-only logic above.
            if (useCoin && coins > 0) {
                if (binding.switchCoin.isChecked) {
                    if (coinAmount >= payPrice) binding.tvPay.text = "支付金额：￥0.00"
                    else binding.tvPay.text =
                        String.format("支付金额：￥%.2f", payPrice - coinAmount)
                } else binding.tvPay.text = String.format("支付金额：￥%.2f", payPrice)

            } else binding.tvPay.text = String.format("支付金额：￥%.2f", payPrice)

        }
    }

    private fun bindPayChannelButtons() {
        binding.payWeChat.setOnClickListener {
            // A tap on the channel already selected does nothing.
            if (payChannel == PayChannel.WECHAT) return@setOnClickListener
            // WeChat is selected only when its app is installed; otherwise a toast appears and
            // payChannel keeps its value.
            if (wxApi.isWXAppInstalled) {
                payChannel = PayChannel.WECHAT
                // The chosen button gets its channel's tint and the other button is reset to the
                // unselected tint.
                binding.payWeChat.backgroundTintList =
                    ColorStateList.valueOf(AppResources.getInstance().getColor(lib.api.res.ColorIds.wechatSelected))
                binding.payAliPay.backgroundTintList =
                    ColorStateList.valueOf(AppResources.getInstance().getColor(lib.api.res.ColorIds.unselected))
            } else ToastUtils.showShort("未安装微信，无法使用微信支付！")
        }
        binding.payAliPay.setOnClickListener {
            if (payChannel == PayChannel.ALIPAY) return@setOnClickListener
            payChannel = PayChannel.ALIPAY
            binding.payAliPay.backgroundTintList =
                ColorStateList.valueOf(AppResources.getInstance().getColor(lib.api.res.ColorIds.alipaySelected))
            binding.payWeChat.backgroundTintList =
                ColorStateList.valueOf(AppResources.getInstance().getColor(lib.api.res.ColorIds.unselected))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 10000, an ACCREDITED payResult extra closes this screen; other codes, a
        // null intent or any other status leave it open.
        when (requestCode) {
            10000 -> data?.let {
                if (it.getSerializableExtra("payResult") == AccreditStatus.ACCREDITED) finish()
            }
        }
    }

    /**
     * Order payments (payType 2) ask for confirmation before leaving; any other payType leaves
     * directly.
     */
    override fun onBackPressed() {
        if (payType == 2) ConfirmDialog.create(
            ConfirmDialog.Params(
                "提示",
                "你的订单在5分钟内未支付将被取消，请尽快完成支付",
                "继续支付",
                "确定离开"
            )
        ).apply {
            // Back proceeds only when the dialog reports false; a true result keeps the user on
            // this screen.
            setOnResultListener { if (!it) super.onBackPressed() }
            show(supportFragmentManager)
        } else super.onBackPressed()
    }

}
