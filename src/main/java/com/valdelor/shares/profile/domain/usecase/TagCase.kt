/*
 * Loads the user's tags through a parameterless GraphQL query and maps the outcome to Success or
 * Error. Data takes priority over server errors, and an empty or missing response gets a fixed
 * message.
 */
package com.valdelor.shares.profile.domain.usecase

import app.common.apollo.queryExt
import app.graphql.UserTagQuery
import com.apollographql.apollo.ApolloClient
import java.io.IOException

class TagCase(private val apolloClient: ApolloClient) {
    sealed class Result {
        data class Success(val data: UserTagQuery.Data) : Result()
        data class Error(val msg: String?) : Result()
    }

    suspend fun execute(): Result {
        return try {
            val response =
                apolloClient.queryExt(
                    UserTagQuery()
                )

            when {
                response?.data != null -> {
                    val data = response.data!!
                    Result.Success(data)
                }
                // Only the first error's message is reported; any others are dropped.
                response?.hasErrors() == true -> {
                    val errors = response.errors?.get(0)
                    Result.Error(errors?.message ?: "errorMsg is null")
                }
                response != null -> Result.Error("服务器超时")
                else -> null
            }
        } catch (e: IOException) {
            // A null exception message produces Error(null); exceptions other than IOException
            // propagate.
            Result.Error(e.message)
        } ?: Result.Error("网络开小差")
    }
}
