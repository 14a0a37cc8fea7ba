/*
 * Builds a filtered, cursor-paged GraphQL query for moments, runs it through Apollo and turns the
 * response into a Success or Error result. execute turns each optional argument into an Apollo
 * Input and uses Input.absent() whenever a criterion is unset, so that field is left out of the
 * request. It then nests the user criteria into a UserWhereInput, wraps that in a MomentWhereInput
 * and sends it with the paging values. Constructor arguments are positional, so each Input's slot
 * decides which field it fills. The current user id comes from UserPrefs and the clock from
 * AppConfigViewModel, both read at call time.
 */
package com.valdelor.shares.find.domain.usecase

import app.common.apollo.queryExt
import app.access.prompt.UserPrefs
import app.graphql.DynamicCircleListQuery
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.DateTimeFilter
import com.valdelor.apollo.type.FaceIdAuthWhereInput
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.MomentWhereInput
import com.valdelor.apollo.type.MomentWhereUniqueInput
import com.valdelor.apollo.type.StringFilter
import com.valdelor.apollo.type.UserBlacklistListRelationFilter
import com.valdelor.apollo.type.UserBlacklistWhereInput
import com.valdelor.apollo.type.UserGenderEnumFilter
import com.valdelor.apollo.type.UserListRelationFilter
import com.valdelor.apollo.type.UserRelationFilter
import com.valdelor.apollo.type.UserServiceTataAuthRelationFilter
import com.valdelor.apollo.type.UserWhereInput
import com.valdelor.common.meett.data.model.Filter
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import java.io.IOException
import java.util.Calendar
import kotlin.math.max

/**
 * 查询动态列表
 */
