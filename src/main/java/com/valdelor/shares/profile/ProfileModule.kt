/*
 * Packages the profile bindings as a named module that a container can import.
 */
package com.valdelor.shares.profile

import org.kodein.di.DI

val profileDomainModule = DI.Module("ProfileDomainModule") {

    ProfileBindings(this)

}
