/*
 * After an order review mutation returns, fetches server time and passes both to
 * ReviewStatusObserver, which applies the reviewed order to the row.
 */
package com.valdelor.order.list

import androidx.lifecycle.Observer
import app.graphql.ReviewOrderMutation

internal class ReviewObserver(val item: OrderItemChildClickListener, val position: Int) :
    Observer<ReviewOrderMutation.Data> {
    override fun onChanged(reviewData: ReviewOrderMutation.Data) {
        item.adapter.fragment.viewModel().serverTime()
            .observe(item.adapter.fragment, ReviewStatusObserver(this, reviewData))
    }
}
