/*
 * Binding body for a Fragment-scoped context that builds a new PrivilegeAdapter with no arguments
 * on every call.
 */
package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import com.valdelor.shares.profile.presentation.vip.PrivilegeAdapter
import org.kodein.di.bindings.NoArgSimpleBindingDI

internal val VipDefinition: NoArgSimpleBindingDI<out Fragment>.() -> PrivilegeAdapter = {
PrivilegeAdapter()
}
