/*
 * Fetches the storage URL for a storage id through an Apollo GraphQL query and returns Success
 * with the query data or Error with a message.
 */
package com.valdelor.shares.app.domain.usecase

import app.graphql.StorageUrlQuery
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import app.common.apollo.queryExt
import java.io.IOException

class GetStorageCase(private val apolloClient: ApolloClient) {

    /**
     * The caller builds process, so it chooses whether the variable is absent or set. Failures map
     * as in the sign-record methods: a null response, then the first server error, then a fixed
     * message, then the IOException message.
     */
    suspend fun execute(storageId: String, process: Input<String>) = try {
        when (val result = apolloClient.queryExt(StorageUrlQuery(storageId, process))) {
            null -> Result.Error("网络开小差")
            else -> when (result.data) {
                null -> {
                    if (result.hasErrors()) {
                        val errorMsg = result.errors?.get(0)?.message ?: "errorMsg is null"
                        Result.Error(errorMsg)
                    } else Result.Error("服务器超时")
                }
                else -> Result.Success(result.data!!)
            }
        }
    } catch (e: IOException) {
        Result.Error(e.message)
    }

    sealed class Result {

        data class Success(val data: StorageUrlQuery.Data) : Result()

        data class Error(val msg: String?) : Result()
    }
}
