package com.valdelor.shares.order.presentation.detail

/**
 * Null or blank input does nothing; other text goes with this order's id.
 */
private  fun OrderDetailFragment.noteEnteredHandler(): (String?) -> Unit {
    return { result ->
        if (!result.isNullOrBlank()) {
            orderViewModel.deleteOrderNote(detailArgs.orderId, result)
        }
    }
}
