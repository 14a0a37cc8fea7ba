package com.valdelor.shares.order.presentation.detail

/**
 * Only result 0 refreshes the fragment; other results leave it unchanged.
 */
private  fun OrderDetailFragment.refreshOnDismissed(): (Int) -> Unit {
    return { result ->
        if (result == 0) {
            refreshFragment()
        }
    }
}
