package com.valdelor.shares.find.domain

import com.valdelor.shares.find.domain.mutate.DynamicMutate
import com.valdelor.shares.find.domain.usecase.DynamicListCase
import com.valdelor.shares.find.domain.usecase.RankUserCase
import k.a.a.DI
import k.a.a.bind
import k.a.a.instance
import k.a.a.singleton

object FindDomainModuleProvider {

    /**
     * Each binding is a singleton, so every consumer of this module shares one instance of each
     * use case.
     */
    private val module = DI.Module(
        name = "FindDomainModule"
    ) {
        bind() from singleton {
            DynamicListCase(instance())
        }
        bind() from singleton {
            RankUserCase(instance())
        }
        bind() from singleton {
            DynamicMutate(instance())
        }
    }

    @JvmStatic
    fun getModule() = module
}
