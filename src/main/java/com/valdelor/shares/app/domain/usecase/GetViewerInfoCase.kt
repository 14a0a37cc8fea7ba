/*
 * Wraps four GraphQL queries (the viewer, a blacklist lookup, the red-bag and dating check, and
 * the VIP-for-day query) and turns each response into one case of the sealed ViewerInfoResult.
 * Every public method follows the same path: it builds the query, awaits queryExt on the shared
 * ApolloClient, and then maps the outcome to a result. A null response, returned data, reported
 * errors and anything else each map to their own case. Only IOException is caught and turned into
 * Error, so any other exception reaches the caller. The methods share no state beyond the client
 * and can be called in any order.
 */
package com.valdelor.shares.app.domain.usecase

import com.blankj.utilcode.util.TimeUtils
import com.valdelor.apollo.type.AudienceType
import com.valdelor.apollo.type.DatingWhereInput
import com.valdelor.apollo.type.UserBlacklistBeIdByIdCompoundUniqueInput
import com.valdelor.apollo.type.UserBlacklistWhereUniqueInput
import com.valdelor.apollo.type.UserGenderEnumFilter
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import app.access.prompt.UserPrefs
import app.common.apollo.queryExt
import app.graphql.HaveRedBagAndDatingQuery
import app.graphql.MyBlacklistQuery
import app.graphql.MyViewerQuery
import app.graphql.VipForDayQuery
import java.io.IOException
import java.util.TimeZone

class GetViewerInfoCase constructor(private val apolloClient: ApolloClient) {

    /**
     * Callers branch on the concrete subclass: each query method returns either its own success
     * type or Error.
     */
    sealed class ViewerInfoResult {
        /**
         * app自己的Viewer信息
         */
        data class Success(val data: MyViewerQuery.Data) : ViewerInfoResult()

        /**
         * 是否有红包查询 和  约会查询
         */
        data class HaveRedBagQuerySuccess(val data: HaveRedBagAndDatingQuery.Data) :
            ViewerInfoResult()

        /**
         * 获取指定用户的拉黑信息 或默认自己
         */
        data class BlacklistQuerySuccess(val data: MyBlacklistQuery.Data) : ViewerInfoResult()


        /**
         * Holds the VIP-for-day data, returned only by vipForDayQuery.
         */
        data class VipForDayQuerySuccess(val data: VipForDayQuery.Data) : ViewerInfoResult()

        /**
         * The message is null only when a caught IOException had no message; the other error paths
         * always pass a string.
         */
        data class Error(val msg: String?) : ViewerInfoResult()
    }

    suspend fun execute(): ViewerInfoResult {

        return try {
            val response = apolloClient.queryExt(MyViewerQuery())
            // Order matters: data is checked before errors, so a response that carries both data
            // and errors yields Success and its errors are dropped.
            when {
                response == null -> {
                    ViewerInfoResult.Error("网络开小差")
                }

                response.data != null -> {
                    ViewerInfoResult.Success(response.data!!)
                }

                // Only the first error's message is kept, and a fixed text stands in when that
                // message is null.
                response.hasErrors() -> {
                    val errorMsg = response.errors?.get(0)?.message
                    ViewerInfoResult.Error(errorMsg ?: "errorMsg is null")
                }

                else -> ViewerInfoResult.Error("服务器超时")
            }
        } catch (e: IOException) {
            ViewerInfoResult.Error(e.message)
        }
    }

    /**
     *  @param targetUserId  :
     *
     *   为空 查自己的黑名单
     */
    suspend fun blacklistQuery(targetUserId: String?): ViewerInfoResult {

        return try {
            // A null targetUserId leaves the filter absent, which reads the current user's own
            // blacklist. Otherwise the filter is a compound unique key of the stored current user
            // id and the target.
            val resultWhere =
                if (targetUserId == null) Input.absent()
                else Input.optional(
                    UserBlacklistWhereUniqueInput(
                        Input.optional(
                            UserBlacklistBeIdByIdCompoundUniqueInput(
                                UserPrefs.getUserId(), targetUserId
                            )
                        )
                    )
                )
            // The skip value follows the same rule: it is absent for the own-list case and
            // optional 1 when a target is given.
            val skip =
                if (targetUserId == null)
                    Input.absent()
                else Input.optional(
                    1
                )


            val response =
                apolloClient.queryExt(MyBlacklistQuery(resultWhere, skip))

            when {
                response == null -> {
                    ViewerInfoResult.Error("网络开小差")
                }
                response.data != null -> {
                    ViewerInfoResult.BlacklistQuerySuccess(response.data!!)
                }
                response.hasErrors() -> {
                    val errorMsg = response.errors?.get(0)?.message
                    ViewerInfoResult.Error(errorMsg ?: "errorMsg is null")
                }
                else -> ViewerInfoResult.Error("服务器超时")
            }
        } catch (e: IOException) {
            ViewerInfoResult.Error(e.message)
        }
    }

    suspend fun haveRedBagAndDatingQuery(
        viewerId: String,
        allowType: Input<List<AudienceType>>,
        gender: Input<UserGenderEnumFilter>,
        orFilters: Input<List<DatingWhereInput>>
    ): ViewerInfoResult {

        // The time is derived from the server clock, then shifted back by the zone's raw offset so
        // that local-zone formatting prints UTC digits. For example, at UTC+8 the raw offset is
        // 28,800,000 ms: serverTime 1,000,000,000,000 minus 86,400,000 minus 28,800,000 gives
        // 999,884,800,000, which prints as UTC with a literal 'Z'.
        return try {
            // one day before the current time, formatted as a UTC timestamp
            val time =
                Input.optional<Any>(
                    TimeUtils.millis2String(
                        AppConfigViewModel.serverTime - 24 * 3600 * 1000L - TimeZone.getDefault().rawOffset,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                    )
                )
            // The caller's viewerId, allowType, gender and orFilters are forwarded unchanged, and
            // only time is computed here.
            val query = HaveRedBagAndDatingQuery(
                viewerId,
                allowType,
                time = time,
                gender,
                orFilters
            )
            val response =
                apolloClient.queryExt(query)
            when {
                response == null -> {
                    ViewerInfoResult.Error("网络开小差")
                }
                response.data != null -> {
                    ViewerInfoResult.HaveRedBagQuerySuccess(response.data!!)
                }
                response.hasErrors() -> {
                    val errorMsg = response.errors?.get(0)?.message
                    ViewerInfoResult.Error(errorMsg ?: "errorMsg is null")
                }
                else -> ViewerInfoResult.Error("服务器超时")
            }
        } catch (e: IOException) {
            ViewerInfoResult.Error(e.message)
        }
    }


    /**
     * Takes no arguments, so the query's result depends only on the server side; the mapping is
     * the same as in execute.
     */
    suspend fun vipForDayQuery(): ViewerInfoResult {

        return try {

            val response =
                apolloClient.queryExt(VipForDayQuery())
            when {
                response == null -> {
                    ViewerInfoResult.Error("网络开小差")
                }
                response.data != null -> {
                    ViewerInfoResult.VipForDayQuerySuccess(response.data!!)
                }
                response.hasErrors() -> {
                    val errorMsg = response.errors?.get(0)?.message
                    ViewerInfoResult.Error(errorMsg ?: "errorMsg is null")
                }
                else -> ViewerInfoResult.Error("服务器超时")
            }
        } catch (e: IOException) {
            ViewerInfoResult.Error(e.message)
        }
    }
}
