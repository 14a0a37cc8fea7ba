/*
 * Runs the user-info query for one id and folds its outcome into a Result. Data becomes Success. A
 * null response, GraphQL errors, absent data or an IOException each become an Error with a
 * message.
 */
package com.valdelor.shares.message.domain.usecase

import app.common.apollo.queryExt
import app.graphql.OthersUserInfoForImQuery
import com.apollographql.apollo.ApolloClient
import java.io.IOException

class GetChatInfoCase(private val apolloClient: ApolloClient) {

    sealed class Result {
        data class Success(val data: OthersUserInfoForImQuery.Data) : Result()
        data class Error(val msg: String?) : Result()
    }

    suspend fun execute(id: String): Result {
        return try {
            // The same id is passed as both query arguments.
            apolloClient.queryExt(OthersUserInfoForImQuery(id, id)).let { response ->
                response?.let {
                    response.data?.let {
                        Result.Success(it)
                    } ?: response.let {
                        if (it.hasErrors()) {
                            // Only the first error's message is kept, and a null message falls
                            // back to a fixed text.
                            Result.Error(it.errors?.get(0)?.message ?: "errorMsg is null")
                        } else {
                            Result.Error("服务器超时")
                        }
                    }
                } ?: Result.Error("网络开小差")
            }
        } catch (e: IOException) {
            Result.Error(e.message)
        }
    }
}
