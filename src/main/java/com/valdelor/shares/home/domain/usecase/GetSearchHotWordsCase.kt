/*
 * Runs SearchHotWordsQuery via queryExt on the injected ApolloClient and turns the response into a
 * sealed Result. Present data gives Success; otherwise the first GraphQL error message, or a fixed
 * message when the response is empty or null, gives Error.
 */
package com.valdelor.shares.home.domain.usecase

import app.common.apollo.queryExt
import app.graphql.SearchHotWordsQuery
import com.apollographql.apollo.ApolloClient
import java.io.IOException

/**
 * 热搜词
 */
class GetSearchHotWordsCase(
    private val apolloClient: ApolloClient
) {

    sealed class Result {
        data class Success(val data: SearchHotWordsQuery.Data) : Result()
        data class Error(val msg: String?) : Result()
    }

    suspend fun execute(): Result {
        return try {
            val resp = apolloClient.queryExt(SearchHotWordsQuery())

            if (resp != null) {
                val data = resp.data()
                when {
                    data != null -> {
                        Result.Success(data)
                    }
                    resp.hasErrors() -> {
                        // Keeps only the first error's message, falling back to a placeholder text
                        // when that message is null.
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
            Result.Error(e.message)
        }
    }
}
