/*
 * Runs two Apollo GraphQL sign-in record queries and folds each outcome into the sealed Result: a
 * success type carrying the query data, or Error carrying a message. Both methods use the same
 * failure mapping, so a caller can handle either one with a single when over Result.
 */
package com.valdelor.shares.app.domain.usecase

import app.common.apollo.queryExt
import app.graphql.LateSignInRecordQuery
import app.graphql.SignInRecordQuery
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import java.io.IOException

class GetSignRecordCase(private val apolloClient: ApolloClient) {

    /**
     * Checks run in order: a null response from queryExt, then missing data with server errors
     * (first error's message), then missing data with no errors (a fixed message). Only
     * IOException is caught, so any other exception reaches the caller.
     */
    suspend fun getLastSignRecord() = try {
        when (val result = apolloClient.queryExt(LateSignInRecordQuery())) {
            null -> Result.Error("网络开小差")
            else -> when (result.data) {
                null -> {
                    if (result.hasErrors()) {
                        val errorMsg = result.errors?.get(0)?.message ?: "errorMsg is null"
                        Result.Error(errorMsg)
                    } else Result.Error("服务器超时")
                }
                else -> Result.LastSignRecordSuccess(result.data!!)
            }
        }
    } catch (e: IOException) {
        Result.Error(e.message)
    }


    suspend fun getSignRecordRecord(month: String, isThisWeek: Boolean?) = try {
        // Input.fromNullable keeps the variable defined even when isThisWeek is null, so the query
        // sends an explicit null rather than leaving the variable out.
        when (val result = apolloClient.queryExt(SignInRecordQuery(month, Input.fromNullable(isThisWeek)))) {
            null -> Result.Error("网络开小差")
            else -> when (result.data) {
                null -> {
                    if (result.hasErrors()) {
                        val errorMsg = result.errors?.get(0)?.message ?: "errorMsg is null"
                        Result.Error(errorMsg)
                    } else Result.Error("服务器超时")
                }
                else -> Result.SignRecordSuccess(result.data!!)
            }
        }
    } catch (e: IOException) {
        Result.Error(e.message)
    }

    /**
     * Error.msg is nullable because IOException.message can be null.
     */
    sealed class Result {
        data class LastSignRecordSuccess(val data: LateSignInRecordQuery.Data) : Result()

        data class SignRecordSuccess(val data: SignInRecordQuery.Data) : Result()

        data class Error(val msg: String?) : Result()
    }
}
