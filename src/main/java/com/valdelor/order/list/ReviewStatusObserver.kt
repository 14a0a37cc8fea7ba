/*
 * Completes the review flow once server time arrives: it hides loading, stores the parsed server
 * time as the fragment's last refresh time, then replaces the row's order with the order returned
 * by the mutation and redraws it.
 */
package com.valdelor.order.list

import androidx.lifecycle.Observer
import app.graphql.ReviewOrderMutation
import app.graphql.ServerTimeQuery
import com.app.base.util.DateConversUtil

internal class ReviewStatusObserver(
    private val observer: ReviewObserver,
    private val reviewData: ReviewOrderMutation.Data
) : Observer<ServerTimeQuery.Data> {
    override fun onChanged(timeData: ServerTimeQuery.Data) {
        observer.item.adapter.fragment.run {
            hideLoading()
            lastRefreshTime =
                timeData.meta.time.toString().let { time -> DateConversUtil.dataStr2Long(time) }
        }
        observer.item.adapter.data[observer.position].data = reviewData.order.fragments.orderDetail
        observer.item.adapter.notifyItemChanged(observer.position, "upOrderStatus")
    }
}
