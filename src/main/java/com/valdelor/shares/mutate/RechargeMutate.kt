/*
 * Runs three GraphQL payment mutations as suspend calls on one shared ApolloClient: VIP purchase,
 * order pay-URL creation and recharge. Each call reduces its response to a single RechargeResult
 * in the same order. Present data gives the matching success variant; otherwise the first GraphQL
 * error message is used; otherwise a fixed message is returned. A null call result or an
 * IOException also becomes Error, so callers branch on the sealed result instead of catching.
 */
package com.valdelor.shares.mutate

import com.valdelor.apollo.type.PaymentChannel
import com.valdelor.apollo.type.PaymentChannel2
import com.valdelor.apollo.type.PaymentMethod
import app.common.apollo.mutationExt
import app.graphql.BuyVipMutation
import app.graphql.CreateOrderPayUrlMutation
import app.graphql.RechargeMutation
import com.apollographql.apollo.ApolloClient
import java.io.IOException

class RechargeMutate(private val apolloClient: ApolloClient) {

    suspend fun buyVip(
        id: String,
        paymentChannel: PaymentChannel,
        useCoin: Boolean
    ): RechargeResult {
        // Only IOException is caught, so any other exception thrown by mutationExt reaches the
        // caller.
        return try {
            val mutationCall = apolloClient.mutationExt(BuyVipMutation(id,paymentChannel,useCoin))
            // A null result from mutationExt skips the when block and becomes the fixed fallback
            // Error through the elvis operator.
            mutationCall?.let {
                when {
                    // Data is tested before errors, so a partial response that carries both data
                    // and errors counts as BuyVipSuccess and its errors are dropped.
                    null != it.data -> {
                        RechargeResult.BuyVipSuccess(it.data!!)
                    }
                    it.hasErrors() -> {
                        // Only the first error's message is kept, and a null message is replaced
                        // by a placeholder, so Error.msg is never null.
                        val errorMsg = it.errors?.get(0)?.message ?: "errorMsg is null"
                        RechargeResult.Error(msg = errorMsg)
                    }
                    else -> {
                        RechargeResult.Error(msg = "服务器超时")
                    }
                }
            } ?: RechargeResult.Error(msg = "网络开小差")
        } catch (e: IOException) {
            RechargeResult.Error(e.message ?: "errorMsg is null")
        }
    }

    suspend fun createOrderPay(
        id: String,
        paymentMethod: PaymentMethod,
        useCoin: Boolean
    ): RechargeResult {
        return try {
            // Works like buyVip, but it sends a PaymentMethod rather than a PaymentChannel and
            // wraps the data in OrderPayUrlSuccess.
            val mutationCall = apolloClient.mutationExt(CreateOrderPayUrlMutation(id,paymentMethod,useCoin))
            mutationCall?.let {
                when {
                    null != it.data -> {
                        RechargeResult.OrderPayUrlSuccess(it.data!!)
                    }
                    it.hasErrors() -> {
                        val errorMsg = it.errors?.get(0)?.message ?: "errorMsg is null"
                        RechargeResult.Error(msg = errorMsg)
                    }
                    else -> {
                        RechargeResult.Error(msg = "服务器超时")
                    }
                }
            } ?: RechargeResult.Error(msg = "网络开小差")
        } catch (e: IOException) {
            RechargeResult.Error(e.message ?: "errorMsg is null")
        }
    }

    suspend fun mutate(
        id: String,
        payment: PaymentChannel2
    ): RechargeResult {
        return try {
            // Unlike the other two calls, this request sends only the id and a PaymentChannel2,
            // with no coin flag.
            val mutationCall = apolloClient.mutationExt(RechargeMutation(id, payment))
            mutationCall?.let {
                when {
                    null != it.data -> {
                        RechargeResult.Success(it.data!!)
                    }
                    it.hasErrors() -> {
                        val errorMsg = it.errors?.get(0)?.message ?: "errorMsg is null"
                        RechargeResult.Error(msg = errorMsg)
                    }
                    else -> {
                        RechargeResult.Error(msg = "服务器超时")
                    }
                }
            } ?: RechargeResult.Error(msg = "网络开小差")
        } catch (e: IOException) {
            RechargeResult.Error(e.message ?: "errorMsg is null")
        }
    }


    /**
     * Each success variant holds the Data of exactly one mutation, so the variant alone tells the
     * caller which call succeeded.
     */
    sealed class RechargeResult {
        data class Success(val data: RechargeMutation.Data): RechargeResult()
        data class BuyVipSuccess(val data: BuyVipMutation.Data): RechargeResult()
        data class OrderPayUrlSuccess(val data: CreateOrderPayUrlMutation.Data): RechargeResult()
        data class Error(val msg: String): RechargeResult()
    }
}
