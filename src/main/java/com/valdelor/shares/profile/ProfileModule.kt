package com.valdelor.shares.profile

import k.a.a.o

/**
 * Passes this module's receiver to ProfileBindings, which registers every profile binding.
 */
val profileDomainModule = o.h("ProfileDomainModule") {

    ProfileBindings(this)

}
