/*
 * Runs InvListQuery in the view model's coroutine scope and hands the response, together with the
 * observable results holder, to ResponseHandler.handle.
 */
package com.valdelor.my.invitation.vm

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.graphql.InvListQuery
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler
import kotlinx.coroutines.launch

class InvViewModel : BaseViewModel() {
    val results = MutableLiveData<InvListQuery.Data>()

    /**
     * A null id still goes into the query through Input.fromNullable, and the default CACHE_FIRST
     * policy answers from the HTTP cache when it holds a response.
     */
    fun invListQuery(id: Int?=null,httpCachePolicy: HttpCachePolicy.Policy = HttpCachePolicy.CACHE_FIRST) {
        viewModelScope.launch {
            ResponseHandler.handle(ApiClient.getInstance().query(InvListQuery(Input.fromNullable(id)),httpCachePolicy), results)
        }
    }
}
