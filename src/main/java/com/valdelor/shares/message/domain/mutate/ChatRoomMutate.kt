/*
 * Wraps four chat-group GraphQL mutations, each sent through mutationExt on the shared
 * ApolloClient and reduced to one ChatRoomResult. Every method follows the same order of checks.
 * Response data gives a typed success case. Otherwise the first GraphQL error message is used.
 * Otherwise, when neither data nor errors are present, a fixed message is returned. A different
 * fixed message covers mutationExt returning null. An IOException becomes Error with its message,
 * and other exceptions reach the caller.
 */
package com.valdelor.shares.message.domain.mutate

import app.common.apollo.mutationExt
import app.graphql.ChatGroupBanUserMutation
import app.graphql.ChatGroupCreateBulletChatMutation
import app.graphql.ChatGroupLiveTimeMutation
import app.graphql.ChatGroupSetMuteMutation
import com.apollographql.apollo.ApolloClient
import java.io.IOException

class ChatRoomMutate(private val apolloClient: ApolloClient) {

    /**
     * Data is checked before errors, so a response that carries both data and errors is reported
     * as success.
     */
    suspend fun createBulletChat(content: String): ChatRoomResult = try {
        apolloClient.mutationExt(ChatGroupCreateBulletChatMutation(content))?.run {
            data?.let {
                ChatRoomResult.CreateBulletChatSuccess(it)
            } ?: if (hasErrors()) {
                // Only the first error's message is kept, and a null message becomes the literal
                // "errorMsg is null".
                ChatRoomResult.Error(errors?.get(0)?.message ?: "errorMsg is null")
            } else {
                ChatRoomResult.Error("服务器超时")
            }
        } ?: ChatRoomResult.Error("网络开小差")
    } catch (e: IOException) {
        ChatRoomResult.Error(e.message)
    }

    suspend fun liveTimeMutation(): ChatRoomResult = try {
        apolloClient.mutationExt(ChatGroupLiveTimeMutation())?.run {
            data?.let {
                ChatRoomResult.SetLiveTimeSuccess(it)
            } ?: if (hasErrors()) {
                ChatRoomResult.Error(errors?.get(0)?.message ?: "errorMsg is null")
            } else {
                ChatRoomResult.Error("服务器超时")
            }
        } ?: ChatRoomResult.Error("网络开小差")
    } catch (e: IOException) {
        ChatRoomResult.Error(e.message)
    }

    /**
     * userId is passed unchanged into ChatGroupBanUserMutation, with no validation here.
     */
    suspend fun banUser(userId: String): ChatRoomResult = try {
        apolloClient.mutationExt(ChatGroupBanUserMutation(userId))?.run {
            data?.let {
                ChatRoomResult.BanUserSuccess(it)
            } ?: if (hasErrors()) {
                ChatRoomResult.Error(errors?.get(0)?.message ?: "errorMsg is null")
            } else {
                ChatRoomResult.Error("服务器超时")
            }
        } ?: ChatRoomResult.Error("网络开小差")
    } catch (e: IOException) {
        ChatRoomResult.Error(e.message)
    }

    /**
     * duration has no range check, so zero or negative values go into ChatGroupSetMuteMutation as
     * given.
     */
    suspend fun setMute(id: String, duration: Int): ChatRoomResult = try {
        apolloClient.mutationExt(ChatGroupSetMuteMutation(id, duration))?.run {
            data?.let {
                ChatRoomResult.SetMuteSuccess(it)
            } ?: if (hasErrors()) {
                ChatRoomResult.Error(errors?.get(0)?.message ?: "errorMsg is null")
            } else {
                ChatRoomResult.Error("服务器超时")
            }
        } ?: ChatRoomResult.Error("网络开小差")
    } catch (e: IOException) {
        ChatRoomResult.Error(e.message)
    }


    /**
     * There is one success case per mutation, each holding that mutation's generated Data.
     * Error.msg is nullable because IOException.message can be null.
     */
    sealed class ChatRoomResult {
        data class CreateBulletChatSuccess(val data: ChatGroupCreateBulletChatMutation.Data) : ChatRoomResult()
        data class BanUserSuccess(val data: ChatGroupBanUserMutation.Data) : ChatRoomResult()
        data class SetMuteSuccess(val data: ChatGroupSetMuteMutation.Data) : ChatRoomResult()
        data class SetLiveTimeSuccess(val data: ChatGroupLiveTimeMutation.Data) : ChatRoomResult()

        data class Error(val msg: String?) : ChatRoomResult()
    }
}
