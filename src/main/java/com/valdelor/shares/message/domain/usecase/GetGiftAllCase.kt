package com.valdelor.shares.message.domain.usecase

import app.common.apollo.queryExt
import app.graphql.GiftAllQuery
import com.apollographql.apollo.ApolloClient
import java.io.IOException

class GetGiftAllCase(private val apolloClient: ApolloClient) {

    sealed class Result {
        data class Success(val data: GiftAllQuery.Data) : Result()

        data class Error(val msg: String?) : Result()
    }

    suspend fun execute(): Result {
        return try {
            apolloClient.queryExt(GiftAllQuery()).let { response ->
                response?.let {
                    // Data takes priority: a response that has data is treated as Success even
                    // when it also carries errors.
                    response.data?.let {
                        Result.Success(it)
                    } ?: response.let {
                        if (it.hasErrors()) {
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
