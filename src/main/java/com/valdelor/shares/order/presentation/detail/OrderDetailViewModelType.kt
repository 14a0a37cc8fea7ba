/*
 * Returns a Kodein TypeReference for OrderDetailViewModel through a subclass that keeps its type
 * argument.
 */
package com.valdelor.shares.order.presentation.detail

import org.kodein.di.TypeReference

private inline fun orderDetailViewModel3(): TypeReference<OrderDetailViewModel> {
    return OrderDetailViewModelType()
}

private class OrderDetailViewModelType : TypeReference<OrderDetailViewModel>()
