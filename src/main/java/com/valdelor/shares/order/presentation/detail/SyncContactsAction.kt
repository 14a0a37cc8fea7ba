package com.valdelor.shares.order.presentation.detail

/**
 * On result 1, runs the mutation per registration whose user has an address; null lists skip.
 */
private  fun OrderDetailFragment.syncContactsAction(): (Int) -> Unit {
    return { result ->
        if (result == 1) {
            orderDetailViewModel.remainingFreeOrders
                ?.registrations?.forEach {
                    if (it.user?.address != null) {
                        orderViewModel.setDatingCreatorAbsentAtMutation(it.id)
                    }
                }
        }
    }
}
