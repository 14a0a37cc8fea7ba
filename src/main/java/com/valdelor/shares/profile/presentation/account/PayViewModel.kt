/*
 * Drives the payment screens: it loads recharge info into view state on refresh, runs recharge,
 * VIP purchase and order payment mutations, and fetches payment results. Each public call launches
 * a coroutine in viewModelScope and returns a new MutableLiveData that gets the data only on
 * success. Errors go to the ErrorHandler instead, so on failure that LiveData stays empty.
 * Recharges and VIP purchases that create a payment history start a subscription whose updates go
 * to rechargeInfoLiveData, which all callers share. Offline service orders are forwarded to
 * OrderViewModel, and VIP changes call ViewerViewModel.refresh.
 */
package com.valdelor.shares.profile.presentation.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.PaymentChannel
import com.valdelor.apollo.type.PaymentChannel2
import com.valdelor.apollo.type.PaymentMethod
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.common.base.presentation.viewmodel.ViewAction as BaseViewAction
import com.valdelor.common.base.presentation.viewmodel.BaseViewState
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.app.subscribe.Subscribe
import com.valdelor.shares.mutate.RechargeMutate
import com.valdelor.shares.order.module.bean.OrderBean
import com.valdelor.shares.order.presentation.OrderViewModel
import com.valdelor.shares.profile.domain.usecase.GetPayResultCase
import com.valdelor.shares.profile.domain.usecase.GetRechargeInfoCase
import app.graphql.AccountOneDetailQuery
import app.graphql.BuyVipMutation
import app.graphql.CreateOrderPayUrlMutation
import app.graphql.OrderDetailQuery
import app.graphql.PayCallbackSubscription
import app.graphql.RechargeInfoQuery
import app.graphql.RechargeMutation
import app.ui.nav.NavHandler
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The view state holds only the recharge info loaded by onRefresh. Every other result skips the
 * state and comes back through a LiveData made for that call.
 */
