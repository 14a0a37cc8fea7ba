/*
 * Builds a Kodein module that creates one shared instance each of the Retrofit-backed RemoteApi
 * and of the app's use cases, mutations and Subscribe. Kodein infers each binding's type from what
 * its singleton lambda returns. Each instance() call is resolved by the constructor parameter's
 * type when the singleton is first requested.
 */
package com.valdelor.shares.app.remote

import com.valdelor.shares.app.mutation.LoginMutate
import com.valdelor.shares.app.mutation.RedBagMutate
import com.valdelor.shares.app.mutation.ReportMutate
import com.valdelor.shares.app.mutation.SignMutate
import com.valdelor.shares.app.mutation.UploadFileMutate
import com.valdelor.shares.app.mutation.UserMutate
import com.valdelor.shares.app.mutation.ViewInfoMutate
import com.valdelor.shares.app.subscribe.Subscribe
import com.valdelor.shares.app.domain.usecase.AppConfigFetcher
import com.valdelor.shares.app.domain.usecase.BannerFetcher
import com.valdelor.shares.app.domain.usecase.GetRedBagCase
import com.valdelor.shares.app.domain.usecase.GetReportCategoriesCase
import com.valdelor.shares.app.domain.usecase.GetSignRecordCase
import com.valdelor.shares.app.domain.usecase.GetStorageCase
import com.valdelor.shares.app.domain.usecase.GetUserInfoCase
import com.valdelor.shares.app.domain.usecase.GetViewerInfoCase
import org.kodein.di.DI
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton
import retrofit2.Retrofit

// Singleton bindings for the remote API, use cases, mutations and subscriptions
val appDomainModule: DI.Module = DI.Module(name = "AppDomainModule") {
    bind() from singleton {
        // Retrofit.create turns the RemoteApi interface into a proxy that makes the HTTP calls.
        // Retrofit itself must be bound in another module of the same container.
        instance<Retrofit>().create(RemoteApi::class.java)
    }
    // Bindings are resolved lazily, so their order here does not matter. A parameter type with no
    // binding fails only when that singleton is first built.
    bind() from singleton { AppConfigFetcher(instance(), instance()) }
    bind() from singleton { BannerFetcher(instance()) }
    bind() from singleton { GetViewerInfoCase(instance()) }
    bind() from singleton { UserMutate(instance()) }
    bind() from singleton { ViewInfoMutate(instance()) }
    bind() from singleton { SignMutate(instance()) }
    bind() from singleton { GetUserInfoCase(instance()) }
    // Takes three dependencies, each looked up separately by its parameter type.
    bind() from singleton { UploadFileMutate(instance(), instance(), instance()) }
    bind() from singleton { GetSignRecordCase(instance()) }
    bind() from singleton { GetReportCategoriesCase(instance()) }
    bind() from singleton { ReportMutate(instance()) }
    bind() from singleton { Subscribe(instance(), instance()) }
    bind() from singleton { GetRedBagCase(instance()) }
    bind() from singleton { RedBagMutate(instance()) }
    bind() from singleton { GetStorageCase(instance()) }
    bind() from singleton { LoginMutate(instance()) }
}
