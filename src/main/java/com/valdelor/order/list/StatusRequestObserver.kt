/*
 * Once a status request result arrives, starts the view model's follow-up call and passes the
 * result to a StatusResultObserver for that row.
 */
package com.valdelor.order.list

import androidx.lifecycle.Observer
import app.graphql.StatusRequest

internal class StatusRequestObserver(
    val adapter: OrderListFragment.OrderListAdapter,
    isSuperComment: Boolean,
    val position: Int
) :
    Observer<StatusRequest.Result> {

    override fun onChanged(it: StatusRequest.Result) {
        adapter.fragment.viewModel().voteOrderForRegistration()
            .observe(adapter.fragment, StatusResultObserver(this, it))
    }
}
