package com.valdelor.shares.order.presentation.detail

import com.valdelor.shares.order.presentation.create.OrderCreateViewModel
import k.a.a.f0

/**
 * Each call returns a new subclass instance typed to OrderCreateViewModel.
 */
private inline fun orderCreateViewModel1(): f0<OrderCreateViewModel> {
    return OrderCreateViewModelType()
}

private class OrderCreateViewModelType : f0<OrderCreateViewModel>()
