package com.valdelor.shares.modules2

import com.valdelor.shares.profile.profileDomainModule
import org.kodein.di.DI

/**
 * Merges the profile feature's presentation and domain bindings under one module, as the other
 * features' modules do.
 */
object ProfileModules {
    val profileModule = DI.Module("ProfileModule") {
        import(com.valdelor.shares.di.module)
        import(profileDomainModule)
    }
}
