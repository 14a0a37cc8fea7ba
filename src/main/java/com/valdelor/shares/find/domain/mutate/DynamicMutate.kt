/*
 * Wraps moment operations (comment, delete comment, delete, like, release and the release-limit
 * lookup) sent through the injected ApolloClient, and turns each response into a MutateResult for
 * callers. Each suspend method builds one operation and awaits it through the mutationExt or
 * queryExt extension. It then checks the outcome in a fixed order: a null response, then present
 * data, then the first GraphQL error, then a fixed fallback message. Only IOException is caught
 * and turned into Error, so any other exception reaches the caller. The methods share nothing but
 * the client and keep no state between calls.
 */
package com.valdelor.shares.find.domain.mutate

import app.access.prompt.UserPrefs
import app.common.apollo.mutationExt
import app.common.apollo.queryExt
import app.graphql.CommentDynamicMutation
import app.graphql.DelDynamicMutation
import app.graphql.DeleteMomentCommentMutation
import app.graphql.LikeDynamicMutation
import app.graphql.MomentLimitQuery
import app.graphql.ReleaseDynamicMutation
import app.graphql.fragments.DynamicItem
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import java.io.IOException

class DynamicMutate(
    private val apolloClient: ApolloClient
) {
    suspend fun commentDynamic(momentId: String, content: String, isReply: Boolean): MutateResult {
        return try {
            val response = apolloClient.mutationExt(
                CommentDynamicMutation(
                    momentId = momentId,
                    content = content,
                    isReply = isReply
                )
            )

            // Data is checked before hasErrors, so a response that carries both data and errors
            // counts as success and its errors are dropped.
            when {
                response == null -> MutateResult.Error("网络开小差")
                // The moment comes from createMomentComment first, and from createReplyComment
                // only when that path yields null. If both are null the result is
                // LikeSuccess(null), so callers must handle a null item.
                response.data != null -> MutateResult.LikeSuccess(
                    (
                        (response.data as CommentDynamicMutation.Data).createMomentComment?.moment?.fragments?.dynamicItem
                            ?: (response.data as CommentDynamicMutation.Data).createReplyComment?.moment?.fragments?.dynamicItem
                        )
                )
                // Only the first error's message is kept. A null message becomes a fixed
                // placeholder string.
                response.hasErrors() -> MutateResult.Error(response.errors?.get(0)?.message ?: "errorMsg is null")
                else -> MutateResult.Error("服务器超时")
            }
        } catch (e: IOException) {
            // e.message can be null, and Error accepts a null msg.
            MutateResult.Error(e.message)
        }
    }

    suspend fun delCommentDynamic(commentId: String): MutateResult {
        return try {
            val response = apolloClient.mutationExt(DeleteMomentCommentMutation(commentId))

            when {
                response == null -> MutateResult.Error("网络开小差")
                // This chain uses no safe calls, so a non-null item is passed whenever data is
                // present. The result is still wrapped in LikeSuccess rather than a type of its
                // own.
                response.data != null -> MutateResult.LikeSuccess(
                    (response.data as DeleteMomentCommentMutation.Data).deleteMomentComment.moment.fragments.dynamicItem
                )
                response.hasErrors() -> MutateResult.Error(response.errors?.get(0)?.message ?: "errorMsg is null")
                else -> MutateResult.Error("服务器超时")
            }
        } catch (e: IOException) {
            MutateResult.Error(e.message)
        }
    }

    suspend fun delDynamic(id: String): MutateResult {
        return try {
            val response = apolloClient.mutationExt(DelDynamicMutation(id))

            when {
                response == null -> MutateResult.Error("网络开小差")
                // delete is nullable, so DelSuccess can carry a null id even though the response
                // had data.
                response.data != null -> MutateResult.DelSuccess((response.data as DelDynamicMutation.Data).moment.delete?.id)
                response.hasErrors() -> MutateResult.Error(response.errors?.get(0)?.message ?: "errorMsg is null")
                else -> MutateResult.Error("服务器超时")
            }
        } catch (e: IOException) {
            MutateResult.Error(e.message)
        }
    }

    suspend fun likeDynamic(momentId: String, isLike: Boolean): MutateResult {
        return try {
            val response = apolloClient.mutationExt(
                LikeDynamicMutation(
                    id = momentId,
                    isLike = isLike
                )
            )

            when {
                response == null -> MutateResult.Error("网络开小差")
                // star is read first and unstar only when star yields null, so whichever of the
                // two the server filled supplies the updated item. If both are null the result is
                // LikeSuccess(null).
                response.data != null -> MutateResult.LikeSuccess(
                    (
                        (response.data as LikeDynamicMutation.Data).moment.star?.fragments?.dynamicItem
                            ?: (response.data as LikeDynamicMutation.Data).moment.unstar?.fragments?.dynamicItem
                        )
                )
                response.hasErrors() -> MutateResult.Error(response.errors?.get(0)?.message ?: "errorMsg is null")
                else -> MutateResult.Error("服务器超时")
            }
        } catch (e: IOException) {
            MutateResult.Error(e.message)
        }
    }

    suspend fun releaseDynamic(content: String?): MutateResult {
        return try {
            val response = apolloClient.mutationExt(
                ReleaseDynamicMutation(
                    contents = Input.optional(content)
                )
            )

            when {
                response == null -> MutateResult.Error("网络开小差")
                // create and its fragment chain are read without safe calls, so this branch always
                // returns a non-null DynamicItem in CreateSuccess.
                response.data != null -> MutateResult.CreateSuccess((response.data as ReleaseDynamicMutation.Data).moment.create.fragments.dynamicItem
                )
                response.hasErrors() -> MutateResult.Error(response.errors?.get(0)?.message ?: "errorMsg is null")
                else -> MutateResult.Error("服务器超时")
            }
        } catch (e: IOException) {
            MutateResult.Error(e.message)
        }
    }

    suspend fun releaseDynamicLimit(): MutateResult {
        return try {
            // This is the only query here. The viewer id is read from UserPrefs on every call, and
            // ReleaseLimitSuccess wraps the whole Data unchanged.
            val response = apolloClient.queryExt(
                MomentLimitQuery(
                    viewerID = UserPrefs.getUserId()
                )
            )

            when {
                response == null -> MutateResult.Error("网络开小差")
                response.data != null -> MutateResult.ReleaseLimitSuccess((response.data as MomentLimitQuery.Data))
                response.hasErrors() -> MutateResult.Error(response.errors?.get(0)?.message ?: "errorMsg is null")
                else -> MutateResult.Error("服务器超时")
            }
        } catch (e: IOException) {
            MutateResult.Error(e.message)
        }
    }

    /**
     * Every method here returns this type. Comment, delete-comment and like all produce
     * LikeSuccess, so a caller can tell them apart only by which method it called.
     */
    sealed class MutateResult {
        data class ReleaseLimitSuccess(val data: MomentLimitQuery.Data) : MutateResult()
        data class CreateSuccess(val data: DynamicItem) : MutateResult()
        data class DelSuccess(val id: String?) : MutateResult()
        data class LikeSuccess(val data: DynamicItem?) : MutateResult()
        data class Error(val msg: String?) : MutateResult()
    }
}
