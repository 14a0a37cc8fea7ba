/*
 * Fetches and claims red bags through GraphQL. Each method launches in viewModelScope and returns
 * a new LiveData, which is handed to ResponseHandler.handle before the request has run.
 */
package com.valdelor.common.ui.vm

import com.ralrario.base.mvvm.mvvm.BaseViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import app.graphql.ReceiveRedBagMutation
import app.graphql.RedbagOneQuery
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler

import kotlinx.coroutines.launch

class GetRedBagViewModel : BaseViewModel() {

    fun receiveRedBagMutation(
        redBagId:String,
        password:String?,
        callback:MutableLiveData<Error>?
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
     * redBagId may be null; it goes through Input.optional before reaching RedbagOneQuery.
     */
    fun redBagOneQuery(
        redBagId:String?
    ):MutableLiveData<RedbagOneQuery.Data>{
        val result=MutableLiveData<RedbagOneQuery.Data>()
        viewModelScope.launch {
            ResponseHandler.handle(
                ApiClient.getInstance().query(RedbagOneQuery(Input.optional(redBagId)), HttpCachePolicy.NETWORK_ONLY),
                result
            )
        }
        return result
    }
}
