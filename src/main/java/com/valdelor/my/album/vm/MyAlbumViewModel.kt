/*
 * Runs the album's GraphQL calls on viewModelScope and hands each non-null response to
 * ResponseHandler. Every page load feeds the single albumResult, so refresh and loadMore share one
 * stream. Each mutation call instead builds its own LiveData and returns it at once, before the
 * network reply fills it.
 */
package com.valdelor.my.album.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valdelor.apollo.type.UserPhotoWhereUniqueInput
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import app.graphql.DelPhotoMutation
import app.graphql.MyAlbumQuery as AlbumQuery
import app.graphql.SetPayPhotoMutation
import app.graphql.SetPhotoOrderByMutation
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler
import kotlinx.coroutines.launch

class MyAlbumViewModel : BaseViewModel() {

    val albumResult = MutableLiveData<AlbumQuery.Data>()

    /**
     * Every call, with or without a cursor, delivers into the one shared albumResult. Without a
     * cursor both query arguments come from Input.absent(). With one, the cursor is wrapped as the
     * unique-input key and 1 goes in as the second argument.
     */
    fun myAlbumQuery(cursor: String? = null) {
        // The coroutine belongs to viewModelScope, so a request still in flight is cancelled when
        // the view model is cleared and never posts.
        viewModelScope.launch {
            // NETWORK_FIRST asks the server first and uses the HTTP cache only when the network
            // call fails.
            val response = ApiClient.getInstance().query(
                AlbumQuery(
                    if (cursor == null) Input.absent() else Input.optional(
                        UserPhotoWhereUniqueInput(
                            Input.optional(
                                cursor
                            )
                        )
                    ),
                    if (cursor == null) Input.absent() else Input.optional(1)
                ),
                HttpCachePolicy.NETWORK_FIRST,
            )

            // A null response posts nothing, so albumResult keeps whatever value it held before.
            if (response != null) {
                ResponseHandler.handle(response, albumResult)
            }
        }
    }

    /**
     * A fresh LiveData per call keeps two reorder requests from sharing one result.
     */
    fun setPhotoOrderBy(Ids: List<String>): MutableLiveData<SetPhotoOrderByMutation.Data?> {
        val liveData = MutableLiveData<SetPhotoOrderByMutation.Data?>()
        viewModelScope.launch {
            val response = ApiClient.getInstance().mutate(
                SetPhotoOrderByMutation(
                    Ids
                )
            )
            if (response != null) {
                ResponseHandler.handle(response, liveData)
            }
        }
        // Returned while the mutation is still pending; observers get the value once
        // ResponseHandler sets it.
        return liveData
    }

    /**
     * Taking an Input lets the caller send the id as absent rather than as a value.
     */
    fun setPayPhoto(storageId: Input<String>): MutableLiveData<SetPayPhotoMutation.Data?> {
        val liveData = MutableLiveData<SetPayPhotoMutation.Data?>()
        viewModelScope.launch {
            val response = ApiClient.getInstance().mutate(
                SetPayPhotoMutation(
                    storageId
                )
            )
            if (response != null) {
                ResponseHandler.handle(response, liveData)
            }
        }
        return liveData
    }

    fun delPhoto(storageId: String): MutableLiveData<DelPhotoMutation.Data?> {
        val liveData = MutableLiveData<DelPhotoMutation.Data?>()
        viewModelScope.launch {
            val response = ApiClient.getInstance().mutate(DelPhotoMutation(storageId))
            if (response != null) {
                ResponseHandler.handle(response, liveData)
            }
        }
        return liveData
    }

    /** The first page again. */
    fun refresh() = myAlbumQuery()

    /** The page after the photo [cursor]. */
    fun loadMore(cursor: String) = myAlbumQuery(cursor)

    /** Saves the album's new order (the photo ids, first to last). */
    fun updateSort(ids: List<String>) {
        // The returned LiveData is dropped, so nothing here observes whether the save worked.
        setPhotoOrderBy(ids)
    }
}
