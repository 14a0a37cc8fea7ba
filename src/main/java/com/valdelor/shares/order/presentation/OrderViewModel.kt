/*
 * Holds the state of one order screen. Each server call runs in viewModelScope, and each success
 * goes through postOrderBean into the shared orderLiveData. Each failure goes to the injected
 * ErrorHandler. Many mutations turn on the app-wide LoadingDialogManager.loadingState flag before
 * the call and turn it off after it, and postOrderBean turns it off again. A JSON config is read
 * from MMKV once at construction and supplies the free-order count, the absent tips and the
 * cancel-confirmation texts that getCancelOrderTips picks from based on the order's type, payment
 * and selection state.
 */
package com.valdelor.shares.order.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ext.getAppConfig
import app.ui.nav.NavHandler
import app.graphql.fragments.DatingItem
import app.graphql.fragments.OrderItem
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.app.di.LoadingDialogManager
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.order.module.bean.OrderBean
import com.valdelor.shares.order.domain.cases.GetOrderDetailCase
import com.valdelor.shares.order.domain.mutate.OrderMutate
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * Only navManager is public; the use cases, the viewer state and the error handler stay private
 * and are reached only through the methods below.
 */
class OrderViewModel constructor(
    val navManager: NavHandler,
    private val getOrderDetailCase: GetOrderDetailCase,
    private val orderMutate: OrderMutate,
    private val viewerViewModel: ViewerViewModel,
    private val handleApolloError: ErrorHandler
) : ViewModel() {
    /**
     * Single stream of the latest order for observers. It is written with value, so it relies on
     * viewModelScope running on the main dispatcher.
     */
    val orderLiveData = MutableLiveData<OrderBean>()
    /**
     * Read once when the ViewModel is built, so config changes made later are not seen by this
     * instance; getFreeOrderNumber re-parses this same snapshot on each call.
     */
    private val cacheJson = getAppConfig(MMKV.defaultMMKV())
    /**
     * Falls back to 2 when the key is absent or unreadable in the cached config.
     */
    private fun getFreeOrderNumber() = JsonUtils.getInt(cacheJson, "freeOrderNumber", 2)

    /**
     * Null when the config has no absentTips key; getAbsentTips passes that null through
     * unchanged.
     */
    private val absentTips = JsonUtils.getString(cacheJson, "absentTips", null)
    /**
     * A null ID returns without loading anything or showing an error. This method never turns the
     * loading flag on, but postOrderBean still turns it off on success.
     */
    fun getOrderDetail(orderID: String?) {
        if (orderID == null) return
        viewModelScope.launch {
            when (val result = getOrderDetailCase.execute(orderID, false)) {
                is GetOrderDetailCase.Result.Success -> {
                    postOrderBean(result.data)
                }
                is GetOrderDetailCase.Result.Error -> handleApolloError.showError(result.msg)
            }
        }
    }

    /**
     * The loading flag is set before the suspending call and cleared after it on both outcomes.
     * The dialog is therefore hidden before an error message is shown.
     */
    fun providerConfirmCode(orderID: String, code: String) {
        viewModelScope.launch {
            LoadingDialogManager.loadingState.value = true
            val result = orderMutate.providerConfirmCode(orderID, code)
            LoadingDialogManager.loadingState.value = false
            when (result) {
                is OrderMutate.Result.Success -> postOrderBean(result.order)
                is OrderMutate.Result.Error -> handleApolloError.showError(result.message)
            }
        }
    }

    /**
     * Returns a fresh LiveData per call, before the mutation finishes. It gets the order only on
     * success and never emits on error, while orderLiveData is updated as well.
     */
    fun selectDatingRegistration(registrationID: String): MutableLiveData<OrderBean> {
        val liveData = MutableLiveData<OrderBean>()
        viewModelScope.launch {
            when (val result = orderMutate.selectDatingRegistration(registrationID)) {
                is OrderMutate.Result.Success -> {
                    postOrderBean(result.order)
                    liveData.value = result.order
                }
                is OrderMutate.Result.Error -> handleApolloError.showError(result.message)
            }
        }
        return liveData
    }

    /**
     * Same contract as selectDatingRegistration: the returned LiveData emits only on success, and
     * the whole ID list goes in one mutation.
     */
    fun selectOrderRegistration(id: String, registrationIDs: List<String>): MutableLiveData<OrderBean> {
        val liveData = MutableLiveData<OrderBean>()
        viewModelScope.launch {
            when (val result = orderMutate.selectOrderRegistration(id, registrationIDs)) {
                is OrderMutate.Result.Success -> {
                    postOrderBean(result.order)
                    liveData.value = result.order
                }
                is OrderMutate.Result.Error -> handleApolloError.showError(result.message)
            }
        }
        return liveData
    }

    /**
     * Unlike most mutations here, it does not show the loading dialog while the request is in
     * flight.
     */
    fun setDatingCreatorAbsentAtMutation(orderID: String) {
        viewModelScope.launch {
            when (val result = orderMutate.setDatingCreatorAbsentAtMutation(orderID)) {
                is OrderMutate.Result.Success -> postOrderBean(result.order)
                is OrderMutate.Result.Error -> handleApolloError.showError(result.message)
            }
        }
    }

    /**
     * Mirrors the creator variant above for the registrant side, also without a loading dialog.
     */
    fun setDatingRegisterAbsentAtMutation(orderID: String) {
        viewModelScope.launch {
            when (val result = orderMutate.setDatingRegisterAbsentAtMutation(orderID)) {
                is OrderMutate.Result.Success -> postOrderBean(result.order)
                is OrderMutate.Result.Error -> handleApolloError.showError(result.message)
            }
        }
    }

    /**
     * Shared sink for every success path. Clearing the flag here also hides a dialog that another
     * pending call turned on, since the flag is one global value.
     */
    fun postOrderBean(orderBean: OrderBean) {
        LoadingDialogManager.loadingState.value = false
        orderLiveData.value = orderBean
    }

    /**
     * Uses the same show-call-hide loading sequence as providerConfirmCode before handling the
     * result.
     */
    fun submitOrderRegistration(orderID: String) {
        viewModelScope.launch {
            LoadingDialogManager.loadingState.value = true
            val result = orderMutate.submitOrderRegistration(orderID)
            LoadingDialogManager.loadingState.value = false
            when (result) {
                is OrderMutate.Result.Success -> postOrderBean(result.order)
                is OrderMutate.Result.Error -> handleApolloError.showError(result.message)
            }
        }
    }

    /**
     * The success toast is shown only after the new order is posted. The dating vote methods skip
     * the loading dialog, and the order vote methods show it.
     */
    fun voteDatingForCreator(orderID: String, good: Boolean) {
        viewModelScope.launch {
            when (val result = orderMutate.voteDatingForCreator(orderID, good)) {
                is OrderMutate.Result.Success -> {
                    postOrderBean(result.order)
                    ToastUtils.showShort("评价成功")
                }
                is OrderMutate.Result.Error -> handleApolloError.showError(result.message)
            }
        }
    }


    fun voteDatingForRegistration(orderID: String, good: Boolean) {
        viewModelScope.launch {
            when (val result = orderMutate.voteDatingForRegistration(orderID, good)) {
                is OrderMutate.Result.Success -> {
                    postOrderBean(result.order)
                    ToastUtils.showShort("评价成功")
                }
                is OrderMutate.Result.Error -> handleApolloError.showError(result.message)
            }
        }
    }

    /**
     * Wraps the vote in the loading flag, then posts and toasts on success like the dating votes.
     */
    fun voteOrderForCreator(orderID: String, good: Boolean) {
        viewModelScope.launch {
            LoadingDialogManager.loadingState.value = true
            val result = orderMutate.voteOrderForCreator(orderID, good)
            LoadingDialogManager.loadingState.value = false
            when (result) {
                is OrderMutate.Result.Success -> {
                    postOrderBean(result.order)
                    ToastUtils.showShort("评价成功")
                }
                is OrderMutate.Result.Error -> handleApolloError.showError(result.message)
            }
        }
    }

    fun voteOrderForRegistration(orderID: String, good: Boolean) {
        viewModelScope.launch {
            LoadingDialogManager.loadingState.value = true
            val result = orderMutate.voteOrderForRegistration(orderID, good)
            LoadingDialogManager.loadingState.value = false
            when (result) {
                is OrderMutate.Result.Success -> {
                    postOrderBean(result.order)
                    ToastUtils.showShort("评价成功")
                }
                is OrderMutate.Result.Error -> handleApolloError.showError(result.message)
            }
        }
    }


    /**
     * Posts the updated order on success; on error the dialog is already hidden before the message
     * appears.
     */
    fun agreeOrderRegistrationMutation(orderID: String) {
        viewModelScope.launch {
            LoadingDialogManager.loadingState.value = true
            val result = orderMutate.agreeOrderRegistrationMutation(orderID)
            LoadingDialogManager.loadingState.value = false
            when (result) {
                is OrderMutate.Result.Success -> postOrderBean(result.order)
                is OrderMutate.Result.Error -> handleApolloError.showError(result.message)
            }
        }
    }


    /**
     * Each cancel method below follows one pattern: show the dialog, await the mutation, hide it,
     * then post the order or report the message.
     */
    fun cancelDating(orderID: String) {
        viewModelScope.launch {
            LoadingDialogManager.loadingState.value = true
            val result = orderMutate.cancelDating(orderID)
            LoadingDialogManager.loadingState.value = false
            when (result) {
                is OrderMutate.Result.Success -> {
                    postOrderBean(result.order)
                }
                is OrderMutate.Result.Error -> handleApolloError.showError(result.message)
            }
        }
    }


    fun cancelDatingByRegistration(orderID: String) {
        viewModelScope.launch {
            LoadingDialogManager.loadingState.value = true
            val result = orderMutate.cancelDatingByRegistration(orderID)
            LoadingDialogManager.loadingState.value = false
            when (result) {
                is OrderMutate.Result.Success -> {
                    postOrderBean(result.order)
                }
                is OrderMutate.Result.Error -> handleApolloError.showError(result.message)
            }
        }
    }

    fun cancelOrder(orderID: String) {
        viewModelScope.launch {
            LoadingDialogManager.loadingState.value = true
            val result = orderMutate.cancelOrder(orderID)
            LoadingDialogManager.loadingState.value = false
            when (result) {
                is OrderMutate.Result.Success -> {
                    postOrderBean(result.order)
                }
                is OrderMutate.Result.Error -> handleApolloError.showError(result.message)
            }
        }
    }

    fun cancelOrderByRegistration(orderID: String) {
        viewModelScope.launch {
            LoadingDialogManager.loadingState.value = true
            val result = orderMutate.cancelOrderByRegistration(orderID)
            LoadingDialogManager.loadingState.value = false
            when (result) {
                is OrderMutate.Result.Success -> {
                    postOrderBean(result.order)
                }
                is OrderMutate.Result.Error -> handleApolloError.showError(result.message)
            }
        }
    }

    fun createDatingRegistrationMutation(orderID: String) {
        viewModelScope.launch {
            LoadingDialogManager.loadingState.value = true
            val result = orderMutate.createDatingRegistrationMutation(orderID)
            LoadingDialogManager.loadingState.value = false
            when (result) {
                is OrderMutate.Result.Success -> {
                    postOrderBean(result.order)
                }
                is OrderMutate.Result.Error -> handleApolloError.showError(result.message)
            }
        }
    }


    /**
     * Takes the whole bean rather than an ID and runs without the loading dialog; the order
     * returned by the mutation is still posted.
     */
    fun delOrder(orderBean: OrderBean) {
        viewModelScope.launch {
            when (val result = orderMutate.delOrder(orderBean)) {
                is OrderMutate.Result.Success -> {
                    postOrderBean(result.order)
                }
                is OrderMutate.Result.Error -> handleApolloError.showError(result.message)
            }
        }
    }

    /**
     * Same loading-wrapped pattern as the cancel methods.
     */
    fun doneOrderMutation(orderID: String) {
        viewModelScope.launch {
            LoadingDialogManager.loadingState.value = true
            val result = orderMutate.doneOrderMutation(orderID)
            LoadingDialogManager.loadingState.value = false
            when (result) {
                is OrderMutate.Result.Success -> {
                    postOrderBean(result.order)
                }
                is OrderMutate.Result.Error -> handleApolloError.showError(result.message)
            }
        }
    }


    fun getAbsentTips() = absentTips
    /**
     * The viewer's count of datings created today is subtracted from the configured allowance, and
     * a missing viewer state counts as 0. With the default 2 and 3 created, this gives -1; nothing
     * clamps the result.
     */
    fun getRemainingFreeOrders() =
        getFreeOrderNumber() - ((viewerViewModel.liveState.value)?.createdDatingsTodayNumber ?: 0)

    /**
     * A non-null item selects the dating branch, and times is used only there. Otherwise the text
     * comes from orderItem and the orderCancelTips config object.
     */
    fun getCancelOrderTips(orderItem: OrderItem?, item: DatingItem?, times: Int): String {
        if (item != null) {//约单
            // When the dating's user resolves asViewer1, the creator prompt states the remaining
            // free count if times is positive; any other user gets the registration prompt.
            if (item.user.asViewer1 != null) {
                return if (times > 0) {
                    "确定要取消该订单吗？当前还剩" + times + "次免费下单机会 "
                } else {
                    " 确定要取消该订单吗？今日已无免费下单机会 "
                }
            } else {
                return "确定要取消报名？"
            }
        } else {//邀约
            // If the config lacks orderCancelTips, jsonObject is null and the first getString
            // throws. A missing key throws JSONException. Both end in the catch's generic text.
            try {
                val jsonObject =
                    JsonUtils.getJSONObject(cacheJson, "orderCancelTips", null)

                // Orders with no offline extension are split further by the video-chat extension;
                // offline orders use the fee rules below.
                when (orderItem?.extends_?.asServiceOrderOffline) {
                    null -> {
                        // With neither extension, a fixed prompt is returned without touching
                        // jsonObject, so missing config does not matter here.
                        if (orderItem?.extends_?.asServiceOrderVideoChat == null) {
                            return "确定要取消该订单吗？"
                        }else{
                            // For video chat, the "provider" text is used when the creator is not
                            // resolved asViewer, and "videoTips" is used otherwise.
                            return if (orderItem?.creator?.asViewer == null) {
                                jsonObject.getString("provider")
                            } else {
                                jsonObject.getString("videoTips")
                            }
                        }
                    }
                    else -> {
                        // Re-reads the extension that the when just matched as non-null.
                        val offline = orderItem?.extends_?.asServiceOrderOffline!!

                        // When the creator resolves asViewer, the consumer-side keys apply;
                        // otherwise the provider-side choice at the end is used.
                        return if (orderItem?.creator?.asViewer != null) {
                            // Paid but not yet selected, with a proportion: (totalAmount +
                            // commissionFeeTotalAmount - fixed) × proportion, rounded up to 2
                            // places. Example: 100 + 10 - 20 = 90, and 90 × 0.1 = "9.00". Each
                            // value goes through toString first so a Double such as 0.1 becomes
                            // exactly 0.1, not its binary expansion.
                            if (offline.paidAt != null && orderItem.selectedAt == null && offline.commissionFeeProportion != null) {
                                //未选中，且以支付订单
                                val limitFee =
                                    (offline.totalAmount.toString()
                                        .toBigDecimal().add(offline.commissionFeeTotalAmount.toString().toBigDecimal())
                                        .subtract(offline.fixed.toString().toBigDecimal()))
                                        .multiply(((offline.commissionFeeProportion)?:0.0).toString().toBigDecimal()).setScale(
                                            2,
                                            BigDecimal.ROUND_UP
                                        ).toString()
                                // Scale 2 makes a zero result print exactly "0.00", so a string
                                // compare detects the no-charge case.
                                if (limitFee.equals("0.00")) {
                                    //没有惩罚的情况
                                    if (orderItem.registrations?.filter {
                                            it.user.asViewer1 != null && it.selected && it.agree
                                        }?.count() ?: 0 > 0) {//有已选中报名者
                                        jsonObject.getString("provider_punish")
                                    } else {
                                        jsonObject.getString("provider")
                                    }
                                } else {
                                    // Replaces every literal "{price}" case-sensitively; a config
                                    // text without the placeholder is returned as is.
                                    jsonObject.getString("consumer_punish").replace(
                                        "{price}",
                                        limitFee,
                                        false
                                    )
                                }
                            } else if (offline.paidAt != null && orderItem.selectedAt != null) {//已经选中
                                if (offline.commissionFeeProportion != null) {
                                    val tips =
                                        ((offline.totalAmount.toString().toBigDecimal()
                                        .subtract(offline.fixed.toString().toBigDecimal()))
                                        .multiply(((offline.commissionFeeProportion)?:0.0).toString().toBigDecimal()))
                                        .add(offline.commissionFeeTotalAmount.toString().toBigDecimal())

                                    val cancelTips =
                                        tips.setScale(2, BigDecimal.ROUND_UP).toString()
                                    if (cancelTips.equals("0.00")) {
                                        //没有惩罚的情况
                                        if (orderItem.registrations?.filter {
                                                it.user.asViewer1 != null && it.selected && it.agree
                                            }?.count() ?: 0 > 0) {//有已选中报名者
                                            jsonObject.getString("provider_punish")
                                        } else {
                                            jsonObject.getString("provider")
                                        }
                                    } else {
                                        jsonObject.getString("consumer_punish").replace(
                                            "{price}",
                                            cancelTips,
                                            false
                                        )
                                    }
                                } else {
                                    // Without a proportion, a positive commission is inserted
                                    // through its own toString, unscaled, unlike the rounded
                                    // amounts above.
                                    if (offline.commissionFeeTotalAmount > 0) {
                                        //收取手续费用
                                        val fee = offline.commissionFeeTotalAmount.toString()
                                        jsonObject.getString("consumer_punish").replace(
                                            "{price}",
                                            fee,
                                            false
                                        )
                                    } else {
                                        jsonObject.getString("consumer")
                                    }
                                }
                            } else {
                                // Reached when the order is unpaid, or paid and unselected without
                                // a proportion.
                                jsonObject.getString("consumer")
                            }
                        } else {
                            // For a viewer who did not create the order, "provider_punish" is used
                            // when any registration is asViewer1, selected and agreed, and
                            // "provider" is used otherwise.
                            return if (orderItem?.registrations?.filter {
                                    it.user.asViewer1 != null && it.selected && it.agree
                                }?.count() ?: 0 > 0) {//有已选中报名者
                                jsonObject.getString("provider_punish")
                            } else {
                                jsonObject.getString("provider")
                            }
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                // Any failure while reading the config falls back to the generic confirmation.
                return "确定要取消该订单吗？"
            }
        }
    }
}
