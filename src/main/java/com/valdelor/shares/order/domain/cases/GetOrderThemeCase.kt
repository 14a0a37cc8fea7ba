/*
 * Runs ServiceDataQuery through the Apollo client and turns every outcome into a sealed Result.
 * Callers get Success with the response data, or Error with a message, in place of a thrown
 * IOException.
 */
package com.valdelor.shares.order.domain.cases

import app.common.apollo.queryExt
import app.graphql.ServiceDataQuery
import com.apollographql.apollo.ApolloClient
import java.io.IOException

/**
 * 获取订单主题
 */
class GetOrderThemeCase(private val apolloClient: ApolloClient) {

    sealed class Result{
        data class Success(val data: ServiceDataQuery.Data) : Result()
        data class Error(val msg: String?) : Result()
    }

    suspend fun execute(): Result {
        try {
            // A null reply from queryExt gives the fixed network message. A reply with neither
            // data nor errors gives the timeout message.
            return apolloClient.queryExt(query = ServiceDataQuery())?.run {
                when {
                    data != null -> Result.Success(data!!)
                    hasErrors() -> Result.Error(errors?.get(0)?.message ?: "errorMsg is null")
                    else -> Result.Error("服务器超时")
                }
            } ?: Result.Error("网络开小差")
        } catch (e: IOException) {
            return Result.Error(e.message)
        }
    }
}
