/*
 * Supplies Kodein with a TypeReference whose OrderViewModel type argument survives erasure.
 */
package com.valdelor.shares.order.presentation.detail

import com.valdelor.shares.order.presentation.OrderViewModel
import org.kodein.di.TypeReference

private inline fun orderViewModel4(): TypeReference<OrderViewModel> {
    return OrderViewModelType()
}

/**
 * The subclass stores OrderViewModel in its generic superclass signature.
 */
private class OrderViewModelType : TypeReference<OrderViewModel>()
