/*
 * Builds one paged GraphQL user-list query from a sort code, cursor, name search, district and
 * Filter. It sends the query through the injected ApolloClient and folds the response into a
 * Success or an Error. Each where-clause piece is built on its own, then all are combined in one
 * UserWhereInput. Execution reads the signed-in id from UserPrefs and the clock from
 * AppConfigViewModel.serverTime.
 */
package com.valdelor.shares.home.domain.usecase

import com.blankj.utilcode.util.TimeUtils
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.BoolFilter
import com.valdelor.apollo.type.DateTimeFilter
import com.valdelor.apollo.type.FaceIdAuthWhereInput
import com.valdelor.apollo.type.SortOrder
import com.valdelor.apollo.type.StringFilter
import com.valdelor.apollo.type.UserBlacklistListRelationFilter
import com.valdelor.apollo.type.UserBlacklistWhereInput
import com.valdelor.apollo.type.UserGenderEnumFilter
import com.valdelor.apollo.type.UserOrderByInput
import com.valdelor.apollo.type.UserServiceTataAuthRelationFilter
import com.valdelor.apollo.type.UserWhereInput
import com.valdelor.apollo.type.UserWhereUniqueInput
import com.valdelor.apollo.type.Gender
import com.valdelor.common.meett.data.model.Filter
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import app.access.prompt.UserPrefs
import app.common.apollo.queryExt
import app.graphql.HomeUsersQuery
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import java.io.IOException
import java.util.Calendar
import java.util.TimeZone

class GetHomeUserListCase(private val apolloClient: ApolloClient) {

    /**
     * Success carries the raw query data. Error carries a message, which can be null when an
     * IOException has no message.
     */
    sealed class Result {
        data class Success(val data: HomeUsersQuery.Data) : Result()
        data class Error(val msg: String?) : Result()
    }

