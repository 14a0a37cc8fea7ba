/*
 * Runs RecomUserQuery via queryExt on the injected ApolloClient and maps the outcome to a sealed
 * Result. Data wins, then the first GraphQL error message, then fixed messages for an empty or
 * null response.
 */
package com.valdelor.shares.home.domain.usecase

import app.common.apollo.queryExt
import app.graphql.RecomUserQuery
import com.apollographql.apollo.ApolloClient
import java.io.IOException

/**
 * 推荐用户
 */
class GetRecommendUserListCase(
    private val apolloClient: ApolloClient
) {

    sealed class Result {
        data class Success(val data: RecomUserQuery.Data) : Result()
        data class Error(val msg: String?) : Result()
    }

    suspend fun execute(): Result {
        return try {
            val resp = apolloClient.queryExt(RecomUserQuery())

            if (resp != null) {
                val data = resp.data()
                when {
                    // Tested first, so a response that carries data alongside errors still yields
                    // Success.
                    data != null -> {
                        Result.Success(data)
                    }
                    resp.hasErrors() -> {
                        val errMsg = resp.errors?.get(0)?.message ?: "errorMsg is null"
                        Result.Error(errMsg)
                    }
                    else -> {
                        Result.Error("服务器超时")
                    }
                }
            } else {
                Result.Error("网络开小差")
            }
        } catch (e: IOException) {
            // Only IOException is caught; its message may be null, hence the nullable msg.
            Result.Error(e.message)
        }
    }
}
