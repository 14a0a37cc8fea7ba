/*
 * Fetches visitor records for one viewer through the Apollo client and turns the response, or an
 * IOException, into a sealed Success or Error Result, giving data precedence over errors.
 */
package com.valdelor.shares.profile.domain.usecase

import app.common.apollo.queryExt
import app.graphql.VisitorRecordQuery
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import java.io.IOException

class VisitorCase(private val apolloClient: ApolloClient) {

    sealed class Result {

        data class Success(val data: VisitorRecordQuery.Data) : Result()

        data class Error(val msg: String?) : Result()

    }

    suspend fun execute(viewerId: String, last: Any?): Result {
        return try {
            apolloClient.queryExt(VisitorRecordQuery(viewerId, Input.optional(last))).let { response ->
                when {
                    response == null -> Result.Error("网络开小差")
                    response.data != null -> Result.Success(response.data!!)
                    response.hasErrors() -> {
                        Result.Error(response.errors?.get(0)?.message ?: "errorMsg is null")
                    }
                    else -> Result.Error("服务器超时")
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught here; its message may be null, which Error's nullable msg
            // allows.
            Result.Error(e.message)
        }
    }

}
