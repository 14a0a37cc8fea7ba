package com.valdelor.shares.order.presentation.detail

import com.valdelor.shares.order.presentation.detail.adapter.OrderDetailAdapter
import k.a.a.f0

/**
 * Each call returns a new subclass instance typed to OrderDetailAdapter.
 */
private inline fun orderDetailAdapter1(): f0<OrderDetailAdapter> {
    return OrderDetailAdapterType()
}

private class OrderDetailAdapterType : f0<OrderDetailAdapter>()
