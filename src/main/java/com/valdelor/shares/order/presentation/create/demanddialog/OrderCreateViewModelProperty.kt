/*
 * Captures OrderCreateViewModel as a Kodein type token by subclassing TypeReference.
 */
package com.valdelor.shares.order.presentation.create.demanddialog

import com.valdelor.shares.order.presentation.create.OrderCreateViewModel
import org.kodein.di.TypeReference

class OrderCreateViewModelProperty : TypeReference<OrderCreateViewModel>()
