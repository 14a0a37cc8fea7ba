package com.valdelor.shares.app.modules

import com.valdelor.shares.home.di.HomeModule
import com.valdelor.shares.module.ModuleHolder
import com.valdelor.shares.modules.MessageModules
import com.valdelor.shares.modules2.ProfileModules
import com.valdelor.shares.order.module.OrderModuleProvider
import k.a.a.o

object PluginRegistry {
    /**
     * Built once, on first access of the object; listOf keeps the entries in the order written
     * here.
     */
    val plugins: List<o.h_2> = listOf<o.h_2>(
        HomeModule.homeModule,
        ModuleHolder.findModule,
        OrderModuleProvider.module,
        MessageModules.messageModule,
        ProfileModules.profileModule
    )
}
