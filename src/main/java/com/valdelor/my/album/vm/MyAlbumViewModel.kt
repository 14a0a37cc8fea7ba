package com.valdelor.my.album.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valdelor.apollo.type.UserPhotoWhereUniqueInput
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import core.app.graphql.AlbumQuery
import core.app.graphql.DelPhotoMutation
import core.app.graphql.SetPayPhotoMutation
import core.app.graphql.SetPhotoOrderByMutation
import core.base.framework.data.remote.ApolloRepository
import core.base.framework.data.result.ResultDispatcher
import g.d.a.i.j
import g.d.a.i.u.a.b
import kotlinx.coroutines.launch

class MyAlbumViewModel : BaseViewModel() {

    val albumResult = MutableLiveData<AlbumQuery.Data>()

    /**
     * Every call, with or without a cursor, delivers into the one shared albumResult. Without a
     * cursor both query arguments come from j.a(). With one, the cursor is wrapped as the
     * unique-input key and 1 goes in as the second argument.
     */
    fun myAlbumQuery(cursor: String? = null) {
        viewModelScope.launch {
            val response = ApolloRepository.getInstance().query(
                AlbumQuery(
                    if (cursor == null) j.a() else j.c(
                        UserPhotoWhereUniqueInput(
                            j.c(
                                cursor
                            )
                        )
                    ),
                    if (cursor == null) j.a() else j.c(1)
                ),
                b.d,
            )

            // A null response is dropped, so observers of albumResult get no update for that
            // request.
            if (response != null) {
                ResultDispatcher.dispatch(response, albumResult)
            }
        }
    }

    /**
     * Each call returns a new LiveData that only this request fills. The ids are passed in the
     * list's own order.
     */
    fun setPhotoOrderBy(Ids: List<String>): MutableLiveData<SetPhotoOrderByMutation.Data?> {
        val liveData = MutableLiveData<SetPhotoOrderByMutation.Data?>()
        viewModelScope.launch {
            val response = ApolloRepository.getInstance().mutate(
                SetPhotoOrderByMutation(
                    Ids
                )
            )
            if (response != null) {
                ResultDispatcher.dispatch(response, liveData)
            }
        }
        return liveData
    }

    fun setPayPhoto(storageId: j<String>): MutableLiveData<SetPayPhotoMutation.Data?> {
        val liveData = MutableLiveData<SetPayPhotoMutation.Data?>()
        viewModelScope.launch {
            val response = ApolloRepository.getInstance().mutate(
                SetPayPhotoMutation(
                    storageId
                )
            )
            if (response != null) {
                ResultDispatcher.dispatch(response, liveData)
            }
        }
        return liveData
    }

    fun delPhoto(storageId: String): MutableLiveData<DelPhotoMutation.Data?> {
        val liveData = MutableLiveData<DelPhotoMutation.Data?>()
        viewModelScope.launch {
            val response = ApolloRepository.getInstance().mutate(DelPhotoMutation(storageId))
            if (response != null) {
                ResultDispatcher.dispatch(response, liveData)
            }
        }
        return liveData
    }
}
