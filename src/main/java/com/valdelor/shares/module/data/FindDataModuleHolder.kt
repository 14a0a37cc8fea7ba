package com.valdelor.shares.module.data

import k.a.a.o

object FindDataModuleHolder {
    /**
     * Declares no bindings, yet ModuleHolder still includes it in the find module.
     */
    val findDataModule = o.h_2("FindDataModule") {}
}
