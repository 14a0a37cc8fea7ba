/*
 * Binding body usable from any context type that builds a new RechargeAdapter with no arguments on
 * every call.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.account.recharge.RechargeAdapter
import org.kodein.di.bindings.NoArgSimpleBindingDI

internal val RechargeDefinition: NoArgSimpleBindingDI<out Any>.() -> RechargeAdapter = {
RechargeAdapter()
}
