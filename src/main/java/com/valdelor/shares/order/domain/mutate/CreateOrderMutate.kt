/*
 * Sends one of three order-creating GraphQL mutations through the Apollo client and maps the reply
 * to a CreateOrderResult. Each method checks in the same order: data wins even when errors are
 * also present, then the first error message, then a timeout message when both are absent. A null
 * mutationExt reply or an IOException also becomes Error. Only IOException is caught, so any other
 * exception reaches the caller.
 */
package com.valdelor.shares.order.domain.mutate

import app.common.apollo.mutationExt
import app.graphql.CreateDatingMutation
import app.graphql.CreateOfflineOrderMutation
import app.graphql.CreateVideoChatOrderMutation
import com.apollographql.apollo.ApolloClient
import com.valdelor.apollo.type.CreateServiceOfflineOrderInput
import com.valdelor.apollo.type.CreateServiceVideoChatOrderInput
import com.valdelor.apollo.type.DatingUncheckedCreateInput
import java.io.IOException

/**
 * 创建约会订单
 */
class CreateOrderMutate(private val apolloClient: ApolloClient) {

    /**
     * Each success subtype carries the response of its own mutation, so callers can tell which
     * order type was created by matching on the subtype.
     */
    sealed class CreateOrderResult {
        data class CreateDatingSuccess(val createDating: CreateDatingMutation.CreateDatingData) :
            CreateOrderResult()

        data class CreateOfflineOrderSuccess(val createOffline: CreateOfflineOrderMutation.Data) :
            CreateOrderResult()

        data class CreateVideoOrderSuccess(val createVideo: CreateVideoChatOrderMutation.Data) :
            CreateOrderResult()

        /**
         * Here msg is non-null, unlike the Result in GetOrderThemeCase, so every path supplies a
         * fallback string.
         */
        data class Error(val msg: String) : CreateOrderResult()
    }

    suspend fun createDatingMutation(
        categoryId: String,
        input: DatingUncheckedCreateInput
    ): CreateOrderResult {
        try {
            return apolloClient.mutationExt(mutation = CreateDatingMutation(categoryId, input))
                ?.run {
                    when {
                        data != null -> CreateOrderResult.CreateDatingSuccess(data!!)
                        // Only the first server error is reported, and a missing message becomes
                        // the literal "errorMsg is null".
                        hasErrors() -> CreateOrderResult.Error(errors?.get(0)?.message ?: "errorMsg is null")
                        else -> CreateOrderResult.Error("服务器超时")
                    }
                } ?: CreateOrderResult.Error("网络开小差")
        } catch (e: IOException) {
            // IOException.message can be null, so the same fallback keeps msg non-null.
            return CreateOrderResult.Error(e.message ?: "errorMsg is null")
        }
    }

    suspend fun createOfflineOrderMutation(input: CreateServiceOfflineOrderInput): CreateOrderResult {
        try {
            return apolloClient.mutationExt(mutation = CreateOfflineOrderMutation(input))?.run {
                when {
                    data != null -> CreateOrderResult.CreateOfflineOrderSuccess(data!!)
                    hasErrors() -> CreateOrderResult.Error(errors?.get(0)?.message ?: "errorMsg is null")
                    else -> CreateOrderResult.Error("服务器超时")
                }
            } ?: CreateOrderResult.Error("网络开小差")
        } catch (e: IOException) {
            return CreateOrderResult.Error(e.message ?: "errorMsg is null")
        }
    }

    suspend fun createVideoChatOrder(input: CreateServiceVideoChatOrderInput): CreateOrderResult {
        try {
            // The mutation is built from input alone, since categoryId applies only to dating
            // orders.
            return apolloClient.mutationExt(mutation = CreateVideoChatOrderMutation(input))?.run {
                when {
                    data != null -> CreateOrderResult.CreateVideoOrderSuccess(data!!)
                    hasErrors() -> CreateOrderResult.Error(errors?.get(0)?.message ?: "errorMsg is null")
                    else -> CreateOrderResult.Error("服务器超时")
                }
            } ?: CreateOrderResult.Error("网络开小差")
        } catch (e: IOException) {
            return CreateOrderResult.Error(e.message ?: "errorMsg is null")
        }
    }

}
