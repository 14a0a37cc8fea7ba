package com.valdelor.shares.module

import com.valdelor.shares.find.di.FindModuleHolder
import com.valdelor.shares.find.domain.FindDomainModuleProvider
import com.valdelor.shares.module.data.FindDataModuleHolder
import k.a.a.o

object ModuleHolder {
    /**
     * Built once, on first use of the object. getFindModule always returns this same instance.
     */
    private val findModule = o.h_2("FindModule") {
        c(FindModuleHolder.getModule())
        c(FindDomainModuleProvider.getModule())
        /** data */
        c(FindDataModuleHolder.findDataModule)
    }

    fun getFindModule() = findModule
}
