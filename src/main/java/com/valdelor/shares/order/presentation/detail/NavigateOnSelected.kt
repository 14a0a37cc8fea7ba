package com.valdelor.shares.order.presentation.detail

import app.shared.base.ui.component.ext.navigateTo

private  fun OrderDetailFragment.navigateOnSelected(): (Int) -> Unit {
    // Only result 1 navigates, to page 0; other results do nothing.
    return { result ->
        if (result == 1) {
            orderDetailViewModel.navController.navigateTo(
                OrderDetailFragmentDirections.actionToPage(0)
            )
        }
    }
}
