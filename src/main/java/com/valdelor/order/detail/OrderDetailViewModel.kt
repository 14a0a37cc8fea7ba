package com.valdelor.order.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valdelor.order.OrderComViewModel
import kotlinx.coroutines.launch
import app.graphql.OrderDetailQuery
import app.graphql.SelectOrderRegistrationMutation as SelectOrderRegistration
import app.graphql.ServerDatetimeQuery
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler
import com.apollographql.apollo.api.cache.http.HttpCachePolicy

class OrderDetailViewModel : OrderComViewModel() {

    val orderDetailLiveData = MutableLiveData<OrderDetailQuery.Data>()

    val registrationLiveData = MutableLiveData<ServerDatetimeQuery.Data>()

    /**
     * Fire-and-forget: results go to orderDetailLiveData, so its observers see every query.
     */
    fun orderDetailQuery(orderID: String) {
        viewModelScope.launch {
            val launchRequest = ApiClient.getInstance().query(OrderDetailQuery(orderID), HttpCachePolicy.NETWORK_FIRST)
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
