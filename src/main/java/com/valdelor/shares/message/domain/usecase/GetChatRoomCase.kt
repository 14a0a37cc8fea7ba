package com.valdelor.shares.message.domain.usecase

import app.common.apollo.queryExt
import app.graphql.WorldChannelExtendQuery
import com.apollographql.apollo.ApolloClient
import java.io.IOException

class GetChatRoomCase(private val apolloClient: ApolloClient) {

    sealed class Result {
        data class Success(val data: WorldChannelExtendQuery.Data) : Result()

        data class Error(val msg: String?) : Result()
    }

    /**
     * cutOffTime is typed Any and is passed unchanged into the query, so WorldChannelExtendQuery
     * decides which forms it accepts.
     */
    suspend fun execute(cutOffTime: Any): Result {
        return try {
            apolloClient.queryExt(WorldChannelExtendQuery(cutOffTime)).let { response ->
                response?.let {
                    response.data?.let {
                        Result.Success(it)
                    } ?: response.let {
                        if (it.hasErrors()) {
                            Result.Error(it.errors?.get(0)?.message ?: "errorMsg is null")
                        } else {
                            Result.Error("服务器超时")
                        }
                    }
                } ?: Result.Error("网络开小差")
            }
        } catch (e: IOException) {
            // Only IOException is caught, so other exceptions propagate to the caller, and the
            // message here may be null.
            Result.Error(e.message)
        }
    }
}
