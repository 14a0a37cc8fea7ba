/*
 * Runs the user's album queries through the Apollo GraphQL client and turns each outcome into one
 * Result value. execute pages through MyAlbumQuery by cursor, and executePay runs MyPayAlbumQuery
 * with no arguments. Both methods map a null response, missing data, GraphQL errors and
 * IOException the same way, and the class keeps no state between calls.
 */
package com.valdelor.shares.profile.domain.usecase

import app.common.apollo.queryExt
import app.graphql.MyAlbumQuery
import app.graphql.MyPayAlbumQuery
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.valdelor.apollo.type.UserPhotoWhereUniqueInput
import java.io.IOException

class AlbumCase(
    private val apolloClient: ApolloClient
) {
    suspend fun execute(cursor: String?): Result {
        return  try {
             // On the first page both cursor and skip are left absent; with a cursor, its id is
             // wrapped in UserPhotoWhereUniqueInput and skip is set to 1, so the two are always
             // sent together.
             val response = apolloClient.queryExt(
                MyAlbumQuery(
                    cursor = if (cursor == null) Input.absent() else Input.fromNullable(
                        UserPhotoWhereUniqueInput(Input.fromNullable(cursor))
                    ),
                    skip = if (cursor != null) Input.fromNullable(1) else Input.absent(),
                )
            )
            // Data takes precedence, so a response carrying both data and errors still yields
            // Success. With no data, the first error's message is used, falling back to a fixed
            // text.
            when {
                response == null -> Result.Error("网络开小差")
                response.data != null -> Result.Success(response.data!!)
                else -> when {
                    response.hasErrors() -> Result.Error(response.errors?.get(0)?.message ?: "errorMsg is null")
                    else -> Result.Error("服务器超时")
                }
            }
        } catch (e: IOException) {
            // e.message can be null, which is why Error.msg is nullable.
            Result.Error(e.message)
        }
    }

    suspend fun executePay(): Result {
        return  try {
            val response = apolloClient.queryExt(MyPayAlbumQuery())
            when {
                response == null -> Result.Error("网络开小差")
                response.data != null -> Result.PaySuccess(response.data!!)
                else -> when {
                    response.hasErrors() -> Result.Error(response.errors?.get(0)?.message ?: "errorMsg is null")
                    else -> Result.Error("服务器超时")
                }
            }
        } catch (e: IOException) {
            Result.Error(e.message)
        }
    }

    sealed class Result {
        data class Success(val data: MyAlbumQuery.Data) : Result()
        data class PaySuccess(val data: MyPayAlbumQuery.Data) : Result()
        data class Error(val msg: String?) : Result()
    }
}
