package com.valdelor.shares.order.presentation.detail

import com.valdelor.shares.order.presentation.OrderViewModel
import k.a.a.f0

/**
 * Each call returns a new subclass instance typed to OrderViewModel.
 */
private inline fun orderViewModel4(): f0<OrderViewModel> {
    return OrderViewModelType()
}

private class OrderViewModelType : f0<OrderViewModel>()
