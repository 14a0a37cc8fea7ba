package com.valdelor.shares.message.domain.usecase

import app.common.apollo.queryExt
import app.graphql.TurntableGameOptionsQuery
import com.apollographql.apollo.ApolloClient
import java.io.IOException

class GetTurnGameOptionsCase(private val apolloClient: ApolloClient) {

    sealed class Result {
        data class Success(val data: TurntableGameOptionsQuery.Data) : Result()
        data class Error(val msg: String?) : Result()
    }

    suspend fun execute(): Result {
        return try {
            apolloClient.queryExt(TurntableGameOptionsQuery()).let { response ->
                response?.let {
                    response.data?.let {
                        Result.Success(it)
                    } ?: response.let {
                        if (it.hasErrors()) {
                            Result.Error(it.errors?.get(0)?.message ?: "errorMsg is null")
                        } else {
                            // Reached only when the response has neither data nor errors.
                            Result.Error("服务器超时")
                        }
                    }
                } ?: Result.Error("网络开小差")
            }
        } catch (e: IOException) {
            // An IOException maps to an Error with its message, which can be null.
            Result.Error(e.message)
        }
    }
}
