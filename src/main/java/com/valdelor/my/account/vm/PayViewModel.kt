package com.valdelor.my.account.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.network.request.client.RequestClient
import app.common.network.request.result.ResultHelper
import app.graphql.operation.BuyVipMutation
import app.graphql.operation.CreateOrderPayMutation
import app.graphql.operation.enums.OrderPaymentMethod
import app.graphql.operation.enums.VipPaymentMethod
import com.ralrario.base.utils.SubscribeViewModel
import kotlinx.coroutines.launch

class PayViewModel : SubscribeViewModel() {

    fun buyVip(
        id: String,
        paymentMethod: VipPaymentMethod,
        mobile: Boolean
    ): MutableLiveData<BuyVipMutation.Data> {
        // Each call returns its own LiveData before the request completes. Callers observe it for
        // the mutation result.
        val liveData = MutableLiveData<BuyVipMutation.Data>()
        viewModelScope.launch {
            val result = RequestClient.instance()
                .executeMutation(BuyVipMutation(id, paymentMethod, mobile))
            ResultHelper.post(result, liveData)
        }
        return liveData
    }


    fun createOrderPay(
        id: String,
        paymentMethod: OrderPaymentMethod,
        mobile: Boolean
    ): MutableLiveData<CreateOrderPayMutation.Data> {
        // This follows the same pattern as buyVip: one LiveData per call, filled only when the
        // mutation returns, and never filled if the ViewModel is cleared first.
        val liveData = MutableLiveData<CreateOrderPayMutation.Data>()
        viewModelScope.launch {
            val result = RequestClient.instance()
                .executeMutation(CreateOrderPayMutation(id, paymentMethod, mobile))
            ResultHelper.post(result, liveData)
        }
        return liveData
    }


}
