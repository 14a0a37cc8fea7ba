/*
 * Declares an empty named Kodein module that ModuleHolder imports as the find data layer.
 */
package com.valdelor.shares.module.data

import org.kodein.di.DI

object FindDataModuleHolder {
    val findDataModule = DI.Module("FindDataModule") {}
}
