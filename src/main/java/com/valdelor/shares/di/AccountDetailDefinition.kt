package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import com.valdelor.shares.profile.presentation.account.detail.AccountDetailAdapter
import k.a.a.m0.l_2

/**
 * Receiver bound to Fragment; each call still builds a new AccountDetailAdapter.
 */
internal val AccountDetailDefinition: l_2<out Fragment>.() -> AccountDetailAdapter = {
val instance: AccountDetailAdapter = AccountDetailAdapter()
instance
}
