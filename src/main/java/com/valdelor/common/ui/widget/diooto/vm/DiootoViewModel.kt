package com.valdelor.common.ui.widget.diooto.vm

import androidx.lifecycle.viewModelScope
import com.ralrario.base.mvvm.mvvm.BaseViewModel

import f.q.u

import app.common.graphql.BuyPhotoMutation
import app.common.graphql.VipBuyPhotoMutation
import app.common.graphql.VipForDayQuery
import app.network.graphql.core.client.GraphqlClient
import app.network.graphql.core.response.ResponseHandler

import kotlinx.coroutines.launch

class DiootoViewModel : BaseViewModel() {
    /**
     * One shared holder: every vipForDayQuery call posts into it, so observers of getBuyPhotoData
     * see the latest result.
     */
    private val buyPhotoData = u<VipForDayQuery.Data>()

    fun vipForDayQuery() {
        viewModelScope.launch {
            ResponseHandler.handle(GraphqlClient.getInstance().query(VipForDayQuery(), g.d.a.i.u.a.b.b_3), getBuyPhotoData())
        }
    }

    fun getBuyPhotoData(): u<VipForDayQuery.Data> {
        return buyPhotoData
    }

    /**
     * Each call returns a fresh holder, so a caller sees only the outcome for its own id. The
     * request runs in viewModelScope and is dropped if the ViewModel is cleared first.
     */
    fun buyPhotoMutation(id: String): u<BuyPhotoMutation.Data> {
        return u<BuyPhotoMutation.Data>().also { result ->
            viewModelScope.launch {
                ResponseHandler.handle(
                    GraphqlClient.getInstance().mutate(BuyPhotoMutation(id)),
                    result)
            }
        }
    }

    fun vipBuyPhotoMutation(id: String): u<VipBuyPhotoMutation.Data> {
        return u<VipBuyPhotoMutation.Data>().also { result ->
            viewModelScope.launch {
                ResponseHandler.handle(
                    GraphqlClient.getInstance().mutate(VipBuyPhotoMutation(id)),
                    result)
            }
        }
    }
}