    suspend fun execute(
        sort: Int,
        cursor: String?,
        name: String?,
        districtId: String?,
        filter: Filter?
    ): Result {

        // Sort codes 0 and 2 both order by hot descending, then by newest registration. Code 1
        // orders by registration only. Any other code omits orderBy, leaving the server's default
        // order.
        val orderBy = when (sort) {
            (0) -> Input.optional(
                listOf(
                    UserOrderByInput(
                        hot = Input.optional(SortOrder.DESC)
                    ),
                    UserOrderByInput(
                        registedAt = Input.optional(SortOrder.DESC)
                    )
                )
            )
            (1) -> Input.optional(
                listOf(
                    UserOrderByInput(
                        registedAt = Input.optional(SortOrder.DESC)
                    )
                )
            )
            (2) -> Input.optional(
                listOf(
                    UserOrderByInput(
                        hot = Input.optional(SortOrder.DESC)
                    ),
                    UserOrderByInput(
                        registedAt = Input.optional(SortOrder.DESC)
                    )
                )
            )
            else -> Input.absent()
        }

        // Paging is cursor-based: the cursor is a user id. The skip of 1, sent only together with
        // a cursor, steps past that cursor row so it is not returned twice.
        val cursorInput = if (cursor == null) Input.absent() else Input.optional(UserWhereUniqueInput(id = Input.optional(cursor)))
        val skip = if (cursor == null) Input.absent() else Input.optional(1)
        // 排除当前用户及指定 id
        val idFilter: Input<StringFilter?> = Input.optional(
            StringFilter(
                notIn = Input.optional(
                    listOf(
                        UserPrefs.getUserId(),
                        "fed35d6d-0e42-4d44-aa16-7651cd01d2ac",
                        "948ee123-b7e4-4e92-b39c-8552a251e571"
                    )
                )
            )
        )
        // Input.fromNullable(null) sends an explicit null, unlike Input.absent, so the username
        // must not equal null. When no name is given, contains is omitted and only that non-null
        // rule applies.
        val notFilter = Input.optional(StringFilter(equals = Input.fromNullable(null)))
        val inputNullable = if (name == null) Input.absent() else Input.optional(name)
        val usernameFilter: Input<StringFilter?> = Input.optional(StringFilter(contains = inputNullable, not = notFilter))

        // Gender 1 keeps men and 2 keeps women. Anything else, including a null filter, still
        // sends an in-list of both values.
        val genderFilter: Input<UserGenderEnumFilter?> = Input.optional(
            when (filter?.gender) {
                1 -> UserGenderEnumFilter(in_ = Input.optional(listOf(Gender.MALE)))
                2 -> UserGenderEnumFilter(in_ = Input.optional(listOf(Gender.FEMALE)))
                else -> UserGenderEnumFilter(in_ = Input.optional(listOf(Gender.FEMALE, Gender.MALE)))
            }
        )

        var birthdayFilter: Input<DateTimeFilter?> = Input.absent()
        if (filter != null) {
            // Only a range other than the default 18 to 41 adds a birthday filter.
            if (filter.ageMin != 18 || filter.ageMax != 41) {
                val ms = AppConfigViewModel.serverTime
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = ms
                val year = calendar[Calendar.YEAR]
                val month = calendar[Calendar.MONTH]
                val day = calendar[Calendar.DAY_OF_MONTH]
                // 上限为 41 时按 99 岁计算
                val ageMax = if (filter.ageMax == 41) 99 else filter.ageMax

                // The window runs from year − ageMax − 1 to year − ageMin, on today's month and
                // day. With ages 20 to 30, that is year − 31 to year − 20, so birthdays inside it
                // give ages 20 through 30. The month gets + 1 because Calendar months start at 0,
                // and no part is zero-padded.
                birthdayFilter = Input.optional(DateTimeFilter(gte = Input.optional("${year - ageMax - 1}-${month + 1}-$day"), lte = Input.optional("${year - filter.ageMin}-${month + 1}-$day")))
            }
        }

        // A districtId takes precedence over filter.addressCode. Either way, only the first four
        // characters are matched with contains, so each code needs at least four characters.
        val addressCodeFilter: Input<StringFilter?> = if (districtId != null) Input.optional(StringFilter(contains = Input.optional(districtId.substring(0, 4)))) else
            if (filter?.addressCode == null) Input.absent() else Input.optional(StringFilter(contains = Input.optional(filter.addressCode?.substring(0, 4))))

        // Service role 3 keeps only users whose vipExpiredAt lies after the current server time.
        // Other roles add no VIP condition.
        val gd: Input<DateTimeFilter?> = when (filter?.serviceRole) {
            3 -> {
                // The server time minus the default zone's raw offset, printed by a local-time
                // formatter, gives UTC wall-clock text, which the literal Z labels.
                val ms = AppConfigViewModel.serverTime
                // 本地时间转为 UTC 字符串
                val dateString = Input.optional<Any>(TimeUtils.millis2String(ms.minus(TimeZone.getDefault().rawOffset), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
                Input.optional(
                    DateTimeFilter(gt = dateString)
                )
            }
            else -> {
                Input.absent()
            }
        }

        // Role 1 requires an accredited face-ID auth (is_), and role 2 requires it not to be
        // accredited (isNot). Any other role, or a null filter, omits this relation filter.
        val serviceTataAuthFilter: Input<UserServiceTataAuthRelationFilter?> = if (filter?.serviceRole == 1 || filter?.serviceRole == 2) {
            val authIs = if (filter.serviceRole == 1) {
                Input.optional(
                    FaceIdAuthWhereInput(
                        status = Input.optional(ApprovalStatus.ACCREDITED)
                    )
                )
            } else {
                Input.absent()
            }
            val authIsNot = if (filter.serviceRole == 2) {
                Input.optional(
                    FaceIdAuthWhereInput(
                        status = Input.optional(ApprovalStatus.ACCREDITED)
                    )
                )
            } else {
                Input.absent()
            }
            Input.optional(
                UserServiceTataAuthRelationFilter(
                    is_ = authIs,
                    isNot = authIsNot
                )
            )
        } else {
            Input.absent()
        }

        // 黑名单
        val userBlacklistWhereInput = UserBlacklistWhereInput(
            beId = Input.optional(
                StringFilter(
                    equals = Input.optional(UserPrefs.getUserId())
                )
            )
        )

        // The none condition excludes any user who has a blacklist entry whose beId is the
        // signed-in user's id.
        val userBlacklistListRelationFilter = UserBlacklistListRelationFilter(none = Input.optional(userBlacklistWhereInput))

        // Besides the filters built above, every query requires show to be true and sends
        // disabledAt as an explicit null. The id filter also drops the signed-in user and two
        // fixed ids.
        val userWhere = UserWhereInput(
            // 地区筛选
            addressCode = addressCodeFilter,
            birthday = birthdayFilter,
            blacklist = Input.optional(userBlacklistListRelationFilter),
            disabledAt = Input.fromNullable(null),
            gender = genderFilter,
            id = idFilter,
            serviceTataAuth = serviceTataAuthFilter,
            show = Input.optional(BoolFilter(equals = Input.optional(true))),
            username = usernameFilter,
            vipExpiredAt = gd
        )

        // Only IOException is caught. Any other exception, from queryExt or from the substring
        // calls above, propagates to the caller.
        return try {
            val response = apolloClient.queryExt(HomeUsersQuery(orderBy = orderBy, cursor = cursorInput, skip = skip, where = Input.optional(userWhere)))
            response?.let {
                // Data wins: whenever data exists, the result is Success, even if errors came with
                // it.
                it.data?.let {
                    Result.Success(it)
                } ?: let {
                    // With no data, the first server error's message is returned, or a placeholder
                    // if that message is null. With no errors either, a fixed timeout message is
                    // returned.
                    if (response.hasErrors()) {
                        val errorMsg = response.errors?.get(0)?.message ?: "errorMsg is null"
                        Result.Error(errorMsg)
                    } else {
                        Result.Error("服务器超时")
                    }
                }
            } ?: let {
                // A null response from queryExt maps to a fixed network-failure message.
                Result.Error("网络开小差")
            }
        } catch (e: IOException) {
            Result.Error(e.message)
        }
    }
}
