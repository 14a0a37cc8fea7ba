/*
 * Fetches the user ranking with one Apollo query and maps the response to a Result. A null
 * response gives the network error message, and data wins over errors. With errors only, the first
 * message is used; with neither, a timeout message. Only IOException is caught and turned into an
 * Error, so other exceptions reach the caller.
 */
package com.valdelor.shares.find.domain.usecase

import app.common.apollo.queryExt
import app.graphql.UserRankQuery
import com.apollographql.apollo.ApolloClient
import java.io.IOException

/**
 * 获取用户排行榜
 */
class RankUserCase(private val apolloClient: ApolloClient) {

    suspend fun execute(): Result {
        return try {
            apolloClient
                .queryExt(UserRankQuery())
                ?.run {
                    when {
                        data != null -> {
                            Result.Success(data!!)
                        }
                        hasErrors() -> {
                            Result.Error(
                                errors?.get(0)?.message ?: "errorMsg is null"
                            )
                        }
                        else -> {
                            Result.Error("服务器超时")
                        }
                    }
                } ?: run {
                    Result.Error("网络开小差")
                }
        } catch (e: IOException) {
            Result.Error(e.message)
        }
    }

    /**
     * 获取用户排行榜的结果
     */
    sealed class Result {
        data class Success(val data: UserRankQuery.Data) : Result()
        data class Error(val msg: String?) : Result()
    }
}
