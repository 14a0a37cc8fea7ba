/*
 * Defines the Kodein module AppDataModule, binding app-wide singletons: an ErrorHandler built from
 * NavHandler, one MutableLiveData<Int> and one MutableSharedFlow<Int> shared by every injection of
 * those types, and an IWXAPI that is single per Android lifecycle scope.
 */
package com.valdelor.shares.app.di

import androidx.lifecycle.MutableLiveData
import app.ui.nav.NavHandler
import com.blankj.utilcode.util.Utils
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton
import org.kodein.di.android.x.AndroidLifecycleScope

/**
 * Implements the builder function type so the object can be passed directly as the module's init
 * block.
 */
private object AppDataModuleBindings : (DI.Builder) -> Unit {

    override fun invoke(builder: DI.Builder) {
        with(builder) {
            bind<ErrorHandler>() with singleton { ErrorHandler(instance<NavHandler>()) }
            // The binding has no tag, so only one MutableLiveData<Int> can be bound in this graph
            // without a conflict.
            bind<MutableLiveData<Int>>() with singleton { MutableLiveData<Int>() }
            // 绑定在Fragment生命周期范围内
            // The third argument false turns off WeChat signature checking. Each Fragment scope
            // gets its own IWXAPI instance.
            bind<IWXAPI>() with scoped(AndroidLifecycleScope).singleton {
                WXAPIFactory.createWXAPI(Utils.getApp(), "YOUR_WECHAT_APP_ID", false)
            }
            // Flow
            bind<MutableSharedFlow<Int>>() with singleton { MutableSharedFlow<Int>() }
        }
    }
}

/**
 * Other code imports this value to install these bindings into its DI graph.
 */
val appDataModule: DI.Module = DI.Module("AppDataModule", init = AppDataModuleBindings)
