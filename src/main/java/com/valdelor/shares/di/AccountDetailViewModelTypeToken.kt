package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.account.detail.AccountDetailViewModel
import k.a.a.f0

/**
 * Fixes AccountDetailViewModel as the type argument in the generic supertype.
 */
class AccountDetailViewModelTypeToken : f0<AccountDetailViewModel>()
