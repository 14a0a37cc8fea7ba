package com.valdelor.common.ui.vm

import com.ralrario.base.utils.SubscribeViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.valdelor.common.ui.vm.AccountOneDetailQuery
import com.valdelor.common.ui.vm.OrderOneDetailQuery
import app.core.net.apollo.client.ApolloUtils
import app.core.net.apollo.result.ResponseHandler

import kotlinx.coroutines.launch

class PayResultViewModel : SubscribeViewModel() {


    /**
     * Each call returns a new LiveData, so the caller must observe the instance it got back;
     * earlier instances get no later results.
     */
    fun accountOneDetailQuery(wealthHistorId: String): MutableLiveData<AccountOneDetailQuery.OrderListResponse> {
        val result = MutableLiveData<AccountOneDetailQuery.OrderListResponse>()

        viewModelScope.launch {
            ResponseHandler.handle(
                ApolloUtils.service.queryWithCachePolicy(AccountOneDetailQuery(wealthHistorId), g.d.a.i.u.a.b.d),
                result
            )
        }
        return result
    }

    /**
     * Unlike ChatViewModel.orderDetailQuery, this fetch goes through queryWithCachePolicy.
     */
    fun orderOneDetailQuery(orderID: String): MutableLiveData<OrderOneDetailQuery.PayQueryResponse> {
        val result = MutableLiveData<OrderOneDetailQuery.PayQueryResponse>()
        viewModelScope.launch {
            ResponseHandler.handle(
                ApolloUtils.service.queryWithCachePolicy(OrderOneDetailQuery(orderID), g.d.a.i.u.a.b.d),
                result
            )
        }
        return result
    }
}
