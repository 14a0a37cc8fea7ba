package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.account.detail.AccountDetailViewModel
import k.a.a.f0

/**
 * Same argument as AccountDetailViewModelTypeToken, but a distinct class from it.
 */
class AccountDetailViewModelTypeTokenX : f0<AccountDetailViewModel>()
