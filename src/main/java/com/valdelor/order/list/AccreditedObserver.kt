/*
 * Receives a loaded order detail, then fetches server time and hands both to
 * AccreditedStatusObserver, which updates the list row once the time arrives.
 */
package com.valdelor.order.list

import androidx.lifecycle.Observer
import app.graphql.ServiceOrderDetailQuery as OrderDetailQuery

internal class AccreditedObserver(val item: OrderActionObserver) : Observer<OrderDetailQuery.Data> {
    override fun onChanged(detailData: OrderDetailQuery.Data) {
        item.item.adapter.fragment.viewModel().serverTime()
            .observe(item.item.adapter.fragment, AccreditedStatusObserver(this, detailData))
    }

}
