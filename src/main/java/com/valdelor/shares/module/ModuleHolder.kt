/*
 * Combines the find presentation, domain and data modules into one named Kodein module and returns
 * that same instance from getFindModule on every call.
 */
package com.valdelor.shares.module

import com.valdelor.shares.find.di.module as findPresentationModule
import com.valdelor.shares.find.domain.FindDomainModuleProvider
import com.valdelor.shares.module.data.FindDataModuleHolder
import org.kodein.di.DI

object ModuleHolder {
    private val findModule = DI.Module("FindModule") {
        import(findPresentationModule)
        import(FindDomainModuleProvider.getModule())
        /** data */
        import(FindDataModuleHolder.findDataModule)
    }

    fun getFindModule() = findModule
}
