/*
 * Binding body usable from any context type that builds a new OpenVipAdapter with no arguments on
 * every call.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.vip.OpenVipAdapter
import org.kodein.di.bindings.NoArgSimpleBindingDI

internal val VipPricesDefinition: NoArgSimpleBindingDI<out Any>.() -> OpenVipAdapter = {
OpenVipAdapter()
}