class PayViewModel(
    val navManager: NavHandler,
    private val getRechargeInfoCase: GetRechargeInfoCase,
    private val rechargeMutate: RechargeMutate,
    private val getPayResultCase: GetPayResultCase,
    private val subscribe: Subscribe,
    private val viewerViewModel: ViewerViewModel,
    private val orderViewModel: OrderViewModel,
    private val handleApolloError: ErrorHandler
) : BaseViewModel<PayViewModel.ViewState, PayViewModel.ViewAction>(ViewState()) {

    /**
     * 充值信息监听
     */
    val rechargeInfoLiveData: MutableLiveData<PayCallbackSubscription.Data> = MutableLiveData()

    /**
     * 充值信息
     */
    private fun getRechargeInfo() {
        // Each refresh launches a new request. On success the data reaches the state through
        // dispatch and reduce. On error the state is left as it was, so isLoading keeps its old
        // value.
        viewModelScope.launch {
            when (val result = getRechargeInfoCase.execute()) {
                is GetRechargeInfoCase.Result.Success -> dispatch(
                    ViewAction.RechargeInfoAction(result.data)
                )
                is GetRechargeInfoCase.Result.Error -> handleApolloError.showError(result.msg)
            }
        }
    }

    /**
     * 对充值的Id进行订阅，订阅充值结果
     * type区分充值，开通vip
     */
    private fun payCallbackSubscription(id: String, type: String) {
        viewModelScope.launch {
            // When fetchNewRedBag returns null, nothing is collected. Otherwise each emitted
            // response is handled in order until the flow ends.
            subscribe.fetchNewRedBag(id)?.collect { response ->
                response.data()?.run {
                    if (type == "buyVip") {
                        // Only a VIP purchase whose status is ACCREDITED refreshes the viewer. Any
                        // other status, and every plain recharge, just publishes the data.
                        if (this.wealthHistoryAsyncIterator?.status == ApprovalStatus.ACCREDITED) {
                            viewerViewModel.refresh()
                        }
                    }
                    // Each new response overwrites the last one, so observers see only the latest
                    // status. Collection runs in viewModelScope on the main dispatcher, which is
                    // why setting value directly is allowed.
                    rechargeInfoLiveData.value = this
                } ?: run {
                    // A response without data is treated as an error. It shows the first GraphQL
                    // error message, or a fixed fallback text if that message is missing. A
                    // response with neither data nor errors shows a timeout message.
                    if (response.hasErrors()) {
                        val errorMsg = response.errors()?.get(0)
                        val msg = errorMsg?.message ?: "errorMsg is null"
                        handleApolloError.showError(msg)
                    } else {
                        handleApolloError.showError("订阅超时")
                    }
                }
            }
        }
    }

    /**
     * 开通Vip第三方充值
     * @param id 开通Vip id
     * @param paymentMethod 第三方充值方式支付宝/微信
     */
    fun buyVip(id: String, paymentMethod: PaymentChannel, useCoin: Boolean): MutableLiveData<BuyVipMutation.Data> {
        // This is returned before the mutation completes, and callers observe it for the outcome.
        val result = MutableLiveData<BuyVipMutation.Data>()
        viewModelScope.launch {
            // A WealthHistory result refreshes the viewer at once. Alipay and WeChat results
            // instead subscribe to the created history id and refresh later through
            // payCallbackSubscription. Result types not matched here are ignored, so the LiveData
            // stays empty.
            when (val mutate = rechargeMutate.buyVip(id, paymentMethod, useCoin)) {
                is RechargeMutate.RechargeResult.BuyVipSuccess -> {
                    // 更新Info
                    mutate.data.buyVip.asWealthHistory?.run {
                        viewerViewModel.refresh()
                    }
                    // 订阅充值结果
                    mutate.data.buyVip.asAlipayCreatedPaymentResult?.let {
                        payCallbackSubscription(it.history.id, "buyVip")
                    }
                    mutate.data.buyVip.asWxpayCreatedPaymentResult?.let {
                        payCallbackSubscription(it.history.id, "buyVip")
                    }
                    result.value = mutate.data
                }
                is RechargeMutate.RechargeResult.Error -> handleApolloError.showError(mutate.msg)
                else -> {}
            }
        }
        return result
    }

    /**
     * 充值第三方充值
     * @param id 充值信息id
     * @param paymentMethod 第三方充值方式支付宝/微信
     */
    fun recharge(id: String, paymentMethod: PaymentChannel2): MutableLiveData<RechargeMutation.Data> {
        val result = MutableLiveData<RechargeMutation.Data>()
        viewModelScope.launch {
            // Subscriptions here use the type "recharge", so status changes never refresh the
            // viewer. Only the history and WeChat variants start a subscription.
            when (val mutate = rechargeMutate.mutate(id, paymentMethod)) {
                is RechargeMutate.RechargeResult.Success -> {
                    // 订阅充值结果
                    mutate.data.createRechargeOrder.run {
                        asWealthHistory?.let {
                            // Uses the id of the created history, as the WeChat branch below does.
                            payCallbackSubscription(it.id, "recharge")
                        }

                        asWxpayCreatedPaymentResult?.let {
                            payCallbackSubscription(it.history.id, "recharge")
                        }
                    }
                    result.value = mutate.data
                }
                is RechargeMutate.RechargeResult.Error -> handleApolloError.showError(mutate.msg)
                else -> {}
            }
        }
        return result
    }

    /**
     * 创建订单支付
     */
    fun createOrderPay(
        id: String,
        paymentMethod: PaymentMethod,
        useCoin: Boolean
    ): MutableLiveData<CreateOrderPayUrlMutation.Data> {
        val result = MutableLiveData<CreateOrderPayUrlMutation.Data>()
        viewModelScope.launch {
            when (val mutate = rechargeMutate.createOrderPay(id, paymentMethod, useCoin)) {
                is RechargeMutate.RechargeResult.OrderPayUrlSuccess -> {
                    // Only the offline service order variant is posted to OrderViewModel. Other
                    // payment results reach just the caller.
                    val asServiceOrderOffline = mutate.data.createOfflineOrderPayment.asServiceOrderOffline
                    if (asServiceOrderOffline != null) {
                        orderViewModel.postOrderBean(
                            OrderBean(
                                orderItem = asServiceOrderOffline.order.fragments.orderItem
                            )
                        )
                    }
                    result.value = mutate.data
                }
                is RechargeMutate.RechargeResult.Error -> handleApolloError.showError(mutate.msg)
                else -> {}
            }
        }
        return result
    }

    /**
     * 服务预约单支付结果页面
     */
    fun getOrderPayResult(orderID: String): MutableLiveData<OrderDetailQuery.Data> {
        val result = MutableLiveData<OrderDetailQuery.Data>()
        viewModelScope.launch {
            when (val mutate = getPayResultCase.orderOneDetailQuery(orderID)) {
                is GetPayResultCase.Result.OrderOneDetailSuccess -> {
                    // This takes the first order from findMany. An empty list yields null, which
                    // skips the post but still publishes the query data.
                    val orderItemInfo = mutate.data.service.order
                        .findMany.firstOrNull()
                        ?.fragments
                        ?.orderItem
                    // 已支付的线下服务单才更新订单信息
                    if (orderItemInfo?.extends_?.asServiceOrderOffline?.paidAt != null) {
                        orderViewModel.postOrderBean(
                            OrderBean(
                                orderItem = orderItemInfo
                            )
                        )
                    }
                    result.value = mutate.data
                }
                is GetPayResultCase.Result.Error -> handleApolloError.showError(mutate.msg)
                else -> {}
            }
        }
        return result
    }

    /**
     * 账户流水支付结果
     */
    fun getPayResult(wealthHistoryId: String): MutableLiveData<AccountOneDetailQuery.Data> {
        val result = MutableLiveData<AccountOneDetailQuery.Data>()
        viewModelScope.launch {
            // This has no side effects: the account detail only reaches the returned LiveData.
            when (val mutate = getPayResultCase.accountOneDetailQuery(wealthHistoryId)) {
                is GetPayResultCase.Result.AccountOneSuccess -> {
                    result.value = mutate.data
                }
                is GetPayResultCase.Result.Error -> handleApolloError.showError(mutate.msg)
                else -> {}
            }
        }
        return result
    }

    override fun reduce(viewAction: ViewAction): ViewState {
        // Only one action exists, so the when is exhaustive without an else branch. Any new
        // ViewAction subclass must be handled here.
        return when (viewAction) {
            is ViewAction.RechargeInfoAction -> state.copy(
                isLoading = false,
                rechargeInfo = viewAction.rechargeInfo
            )
        }
    }

    sealed class ViewAction : BaseViewAction {
        class RechargeInfoAction(val rechargeInfo: RechargeInfoQuery.Data) : ViewAction()
    }

    /**
     * isLoading starts true and is cleared only by a successful RechargeInfoAction.
     */
    data class ViewState(
        val isLoading: Boolean = true,
        val rechargeInfo: RechargeInfoQuery.Data? = null
    ) : BaseViewState

    /**
     * A refresh reloads only the recharge info. Payment results obtained through the per-call
     * LiveData are not fetched again.
     */
    override fun onRefresh() {
        getRechargeInfo()
    }
}
