package com.valdelor.shares.order.module.bean

import k.a.a.o

/**
 * Passed to OrderModuleProvider alongside the presentation and domain modules; its block makes no
 * calls.
 */
val orderDataModule = o.h_2("OrderDataModule") {

}
