/*
 * Runs the user-info-by-IDs GraphQL query through the Apollo client and turns the outcome into the
 * sealed Result. Returned data becomes Success. An IOException, a response with errors, a response
 * with neither data nor errors, or a null response each become Error with a message.
 */
package com.valdelor.shares.message.domain.usecase

import app.common.apollo.queryExt
import app.graphql.UserInfoForImByIDsQuery
import com.apollographql.apollo.ApolloClient
import java.io.IOException

class GetUsersCase(private val apolloClient: ApolloClient) {
    suspend fun execute(ids: List<String>): Result {
        val resp = try {
            apolloClient.queryExt(UserInfoForImByIDsQuery(ids))
        } catch (e: IOException) {
            return Result.Error(e.message)
        }

        return resp?.data?.let {
            Result.Success(it)
        } ?: resp?.let {
            if (it.hasErrors()) {
                // Only the first reported error's message is passed on, with a fixed fallback text
                // when it is null.
                val errorMsg = it.errors?.get(0)
                Result.Error(errorMsg?.message ?: "errorMsg is null")
            } else {
                Result.Error("\u670d\u52a1\u5668\u8d85\u65f6")
            }
        } ?: Result.Error("\u7f51\u7edc\u5f00\u5c0f\u5dee")
    }

    sealed class Result {
        data class Error(val msg: String?) : Result()
        data class Success(val data: UserInfoForImByIDsQuery.Data) : Result()
    }
}
