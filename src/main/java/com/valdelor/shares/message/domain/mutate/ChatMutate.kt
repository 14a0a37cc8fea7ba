/*
 * Sends a gift through one GraphQL mutation and turns the response into a ChatResult. Non-null
 * data becomes SendGiftSuccess. Otherwise the first GraphQL error message, a fixed message, or the
 * IOException's message becomes Error.
 */
package com.valdelor.shares.message.domain.mutate

import com.apollographql.apollo.ApolloClient
import app.common.apollo.mutationExt
import app.graphql.SendGiftMutation
import java.io.IOException

class ChatMutate(
    private val apolloClient: ApolloClient
) {
    sealed class ChatResult() {
        data class SendGiftSuccess(val data: SendGiftMutation.Data) : ChatResult()
        data class Error(val msg: String?) : ChatResult()
    }

    suspend fun sendGiftMutation(giftId: String, receiverId: String, finished: Boolean): ChatResult {
        return try {
            apolloClient.mutationExt(SendGiftMutation(giftId, receiverId, finished))?.run {
                when {
                    // Data takes priority over errors, so a partial response that also has errors
                    // still reports success.
                    data != null -> {
                        ChatResult.SendGiftSuccess(data!!)
                    }

                    hasErrors() -> {
                        ChatResult.Error(errors?.get(0)?.message ?: "errorMsg is null")
                    }

                    else -> {
                        ChatResult.Error("服务器超时")
                    }
                }
            } ?: ChatResult.Error("网络开小差")

        } catch (e: IOException) {
            // Other exception types are not caught and reach the caller.
            ChatResult.Error(e.message)
        }
    }
}
