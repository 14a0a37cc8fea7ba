package com.valdelor.order.list

import androidx.lifecycle.Observer
import app.core.api.RateRequest

internal class RatingRequestObserver(
    val adapter: OrderListAdapter,
    isSuperComment: Boolean,
    val position: Int
) :
    Observer<RateRequest.Result> {

    /**
     * Each rate result starts a follow-up request whose outcome RatingResultObserver applies to
     * this row.
     */
    override fun onChanged(it: RateRequest.Result) {
        OrderListFragment.viewModel(adapter.fragment).voteOrderForRegistration()
            .observe(adapter.fragment, RatingResultObserver(this, it))
    }
}
