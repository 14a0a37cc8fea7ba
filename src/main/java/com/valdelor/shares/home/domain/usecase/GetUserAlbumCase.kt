/*
 * Runs UserPhotoQuery for a userId through queryExt and maps the response to a sealed Result: data
 * gives Success, otherwise the first GraphQL error message, or a fixed message for an empty or
 * null response, gives Error. Only when photoId is given are the where-input and the extra integer
 * argument sent.
 */
package com.valdelor.shares.home.domain.usecase

import app.common.apollo.queryExt
import app.graphql.UserPhotoQuery
import com.valdelor.apollo.type.UserPhotoWhereUniqueInput
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import java.io.IOException

/**
 * 用户相册列表
 */
class GetUserAlbumCase(
    private val apolloClient: ApolloClient
) {

    sealed class Result {
        data class Success(val data: UserPhotoQuery.Data) : Result()
        data class Error(val msg: String?) : Result()
    }

    suspend fun execute(userId: String, photoId: String?): Result {
        return try {
            // Input.absent() leaves the variable out of the request, unlike Input.optional(null);
            // with photoId "p1" the query gets UserPhotoWhereUniqueInput("p1") and 1, with null it
            // gets neither.
            val resp = apolloClient.queryExt(
                UserPhotoQuery(
                    userId,
                    if (photoId != null) Input.optional(
                        UserPhotoWhereUniqueInput(
                            Input.optional(
                                photoId
                            )
                        )
                    ) else Input.absent(),
                    if (photoId != null) Input.optional(1) else Input.absent()
                )
            )

            if (resp != null) {
                val data = resp.data()
                when {
                    data != null -> {
                        Result.Success(data)
                    }
                    // Reached only when data is null.
                    resp.hasErrors() -> {
                        val errMsg = resp.errors?.get(0)?.message ?: "errorMsg is null"
                        Result.Error(errMsg)
                    }
                    else -> {
                        Result.Error("服务器超时")
                    }
                }
            } else {
                Result.Error("网络开小差")
            }
        } catch (e: IOException) {
            Result.Error(e.message)
        }
    }
}
