/*
 * Shows a payment screen for one item, taking its price, payType, deadline and coin option from
 * navigation arguments, and lets the user pay through Alipay or WeChat. Pressing the pay button
 * sends a mutation through payViewModel chosen by payType (1 calls buyVip, 2 calls
 * createOrderPay). The result either finishes at once, opens an Alipay URL, or hands a signed
 * request to the WeChat SDK, and the last two store orderId. When the fragment resumes after the
 * external app, onResume polls the matching result query with that id and leaves once payment is
 * confirmed. Viewer wealth feeds the coin discount text and amount, and a chronometer counts down
 * to payAt.
 */
package com.valdelor.shares.profile.presentation.account

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SpanUtils
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.PaymentChannel
import com.valdelor.apollo.type.PaymentMethod
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.meett.dialog.ToastDialog
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.MyFragmentAccountPayBinding
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import app.graphql.AccountOneDetailQuery
import app.graphql.BuyVipMutation
import app.graphql.CreateOrderPayUrlMutation
import app.graphql.OrderDetailQuery
import app.graphql.fragments.Wealth as WealthFragment
import app.access.prompt.ResourceProvider
import app.access.prompt.StatusBarHelper
import app.ext.showConfirmDialog
import app.ui.fragment.BaseFragment
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import org.kodein.di.generic.instance

@SuppressLint("SetTextI18n")
class AccountPayFragment : BaseFragment(R.layout.my_fragment_account_pay) {

    private val binding by FragmentViewBindingDelegate(MyFragmentAccountPayBinding::class.java, this)
    private val navArgs by navArgs<AccountPayFragmentArgs>()

    private val viewerViewModel: ViewerViewModel by instance()
    private val payViewModel: PayViewModel by instance()
    private val wxApi: IWXAPI by instance()
    /**
     * Set only after an Alipay or WeChat payment is started; while null, onResume has nothing to
     * poll and onOrderPaid returns early.
     */
    private var orderId: String? = null
    /**
     * Keeps dialogs from stacking: every show is skipped while this is non-null, and it is cleared
     * by onCountdownDismissed or by the back dialog's onDismiss.
     */
    private var toastDialog: ToastDialog? = null
    /**
     * Coins per currency unit, read once when the fragment is built, falling back to 10 if the
     * config or value is missing; at rate 10, 250 coins are worth 25.00.
     */
    private val coinRate = AppConfigViewModel.sysConfig?.system_common?.cny2coin ?: 10
    private val viewerObserver = Observer<ViewerViewModel.ViewState> { onViewerStateChanged(it) }

    /**
     * The default wealth prefers viewerWealth and falls back to the wealth nested in viewerInfo,
     * the same order onViewerStateChanged uses.
     */
    private fun updatePayAmount(payAmount: Double, wealth: WealthFragment? = viewerViewModel.liveState.value?.let { s -> s.viewerWealth ?: s.viewerInfo?.wealth?.fragments?.wealth }) {
        val coin = wealth?.coin ?: 0
        val mCoinMoney = coin.toDouble() / coinRate
        // The discount applies only when the arguments allow coins, the viewer has some and the
        // switch is on. With payAmount 30.0, 250 coins and rate 10, mCoinMoney is 25.0 and 5.00 is
        // shown; with 400 coins, 40.0 covers the price and 0.00 is shown.
        if (navArgs.useCoin && coin > 0 && binding.switchCoin.isChecked) {
            when {
                mCoinMoney >= payAmount -> binding.tvPay.text = "支付金额：\u00A50.00"
                else -> binding.tvPay.text = String.format("支付金额：\u00A5%.2f", payAmount - mCoinMoney)
            }
        } else {
            binding.tvPay.text = String.format("支付金额：\u00A5%.2f", payAmount)
        }
    }

