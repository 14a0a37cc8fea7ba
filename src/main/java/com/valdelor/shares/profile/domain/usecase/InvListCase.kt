/*
 * Runs the inventory-list GraphQL query with an optional skip value and maps the response to
 * Success or Error. It checks data first, then the first server error, then gives fixed messages
 * when there is neither or no response at all.
 */
package com.valdelor.shares.profile.domain.usecase

import app.common.apollo.queryExt
import app.graphql.InvListQuery
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import java.io.IOException

class InvListCase(private val apolloClient: ApolloClient) {
    sealed class Result {
        data class Success(val data: InvListQuery.Data) : Result()
        data class Error(val msg: String?) : Result()
    }

    suspend fun execute(skip: Int?): Result {
        return try {
            // skip is wrapped with Input.optional, so callers may pass null.
            val response = apolloClient.queryExt(InvListQuery(skip = Input.optional(skip)))

            when {
                response?.data != null -> {
                    val data = response.data!!
                    Result.Success(data)
                }
                response?.hasErrors() == true -> {
                    val errors = response.errors?.get(0)
                    Result.Error(errors?.message ?: "errorMsg is null")
                }
                // A null response reaches the else branch, and the elvis below then returns the
                // second fixed message.
                response != null -> Result.Error("服务器超时")
                else -> null
            }
        } catch (e: IOException) {
            Result.Error(e.message)
        } ?: Result.Error("网络开小差")
    }
}
