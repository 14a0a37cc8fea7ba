package com.valdelor.home.user.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.valdelor.apollo.type.UserPhotoWhereUniqueInput
import com.ralrario.base.mvvm.mvvm.BaseViewModel

import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler
import app.graphql.UserPhotoQuery

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.cache.http.HttpCachePolicy

import kotlinx.coroutines.launch

class UserAlbumViewModel : BaseViewModel() {
    val photos = MutableLiveData<UserPhotoQuery.Data>()

    /**
     * Both optional query arguments follow other: set together when it is given, both absent
     * when null.
     */
    fun othersPhotoQuery(uid: String, other: String? = null) {
        viewModelScope.launch {
            // A cursor id pages past that photo; without it the first page is loaded
            val response = ApiClient.getInstance().query(
                UserPhotoQuery(
                uid,
                other?.run { Input.optional(UserPhotoWhereUniqueInput(Input.optional(this))) } ?: Input.absent(),
                other?.run { Input.optional(1) } ?: Input.absent(),
            ), HttpCachePolicy.NETWORK_ONLY)
            // A null response is dropped, leaving photos unchanged and observers unnotified.
            if (response != null) {
                ResponseHandler.handle(response, photos)
            }
        }
    }
}
