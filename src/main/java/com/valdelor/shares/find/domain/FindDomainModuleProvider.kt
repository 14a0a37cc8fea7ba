/*
 * Registers the find-domain use cases and mutation in a named Kodein module, each as a singleton
 * created on first retrieval, whose constructor argument is resolved by type through instance();
 * getModule exposes the module, static for Java callers.
 */
package com.valdelor.shares.find.domain

import com.valdelor.shares.find.domain.mutate.DynamicMutate
import com.valdelor.shares.find.domain.usecase.DynamicListCase
import com.valdelor.shares.find.domain.usecase.RankUserCase
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

object FindDomainModuleProvider {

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
