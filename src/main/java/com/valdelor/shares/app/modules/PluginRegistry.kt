/*
 * Gathers five Kodein DI modules from the feature packages into one read-only list, which is built
 * once when the object is first accessed.
 */
package com.valdelor.shares.app.modules

import com.valdelor.shares.home.di.HomeModule
import com.valdelor.shares.module.ModuleHolder
import com.valdelor.shares.modules.MessageModules
import com.valdelor.shares.modules2.ProfileModules
import com.valdelor.shares.order.module.OrderModuleProvider
import org.kodein.di.DI

object PluginRegistry {
    val plugins: List<DI.Module> = listOf<DI.Module>(
        HomeModule.homeModule,
        ModuleHolder.getFindModule(),
        OrderModuleProvider.module,
        MessageModules.messageModule,
        ProfileModules.profileModule
    )
}
