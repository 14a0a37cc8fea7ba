/*
 * Combines the home feature's presentation, domain and data Kodein modules into one module named
 * HomeModule, importing them in that order.
 */
package com.valdelor.shares.home.di

import com.valdelor.shares.home.di.data.homeDataModule
import com.valdelor.shares.home.di.domain.homeDomainModule
import com.valdelor.shares.home.di2.getHomePresentationModule
import org.kodein.di.DI

object HomeModule {
    val homeModule = DI.Module("HomeModule") {
        import(getHomePresentationModule())
        import(homeDomainModule)
        import(homeDataModule)
    }
}
