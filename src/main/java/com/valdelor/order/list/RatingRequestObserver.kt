/*
 * Once a rate request result arrives, starts the view model's follow-up call and passes the result
 * to a RatingResultObserver for that row.
 */
package com.valdelor.order.list

import androidx.lifecycle.Observer
import app.graphql.RateRequest

internal class RatingRequestObserver(
    val adapter: OrderListFragment.OrderListAdapter,
    isSuperComment: Boolean,
    val position: Int
) :
    Observer<RateRequest.Result> {

    override fun onChanged(it: RateRequest.Result) {
        adapter.fragment.viewModel().voteOrderForRegistration()
            .observe(adapter.fragment, RatingResultObserver(this, it))
    }
}
