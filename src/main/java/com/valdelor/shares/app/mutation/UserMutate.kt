/*
 * Runs user-account GraphQL mutations (Alipay auth, buying a photo with coins or VIP access,
 * blacklisting, following) through the injected ApolloClient and turns each outcome into one case
 * of the sealed Result. Every method follows the same steps: await mutationExt, then map a null
 * response, returned data, GraphQL errors or nothing to a Result, and catch IOException as a
 * Result.Error. The blacklist and follow calls also show a toast on success, so callers get both a
 * message and a value.
 */
package com.valdelor.shares.app.mutation

import app.common.apollo.mutationExt
import app.graphql.AlipayAuthMutation
import app.graphql.BlacklistMutation
import app.graphql.BuyPhotoMutation
import app.graphql.FollowUserMutation
import app.graphql.VipBuyPhotoMutation
import app.graphql.fragments.UserPhoto
import com.apollographql.apollo.ApolloClient
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.tools.DoubleUtils
import java.io.IOException

class UserMutate constructor(private val apolloClient: ApolloClient) {


    suspend fun alipayAuth(account: String): Result {
        return try {
            val res = apolloClient.mutationExt(AlipayAuthMutation(account))
            // The branch order matters: data is checked before errors, so a response that carries
            // both partial data and errors counts as success and the errors are dropped.
            when {
                res == null -> Result.Error("网络开小差")
                res.data != null -> Result.AlipayAuth(res.data!!)
                // Only the first GraphQL error's message is kept; if it is missing, the
                // placeholder text is used.
                res.hasErrors() -> Result.Error(
                    res.errors?.get(0)?.message ?: "errorMsg is null"
                )
                else -> Result.Error("服务器超时")
            }
        } catch (e: IOException) {
            // Only IOException is turned into a Result; any other exception thrown by the mutation
            // reaches the caller.
            Result.Error(e.message ?: "errorMsg is null")
        }
    }

    suspend fun coinBuyPhoto(photoId: String): Result {
        return try {
            val res = apolloClient.mutationExt(BuyPhotoMutation(photoId))
            when {
                res == null -> Result.Error("网络开小差")
                // The nested UserPhoto fragment is unwrapped so that both purchase paths return
                // the same BuyPhoto case.
                res.data != null -> Result.BuyPhoto(res.data!!.viewer.photo.buy.fragments.userPhoto)
                res.hasErrors() -> Result.Error(
                    res.errors?.get(0)?.message ?: "errorMsg is null"
                )
                else -> Result.Error("服务器超时")
            }
        } catch (e: IOException) {
            Result.Error(e.message ?: "errorMsg is null")
        }
    }

    suspend fun vipBuyPhoto(photoId: String): Result {
        return try {
            val res = apolloClient.mutationExt(VipBuyPhotoMutation(photoId))
            when {
                res == null -> Result.Error("网络开小差")
                // The VIP path reads the photo from a different response field but yields the same
                // BuyPhoto type as coinBuyPhoto.
                res.data != null -> Result.BuyPhoto(res.data!!.vIP_free_photo.fragments.userPhoto)
                res.hasErrors() -> Result.Error(
                    res.errors?.get(0)?.message ?: "errorMsg is null"
                )
                else -> Result.Error("服务器超时")
            }
        } catch (e: IOException) {
            Result.Error(e.message ?: "errorMsg is null")
        }
    }

    suspend fun joinBlack(id: String, flag: Boolean): Result {
        return try {
            val res = apolloClient.mutationExt(BlacklistMutation(id, flag))
            when {
                res == null -> Result.Error("网络开小差")
                res.data != null -> {
                    // The toast appears only when adding to the blacklist (flag true); removal
                    // succeeds silently.
                    if (flag) {
                        ToastUtils.showShort("已拉黑")
                    }
                    Result.JoinBlack(res.data!!)
                }
                res.hasErrors() -> Result.Error(
                    res.errors?.get(0)?.message ?: "errorMsg is null"
                )
                else -> Result.Error("服务器超时")
            }
        } catch (e: IOException) {
            Result.Error(e.message ?: "errorMsg is null")
        }
    }

    suspend fun followUser(userId: String, isFollow: Boolean): Result {
        return try {
            val res = apolloClient.mutationExt(FollowUserMutation(userId, isFollow))
            when {
                res == null -> Result.Error("网络开小差")
                res.data != null -> {
                    res.data?.user?.follow?.id?.let {
                        // The follow toast is skipped when DoubleUtils reports a fast repeated
                        // click.
                        if (!DoubleUtils.isFastDoubleClick()) {
                            ToastUtils.showShort("关注成功")
                        }
                    }
                    // The unfollow toast has no double-click guard, and both toasts appear if the
                    // response has follow and unfollow ids.
                    res.data?.user?.unfollow?.id?.let {
                        ToastUtils.showShort("取消关注")
                    }
                    Result.FollowUser(res.data!!)
                }
                res.hasErrors() -> Result.Error(
                    res.errors?.get(0)?.message ?: "errorMsg is null"
                )
                else -> Result.Error("服务器超时")
            }
        } catch (e: IOException) {
            Result.Error(e.message ?: "errorMsg is null")
        }
    }


    /**
     * Callers must handle Error plus one success case per mutation; BuyPhoto serves both purchase
     * methods.
     */
    sealed class Result {
        data class Error(val msg: String) : Result()
        data class AlipayAuth(val res: AlipayAuthMutation.Data) : Result()
        data class BuyPhoto(val res: UserPhoto) : Result()
        data class FollowUser(val followUser: FollowUserMutation.Data) : Result()
        data class JoinBlack(val joinBlack: BlacklistMutation.Data) : Result()
    }
}
