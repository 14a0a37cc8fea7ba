/*
 * Fetches recharge info with a GraphQL query that takes no arguments and maps the outcome to
 * Success or Error. It checks data first, then the first server error, then gives fixed messages
 * for an empty or null response.
 */
package com.valdelor.shares.profile.domain.usecase

import app.common.apollo.queryExt
import app.graphql.RechargeInfoQuery
import com.apollographql.apollo.ApolloClient
import java.io.IOException

class GetRechargeInfoCase(private val apolloClient: ApolloClient) {
    sealed class Result {
        data class Success(val data: RechargeInfoQuery.Data) : Result()
        data class Error(val msg: String?) : Result()
    }

    suspend fun execute(): Result {
        return try {
            val response =
                apolloClient.queryExt(
                    RechargeInfoQuery()
                )

            when {
                response?.data != null -> {
                    val data = response.data!!
                    Result.Success(data)
                }
                response?.hasErrors() == true -> {
                    val errors = response.errors?.get(0)
                    // If the first error has no message, the literal text "errorMsg is null" is
                    // used instead.
                    Result.Error(errors?.message ?: "errorMsg is null")
                }
                response != null -> Result.Error("服务器超时")
                else -> null
            }
        } catch (e: IOException) {
            // An IOException with no message produces Error(null).
            Result.Error(e.message)
        } ?: Result.Error("网络开小差")
    }
}
