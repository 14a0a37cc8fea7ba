/*
 * Handles identity submission and the viewer wealth query. The identity mutation returns a new
 * LiveData per call. Wealth results go to one field kept for the view model's life, which
 * viewerWealthQuery returns and getViewerWealth exposes without starting a request.
 */
package com.valdelor.my.account.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.graphql.UpViewerIdentityMutation as CreateIdentityMutation
import app.graphql.ViewerWealthQuery
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler
import com.valdelor.apollo.type.UserIdentityCreateInput
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import kotlinx.coroutines.launch

class RealNameProveViewModel : BaseViewModel() {

    private val viewerWealthData : MutableLiveData<ViewerWealthQuery.Data> = MutableLiveData()

    fun upViewerIdentityQuery(data: UserIdentityCreateInput): MutableLiveData<CreateIdentityMutation.Data> {
        val liveData = MutableLiveData<CreateIdentityMutation.Data>()
        viewModelScope.launch {
            // If mutate yields null, handle is skipped and the returned LiveData is left without a
            // value.
            ApiClient.getInstance().mutate(CreateIdentityMutation(data))?.let { ResponseHandler.handle(it, liveData) }
        }
        return liveData
    }


    /**
     * 余额查询
     */
    fun viewerWealthQuery(): MutableLiveData<ViewerWealthQuery.Data> {
        viewModelScope.launch {
            // NETWORK_FIRST tells Apollo's HTTP cache to try the server before any cached
            // response.
            val result = ApiClient.getInstance().query(ViewerWealthQuery(), HttpCachePolicy.NETWORK_FIRST)
            ResponseHandler.handle(result, viewerWealthData)
        }
        return viewerWealthData
    }

    fun getViewerWealth() = viewerWealthData

}
