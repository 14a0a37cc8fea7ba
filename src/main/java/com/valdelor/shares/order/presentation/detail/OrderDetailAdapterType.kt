/*
 * Supplies Kodein with a TypeReference whose type argument, OrderDetailAdapter, is still available
 * at runtime.
 */
package com.valdelor.shares.order.presentation.detail

import com.valdelor.shares.order.presentation.detail.adapter.OrderDetailAdapter
import org.kodein.di.TypeReference

private inline fun orderDetailAdapter1(): TypeReference<OrderDetailAdapter> {
    return OrderDetailAdapterType()
}

/**
 * Subclassing records OrderDetailAdapter in the superclass signature.
 */
private class OrderDetailAdapterType : TypeReference<OrderDetailAdapter>()
