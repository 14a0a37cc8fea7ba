/*
 * Loads another user's profile and sends follow and blacklist mutations, each launched in
 * viewModelScope. Profile results go through ResponseHandler.handle into the shared userInfo
 * LiveData. Each mutation call instead creates and returns its own LiveData, so only that caller
 * sees its result.
 */
package com.valdelor.home.user.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ralrario.base.mvvm.mvvm.BaseViewModel

import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler
import app.graphql.FollowUserMutation
import app.graphql.BlacklistMutation as JoinBlackMutation
import app.main.graphql.OthersDataQuery

import com.apollographql.apollo.api.cache.http.HttpCachePolicy

import kotlinx.coroutines.launch

class OthersCenterViewModel : BaseViewModel() {
    val userInfo = MutableLiveData<OthersDataQuery.Data>()

    /**
     * Defaults to the network-only cache policy; callers may pass another.
     */
    fun othersDataQuery(uid: String, httpCachePolicy: HttpCachePolicy.Policy = HttpCachePolicy.NETWORK_ONLY) {
        viewModelScope.launch {
            val response = ApiClient.getInstance().query(OthersDataQuery(uid), httpCachePolicy)
            ResponseHandler.handle(response, userInfo)
        }
    }

    /**
     * Each call makes a new LiveData, so repeated follow or unfollow requests report separately.
     */
    fun followUser(uid: String, follow: Boolean): MutableLiveData<FollowUserMutation.Data>{
        val liveData = MutableLiveData<FollowUserMutation.Data>()
        viewModelScope.launch {
            val response = ApiClient.getInstance().mutate(FollowUserMutation(uid, follow))
            ResponseHandler.handle(response, liveData)
        }
        // This is returned before the request finishes; its value arrives once the launched
        // coroutine handles the response.
        return liveData
    }

    fun joinBlack(uid: String): MutableLiveData<JoinBlackMutation.Data> {
        val liveData = MutableLiveData<JoinBlackMutation.Data>()
        viewModelScope.launch {
            // The flag is always true, so this call only ever adds the user to the blacklist.
            val response = ApiClient.getInstance().mutate(JoinBlackMutation(uid, true))
            ResponseHandler.handle(response, liveData)
        }
        return liveData
    }
}
