package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.account.detail.AccountDetailSubViewModel
import k.a.a.f0

/**
 * Fixes AccountDetailSubViewModel as the type argument in the generic supertype.
 */
class AccountDetailSubViewModelTypeToken : f0<AccountDetailSubViewModel>()
