/*
 * Sends the parameterless customer-nav-message GraphQL query and maps the response into this
 * class's own sealed Result. The mapping is the same one used for the user lookup: data, a first
 * error message, a fixed timeout-style text, or a caught IOException's message.
 */
package com.valdelor.shares.message.domain.usecase

import app.graphql.CustomerNavMsgQuery
import com.apollographql.apollo.ApolloClient
import app.common.apollo.queryExt
import java.io.IOException

class SendServerAutoMsg(private val apolloClient: ApolloClient) {
    suspend fun execute(): Result {
        val resp = try {
            apolloClient.queryExt(CustomerNavMsgQuery())
        } catch (e: IOException) {
            return Result.Error(e.message)
        }

        // Data takes priority, so a response that carries data is Success even if it also reports
        // errors.
        return resp?.data?.let {
            Result.Success(it)
        } ?: resp?.let {
            if (it.hasErrors()) {
                val errorMsg = it.errors?.get(0)
                Result.Error(errorMsg?.message ?: "errorMsg is null")
            } else {
                Result.Error("\u670d\u52a1\u5668\u8d85\u65f6")
            }
        } ?: Result.Error("\u7f51\u7edc\u5f00\u5c0f\u5dee")
    }

    sealed class Result {
        data class Error(val msg: String?) : Result()
        data class Success(val data: CustomerNavMsgQuery.Data) : Result()
    }
}
