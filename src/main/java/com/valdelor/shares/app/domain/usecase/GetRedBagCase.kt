/*
 * Wraps three GraphQL red-packet queries (one record by id, a paged list, and the user's send or
 * receive history) behind suspend calls that each return a case of the sealed Result. Every method
 * runs its query through queryExt, then maps the response in one fixed order: data present wins,
 * then the first server error, then a fixed message for a response with neither. A null response
 * and an IOException both become Error cases, while other exceptions escape to the caller. The
 * list call also reads a stored configuration value and the shared server time.
 */
package com.valdelor.shares.app.domain.usecase

import app.common.apollo.queryExt
import app.access.prompt.UserPrefs
import app.ext.getAppConfig
import app.graphql.RedBagListQuery
import app.graphql.RedBagRecordQuery
import app.graphql.RedbagOneQuery
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.valdelor.apollo.type.AudienceType
import com.valdelor.apollo.type.EnumHongBaoAllowTypesFilter
import com.valdelor.apollo.type.HongBaoWhereInput
import com.valdelor.apollo.type.HongBaoWhereUniqueInput
import com.valdelor.apollo.type.StringFilter
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.tencent.mmkv.MMKV
import java.io.IOException
import java.util.TimeZone

class GetRedBagCase(private val apolloClient: ApolloClient) {
    /**
     * Callers tell outcomes apart by subclass: each query has its own success case holding the raw
     * response data, and every failure shares Error, whose msg may be null when an IOException
     * carries no message.
     */
    sealed class Result {
        data class RedBagSuccess(val data: RedbagOneQuery.Data) : Result()
        data class RedBagListSuccess(val data: RedBagListQuery.RedBagListData) : Result()
        data class RedBagRecordSuccess(val data: RedBagRecordQuery.Data) : Result()
        data class Error(val msg: String?) : Result()
    }


    /**
     * Read once at construction; redBagList checks isRedBag against this value rather than reading
     * storage again.
     */
    private val mmkvSettings = getAppConfig(MMKV.defaultMMKV())

    /**
     * A getter, so the user id is fetched again on every record query rather than captured at
     * construction.
     */
    private val clientId get() = UserPrefs.getUserId()

    suspend fun redBagDetail(id: String): Result {
        // The when block yields null only for a null response, and the elvis after the try turns
        // that into a fixed network message; a caught IOException already yields Error and never
        // reaches the elvis.
        return try {
            val response = apolloClient.queryExt(
                RedbagOneQuery(Input.fromNullable(id))
            )
            when {
                // Data is checked first, so a response carrying both data and errors counts as
                // success and its errors are dropped.
                response?.data != null -> Result.RedBagSuccess(response.data!!)
                response?.hasErrors() == true -> Result.Error(
                    response.errors?.get(0)?.message ?: "errorMsg is null"
                )
                // A non-null response with neither data nor errors gets a fixed message instead of
                // an empty success.
                response != null -> Result.Error("服务器超时")
                else -> null
            }
        } catch (ex: IOException) {
            Result.Error(ex.message)
        } ?: Result.Error("网络开小差")
    }

    /**
     * allowedTypes matters only when the stored isRedBag setting is false, since otherwise the or
     * filter is left absent.
     */
    suspend fun redBagList(
        find: String?,
        allowedTypes: Input<List<AudienceType>>,
    ): Result {
        return try {
            // The date subtracts the zone's offset at that instant and formats in the default zone
            // with a literal Z to give UTC; at UTC+8 that is 28_800_000 ms, so local 10:00 prints as
            // 02:00Z. Daylight saving is counted.
            val response = apolloClient.queryExt(
                RedBagListQuery(
                    cursor = find?.let {
                        // A non-null find sends its id as the cursor together with skip 1; a null
                        // find leaves both absent, so no paging position is sent.
                        Input.fromNullable(
                            HongBaoWhereUniqueInput(
                                id = Input.fromNullable(
                                    it
                                )
                            )
                        )
                    } ?: Input.absent(),
                    skip = find?.let { Input.fromNullable(1) } ?: Input.absent(),
                    // Without the "isRedBag" setting, filter by allowed types and the current user
                    or = if (JsonUtils.getBoolean(mmkvSettings, "isRedBag", true)) Input.absent()
                        else Input.fromNullable(listOf(
                            HongBaoWhereInput(
                                allowType = Input.fromNullable(
                                    EnumHongBaoAllowTypesFilter(
                                        in_ = allowedTypes
                                    )
                                )
                            ),
                            HongBaoWhereInput(
                                publisherId = Input.fromNullable(
                                    StringFilter(
                                        equals = Input.fromNullable(
                                            UserPrefs.getUserId()
                                        )
                                    )
                                )
                            )
                        )),
                    // One day before the start time, shifted by the local time zone offset
                    time = Input.fromNullable(
                        TimeUtils.millis2String(AppConfigViewModel.serverTime - 86_400_000L - TimeZone.getDefault().getOffset(AppConfigViewModel.serverTime - 86_400_000L), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    )
                )
            )
            // Same mapping order as redBagDetail, with a null response falling through to the
            // network message after the try.
            when {
                response?.data != null -> Result.RedBagListSuccess(response.data!!)
                response?.hasErrors() == true -> {
                    Result.Error(
                        response.errors?.get(0)?.message ?: "errorMsg is null"
                    )
                }
                response != null -> Result.Error("服务器超时")
                else -> null
            }
        } catch (ex: IOException) {
            Result.Error(ex.message)
        } ?: Result.Error("网络开小差")
    }

    /**
     * id pages the history the way find does in redBagList; isReceive is inverted, so true sends
     * isSend false and false sends isSend true, and clientId supplies the viewer on each call.
     */
    suspend fun redBagRecordQuery(id: String?, isReceive: Boolean): Result {
        return try {
            val response = apolloClient.queryExt(
                RedBagRecordQuery(
                    cursor = id?.let {
                        Input.fromNullable(
                            HongBaoWhereUniqueInput(
                                id = Input.fromNullable(
                                    it
                                )
                            )
                        )
                    } ?: Input.absent(),
                    skip = id?.let { Input.fromNullable(1) } ?: Input.absent(),
                    viewerID = clientId,
                    isSend = !isReceive
                )
            )
            when {
                response?.data != null -> Result.RedBagRecordSuccess(response.data!!)
                response?.hasErrors() == true -> Result.Error(
                    response.errors?.get(0)?.message ?: "errorMsg is null"
                )
                response != null -> Result.Error("服务器超时")
                else -> null
            }
        } catch (ex: IOException) {
            Result.Error(ex.message)
        } ?: Result.Error("网络开小差")
    }
}
