/*
 * Runs a set of GraphQL mutations through one injected Apollo client and turns each outcome into a
 * single sealed Result type. Every public method follows the same path: build its mutation, await
 * it through mutationExt, then map the outcome to a Result. A caught IOException becomes Error.
 * Returned data becomes the method's own success variant. A response with no data becomes Error
 * carrying the first GraphQL error message or a fixed message. The class keeps no state besides
 * the client, so the methods can be called in any order or concurrently.
 */
package com.valdelor.shares.app.mutation

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.valdelor.apollo.type.SubmitUserWealthCashoutInput
import com.valdelor.apollo.type.UserIdentityCreateInput
import com.valdelor.apollo.type.UserUpdateInput
import app.common.apollo.mutationExt
import app.graphql.ApplicationMutation
import app.graphql.ServersInfoMutation
import app.graphql.ServersPriceMutation
import app.graphql.ServiceAuthMutation
import app.graphql.SubmitWealthCashoutMutation
import app.graphql.UpViewerIdentityMutation
import app.graphql.UserUpdateDataMutation
import com.valdelor.shares.app.mutation.ViewInfoMutate.Result.Application
import com.valdelor.shares.app.mutation.ViewInfoMutate.Result.Error
import com.valdelor.shares.app.mutation.ViewInfoMutate.Result.IdentitySuccess
import com.valdelor.shares.app.mutation.ViewInfoMutate.Result.ServiceAuth
import com.valdelor.shares.app.mutation.ViewInfoMutate.Result.SubmitWealthCashOutInfo
import com.valdelor.shares.app.mutation.ViewInfoMutate.Result.UpdateServiceInfo
import com.valdelor.shares.app.mutation.ViewInfoMutate.Result.UpdateServicePriceData
import com.valdelor.shares.app.mutation.ViewInfoMutate.Result.UpdateViewerInfoData
import java.io.IOException

/**
 * Fallback text used when an IOException or the first GraphQL error carries no message of its own.
 */
private const val errorMsg = "errorMsg is null"

class ViewInfoMutate(private val apolloClient: ApolloClient) {
    /**
     * Callers can match on this exhaustively with when. Error is the only failure variant and
     * holds just a display string. Each other variant wraps the Data of exactly one mutation.
     */
    sealed class Result {
        data class UpdateViewerInfoData(val data: UserUpdateDataMutation.Data) : Result()
        data class UpdateServicePriceData(val data: ServersPriceMutation.Data) : Result()
        data class UpdateServiceInfo(val data: ServersInfoMutation.Data) : Result()
        data class Error(val msg: String) : Result()
        data class IdentitySuccess(val data: UpViewerIdentityMutation.Data) : Result()
        data class SubmitWealthCashOutInfo(val data: SubmitWealthCashoutMutation.Data) : Result()
        data class ServiceAuth(val data: ServiceAuthMutation.Data) : Result()
        data class Application(val data: ApplicationMutation.Data) : Result()
    }

    suspend fun updateViewInfo(params: UserUpdateInput): Result {
        // Declared outside the try so the value is still reachable after the catch block.
        var response: Response<UserUpdateDataMutation.Data>? = null
        try {
            response = apolloClient.mutationExt(UserUpdateDataMutation(params))
        } catch (e: IOException) {
            // Only IOException is turned into a Result here; any other exception thrown by the
            // call propagates to the calling coroutine.
            return Error(e.message?:errorMsg)
        }
        // Checks run in this order: non-null data wins even if errors are also present; otherwise
        // the errors are checked, and then the fixed fallback applies. A null response skips the
        // block entirely and ends in the outer fixed Error.
        return response?.let {
            it.data?.let { data ->
                UpdateViewerInfoData(data)
            } ?: if (it.hasErrors()){
                // Only the first GraphQL error is reported. For example, errors [A, B] with null
                // data gives Error(A's message).
                Error(it.errors?.get(0)?.message?:errorMsg)
            }else{
                // This fixed message is returned when the server answered with neither data nor
                // errors.
                Error("服务器超时")
            }
        }?:Error("网络开小差")
    }

