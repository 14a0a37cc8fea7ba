/*
 * Supplies Kodein with a TypeReference that keeps OrderCreateViewModel as its runtime type
 * argument.
 */
package com.valdelor.shares.order.presentation.detail

import com.valdelor.shares.order.presentation.create.OrderCreateViewModel
import org.kodein.di.TypeReference

private inline fun orderCreateViewModel1(): TypeReference<OrderCreateViewModel> {
    return OrderCreateViewModelType()
}

/**
 * A subclass fixes the type argument in its generic superclass, where erasure does not remove it.
 */
private class OrderCreateViewModelType : TypeReference<OrderCreateViewModel>()
