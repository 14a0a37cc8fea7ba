/*
 * Kodein module for the order data-layer bindings; its body declares no bindings.
 */
package com.valdelor.shares.order.module.bean

import org.kodein.di.DI

val orderDataModule = DI.Module("OrderDataModule") {

}
