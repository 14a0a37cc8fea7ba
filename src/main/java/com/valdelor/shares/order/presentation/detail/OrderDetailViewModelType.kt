package com.valdelor.shares.order.presentation.detail

import k.a.a.f0

/**
 * Each call returns a new subclass instance typed to OrderDetailViewModel.
 */
private inline fun orderDetailViewModel3(): f0<OrderDetailViewModel> {
    return OrderDetailViewModelType()
}

private class OrderDetailViewModelType : f0<OrderDetailViewModel>()
