/*
 * Gathers the order feature's presentation, domain and data Kodein bindings into a single DI
 * module named OrderModule.
 */
package com.valdelor.shares.order.module

import com.valdelor.shares.order.presentation.orderPresentationModule
import com.valdelor.shares.order.module.bean.orderDataModule
import com.valdelor.shares.order.domain.module as orderDomainModule
import org.kodein.di.DI

object OrderModuleProvider {
    val module = DI.Module("OrderModule") {
        import(orderPresentationModule)
        import(orderDomainModule)
        import(orderDataModule)
    }
}
