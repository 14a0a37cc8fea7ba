package com.valdelor.my.account.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.network.request.client.RequestClient
import app.common.network.request.result.ResultHelper
import app.graphql.operation.SubmitWealthCashoutMutation
import com.valdelor.apollo.type.SubmitUserWealthCashoutInput
import com.ralrario.base.utils.SubscribeViewModel
import kotlinx.coroutines.launch

class AccountInfoViewModel : SubscribeViewModel() {

    fun submitWealthMutation(data: SubmitUserWealthCashoutInput): MutableLiveData<SubmitWealthCashoutMutation.Data> {
        // Each call makes a new LiveData and returns it at once. It gets a value only after the
        // mutation finishes, so each submit needs its own observer.
        val liveData = MutableLiveData<SubmitWealthCashoutMutation.Data>()
        viewModelScope.launch {
            val result = RequestClient.instance()
                .executeMutation(SubmitWealthCashoutMutation(data))
            ResultHelper.post(result, liveData)
        }
        return liveData
    }


}
