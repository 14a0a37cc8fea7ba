/*
 * Submits a cash-out mutation with the caller's input on viewModelScope and returns a new LiveData
 * per call, which the caller observes for the response passed to ResponseHandler.
 */
package com.valdelor.my.account.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.graphql.SubmitWealthCashoutMutation
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler
import com.valdelor.apollo.type.SubmitUserWealthCashoutInput
import com.ralrario.base.utils.SubscribeViewModel
import kotlinx.coroutines.launch

class AccountInfoViewModel : SubscribeViewModel() {

    fun submitWealthMutation(data: SubmitUserWealthCashoutInput): MutableLiveData<SubmitWealthCashoutMutation.Data> {
        // A fresh instance per call means separate submissions never share observers.
        val liveData = MutableLiveData<SubmitWealthCashoutMutation.Data>()
        viewModelScope.launch {
            val result = ApiClient.getInstance().mutate(SubmitWealthCashoutMutation(data))
            ResponseHandler.handle(result, liveData)
        }
        return liveData
    }


}
