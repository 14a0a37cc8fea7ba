/*
 * Runs DatingConsumptionsQuery once and turns every outcome into either a Success holding the
 * query data or an Error holding a message.
 */
package com.valdelor.shares.order.domain.cases

import app.common.apollo.queryExt
import app.graphql.DatingConsumptionsQuery
import com.apollographql.apollo.ApolloClient
import java.io.IOException

// 获取当前约会消费组
class GetDatingConsumptionsCase(private val apolloClient: ApolloClient) {
    sealed class Result {
        data class Success(val data: DatingConsumptionsQuery.Data) : Result()
        data class Error(val msg: String?) : Result()
    }

    suspend fun execute(): Result {
        try {
            val response = apolloClient.queryExt(DatingConsumptionsQuery())
            return response?.let {
                // Data is checked before errors, so a response carrying both data and GraphQL
                // errors still counts as Success. Only the first error's message is kept.
                when {
                    response.data != null -> Result.Success(response.data as DatingConsumptionsQuery.Data)
                    response.hasErrors() -> Result.Error(
                        response.errors?.get(0)?.message ?: "errorMsg is null"
                    )
                    else -> Result.Error("服务器超时")
                }
            } ?: Result.Error("网络开小差")
        } catch (e: IOException) {
            // Only IOException is caught, and any other exception reaches the caller. Its message
            // may be null, which Error accepts.
            return Result.Error(e.message)
        }
    }
}
