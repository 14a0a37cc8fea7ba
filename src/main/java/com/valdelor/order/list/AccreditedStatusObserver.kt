/*
 * Finishes the accredited-order refresh once server time arrives: it hides loading, records the
 * parsed server time as the fragment's last refresh time, then swaps in the new order data and
 * redraws that row.
 */
package com.valdelor.order.list

import androidx.lifecycle.Observer
import app.graphql.ServiceOrderDetailQuery as OrderDetailQuery
import app.graphql.ServerTimeQuery
import com.app.base.util.DateConversUtil

internal class AccreditedStatusObserver(
    private val observer: AccreditedObserver,
    private val detailData: OrderDetailQuery.Data
) : Observer<ServerTimeQuery.Data> {
    override fun onChanged(timeData: ServerTimeQuery.Data) {
        observer.item.item.adapter.fragment.run {
            hideLoading()
            lastRefreshTime =
                timeData.meta.time.toString().let { time -> DateConversUtil.dataStr2Long(time) }
        }
        observer.item.item.adapter.data[observer.item.position].data = detailData.result.order.fragments.orderDetail
        // The payload reaches the adapter's payload-aware bind, so that bind must recognise this
        // string.
        observer.item.item.adapter.notifyItemChanged(observer.item.position, "upOrderStatus")
    }

}
