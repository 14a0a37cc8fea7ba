package com.valdelor.common.ui.vm

import com.ralrario.base.mvvm.mvvm.BaseViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.apollographql.apollo.api.Error as g_2
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import app.graphql.ReceiveRedBagMutation
import app.graphql.RedbagOneQuery as RedBagOneQuery
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler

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
                ApiClient.getInstance().mutate(ReceiveRedBagMutation(redBagId, Input.optional(password))),
                result,
                callback
            )
        }
        return result
    }

    /**
     * redBagId may be null; it goes through Input.optional before reaching RedBagOneQuery.
     */
    fun redBagOneQuery(
        redBagId:String?
    ):MutableLiveData<RedBagOneQuery.Data>{
        val result=MutableLiveData<RedBagOneQuery.Data>()
        viewModelScope.launch {
            ResponseHandler.handle(
                ApiClient.getInstance().query(RedBagOneQuery(Input.optional(redBagId)), HttpCachePolicy.NETWORK_ONLY),
                result
            )
        }
        return result
    }
}
