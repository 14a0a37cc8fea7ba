/*
 * Runs a GraphQL VIP query on the view model's coroutine scope and exposes the result as
 * observable LiveData.
 */
package com.valdelor.my.vip.vm

import com.ralrario.base.utils.SubscribeViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.graphql.MyViewerQuery
import app.graphql.VipInfoQuery

import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler

import kotlinx.coroutines.launch

class VipViewModel : SubscribeViewModel() {

    val vipInfo: MutableLiveData<MyViewerQuery.Data> = MutableLiveData<MyViewerQuery.Data>()
    /**
     * Each call makes a new live data and sends a new request, so callers must observe the
     * instance that is returned.
     */
    fun vipInfoQuery(): MutableLiveData<VipInfoQuery.Data> {
        val  liveData = MutableLiveData<VipInfoQuery.Data>().also {target->
            viewModelScope.launch {
                // Runs the query and hands the response to the shared handler, which fills the live data
                ResponseHandler.handle(ApiClient.getInstance().query(VipInfoQuery()), target)
            }
        }
        // Returned while still empty; its value arrives only after the launched query finishes.
        return liveData
    }
}
