/*
 * Loads one page of orders or datings through Apollo and wraps each response in a Result.
 * loadOrders picks one of three private loaders by orderType. Each loader builds its query inputs
 * from the cursor through orderCursor and skipOf, reads the user id from UserPrefs and maps rows
 * to OrderBean. In every loader, a null queryExt result is a network error, data wins over errors,
 * and a response with neither gives a timeout message.
 */
package com.valdelor.shares.order.domain.cases

import app.access.prompt.UserPrefs
import app.common.apollo.queryExt
import app.graphql.DatingListQuery
import app.graphql.MyViewerQuery
import app.graphql.OrderListQuery
import app.graphql.ServiceOrdersQuery
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.valdelor.apollo.type.DatingWhereInput
import com.valdelor.apollo.type.DatingWhereUniqueInput
import com.valdelor.apollo.type.ServiceOrderWhereUniqueInput
import com.valdelor.apollo.type.StringFilter
import com.valdelor.apollo.type.TaskState
import com.valdelor.shares.order.module.bean.OrderBean
import java.io.IOException

/**
 * 获取订单列表
 *
 * orderType 1 and 4: the viewer's own orders, position = tab (0 all, 1 in progress, 2 done, 3 cancelled);
 * 2: orders near the viewer (TaTa list); 3: the order hall, position 0 video chats, 1 offline orders;
 * 5: datings (position -1 or a tab: every dating).
 * A cursor is the id of the last row already shown; the next page starts after it.
 */
class GetOrderListCase(private val apolloClient: ApolloClient) {
    sealed class Result {
        data class Success(val data: ArrayList<OrderBean>) : Result()
        data class Error(val message: String?) : Result()
    }

    /**
     * Types 2 and 3 share one query, with 3 switching on the order hall, and 5 goes to datings.
     * Any other value, 1 and 4 included, loads the viewer's own orders. Only IOException becomes
     * an Error; other exceptions reach the caller.
     */
    suspend fun loadOrders(orderType: Int, position: Int, cursor: String?): Result {
        return try {
            when (orderType) {
                2, 3 -> loadNearbyOrders(orderType == 3, position, cursor)
                5 -> loadDatings(cursor)
                else -> loadOwnOrders(position, cursor)
            }
        } catch (e: IOException) {
            Result.Error(e.message)
        }
    }

    private suspend fun loadOwnOrders(position: Int, cursor: String?): Result {
        // Position 1 asks for two states at once. Position 0, or any unknown tab, leaves status
        // absent, so the query does not filter by state.
        val status = when (position) {
            1 -> Input.optional(listOf(TaskState.AWAITREGISTRATION, TaskState.INPROGRESS))
            2 -> Input.optional(listOf(TaskState.DONE))
            3 -> Input.optional(listOf(TaskState.CANCELLED))
            else -> Input.absent()
        }
        val response = apolloClient.queryExt(
            OrderListQuery(orderCursor(cursor), skipOf(cursor), status, UserPrefs.getUserId())
        ) ?: return Result.Error("网络开小差")
        // Data is checked before errors, so a response carrying both counts as success.
        return when {
            response.data != null -> Result.Success(
                response.data!!.service.order.findMany.mapTo(arrayListOf()) { OrderBean(it.fragments.orderItem) }
            )
            response.hasErrors() -> Result.Error(response.errors?.get(0)?.message ?: "errorMsg is null")
            else -> Result.Error("服务器超时")
        }
    }

    private suspend fun loadNearbyOrders(orderCenter: Boolean, position: Int, cursor: String?): Result {
        // The nearby list matches the viewer's city, taken from the viewer's own address code.
        val viewer = apolloClient.queryExt(MyViewerQuery())?.data?.viewer?.fragments?.viewerItem
        // A failed viewer query is not an error: a null address code sends an empty string.
        // take(4) keeps at most four characters, so "440106" sends "4401".
        val response = apolloClient.queryExt(
            ServiceOrdersQuery(
                orderCursor(cursor),
                skipOf(cursor),
                UserPrefs.getUserId(),
                UserPrefs.getGender(),
                viewer?.addressCode?.take(4) ?: "",
                orderCenter
            )
        ) ?: return Result.Error("网络开小差")
        return when {
            response.data != null -> {
                val order = response.data!!.service.order
                // In the hall, position 0 keeps only rows whose extension is a video chat, and any
                // other position keeps only the rest. Outside the hall the position is ignored.
                val items = if (orderCenter) {
                    // The hall's two tabs split the same list: video chats, then offline orders.
                    order.requestOrderCenter?.map { it.fragments.orderItem }?.filter {
                        (it.extends_?.asServiceOrderVideoChat != null) == (position == 0)
                    }
                } else {
                    order.findMany?.map { it.fragments.orderItem }
                }
                // A null list from either branch becomes an empty page, not an error.
                Result.Success(items.orEmpty().mapTo(arrayListOf()) { OrderBean(it) })
            }
            response.hasErrors() -> Result.Error(response.errors?.get(0)?.message ?: "errorMsg is null")
            else -> Result.Error("服务器超时")
        }
    }

    private suspend fun loadDatings(cursor: String?): Result {
        val response = apolloClient.queryExt(
            DatingListQuery(
                if (cursor == null) Input.absent() else Input.optional(DatingWhereUniqueInput(id = Input.optional<String?>(cursor))),
                skipOf(cursor),
                DatingWhereInput(userId = Input.optional(StringFilter(not = Input.optional(StringFilter(equals = Input.optional(UserPrefs.getUserId()))))))
            )
        ) ?: return Result.Error("网络开小差")
        return when {
            response.data != null -> Result.Success(
                response.data!!.datingFindMany.mapTo(arrayListOf()) { OrderBean(datingItem = it.fragments.datingItem) }
            )
            response.hasErrors() -> Result.Error(response.errors?.get(0)?.message ?: "errorMsg is null")
            else -> Result.Error("服务器超时")
        }
    }

    /**
     * No cursor means the first page, with cursor and skip both absent. With cursor "abc" the
     * query gets id "abc" and skip 1.
     */
    private fun orderCursor(cursor: String?): Input<ServiceOrderWhereUniqueInput> =
        if (cursor == null) Input.absent() else Input.optional(ServiceOrderWhereUniqueInput(id = Input.optional(cursor)))

    // The cursor row itself was shown already, so a page after it skips one.
    private fun skipOf(cursor: String?): Input<Int> = if (cursor == null) Input.absent() else Input.optional(1)
}
