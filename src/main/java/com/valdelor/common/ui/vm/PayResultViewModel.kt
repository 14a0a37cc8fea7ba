/*
 * Loads an account detail record and an order detail. Both methods fetch with NETWORK_ONLY, launch
 * in viewModelScope and return a new LiveData on each call. That LiveData is returned before the
 * response arrives, so callers must observe it.
 */
package com.valdelor.common.ui.vm

import com.ralrario.base.utils.SubscribeViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.graphql.AccountOneDetailQuery
import app.graphql.OrderDetailQuery as OrderOneDetailQuery
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler

import kotlinx.coroutines.launch

class PayResultViewModel : SubscribeViewModel() {


    fun accountOneDetailQuery(wealthHistorId: String): MutableLiveData<AccountOneDetailQuery.Data> {
        val result = MutableLiveData<AccountOneDetailQuery.Data>()

        viewModelScope.launch {
            ResponseHandler.handle(
                ApiClient.getInstance().query(AccountOneDetailQuery(wealthHistorId), HttpCachePolicy.NETWORK_ONLY),
                result
            )
        }
        return result
    }

    fun orderOneDetailQuery(orderID: String): MutableLiveData<OrderOneDetailQuery.Data> {
        // Each call gets its own LiveData, so repeated lookups never share observers.
        val result = MutableLiveData<OrderOneDetailQuery.Data>()
        viewModelScope.launch {
            ResponseHandler.handle(
                ApiClient.getInstance().query(OrderOneDetailQuery(orderID), HttpCachePolicy.NETWORK_ONLY),
                result
            )
        }
        return result
    }
}
