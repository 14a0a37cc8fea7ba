/*
 * Runs the VIP info query through the Apollo client's queryExt extension and maps the response, or
 * an IOException, to a sealed Result that callers branch on.
 */
package com.valdelor.shares.profile.domain.usecase

import app.common.apollo.queryExt
import app.graphql.VipInfoQuery
import com.apollographql.apollo.ApolloClient
import java.io.IOException

class VipCase(private val apolloClient: ApolloClient) {

    sealed class Result {

        data class Success(val data: VipInfoQuery.Data) : Result()

        data class Error(val msg: String?) : Result()

    }

    suspend fun execute(): Result {
        return try {
            apolloClient.queryExt(VipInfoQuery()).let { response ->
                when {
                    response == null -> Result.Error("网络开小差")
                    // Data takes precedence, so a response with both data and errors is still a
                    // Success; otherwise only the first error's message is kept.
                    response.data != null -> Result.Success(response.data!!)
                    response.hasErrors() -> {
                        Result.Error(response.errors?.get(0)?.message ?: "errorMsg is null")
                    }
                    else -> Result.Error("服务器超时")
                }
            }
        } catch (e: IOException) {
            Result.Error(e.message)
        }
    }

}
