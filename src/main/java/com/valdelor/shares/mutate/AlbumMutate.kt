/*
 * Runs album-related GraphQL mutations through one ApolloClient and turns each response into a
 * case of the sealed AlbumMutateResult, so callers branch on a type instead of reading raw
 * responses. Each method sends its mutation with mutationExt and maps the outcome: a null
 * response, present data, reported errors or an empty reply. An IOException becomes Error. The
 * class keeps no state besides the client, so its methods can be called in any order.
 */
package com.valdelor.shares.mutate

import app.common.apollo.mutationExt
import app.graphql.DelPhotoMutation
import app.graphql.SetPayPhotoMutation
import app.graphql.SetPhotoOrderByMutation
import app.graphql.UpAlbumMutation
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import java.io.IOException

class AlbumMutate(private val apolloClient: ApolloClient) {

    /**
     * Each success case carries its own mutation's data type, so a caller can tell which operation
     * produced it. Error holds only a message, which is null when the caught IOException had none.
     */
    sealed class AlbumMutateResult {
        data class AddPhotoSuccess(val data: UpAlbumMutation.Data) : AlbumMutateResult()
        data class DelPhotoSuccess(val data: DelPhotoMutation.Data) : AlbumMutateResult()
        data class SetPhotoOrderBySuccess(val data: SetPhotoOrderByMutation.Data) : AlbumMutateResult()
        data class SetPayPhotoSuccess(val data: SetPayPhotoMutation.Data) : AlbumMutateResult()
        data class Error(val msg: String?) : AlbumMutateResult()
    }

    /**
     * description defaults to Input.absent(), which leaves the field out of the mutation instead
     * of sending null.
     */
    suspend fun addPhoto(photoID: String, description: Input<String> = Input.absent()): AlbumMutateResult {
        try {
            val dataRes = apolloClient.mutationExt(UpAlbumMutation(photoID, description))
            if (dataRes == null) {
                return AlbumMutateResult.Error("网络开小差")
            } else if (dataRes.data != null) {
                return AlbumMutateResult.AddPhotoSuccess(data = dataRes.data!!)
            } else if (dataRes.hasErrors()) {
                // Only the first error's message is kept. If the list or that message is null, a
                // fixed placeholder text is returned.
                return AlbumMutateResult.Error(dataRes.errors?.get(0)?.message ?: "errorMsg is null")
            } else {
                return AlbumMutateResult.Error("服务器超时")
            }
        } catch (e: IOException) {
            return AlbumMutateResult.Error(e.message)
        }
    }

    suspend fun delPhoto(photoID: String): AlbumMutateResult {
        try {
            val dataRes = apolloClient.mutationExt(DelPhotoMutation(photoID))
            if (dataRes == null) {
                return AlbumMutateResult.Error("网络开小差")
            } else if (dataRes.hasErrors()) {
                return AlbumMutateResult.Error(dataRes.errors?.get(0)?.message ?: "errorMsg is null")
            } else if (dataRes.data != null) {
                return AlbumMutateResult.DelPhotoSuccess(data = dataRes.data!!)
            } else {
                return AlbumMutateResult.Error("服务器超时")
            }
        } catch (e: IOException) {
            return AlbumMutateResult.Error(e.message)
        }
    }

    suspend fun setPayPhoto(
        photoID: Input<String>
    ): AlbumMutateResult {
        try {
            val dataRes =
                apolloClient.mutationExt(SetPayPhotoMutation(photoID))

            if (dataRes == null) {
                return AlbumMutateResult.Error("网络开小差")
            } else if (dataRes.data != null) {
                return AlbumMutateResult.SetPayPhotoSuccess(data = dataRes.data!!)
            } else if (dataRes.hasErrors()) {
                return AlbumMutateResult.Error(dataRes.errors?.get(0)?.message ?: "errorMsg is null")
            } else {
                return AlbumMutateResult.Error("服务器超时")
            }

        } catch (e: IOException) {
            return AlbumMutateResult.Error(e.message)
        }
    }

    suspend fun setPhotoOrderBy(
        allAlbum: List<String>

    ): AlbumMutateResult {

        try {
            val dataRes = apolloClient.mutationExt(SetPhotoOrderByMutation(allAlbum))

            if (dataRes == null) {
                return AlbumMutateResult.Error("网络开小差")
            } else if (dataRes.data != null) {
                return AlbumMutateResult.SetPhotoOrderBySuccess(data = dataRes.data!!)
            } else if (dataRes.hasErrors()) {
                return AlbumMutateResult.Error(dataRes.errors?.get(0)?.message ?: "errorMsg is null")
            } else {
                return AlbumMutateResult.Error("服务器超时")
            }
        } catch (e: IOException) {
            return AlbumMutateResult.Error(e.message)
        }

    }

}
