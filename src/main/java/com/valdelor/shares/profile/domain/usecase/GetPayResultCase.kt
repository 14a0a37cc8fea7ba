/*
 * Runs one of two GraphQL queries keyed by an order id and turns every outcome into a Result. A
 * success carries the query's data, and any failure becomes an Error with a message. Both methods
 * check the response in the same order: data first, then the first server error, then fixed
 * messages for a response that is empty or missing. IOException is caught and turned into an
 * Error.
 */
package com.valdelor.shares.profile.domain.usecase

import app.common.apollo.queryExt
import app.graphql.AccountOneDetailQuery
import app.graphql.OrderDetailQuery
import com.apollographql.apollo.ApolloClient
import java.io.IOException

class GetPayResultCase(private val apolloClient: ApolloClient) {
    /**
     * Callers tell the two success cases apart by subtype. Error.msg is nullable because an
     * IOException may carry no message.
     */
    sealed class Result {
        data class AccountOneSuccess(val data: AccountOneDetailQuery.Data) : Result()
        data class OrderOneDetailSuccess(val data: OrderDetailQuery.Data) : Result()
        data class Error(val msg: String?) : Result()
    }

    suspend fun accountOneDetailQuery(orderId: String): Result {
        return try {
            // The orderId is passed unchanged as wealthHistorId.
            val response = apolloClient.queryExt(
                AccountOneDetailQuery(
                    wealthHistorId = orderId
                )
            )

            when {
                // Data is checked first, so a response that has both data and errors still counts
                // as success.
                response?.data != null -> {
                    val data = response.data!!
                    Result.AccountOneSuccess(data)
                }
                response?.hasErrors() == true -> {
                    val errors = response.errors?.get(0)
                    Result.Error(errors?.message ?: "errorMsg is null")
                }
                // This branch covers a response with neither data nor errors. The else branch
                // yields null, and the elvis after the catch turns that into the second fixed
                // message.
                response != null -> Result.Error("服务器超时")
                else -> null
            }
        } catch (e: IOException) {
            // Only IOException is caught; any other exception from the query reaches the caller.
            Result.Error(e.message)
        } ?: Result.Error("网络开小差")
    }

    /**
     * Works the same way as accountOneDetailQuery, but the id goes to OrderDetailQuery as orderID
     * and success is OrderOneDetailSuccess.
     */
    suspend fun orderOneDetailQuery(orderId: String): Result {
        return try {
            val response = apolloClient.queryExt(
                OrderDetailQuery(
                    orderID = orderId
                )
            )

            when {
                response?.data != null -> {
                    val data = response.data!!
                    Result.OrderOneDetailSuccess(data)
                }
                response?.hasErrors() == true -> {
                    val errors = response.errors?.get(0)
                    Result.Error(errors?.message ?: "errorMsg is null")
                }
                response != null -> Result.Error("服务器超时")
                else -> null
            }
        } catch (e: IOException) {
            Result.Error(e.message)
        } ?: Result.Error("网络开小差")
    }
}
