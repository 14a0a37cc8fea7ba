package com.valdelor.order.list

import androidx.lifecycle.Observer
import app.core.api.ActionResponse
import app.core.api.type.OrderDetail
import app.core.common.util.toTime
import k.b0.d.p_2

internal class OrderStatusObserver(
    private val position: Int,
    private val fragment: OrderListFragment,
    private val detail: OrderDetail,
    status2Name: p_2
) : Observer<ActionResponse.Data> {
    /**
     * The response supplies only the refresh time, while the row data comes from the detail passed
     * in.
     */
    override fun onChanged(it: ActionResponse.Data) {
        fragment.hideLoading()
        fragment.lastRefreshTime = it.result().value().toString().toTime()

        (fragment.adapter.data[position] as OrderBean).apply {
            data = detail
        }
        fragment.adapter.notifyItemChanged(position, "upOrderStatus")
    }

}
