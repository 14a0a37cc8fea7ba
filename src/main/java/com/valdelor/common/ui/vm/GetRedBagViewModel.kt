package com.valdelor.common.ui.vm

import com.ralrario.base.mvvm.mvvm.BaseViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import g.d.a.i.g_2
import g.d.a.i.j_2
import com.valdelor.common.ui.vm.ReceiveRedBagMutation
import com.valdelor.common.ui.vm.RedBagOneQuery
import app.core.net.apollo.client.ApolloUtils
import app.core.net.apollo.result.ResponseHandler

import kotlinx.coroutines.launch

class GetRedBagViewModel : BaseViewModel() {

    /**
     * Returns before the mutation completes; the nullable callback goes to ResponseHandler.handle
     * alongside result, and neither may be set if viewModelScope is cancelled first.
     */
    fun receiveRedBagMutation(
        redBagId:String,
        password:String?,
        callback:MutableLiveData<g_2>?
    ): MutableLiveData<ReceiveRedBagMutation.Data> {
        val result = MutableLiveData<ReceiveRedBagMutation.Data>()
        viewModelScope.launch {
            ResponseHandler.handle(
                ApolloUtils.service.mutate(ReceiveRedBagMutation(redBagId, j_2.c(password))),
                result,
                callback
            )
        }
        return result
    }

    /**
     * redBagId may be null; it goes through j_2.c before reaching RedBagOneQuery.
     */
    fun redBagOneQuery(
        redBagId:String?
    ):MutableLiveData<RedBagOneQuery.Data>{
        val result=MutableLiveData<RedBagOneQuery.Data>()
        viewModelScope.launch {
            ResponseHandler.handle(
                ApolloUtils.service.queryWithCachePolicy(RedBagOneQuery(j_2.c(redBagId)), g.d.a.i.u.a.b.d),
                result
            )
        }
        return result
    }
}
