package com.valdelor.home.user.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.valdelor.apollo.type.UserPhotoWhereUniqueInput
import com.ralrario.base.mvvm.mvvm.BaseViewModel

import app.base.core.net.client.ApiClient
import app.base.core.net.result.ResponseHandler
import app.main.graphql.OthersPhotoQuery

import g.d.a.i.j_2
import g.d.a.i.u.a.b

import kotlinx.coroutines.launch

class UserAlbumViewModel : BaseViewModel() {
    val photos = MutableLiveData<OthersPhotoQuery.Data>()

    /**
     * Both optional query arguments follow other: set together when it is given, both j_2.c.a()
     * when null.
     */
    fun othersPhotoQuery(uid: String, other: String? = null) {
        viewModelScope.launch {
            // A cursor id pages past that photo; without it the first page is loaded
            val response = ApiClient.getInstance().query(
                OthersPhotoQuery(
                uid,
                other?.run { j_2.c.c(UserPhotoWhereUniqueInput(j_2.c.c(this))) } ?: j_2.c.a(),
                other?.run { j_2.c.c(1) } ?: j_2.c.a(),
            ), b.d)
            // A null response is dropped, leaving photos unchanged and observers unnotified.
            if (response != null) {
                ResponseHandler.handle(response, photos)
            }
        }
    }
}
