/*
 * Sends the random turntable-option mutation for a user id and reduces the response to Success or
 * Error. It checks data first, then the first GraphQL error message, then a fixed message. A null
 * response or an IOException also becomes Error.
 */
package com.valdelor.shares.message.domain.mutate

import app.common.apollo.mutationExt
import app.graphql.RandomTurntableGameOptionMutation
import com.apollographql.apollo.ApolloClient
import java.io.IOException

class TurnGameMutate(private val apolloClient: ApolloClient) {
    suspend fun turntableGame(uid: String): TurnGameResult = try {
        apolloClient.mutationExt(RandomTurntableGameOptionMutation(uid))?.run {
            data?.let {
                TurnGameResult.Success(it)
            } ?: if (hasErrors()) {
                TurnGameResult.Error(errors?.get(0)?.message ?: "errorMsg is null")
            } else {
                TurnGameResult.Error("服务器超时")
            }
        } ?: TurnGameResult.Error("网络开小差")
    } catch (e: IOException) {
        TurnGameResult.Error(e.message)
    }


    /**
     * Success carries the mutation's generated Data, and Error carries a message that may be null.
     */
    sealed class TurnGameResult {
        data class Success(val data: RandomTurntableGameOptionMutation.Data) : TurnGameResult()
        data class Error(val msg: String?) : TurnGameResult()
    }
}