    /**
     * Alipay is the default; WeChat can only become selected when the WeChat app is installed.
     */
    private var selectedChannel = PaymentChannel.ALIPAY
    private fun bindPaymentChannelButtons() {
        binding.payWeChat.setClickListener {
            // Tapping the channel already chosen does nothing, so the tints are not reapplied.
            if (selectedChannel == PaymentChannel.WECHAT) return@setClickListener
            if (wxApi.isWXAppInstalled) {
                selectedChannel = PaymentChannel.WECHAT
                // The tapped button is tinted and the other reset, so the highlight always matches
                // selectedChannel.
                it.backgroundTintList = ColorStateList.valueOf(ResourceProvider.getInstance().getColor(2131099704))
                binding.payAliPay.backgroundTintList = ColorStateList.valueOf(ResourceProvider.getInstance().getColor(2131099708))
            } else {
                ToastUtils.showShort("未安装微信，无法使用微信支付")
            }
        }
        binding.payAliPay.setClickListener {
            if (selectedChannel == PaymentChannel.ALIPAY) return@setClickListener
            selectedChannel = PaymentChannel.ALIPAY
            it.backgroundTintList = ColorStateList.valueOf(ResourceProvider.getInstance().getColor(2131099699))
            binding.payWeChat.backgroundTintList = ColorStateList.valueOf(ResourceProvider.getInstance().getColor(2131099708))
        }
    }

    private fun onOrderPaid(data: AccountOneDetailQuery.Data) {
        // A VIP payment counts as done only when the newest wealth history entry is the stored
        // order and its status is ACCREDITED; otherwise the screen stays and the next onResume
        // polls again.
        val currentOrderId = orderId ?: return
        val wh = data.viewer.wealthHistories
        val isPayed = wh.firstOrNull()?.id == currentOrderId && wh[0]?.status == ApprovalStatus.ACCREDITED
        if (isPayed) {
            payViewModel.navManager.popBackStack()
        }
    }

    private fun onOrderPayResult(it: OrderDetailQuery.Data) {
        // 验证是否支付成功
        val paidAt = it.service.order.findMany.firstOrNull()?.fragments?.orderItem?.extends_?.asServiceOrderOffline?.paidAt
        // An order counts as paid once the first record found has a non-null paidAt in its offline
        // service order extension.
        if (paidAt != null) {
            // Entered from the screen with this fragment id, the user goes on to the order's
            // detail; from anywhere else the screen is popped. The same branch recurs after
            // timeout, order payment and leaving.
            if (navArgs.enterFragmentId == 2131362248) {
                payViewModel.navManager.navigate(AccountPayFragmentDirections.toOrderDetail(navArgs.payID))
            } else {
                payViewModel.navManager.popBackStack()
            }
        }
    }

    private fun startCountdown() {
        // Stopping first means a repeated start replaces the running count instead of overlapping
        // it.
        binding.btnPay.stop()
        // The chronometer counts down to base, so the time left is payAt minus serverTime, in
        // milliseconds. For example, payAt − serverTime = 300000 gives a five-minute countdown
        // starting now.
        binding.btnPay.setBase(SystemClock.elapsedRealtime() + navArgs.payAt - AppConfigViewModel.serverTime)
        binding.btnPay.setCountDown(true)
        binding.btnPay.setOnChronometerTickListener { chronometer, s, time ->
            if (time > 0) {
                val message = String.format("%s S后自动取消", s)
                SpanUtils.with(chronometer).appendLine("确认支付")
                    .append(message)
                    .setFontSize(9, true)
                    .create()
            } else {
                chronometer.stop()
                chronometer.isEnabled = false
                binding.btnPay.text = "支付超时"
                if (toastDialog == null) {
                    toastDialog = childFragmentManager.showConfirmDialog("提示", "订单支付已超时", "知道了") { onCountdownDismissed() }
                }
            }
        }
        binding.btnPay.start()
    }

    private fun onCountdownDismissed() {
        // Cleared before navigating so a later timeout or back press can show a dialog again.
        toastDialog = null
        if (navArgs.enterFragmentId == 2131362248) {
            payViewModel.navManager.navigate(AccountPayFragmentDirections.toOrderDetail(navArgs.payID))
        } else {
            payViewModel.navManager.popBackStack()
        }
    }

