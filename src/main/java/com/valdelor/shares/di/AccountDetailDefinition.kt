/*
 * Binding body for a Fragment-scoped context that builds a new AccountDetailAdapter with no
 * arguments on every call.
 */
package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import com.valdelor.shares.profile.presentation.account.detail.AccountDetailAdapter
import org.kodein.di.bindings.NoArgSimpleBindingDI

internal val AccountDetailDefinition: NoArgSimpleBindingDI<out Fragment>.() -> AccountDetailAdapter = {
AccountDetailAdapter()
}
