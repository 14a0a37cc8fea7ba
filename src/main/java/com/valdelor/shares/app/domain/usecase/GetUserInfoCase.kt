/*
 * Wraps two Apollo GraphQL queries, one for another user's profile and one for a page of a follow
 * list, and maps each response to a Result. Both methods share the same steps: a response with
 * data gives a success variant, a response with only errors gives the first error's message, and a
 * response with neither gives a fixed message. A null result from queryExt gives a second fixed
 * message, and an IOException becomes Error with its message.
 */
package com.valdelor.shares.app.domain.usecase

import app.common.apollo.queryExt
import app.graphql.FollowingListQuery
import app.graphql.OthersUserInfoQuery
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.UserGenderEnumFilter
import com.valdelor.apollo.type.UserServiceTataAuthRelationFilter
import com.valdelor.apollo.type.UserWhereInput
import com.valdelor.apollo.type.UserWhereUniqueInput
import java.io.IOException

class GetUserInfoCase(private val apolloClient: ApolloClient) {

    /**
     * Callers branch on these variants; only Error can carry a null message.
     */
    sealed class Result {
        data class Success(val data: OthersUserInfoQuery.Data) : Result()
        /**
         * isFollow is echoed back so the caller knows which list the data belongs to.
         */
        data class FollowQuerySuccess(
            val data: FollowingListQuery.Data,
            val isFollow: Boolean
        ) : Result()

        data class Error(val msg: String?) : Result()
    }

    suspend fun execute(queryId: String, userId: String): Result {
        return try {
            apolloClient.queryExt(
                OthersUserInfoQuery(
                    queryId, userId
                )
            )?.let {
                // Data is checked before errors, so a response that has both data and errors still
                // counts as Success.
                it.data?.run { Result.Success(it.data!!) } ?: if (it.hasErrors()) Result.Error(
                    it.errors?.get(
                        0
                    )?.message ?: "errorMsg is null"
                ) else Result.Error("服务器超时")

            } ?: Result.Error("网络开小差")

        } catch (obErr: IOException) {
            // Only IOException is caught; other exceptions reach the caller.
            Result.Error(obErr.message)
        }
    }


    suspend fun getFollowList(
        uid: String,
        isFollow: Boolean,
        cursorId: String?,
        gender: Gender?,
        relationFilter: UserServiceTataAuthRelationFilter?
    ): Result {
        return try {
            apolloClient.queryExt(
                FollowingListQuery(
                    uid,
                    cursorId?.let {
                        // A null cursor sends no cursor and no skip, so the query fetches the
                        // first page.
                        Input.optional(
                            UserWhereUniqueInput(id = Input.optional(it))
                        )
                    } ?: Input.absent(),
                    // paging starts after the cursor user, so skip it
                    cursorId?.let {
                        Input.optional(1)
                    } ?: Input.absent(),
                    Input.optional(
                        UserWhereInput(
                            gender = gender?.let {
                                // A null gender leaves the gender filter absent, so no gender
                                // filter is applied.
                                Input.optional(
                                    UserGenderEnumFilter(
                                        equals = Input.optional(
                                            gender
                                        )
                                    )
                                )
                            } ?: Input.absent(),
                            serviceTataAuth = Input.optional(relationFilter),
                            disabledAt = Input.fromNullable(null)
                        )
                    ),
                    isFollow
                )
            )?.let {
                // This uses the same mapping as execute, and isFollow is passed through unchanged.
                it.data?.run { Result.FollowQuerySuccess(it.data!!, isFollow) } ?: if (it.hasErrors()) Result.Error(
                    it.errors?.get(
                        0
                    )?.message ?: "errorMsg is null"
                ) else Result.Error("服务器超时")

            } ?: Result.Error("网络开小差")

        } catch (obErr: IOException) {
            Result.Error(obErr.message)
        }
    }

}