    private fun updateCoinText(wealth: WealthFragment?) {
        val coin = wealth?.coin ?: 0
        val mCoinMoney = coin.toDouble() / coinRate
        val message = String.format("共%d金币，可抵扣\u00A5%.2f", coin, mCoinMoney)
        // Builds the two-line switch label with the coin count and its value at coinRate, then
        // refreshes the amount with the same wealth so both stay in step.
        SpanUtils.with(binding.switchCoin).appendLine("你可使用金币账户抵扣")
            .append(message).setForegroundColor(ResourceProvider.getInstance().getColor(2131099698)).create()

        updatePayAmount(navArgs.payPrice.toDouble(), wealth)
    }

    private fun onViewerStateChanged(it: ViewerViewModel.ViewState) {
        // When neither viewerWealth nor viewerInfo is present, the coin text and amount are left
        // as they are.
        if (it.viewerWealth == null) {
            it.viewerInfo?.let {
                updateCoinText(it.wealth?.fragments?.wealth)
            }
        } else {
            updateCoinText(it.viewerWealth)
        }
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.apply {
            StatusBarHelper.addFragmentTopPadding(this@AccountPayFragment, this)
            setNavigationOnClickListener { onBackRequested() }
        }

        if (navArgs.payAt != 0L) {
            // A payAt of 0 means there is no deadline. If the server time has already reached payAt, the
            // timeout is shown straight away and the countdown never starts.
            if (AppConfigViewModel.serverTime >= navArgs.payAt) {
                binding.btnPay.isEnabled = false
                binding.btnPay.text = "支付超时"
                if (toastDialog == null) {
                    toastDialog = childFragmentManager.showConfirmDialog("提示", "订单支付已超时", "知道了") { onCountdownDismissed() }
                }
            } else {
                startCountdown()
            }
        } else {
            binding.btnPay.text = "确认支付"
        }

        // INVISIBLE keeps the switch's space in the layout when coins are not offered.
        binding.switchCoin.visibility = if (navArgs.useCoin) View.VISIBLE else View.INVISIBLE
        binding.tvAmount.text = String.format("\u00A5 %.2f元", navArgs.payPrice.toDouble())
        bindPaymentChannelButtons()
        binding.btnPay.setClickListener {
            // payType 1 passes selectedChannel as is, and 2 maps it to a PaymentMethod; any other
            // value makes the button do nothing. Each tap observes a fresh LiveData owned by this
            // fragment.
            when (navArgs.payType) {
                1 -> payViewModel.buyVip(navArgs.payID, selectedChannel, binding.switchCoin.isChecked)
                    .observe(this) { _it -> onBuyVipResult(it, _it) }
                2 -> payViewModel.createOrderPay(
                    navArgs.payID,
                    if (selectedChannel == PaymentChannel.ALIPAY) PaymentMethod.ALIPAY else PaymentMethod.WECHAT,
                    binding.switchCoin.isChecked
                )
                    .observe(this) { _it -> onOrderPayUrlResult(it, _it) }
            }
        }

        // Toggling recomputes the amount from the latest viewer state through updatePayAmount's
        // default wealth.
        binding.switchCoin.setOnCheckedChangeListener { _, _ -> updatePayAmount(navArgs.payPrice.toDouble()) }
        // The observer is registered before refresh so the refreshed wealth reaches the coin text.
        observeSafely(viewerViewModel.liveState, viewerObserver)
        viewerViewModel.refresh()
    }