class DynamicListCase(
    private val apolloClient: ApolloClient
) {

    suspend fun execute(
        nickname: String?,
        matchCurrentUser: Boolean,
        cursor: String?,
        pageSize: Int,
        filter: Filter?
    ) : Result {
        return try {
            // With a cursor, the moment id goes in as the unique input and skip is sent as 1;
            // without one, both cursor and skip are absent.
            val cursors = cursor?.let {
                Input.optional(
                    MomentWhereUniqueInput(
                        Input.optional(cursor)
                    )
                )
            } ?: run { Input.absent() }
            val skip = cursor?.let { Input.optional(1) } ?: run { Input.absent() }
            // A null nickname sends no name criterion; otherwise the nickname goes into the third
            // StringFilter slot.
            val query: Input<StringFilter?> = nickname?.let {
                val nicknameString = StringFilter(
                    Input.absent(),
                    Input.absent(),
                    Input.optional(nickname)
                )
                Input.optional(nicknameString)
            } ?: run { Input.absent() }
            // When true, adds a list-relation condition whose user filter holds the current user's
            // id in the same third StringFilter slot used for the nickname.
            val matchCurrentUserInput: Input<UserListRelationFilter?> = if (matchCurrentUser) {
                val stringFilter = StringFilter(
                    Input.absent(),
                    Input.absent(),
                    Input.optional(
                        UserPrefs.getUserId()
                    )
                )
                // only the filter at position 16 is set
                val where = UserWhereInput(
                    Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                    Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                    Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                    Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                    Input.optional(stringFilter)
                )
                val list = UserListRelationFilter(
                    Input.absent(),
                    Input.absent(),
                    Input.optional(where)
                )
                Input.optional(list)
            } else {
                Input.absent()
            }
            // Gender code 0 means no filter; 1 maps to MALE, 2 to FEMALE, and any other code
            // yields a filter carrying null.
            val gender: Input<UserGenderEnumFilter?> = if (filter?.gender != 0) {
                val genderValue = when (filter?.gender) {
                    1 -> Gender.MALE
                    2 -> Gender.FEMALE
                    else -> null
                }
                val userGenderEnum =
                    UserGenderEnumFilter(Input.optional(genderValue))
                Input.optional(userGenderEnum)
            } else {
                Input.absent()
            }
            // Built only when the age range differs from the defaults 18 and 41; ages become date
            // strings counted back from server time, not device time.
            val age: Input<DateTimeFilter?> = if (filter != null && (filter.ageMin != 18 || filter.ageMax != 41)) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = AppConfigViewModel.serverTime
                val year = calendar.get(Calendar.YEAR)
                // Calendar months are zero-based, hence the +1; month and day are not zero-padded,
                // so month 3 and day 5 print as 3-5.
                val month = calendar.get(Calendar.MONTH) + 1
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val gte = "${(year - filter.ageMin)}-$month-$day"
                // 41 acts as an open upper bound and is widened to 99. Example: ageMin 20 and
                // ageMax 30 in server year Y give gte (Y-20)-M-D and lte (Y-31)-M-D; ageMax 41
                // gives lte (Y-100)-M-D.
                val maxAge = if (filter.ageMax == 41) 99 else filter.ageMax
                val lte = "${(year - maxAge - 1)}-$month-$day"
                // lte fills the third slot and gte the sixth.
                val dateTimeFilter = DateTimeFilter(
                    Input.absent(),
                    Input.absent(),
                    Input.optional(lte),
                    Input.absent(),
                    Input.absent(),
                    Input.optional(gte)
                )
                Input.optional(dateTimeFilter)
            } else {
                Input.absent()
            }
            // Only the first four characters of the address code are sent, in the first
            // StringFilter slot; a null code sends no criterion.
            val addressCode: Input<StringFilter?> = filter?.addressCode?.run {
                val stringFilter = StringFilter(
                    Input.optional(
                        filter?.addressCode?.substring(0, 4)
                    )
                )
                Input.optional(stringFilter)
            } ?: run { Input.absent() }
            // Role 0 means no filter. Role 1 puts an ACCREDITED condition in the first slot and
            // null in the second, role 2 does the reverse, and other codes leave both null. Both
            // slots are wrapped with Input.optional, so an unused one is sent as an explicit null
            // rather than omitted.
            val serviceRole: Input<UserServiceTataAuthRelationFilter?> = if (filter?.serviceRole != 0) {
                val isWhere = if (filter?.serviceRole == 1) {
                    FaceIdAuthWhereInput(
                        Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                        Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                        Input.absent(), Input.absent(), Input.absent(),
                        Input.optional(ApprovalStatus.ACCREDITED)
                    )
                } else {
                    null
                }
                val faceIdAuthWhereInputA = Input.optional(isWhere)
                val isNotWhere = if (filter?.serviceRole == 2) {
                    FaceIdAuthWhereInput(
                        Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                        Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                        Input.absent(), Input.absent(), Input.absent(),
                        Input.optional(ApprovalStatus.ACCREDITED)
                    )
                } else {
                    null
                }
                val faceIdAuthWhereInputB = Input.optional(isNotWhere)
                val where = UserServiceTataAuthRelationFilter(faceIdAuthWhereInputA,
                    faceIdAuthWhereInputB)
                Input.optional(where)
            } else {
                Input.absent()
            }
            // excludes users related to the current user through the blacklist
            val userBlacklist: Input<UserBlacklistListRelationFilter?> = Input.optional(
                UserBlacklistListRelationFilter(
                    Input.absent(),
                    Input.optional(
                        UserBlacklistWhereInput(
                            Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                            Input.optional(
                                StringFilter(
                                    Input.absent(),
                                    Input.absent(),
                                    Input.optional(UserPrefs.getUserId())
                                )
                            )
                        )
                    )
                )
            )
            // The blacklist condition is always included; every other criterion here depends on
            // the arguments.
            val where = UserWhereInput(
                Input.absent(), Input.absent(), Input.absent(),
                addressCode,
                Input.absent(), Input.absent(),
                age,
                Input.absent(),
                userBlacklist,
                Input.fromNullable(null),
                Input.absent(),
                matchCurrentUserInput,
                Input.absent(),
                gender,
                Input.absent(), Input.absent(),
                query,
                Input.absent(), Input.absent(), Input.absent(),
                Input.absent(), Input.absent(), Input.absent(),
                Input.absent(), Input.absent(), Input.absent(),
                serviceRole
            )
            // The user criteria apply to each moment through its user relation, passed in the
            // fifth slot.
            val momentWhere = MomentWhereInput(
                Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                Input.optional(UserRelationFilter(Input.optional(where)))
            )
            // The page size sent is at least 15: a request for 10 sends 15, one for 20 sends 20.
            val dynamicQuery = DynamicCircleListQuery(
                cursors,
                skip,
                Input.optional(momentWhere),
                Input.optional(max(pageSize, 15))
            )
            // A null response from queryExt becomes the network error message. Data takes
            // priority, so a response with both data and errors counts as success; with errors
            // only, the first error's message is used; with neither, a timeout message is
            // returned.
            apolloClient.queryExt(dynamicQuery)?.run {
                when {
                    data != null -> {
                        Result.Success(data!!)
                    }
                    hasErrors() -> {
                        Result.Error(
                            errors?.get(0)?.message ?: "errorMsg is null"
                        )
                    }
                    else -> {
                        Result.Error("服务器超时")
                    }
                }
            } ?: run {
                Result.Error("网络开小差")
            }

        } catch (e: IOException) {
            // Only IOException becomes an Error, and its message may be null; other exceptions
            // reach the caller.
            Result.Error(e.message)
        }
    }

    /**
     * 查询动态列表的结果
     */
    sealed class Result {
        /**
         * Success always holds non-null query data; Error holds a message that may be null.
         */
        data class Success(val data: DynamicCircleListQuery.Data) : Result()
        data class Error(val msg: String?) : Result()
    }
}
