/*
 * Shows a grid of recharge options, lets the user pick a payment channel and optionally deduct the
 * base account balance, then creates a recharge order. On start, the viewer query runs first and
 * the recharge info query runs inside its callback, so both results are at hand when the coin
 * balance, base balance and option list are filled in. selectedIndex is shared between the
 * activity and the adapter: item clicks change it, convert uses it to draw the selected stroke,
 * and refreshPayText and the order call read it. Tapping balanceText sends the selected option id
 * and payType to the view model, and the returned order type decides which result screen opens.
 */
package com.valdelor.my.account

import android.content.res.ColorStateList
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralrario.base.mvvm.activity.BaseActivity
import app.access.prompt.ResourceProvider as AppResources
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import app.graphql.RechargeInfoQuery
import com.valdelor.apollo.type.PaymentChannel2 as PayType
import com.valdelor.common.ui.activity.PayResultActivity
import com.valdelor.my.R
import com.valdelor.my.account.vm.RechargeViewModel
import com.valdelor.my.databinding.*
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.blankj.utilcode.util.SpanUtils

@Route(path = "/my/AccountRechargeActivity")
class AccountRechargeActivity :
    BaseActivity<RechargeViewModel, MyActivityAccountRechargeBinding>() {

    /**
     * Base account amount taken from wealth.fixed; while it is 0.0, refreshPayText deducts
     * nothing.
     */
    private var balance = 0.0
    /**
     * Index into the adapter data that starts at 0, so the first option counts as selected once
     * the list loads.
     */
    private var selectedIndex = 0
    /**
     * Changed only by the two pay buttons and sent with the order.
     */
    private var payType = PayType.ALIPAY

    private val rechargeAdapter = RechargeMethodAdapter()

    /**
     * Lazy creation delays reading applicationContext until first use, after the activity is
     * attached, instead of during construction.
     */
    private val wxApiLazy = lazy {
        WXAPIFactory.createWXAPI(applicationContext, "YOUR_WECHAT_APP_ID", false)
    }
    private val wxApi by wxApiLazy

    override fun initEventAndData() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        setupPayButtons()
        setupRecyclerView()
        binding.balanceText.setOnClickListener {
            // The selected option is read from adapter data, so this expects the option list to be
            // loaded; the loading shown here is hidden when the order result arrives.
            showLoading()
            mViewModel.recharge(
                rechargeAdapter.getItem(selectedIndex).id,
                payType
            ).observe(this) {
                hideLoading()
                // An order returned directly as a history record needs no external payment step,
                // so the result screen opens and this activity finishes.
                val payInfo = it.createRechargeOrder.asWealthHistory
                if (payInfo != null) {
                    PayResultActivity.start(this, 1, payInfo.id)
                    finish()
                }
                // Alipay orders pass the history id and payment url to the result screen.
                it.createRechargeOrder.asAlipayCreatedPaymentResult?.let { info ->
                    PayResultActivity.startForUrl(
                        this,
                        1,
                        info.history.id,
                        info.url
                    )
                }
                // For WeChat, a PayReq is filled field by field from the signed data and handed to
                // the result screen with the history id.
                it.createRechargeOrder.asWxpayCreatedPaymentResult?.let { info ->
                    val req = PayReq()
                    req.appId = info.sign.fragments.sign.appid
                    req.partnerId = info.sign.fragments.sign.partnerid
                    req.prepayId = info.sign.fragments.sign.prepayId
                    req.packageValue = info.sign.fragments.sign.package_
                    req.nonceStr = info.sign.fragments.sign.noncestr
                    req.timeStamp = info.sign.fragments.sign.timestamp
                    req.sign = info.sign.fragments.sign.paySign
                    PayResultActivity.startForSign(
                        this, 1, info.history.id, req
                    )
                }
            }
        }
        // Hidden only in the inner callback, after both queries have returned.
        showLoading()
        // The coin balance and the base (yuan) account come with the viewer, the options and the
        // locked coins with the recharge info.
        mViewModel.myViewerQuery().observe(this) { viewer ->
        val wealth = viewer.viewer.fragments.viewerItem.wealth?.fragments?.wealth
        mViewModel.rechargeInfoQuery().observe(this) { resp ->
            hideLoading()
            // Shown coins are total minus locked, e.g. 500 - 120 = 380; with no wealth this
            // becomes 0 minus the locked coins.
            binding.tvBalance.text = ((wealth?.coin ?: 0) - resp.getViewerLockedCoin).toString()
            balance = wealth?.fixed ?: 0.0
            SpanUtils.with(binding.switchBalance)
                .appendLine("你可使用基础账户余额抵扣")
                .append(String.format("账户余额：￥ %.2f", balance))
                .setForegroundColor(AppResources.getInstance().getColor(R.color.my_orange))
                .create()
            rechargeAdapter.setList(resp.recharges)
            // Needed here because refreshPayText returns early until the list is set.
            refreshPayText()
        }
        }
        // Either switch state changes the amount due, so it is recomputed on every toggle.
        binding.switchBalance.setOnCheckedChangeListener { _, _ ->
            refreshPayText()
        }
    }

    /**
     * Worked cases for price 30.0: switch off gives 30.00; balance 12.5 gives 17.50; balance 40
     * gives 0.00.
     */
    private fun refreshPayText() {
        // Without options there is no selected price to read.
        if (rechargeAdapter.data.isEmpty()) {
            return
        }
        val recharge = rechargeAdapter.getItem(selectedIndex).price
        // The balance is only deducted when there is one and the switch is on
        if (balance <= 0.0 || !binding.switchBalance.isChecked) {
            binding.tvPay.text = String.format("支付金额：￥%.2f", recharge)
            return
        }
        if (balance >= recharge) {
            binding.tvPay.text = "支付金额：￥0.00"
            return
        }
        binding.tvPay.text = String.format("支付金额：￥%.2f", recharge - balance)
    }

    private fun setupPayButtons() {
        binding.payWeChat.setOnClickListener { view ->
            if (payType == PayType.WECHAT) {
                return@setOnClickListener
            }
            // Without the WeChat app installed, the tap does nothing and payType stays as it was.
            if (!wxApi.isWXAppInstalled) {
                return@setOnClickListener
            }
            payType = PayType.WECHAT
            view.backgroundTintList = ColorStateList.valueOf(
                AppResources.getInstance().getColor(R.color.m_green)
            )
            binding.payAliPay.backgroundTintList = ColorStateList.valueOf(
                AppResources.getInstance().getColor(R.color.m_gray_33)
            )
        }
        binding.payAliPay.setOnClickListener { view ->
            if (payType == PayType.ALIPAY) {
                return@setOnClickListener
            }
            payType = PayType.ALIPAY
            view.backgroundTintList = ColorStateList.valueOf(
                AppResources.getInstance().getColor(R.color.m_blue)
            )
            binding.payWeChat.backgroundTintList = ColorStateList.valueOf(
                AppResources.getInstance().getColor(R.color.m_gray_33)
            )
        }
    }

    private fun setupRecyclerView() {
        // Options are laid out three per row.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = rechargeAdapter
    }

    private inner class RechargeMethodAdapter :
        BaseQuickAdapter<RechargeInfoQuery.Recharge, BaseViewHolder>(R.layout.my_recharge_method_item) {
        init {
            // The old position is redrawn before selectedIndex is overwritten, then the new one,
            // so both strokes update; swapping the order would leave the old item highlighted.
            setOnItemClickListener { adapter, _, position ->
                adapter.notifyItemChanged(selectedIndex)
                selectedIndex = position
                adapter.notifyItemChanged(position)
                refreshPayText()
            }
        }

        /**
         * Each option button shows the coin count with a coin icon, then the price in orange on a
         * second line.
         */
        override fun convert(holder: BaseViewHolder, item: RechargeInfoQuery.Recharge) {
            val view = holder.getView<MaterialButton>(R.id.mbtn_pay)
            val builder = SpanUtils.with(view)
            builder
                .append(item.coin.toString())
                .setFontSize(18, true)
                .appendImage(R.mipmap.icon_coin, 1)
                .appendLine()
                .append("￥" + item.price)
                .setFontSize(12, true)
                .setForegroundColor(AppResources.getInstance().getColor(R.color.my_orange))
                .create()
            // adapterPosition is compared with selectedIndex so only the chosen option gets the
            // orange stroke.
            if (holder.adapterPosition == selectedIndex) {
                view.setStrokeColorResource(R.color.my_orange)
            } else {
                view.setStrokeColorResource(R.color.m_gray_33)
            }
        }
    }
}