    private fun onBuyVipResult(it: View, _it: BuyVipMutation.Data) {
        // A WealthHistory result means the purchase completed in the response itself, so the
        // screen closes without an external app.
        if (_it.buyVip.asWealthHistory != null) {
            payViewModel.navManager.popBackStack()
        }

        val alipay = _it.buyVip.asAlipayCreatedPaymentResult
        // The Alipay URL opens through ACTION_VIEW, and the history id is kept for onResume to
        // check.
        if (alipay != null) {
            val _intent = Intent()
            _intent.action = Intent.ACTION_VIEW
            _intent.data = Uri.parse(alipay.url)
            it.context.startActivity(_intent)
            orderId = alipay.history.id
        }
        val wxpay = _it.buyVip.asWxpayCreatedPaymentResult
        if (wxpay != null) {
            // The WeChat request is filled one-to-one from the server-signed fields, and sendReq
            // passes it to the WeChat app.
            val reqWe = PayReq().apply {
                appId = wxpay.sign.fragments.sign.appid
                partnerId = wxpay.sign.fragments.sign.partnerid                                    //微信支付商户号
                prepayId = wxpay.sign.fragments.sign.prepayId                                     //预支付码
                packageValue = wxpay.sign.fragments.sign.package_
                nonceStr = wxpay.sign.fragments.sign.noncestr                                     //随机字符串
                timeStamp = wxpay.sign.fragments.sign.timestamp                                   //时间戳
                sign = wxpay.sign.fragments.sign.paySign                                             //签名
            }
            wxApi.sendReq(reqWe)
            orderId = wxpay.history.id
        }
    }

    private fun onOrderPayUrlResult(it: View, _it: CreateOrderPayUrlMutation.Data) {
        // A ServiceOrderOffline result means the order needs no external payment, so navigation
        // happens at once.
        if (_it.createOfflineOrderPayment.asServiceOrderOffline != null) {
            if (navArgs.enterFragmentId == 2131362248) {
                payViewModel.navManager.navigate(AccountPayFragmentDirections.toOrderDetail(navArgs.payID))
            } else {
                payViewModel.navManager.popBackStack()
            }
        }
        val alipay = _it.createOfflineOrderPayment.asAlipayCreatedPaymentResult
        if (alipay != null) {
            // For order payments, the id kept for polling is the offline order's id, not a history
            // id.
            orderId = alipay.offline.order.id
            val _intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(alipay.url)
            }
            it.context.startActivity(_intent)
        }
        val wxpay = _it.createOfflineOrderPayment.asWxpayCreatedPaymentResult
        if (wxpay != null) {
            val reqWe = PayReq().apply {
                appId = wxpay.sign.fragments.sign.appid
                partnerId = wxpay.sign.fragments.sign.partnerid           // 微信支付商户号
                prepayId = wxpay.sign.fragments.sign.prepayId            // 预支付码
                packageValue = wxpay.sign.fragments.sign.package_
                nonceStr = wxpay.sign.fragments.sign.noncestr            // 随机字符串
                timeStamp = wxpay.sign.fragments.sign.timestamp          // 时间戳
                sign = wxpay.sign.fragments.sign.paySign                    // 签名
            }
            wxApi.sendReq(reqWe)
            orderId = wxpay.offline.order.id
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from a payment app, and keeps polling on each
        // resume until a confirmed result navigates away.
        orderId?.also { id ->
            if (navArgs.payType == 1) {
                payViewModel.getPayResult(id).observe(this) { _it ->
                    onOrderPaid(_it)
                }
            }
            else if (navArgs.payType == 2) {
                payViewModel.getOrderPayResult(id).observe(this) { _it -> onOrderPayResult(_it) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the callback lives as long as the view and routes system
        // back presses through onBackRequested.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackRequested()
            }
        })
    }

    fun onBackRequested() {
        // Only order payments warn before leaving. A dialog result of 0 leaves, and any other
        // result keeps the user on the screen. onDismiss clears toastDialog so the warning can
        // show again.
        if (navArgs.payType == 2) {
            if (toastDialog == null) {
                toastDialog = childFragmentManager.showConfirmDialog(
                    "提示", "你的订单在5分钟内未支付将被取消，请尽快完成支付",
                    "继续支付", "确定离开",
                    onResult = {
                        if (it == 0) {
                            if (navArgs.enterFragmentId == 2131362248) {
                                payViewModel.navManager.navigate(AccountPayFragmentDirections.toOrderDetail(navArgs.payID))
                            } else {
                                payViewModel.navManager.popBackStack()
                            }
                        }
                    },
                    onDismiss = { toastDialog = null }
                )
            }
        } else {
            payViewModel.navManager.popBackStack()
        }
    }
}
