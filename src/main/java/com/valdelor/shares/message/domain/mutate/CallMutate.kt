/*
 * Runs four video-chat GraphQL mutations through the injected Apollo client and turns each outcome
 * into one CallResult value, so callers branch on a sealed type instead of handling Apollo
 * responses. Every method takes the same path: it sends the mutation via mutationExt and wraps
 * non-null data in the matching success subclass. Without data, it reports the first GraphQL error
 * message, or a fixed message if there are no errors. A null response and an IOException also
 * become Error. The class keeps no state besides the client, so the methods can be called in any
 * order.
 */
package com.valdelor.shares.message.domain.mutate

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import app.common.apollo.mutationExt
import app.graphql.CreatePaidVideoChatMutation
import app.graphql.DonePaidVideoChatMutation
import app.graphql.DoneVideoChatMutation
import app.graphql.ResolvePaidVideoChatMutation
import java.io.IOException

class CallMutate(private val apolloClient: ApolloClient) {

    /**
     * Each success subclass carries the typed Data of one mutation; Error holds a message that can
     * be null when an IOException carried no message.
     */
    sealed class CallResult {
        data class CreatePaidSuccess(val data: CreatePaidVideoChatMutation.Data) : CallResult()
        data class OrderSuccess(val data: DoneVideoChatMutation.Data) : CallResult()
        data class PaidSuccess(val data: DonePaidVideoChatMutation.Data) : CallResult()
        data class ResolvePaidSuccess(val data: ResolvePaidVideoChatMutation.Data) : CallResult()
        data class Error(val msg: String?) : CallResult()
    }

    suspend fun createPaidVideoChat(id: String): CallResult {
        return try {
            apolloClient.mutationExt(
                CreatePaidVideoChatMutation(id)
            )?.run {
                // Data is checked before errors, so a response carrying both partial data and
                // errors counts as CreatePaidSuccess and its errors are dropped.
                when {
                    data != null -> {
                        CallResult.CreatePaidSuccess(data!!)
                    }
                    hasErrors() -> {
                        // Only the first error's message is kept; if that message is null, a fixed
                        // text is used instead.
                        CallResult.Error(errors?.get(0)?.message ?: "errorMsg is null")
                    }
                    else -> {
                        CallResult.Error("服务器超时")
                    }
                }
            } ?: CallResult.Error("网络开小差")
        } catch (e: IOException) {
            // Only IOException is caught here; any other exception thrown by the call propagates
            // to the caller.
            CallResult.Error(e.message)
        }
    }


    /**
     * Follows the same flow as createPaidVideoChat, with the possibly null duration wrapped by
     * Input.optional; success maps to PaidSuccess.
     */
    suspend fun donePaidVideoChatMutation(chatId: String, duration: Int?): CallResult {
        return try {
            apolloClient.mutationExt(
                DonePaidVideoChatMutation(chatId, Input.optional(duration))
            )?.run {
                when {
                    data != null -> {
                        CallResult.PaidSuccess(data!!)
                    }
                    hasErrors() -> {
                        CallResult.Error(errors?.get(0)?.message ?: "errorMsg is null")
                    }
                    else -> {
                        CallResult.Error("服务器超时")
                    }
                }
            } ?: CallResult.Error("网络开小差")
        } catch (e: IOException) {
            CallResult.Error(e.message)
        }
    }

    /**
     * Follows the same flow with no chat id, only the optional duration; success is reported as
     * OrderSuccess rather than PaidSuccess.
     */
    suspend fun doneVideoChatMutation(duration: Int?): CallResult {
        return try {
            apolloClient.mutationExt(
                DoneVideoChatMutation(Input.optional(duration))
            )?.run {
                when {
                    data != null -> {
                        CallResult.OrderSuccess(data!!)
                    }
                    hasErrors() -> {
                        CallResult.Error(errors?.get(0)?.message ?: "errorMsg is null")
                    }
                    else -> {
                        CallResult.Error("服务器超时")
                    }
                }
            } ?: CallResult.Error("网络开小差")
        } catch (e: IOException) {
            CallResult.Error(e.message)
        }
    }

    /**
     * Passes the id by named argument and maps success to ResolvePaidSuccess; error handling
     * matches the other three methods.
     */
    suspend fun resolvePaidVideoChat(videoChatId: String): CallResult {
        return try {
            apolloClient.mutationExt(
                ResolvePaidVideoChatMutation(id = videoChatId)
            )?.run {
                when {
                    data != null -> {
                        CallResult.ResolvePaidSuccess(data!!)
                    }
                    hasErrors() -> {
                        CallResult.Error(errors?.get(0)?.message ?: "errorMsg is null")
                    }
                    else -> {
                        CallResult.Error("服务器超时")
                    }
                }
            } ?: CallResult.Error("网络开小差")
        } catch (e: IOException) {
            CallResult.Error(e.message)
        }
    }
}
