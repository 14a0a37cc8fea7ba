package com.valdelor.shares.order.presentation.create.demanddialog

import com.valdelor.shares.order.presentation.create.OrderCreateViewModel
import k.a.a.f0

/**
 * An instance is created for the orderCreateViewModel delegate in OrderCreateTimeDialog.
 */
class OrderCreateViewModelProperty : f0<OrderCreateViewModel>()
