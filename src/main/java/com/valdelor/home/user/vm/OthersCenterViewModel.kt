package com.valdelor.home.user.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ralrario.base.mvvm.mvvm.BaseViewModel

import app.base.core.net.client.ApiClient
import app.base.core.net.result.ResponseHandler
import app.main.graphql.FollowUserMutation
import app.main.graphql.JoinBlackMutation
import app.main.graphql.OthersDataQuery

import g.d.a.i.u.a.b

import kotlinx.coroutines.launch

class OthersCenterViewModel : BaseViewModel() {
    val userInfo = MutableLiveData<OthersDataQuery.Data>()

    /**
     * Defaults to the b.d cache policy; callers may pass another.
     */
    fun othersDataQuery(uid: String, httpCachePolicy: b.c = b.d) {
        viewModelScope.launch {
            val response = ApiClient.getInstance().query(OthersDataQuery(uid), httpCachePolicy)
            ResponseHandler.handle(response, userInfo)
        }
    }

    /**
     * Each call returns a new LiveData, so only observers of that instance get this result.
     */
    fun followUser(uid: String, follow: Boolean): MutableLiveData<FollowUserMutation.Data>{
        val liveData = MutableLiveData<FollowUserMutation.Data>()
        viewModelScope.launch {
            val response = ApiClient.getInstance().mutate(FollowUserMutation(uid, follow))
            ResponseHandler.handle(response, liveData)
        }
        return liveData
    }

    fun joinBlack(uid: String): MutableLiveData<JoinBlackMutation.Data> {
        val liveData = MutableLiveData<JoinBlackMutation.Data>()
        viewModelScope.launch {
            // The flag is fixed to true; nothing here sends false.
            val response = ApiClient.getInstance().mutate(JoinBlackMutation(uid, true))
            ResponseHandler.handle(response, liveData)
        }
        return liveData
    }
}
