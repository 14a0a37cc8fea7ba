package com.valdelor.shares.home.di

import com.valdelor.shares.home.di.data.homeDataModule
import com.valdelor.shares.home.di.domain.homeDomainModule
import com.valdelor.shares.home.presentation.homePresentationModule
import k.a.a.Kodein

/**
 * Merges the home feature's presentation, domain and data bindings under one module.
 */
object HomeModule {
    val homeModule = Kodein.Module("HomeModule") {
        import(homePresentationModule)
        import(homeDomainModule)
        import(homeDataModule)
    }
}
