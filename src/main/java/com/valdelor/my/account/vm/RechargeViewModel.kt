/*
 * Runs the recharge payment mutation and the recharge info query. Each runs on viewModelScope with
 * a new LiveData per call, returned at once, which the caller observes while ResponseHandler
 * processes the response.
 */
package com.valdelor.my.account.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.graphql.RechargeInfoQuery
import app.graphql.RechargeMutation
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.valdelor.apollo.type.PaymentChannel2
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler
import kotlinx.coroutines.launch

/**
 * 充值 - 支付操作 viewModel
 */
class RechargeViewModel : BaseViewModel() {

    /**
     * 支付
     */
    fun recharge(
        id: String,
        paymentMethod: PaymentChannel2
    ): MutableLiveData<RechargeMutation.Data> {
        val liveData = MutableLiveData<RechargeMutation.Data>()
        // The LiveData is returned before this coroutine finishes, so callers must observe it
        // rather than read its value right away.
        viewModelScope.launch {
            val result = ApiClient.getInstance().mutate(RechargeMutation(id, paymentMethod))
            ResponseHandler.handle(result, liveData)
        }
        return liveData
    }

    /**
     * 充值 - 信息查询
     */
    fun rechargeInfoQuery(): MutableLiveData<RechargeInfoQuery.Data> {
        val liveData = MutableLiveData<RechargeInfoQuery.Data>()
        viewModelScope.launch {
            // NETWORK_FIRST tries the server before any cached HTTP response.
            val result = ApiClient.getInstance().query(RechargeInfoQuery(), HttpCachePolicy.NETWORK_FIRST)
            ResponseHandler.handle(result, liveData)
        }
        return liveData
    }
}
