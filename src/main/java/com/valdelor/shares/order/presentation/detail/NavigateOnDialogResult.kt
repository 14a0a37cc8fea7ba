package com.valdelor.shares.order.presentation.detail

import app.shared.base.ui.component.ext.navigateTo

/**
 * Every result leads to the create direction, whatever its value.
 */
private  fun OrderDetailFragment.navigateOnDialogResult(): (Int) -> Unit {
    return { result ->
        viewerViewModel.navManager.navigateTo(
                    OrderDetailFragmentDirections.create()
        )
    }
}
