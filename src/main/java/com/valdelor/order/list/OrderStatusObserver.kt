/*
 * Handles an order action's response: hides loading, records the response time, puts the given
 * order detail on the row's bean, then redraws that row.
 */
package com.valdelor.order.list

import androidx.lifecycle.Observer
import app.graphql.ActionResponse
import com.app.api.fragment.OrderDetail
import com.valdelor.common.utils.toTime
import kotlin.jvm.internal.Ref

internal class OrderStatusObserver(
    private val position: Int,
    private val fragment: OrderListFragment,
    private val detail: OrderDetail,
    status2Name: Ref.ObjectRef<*>
) : Observer<ActionResponse.Data> {
    override fun onChanged(it: ActionResponse.Data) {
        fragment.hideLoading()
        fragment.lastRefreshTime = it.result().value().toString().toTime()

        (fragment.adapter.data[position] as OrderBean).apply {
            data = detail
        }
        // The payload requests a partial rebind of the status, not of the whole row.
        fragment.adapter.notifyItemChanged(position, "upOrderStatus")
    }

}