    /**
     * The two prices are passed to the mutation positionally, offlinePrice first, so swapping the
     * arguments at a call site silently swaps the prices.
     */
    suspend fun updateServicePrice(offlinePrice: Int,videoChatPrice: Int): Result {
        var response: Response<ServersPriceMutation.Data>? = null
        try {
            response = apolloClient.mutationExt(ServersPriceMutation(offlinePrice,videoChatPrice))
        } catch (e: IOException) {
            return Error(e.message?:errorMsg)
        }
        return response?.let {
            it.data?.let { data ->
                UpdateServicePriceData(data)
            } ?: if (it.hasErrors()){
                Error(it.errors?.get(0)?.message?:errorMsg)
            }else{
                Error("服务器超时")
            }
        }?:Error("网络开小差")
    }

    /**
     * Combines both prices, the user fields and slimStatus in one mutation. Because slimStatus is
     * an Apollo Input, callers can send it as absent rather than as an explicit value or null.
     */
    suspend fun updateServiceInfo(offlinePrice: Int,videoChatPrice: Int, userUpdateInput: UserUpdateInput, slimStatus: Input<Boolean>): Result {
        var response: Response<ServersInfoMutation.Data>? = null
        try {
            response = apolloClient.mutationExt(ServersInfoMutation(offlinePrice,videoChatPrice,userUpdateInput,slimStatus))
        } catch (e: IOException) {
            // Gives the same outcome as the elvis form in the other methods: the exception message
            // if present, else errorMsg.
            return e.message?.let {
                Error(it)
            }?:Error(errorMsg)
        }
        return response?.let {
            it.data?.let { data ->
                UpdateServiceInfo(data)
            } ?: if (it.hasErrors()){
                Error(it.errors?.get(0)?.message?:errorMsg)
            }else{
                Error("服务器超时")
            }
        }?:Error("网络开小差")
    }

    /**
     * Submits identity data; the success variant is IdentitySuccess, and the error mapping is the
     * same as in updateViewInfo.
     */
    suspend fun upViewerIdentity(params: UserIdentityCreateInput): Result {
        var response: Response<UpViewerIdentityMutation.Data>? = null
        try {
            response = apolloClient.mutationExt(UpViewerIdentityMutation(params))
        } catch (e: IOException) {
            return Error(e.message?:errorMsg)
        }
        return response?.let {
            it.data?.let { data ->
                IdentitySuccess(data)
            } ?: if (it.hasErrors()){
                Error(it.errors?.get(0)?.message?:errorMsg)
            }else{
                Error("服务器超时")
            }
        }?:Error("网络开小差")
    }

    /**
     * Sends the cashout input unchanged and wraps returned data in SubmitWealthCashOutInfo.
     */
    suspend fun submitWealthMutation(params: SubmitUserWealthCashoutInput): Result {
        var response: Response<SubmitWealthCashoutMutation.Data>? = null
        try {
            response = apolloClient.mutationExt(SubmitWealthCashoutMutation(params))
        } catch (e: IOException) {
            return Error(e.message?:errorMsg)
        }
        return response?.let {
            it.data?.let { data ->
                SubmitWealthCashOutInfo(data)
            } ?: if (it.hasErrors()){
                Error(it.errors?.get(0)?.message?:errorMsg)
            }else{
                Error("服务器超时")
            }
        }?:Error("网络开小差")
    }

    /**
     * The condition string is passed straight into the mutation with no checks in this method.
     */
    suspend fun serviceAuthMutation(condition: String): Result {
        var response: Response<ServiceAuthMutation.Data>? = null
        try {
            response = apolloClient.mutationExt(ServiceAuthMutation(condition))
        } catch (e: IOException) {
            return Error(e.message?:errorMsg)
        }
        return response?.let {
            it.data?.let { data ->
                ServiceAuth(data)
            } ?: if (it.hasErrors()){
                Error(it.errors?.get(0)?.message?:errorMsg)
            }else{
                Error("服务器超时")
            }
        }?:Error("网络开小差")
    }

    /**
     * Takes no arguments; the mutation is built with an empty constructor and still goes through
     * the same three-way outcome mapping.
     */
    suspend fun applicationMutation(): Result {
        var response: Response<ApplicationMutation.Data>? = null
        try {
            response = apolloClient.mutationExt(ApplicationMutation())
        } catch (e: IOException) {
            return Error(e.message?:errorMsg)
        }
        return response?.let {
            it.data?.let { data ->
                Application(data)
            } ?: if (it.hasErrors()){
                Error(it.errors?.get(0)?.message?:errorMsg)
            }else{
                Error("服务器超时")
            }
        }?:Error("网络开小差")
    }
}
