/*
 * Runs the argument-less sign-in GraphQL mutation and maps the response into Success carrying its
 * Data or into an Error message. It checks in the same order as the other mutation wrappers: null
 * response, then data, then hasErrors(), with IOException caught.
 */
package com.valdelor.shares.app.mutation

import com.apollographql.apollo.ApolloClient
import app.common.apollo.mutationExt
import app.graphql.ToSignInMutation
import java.io.IOException

class SignMutate(private val apolloClient: ApolloClient) {
    suspend fun mutate(): Result {
        return try {
            apolloClient.mutationExt(
                    ToSignInMutation()
            )?.run {
                if (data != null) {
                    Result.Success(data!!)
                } else {
                    if (hasErrors()) {
                        Result.Error(errors?.get(0)?.message ?: "errorMsg is null")
                    } else {
                        Result.Error("服务器超时")
                    }
                }
            } ?: Result.Error("网络开小差")
        } catch (e: IOException) {
            // An IOException without a message still yields a non-null msg through the
            // placeholder.
            Result.Error(e.message ?: "errorMsg is null")
        }
    }

    sealed class Result {
        data class Success(val data: ToSignInMutation.Data) : Result()
        data class Error(val msg: String) : Result()
    }
}
