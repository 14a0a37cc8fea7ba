package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.account.detail.AccountDetailAdapter
import k.a.a.f0

/**
 * Fixes AccountDetailAdapter as the type argument in the generic supertype.
 */
class AccountDetailTypeTokenN : f0<AccountDetailAdapter>()
