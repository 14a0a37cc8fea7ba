/*
 * Loads the user list for the ranking screen and hands the query result to resultLiveData.
 * homeQueryUsers first asks RequestGuard.canRequest(), then builds every HomeUsersQuery input
 * inside viewModelScope. These are a sort order picked by type, and a username match and skip used
 * only when a keyword is given. A user filter leaves out the listed ids, the avatar text "null"
 * and users with a blacklist entry by inAMode(). ResponseHandler.handle receives the query call
 * together with resultLiveData.
 */
package com.valdelor.find.ranking.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Input
import com.valdelor.apollo.type.StringFilter
import com.valdelor.apollo.type.UserBlacklistListRelationFilter
import com.valdelor.apollo.type.UserBlacklistWhereInput
import com.valdelor.apollo.type.UserOrderByInput
import com.valdelor.apollo.type.UserWhereInput
import com.valdelor.apollo.type.UserWhereUniqueInput
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import app.graphql.HomeUsersQuery
import com.valdelor.apollo.type.SortOrder
import com.valdelor.common.utils.OrderStatusText
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler
import kotlinx.coroutines.launch

//获取用户列表
class RankingViewModel : BaseViewModel() {

    /**
     * Filled by ResponseHandler.handle, the only place in this class that writes it.
     */
    val resultLiveData = MutableLiveData<HomeUsersQuery.Data>()

    /**
     * type only chooses the sort direction of hot, while keyword alone drives where and skip.
     */
    fun homeQueryUsers(
            type: Int,
            keyword: String? = null
    ) {
        // When canRequest() returns false nothing is launched, so resultLiveData keeps its last
        // value.
        if (RequestGuard.canRequest()) {
            // The coroutine belongs to viewModelScope, so it is cancelled when the ViewModel is
            // cleared.
            viewModelScope.launch {
                // Type 0 sorts hot descending and any other type ascending. Ties always
                // fall back to registedAt, newest first.
                val order = if (type == 0) Input.optional(
                    listOf(
                            UserOrderByInput(hot = Input.optional(SortOrder.DESC)),
                            UserOrderByInput(registedAt = Input.optional(SortOrder.DESC))
                    )
                ) else Input.optional(
                    listOf(
                            UserOrderByInput(hot = Input.optional(SortOrder.ASC)),
                            UserOrderByInput(registedAt = Input.optional(SortOrder.DESC))
                    )
                )
                // A null keyword leaves where absent, so the query carries no unique-user lookup;
                // any other keyword becomes a username match.
                val where = if (keyword == null) {
                    Input.absent<UserWhereUniqueInput>()
                } else {
                    Input.optional(
                        UserWhereUniqueInput(username = Input.optional(keyword))
                    )
                }
                // skip follows the same keyword test as where: keyword "anna" gives username anna
                // with skip 1, while null leaves both inputs absent.
                val skip =
                        if (keyword == null)
                            Input.absent<Int>()
                        else
                            Input.optional(1)
                // excludes the current user and two fixed accounts
                val in3: Input<StringFilter?> = Input.optional(
                    StringFilter(
                        notIn = Input.optional(
                            listOf(
                                    OrderStatusText.inAMode(),
                                    "fed35d6d-0e42-4d44-aa16-7651cd01d2ac",
                                    "948ee123-b7e4-4e92-b39c-8552a251e571"
                            )
                        )
                    )
                )
                // This matches the literal text "null", not a missing value. notEqual3 wraps it to
                // drop users whose avatar id holds that text.
                val image = Input.optional(
                    StringFilter(equals = Input.optional("null"))
                )
                val notEqual3: Input<StringFilter?> = Input.optional(
                    StringFilter(not = image)
                )
                // The blacklist condition uses "none" on byId equal to inAMode(). The id and
                // image filters are applied alongside it in the same where.
                val userWhere = Input.optional(
                    UserWhereInput(
                        blacklist = Input.optional(UserBlacklistListRelationFilter(
                            none = Input.optional(UserBlacklistWhereInput(byId = Input.optional(
                                StringFilter(equals = Input.optional(OrderStatusText.inAMode()))
                            )))
                        )),
                        id = in3,
                        avatarId = notEqual3
                    )
                )
                // The query call and resultLiveData are passed together, leaving success and error
                // handling to ResponseHandler.
                ResponseHandler.handle(
                    ApiClient.getInstance().query(HomeUsersQuery(order, where, skip, userWhere)),
                    resultLiveData
                )
            }
        }
    }


}
