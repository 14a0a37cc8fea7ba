/*
 * Binding body usable from any context type that builds a new RecordAdapter with no arguments on
 * every call.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.vip.RecordAdapter
import org.kodein.di.bindings.NoArgSimpleBindingDI

internal val VipStateDefinition: NoArgSimpleBindingDI<out Any>.() -> RecordAdapter = {
RecordAdapter()
}
