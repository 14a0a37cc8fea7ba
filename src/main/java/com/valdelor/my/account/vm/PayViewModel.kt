/*
 * Starts two payment mutations, one for a VIP purchase and one for an order payment URL. Each runs
 * on viewModelScope with a fresh LiveData per call, which is handed with the result to
 * ResponseHandler. Both take an id, a payment type and a mobile flag and pass them to the mutation
 * unchanged.
 */
package com.valdelor.my.account.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.graphql.BuyVipMutation
import app.graphql.CreateOrderPayUrlMutation as CreateOrderPayMutation
import com.valdelor.apollo.type.PaymentChannel as VipPaymentMethod
import com.valdelor.apollo.type.PaymentMethod as OrderPaymentMethod
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler
import com.ralrario.base.utils.SubscribeViewModel
import kotlinx.coroutines.launch

class PayViewModel : SubscribeViewModel() {

    fun buyVip(
        id: String,
        paymentMethod: VipPaymentMethod,
        mobile: Boolean
    ): MutableLiveData<BuyVipMutation.Data> {
        val liveData = MutableLiveData<BuyVipMutation.Data>()
        viewModelScope.launch {
            val result = ApiClient.getInstance().mutate(BuyVipMutation(id, paymentMethod, mobile))
            ResponseHandler.handle(result, liveData)
        }
        return liveData
    }


    /**
     * This takes the PaymentMethod type aliased as OrderPaymentMethod, not the PaymentChannel type
     * that buyVip takes, so a value for one call does not fit the other.
     */
    fun createOrderPay(
        id: String,
        paymentMethod: OrderPaymentMethod,
        mobile: Boolean
    ): MutableLiveData<CreateOrderPayMutation.Data> {
        val liveData = MutableLiveData<CreateOrderPayMutation.Data>()
        viewModelScope.launch {
            val result = ApiClient.getInstance().mutate(CreateOrderPayMutation(id, paymentMethod, mobile))
            ResponseHandler.handle(result, liveData)
        }
        return liveData
    }


}
