/*
 * Runs a VIP-for-day GraphQL query and two photo-purchase mutations on viewModelScope, so pending
 * requests are cancelled when the ViewModel is cleared. Each call passes the client response and a
 * LiveData to ResponseHandler.handle. The query always targets one shared LiveData, while each
 * mutation returns its own new LiveData.
 */
package com.valdelor.common.ui.widget.diooto.vm

import androidx.lifecycle.viewModelScope
import com.ralrario.base.mvvm.mvvm.BaseViewModel

import androidx.lifecycle.MutableLiveData

import app.graphql.BuyPhotoMutation
import app.graphql.VipBuyPhotoMutation
import app.graphql.VipForDayQuery
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.ralrario.base.net.ApiClient as GraphqlClient
import com.ralrario.base.net.ResponseHandler

import kotlinx.coroutines.launch

class DiootoViewModel : BaseViewModel() {
    /**
     * Shared target for every vipForDayQuery call, so repeated queries feed the same observers
     * obtained through getBuyPhotoData.
     */
    private val buyPhotoData = MutableLiveData<VipForDayQuery.Data>()

    fun vipForDayQuery() {
        viewModelScope.launch {
            // NETWORK_FIRST asks Apollo's HTTP cache to try the network before any cached
            // response.
            ResponseHandler.handle(GraphqlClient.getInstance().query(VipForDayQuery(), HttpCachePolicy.NETWORK_FIRST), getBuyPhotoData())
        }
    }

    fun getBuyPhotoData(): MutableLiveData<VipForDayQuery.Data> {
        return buyPhotoData
    }

    fun buyPhotoMutation(id: String): MutableLiveData<BuyPhotoMutation.Data> {
        // A fresh LiveData is returned immediately, before the launched request finishes, so the
        // caller must observe it; separate calls never share results.
        return MutableLiveData<BuyPhotoMutation.Data>().also { result ->
            viewModelScope.launch {
                ResponseHandler.handle(
                    GraphqlClient.getInstance().mutate(BuyPhotoMutation(id)),
                    result)
            }
        }
    }

    fun vipBuyPhotoMutation(id: String): MutableLiveData<VipBuyPhotoMutation.Data> {
        return MutableLiveData<VipBuyPhotoMutation.Data>().also { result ->
            viewModelScope.launch {
                ResponseHandler.handle(
                    GraphqlClient.getInstance().mutate(VipBuyPhotoMutation(id)),
                    result)
            }
        }
    }
}
