/*
 * Wraps three GraphQL mutations sent through mutationExt on the injected ApolloClient: creating a
 * red bag with or without a password, and receiving one. Each response is mapped into the shared
 * sealed Result. Every method follows the same order: a null response gives an Error with one
 * fixed message, and non-null data gives that call's success type. Otherwise hasErrors() chooses
 * between the first error's message and a second fixed message. Only IOException is caught and
 * turned into Error; any other exception reaches the caller.
 */
package com.valdelor.shares.app.mutation

import com.valdelor.apollo.type.CreateHongbaoInput
import com.valdelor.apollo.type.CreateHongbaoInputWithPassword
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import app.common.apollo.mutationExt
import app.graphql.CreatePwdRedBagMutation
import app.graphql.CreateRedBagMutation
import app.graphql.ReceiveRedBagMutation
import java.io.IOException

/**
 * Holds no state beyond the client, so the methods can be called in any order; each is suspend and
 * must run in a coroutine.
 */
class RedBagMutate(private val apolloClient: ApolloClient) {
    suspend fun createPwdRedBagMutation(input: CreateHongbaoInputWithPassword): Result {
        return try {
            apolloClient
                    .mutationExt(CreatePwdRedBagMutation(input))
                    ?.run {
                        // A non-null data takes precedence. Otherwise hasErrors() picks between the message of the
                        // first errors entry and a fixed message.
                        if (data != null) {
                            Result.CreatePwdSuccess(data!!)
                        } else {
                            if (hasErrors()) {
                                // If errors or the first entry's message is null, the placeholder text is
                                // used instead.
                                Result.Error(errors?.get(0)?.message ?: "errorMsg is null")
                            } else {
                                Result.Error("服务器超时")
                            }
                        }
                    } ?: Result.Error("网络开小差")
        } catch (e: IOException) {
            // The exception message may be null, so the same placeholder used for a missing error
            // message fills it in.
            Result.Error(e.message ?: "errorMsg is null")
        }

    }

    suspend fun createRedBagMutation(input: CreateHongbaoInput): Result {
        return try {
            apolloClient.mutationExt(CreateRedBagMutation(input))?.run {
                if (data != null) {
                    Result.CreateSuccess(data!!)
                } else {
                    if (hasErrors()) {
                        Result.Error(errors?.get(0)?.message ?: "errorMsg is null")
                    } else {
                        Result.Error("服务器超时")
                    }
                }
            } ?: Result.Error("网络开小差")
        } catch (e: IOException) {
            Result.Error(e.message ?: "errorMsg is null")
        }
    }

    /**
     *  领取红包
     */
    suspend fun receiveRedBagMutation(redBagId: String, redBagPassword: String): Result {
        return try {
            // The password is always wrapped by Input.optional with a non-null string, so it is
            // sent as a defined value even when the string is empty.
            return apolloClient.mutationExt(
                    ReceiveRedBagMutation(
                            id = redBagId,
                            password = Input.optional(redBagPassword)
                    )
            )
                    ?.run {
                        if (data != null) {
                            Result.ReceiveSuccess(data!!)
                        } else {
                            if (hasErrors()) {
                                Result.Error(errors?.get(0)?.message ?: "errorMsg is null")
                            } else {
                                Result.Error("服务器超时")
                            }
                        }
                    } ?: Result.Error("网络开小差")
        } catch (e: IOException) {
            Result.Error(e.message ?: "errorMsg is null")
        }
    }

    /**
     * Callers tell outcomes apart by subtype: one success type per mutation carries its Data, and
     * a single Error with a non-null message covers every failure path.
     */
    sealed class Result {
        data class CreatePwdSuccess(val data: CreatePwdRedBagMutation.Data) : Result()
        data class CreateSuccess(val data: CreateRedBagMutation.Data) : Result()
        data class ReceiveSuccess(val data: ReceiveRedBagMutation.Data) : Result()
        data class Error(val msg: String) : Result()
    }
}
