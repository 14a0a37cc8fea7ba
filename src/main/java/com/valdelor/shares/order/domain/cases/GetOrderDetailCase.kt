/*
 * Loads one order by id through OrderDetailQuery and maps the reply into an OrderBean, or into an
 * Error with a message. Unless noFilter is set, the two relation filters are built from the user
 * id that currentUserId reads from UserPrefs. The response is then checked in order: data first,
 * then errors, then a timeout message, and a null response becomes a network error.
 */
package com.valdelor.shares.order.domain.cases

import app.access.prompt.UserPrefs
import app.common.apollo.queryExt
import app.graphql.OrderDetailQuery
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.valdelor.apollo.type.DatingDelListRelationFilter
import com.valdelor.apollo.type.DatingDelWhereInput
import com.valdelor.apollo.type.ServiceOrderDeleteListRelationFilter
import com.valdelor.apollo.type.StringFilter
import com.valdelor.apollo.type.UserDelOrderWhereInput
import com.valdelor.shares.order.module.bean.OrderBean
import java.io.IOException

// 获取用户订单详情
class GetOrderDetailCase(private val apolloClient: ApolloClient) {
    sealed class Result {
        data class Success(val data: OrderBean) : Result()
        data class Error(val msg: String?) : Result()
    }

    /**
     * When noFilter is true, both delete-list filters are sent absent. Otherwise each one leaves
     * out an order or dating the current user has deleted.
     */
    suspend fun execute(orderId: String, noFilter: Boolean): Result {
        // Only IOException is caught here. Any other exception from the query or from UserPrefs
        // propagates to the caller.
        try {
            val response = apolloClient
                .queryExt(OrderDetailQuery(
                        orderId,
                        if (noFilter) Input.absent() else Input.optional(ServiceOrderDeleteListRelationFilter(none = Input.optional(
                            UserDelOrderWhereInput(
                                userId = Input.optional(
                                    StringFilter(
                                        equals = Input.optional(
                                            currentUserId
                                        )
                                    )
                                )
                            )
                        ))
                        ),
                        if (noFilter) Input.absent() else Input.optional(
                        DatingDelListRelationFilter(
                            none = Input.optional(
                                DatingDelWhereInput(
                                    userId = Input.optional(
                                        StringFilter(
                                            equals = Input.optional(
                                                currentUserId
                                            )
                                        )
                                    )
                                )
                            )
                        )
                    )
                    )
                )
            // A null response from queryExt falls through to the elvis branch and becomes
            // Error("网络开小差").
            return response?.let {
                when {
                    response.data != null -> {
                        // Only the first element of each list is used. If the order list or the
                        // dating list is empty or missing, the matching field stays null and the
                        // result is still Success. For example, when no dating is found,
                        // datingItem is null while orderItem is set.
                        val orderBean = OrderBean()
                        val temp = response.data as OrderDetailQuery.Data
                        orderBean.orderItem = temp.service?.order?.findMany?.firstOrNull()?.fragments?.orderItem
                        orderBean.datingItem = temp.datingFindMany?.firstOrNull()?.fragments?.datingItem
                        Result.Success(orderBean)
                    }
                    // This branch is reached only when data is null. It uses the first error's
                    // message, with a fixed text if that message is null.
                    response.hasErrors() -> Result.Error(
                        response.errors?.get(0)?.message ?: "errorMsg is null"
                    )
                    else -> Result.Error("服务器超时")
                }
            } ?: Result.Error("网络开小差")
        } catch (e: IOException) {
            return Result.Error(e.message)
        }
    }

    /**
     * This is a getter, not a stored value, so each read calls UserPrefs.getUserId() again. One
     * execute with noFilter false reads it twice. With noFilter true it is never read, because
     * both filters are sent absent.
     */
    private val currentUserId: String
        get() = UserPrefs.getUserId()
}
