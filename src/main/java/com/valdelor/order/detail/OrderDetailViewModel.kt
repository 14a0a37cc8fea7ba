package com.valdelor.order.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valdelor.order.OrderComViewModel
import kotlinx.coroutines.launch
import app.graphql.OrderDetailQuery
import lib.app.graphql.SelectOrderRegistration
import lib.app.graphql.ServerDatetimeQuery
import lib.base.core.network.client.ApiClient
import lib.base.core.network.response.ResponseHandler

class OrderDetailViewModel : OrderComViewModel() {

    val orderDetailLiveData = MutableLiveData<OrderDetailQuery.Data>()

    val registrationLiveData = MutableLiveData<ServerDatetimeQuery.Data>()

    /**
     * Fire-and-forget: results go to orderDetailLiveData, so its observers see every query.
     */
    fun orderDetailQuery(orderID: String) {
        viewModelScope.launch {
            val launchRequest = ApiClient.getInstance().query(OrderDetailQuery(orderID), g.d.a.i.u.a.b.d)
            ResponseHandler.handle(launchRequest, orderDetailLiveData)
        }
    }

    fun selectOrderRegistration(id: String, registrationIDs: List<String>): MutableLiveData<SelectOrderRegistration.Data> {
        // This local shadows the property of the same name; each call returns a fresh LiveData
        // that only this mutation feeds.
        val registrationLiveData = MutableLiveData<SelectOrderRegistration.Data>()
        viewModelScope.launch {
            val launchRequest = ApiClient.getInstance().mutate(SelectOrderRegistration(id, registrationIDs))
            ResponseHandler.handle(launchRequest, registrationLiveData)
        }
        return registrationLiveData
    }

    fun refreshRegistrationResult() {
        // The shared datetime query posts into the registrationLiveData property, not into any
        // per-call LiveData.
        super.serverDatetimeQuery(registrationLiveData)
    }

}
