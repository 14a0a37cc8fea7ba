package com.valdelor.shares.order.module

import com.valdelor.shares.order.presentation.orderPresentationModule
import com.valdelor.shares.order.module.bean.orderDataModule
import com.valdelor.shares.orders.domain.orderDomainModule
import k.a.a.o

/**
 * The presentation, domain and data modules are each passed to the builder block, in that order.
 */
object OrderModuleProvider {
    val module = o.h_2("OrderModule") {
        c(orderPresentationModule)
        c(orderDomainModule)
        c(orderDataModule)
    }
}
