package com.valdelor.my.account.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.network.request.client.RequestClient
import app.common.network.request.result.ResultHelper
import app.graphql.operation.RechargeInfoQuery
import app.graphql.operation.RechargeMutation
import app.graphql.operation.enums.RechargePaymentMethod
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import g.d.a.i.u.a.b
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
        paymentMethod: RechargePaymentMethod,
        mobile: Boolean
    ): MutableLiveData<RechargeMutation.Data> {
        // There is one LiveData per payment call, returned before the mutation finishes. Observers
        // see a value only after the response is posted.
        val liveData = MutableLiveData<RechargeMutation.Data>()
        viewModelScope.launch {
            val result = RequestClient.instance()
                .executeMutation(RechargeMutation(id, paymentMethod, mobile))
            ResultHelper.post(result, liveData)
        }
        return liveData
    }

    /**
     * 充值 - 信息查询
     */
    fun rechargeInfoQuery(): MutableLiveData<RechargeInfoQuery.Data> {
        // Unlike the wealth query in RealNameProveViewModel, this makes a new LiveData on each
        // call, so earlier observers miss later queries.
        val liveData = MutableLiveData<RechargeInfoQuery.Data>()
        viewModelScope.launch {
            val result = RequestClient.instance().executeQuery(RechargeInfoQuery(), b.d)
            ResultHelper.post(result, liveData)
        }
        return liveData
    }
}
