package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.account.detail.AccountDetailAdapter
import k.a.a.f0

/**
 * Same argument as AccountDetailTypeTokenN, but a distinct class from it.
 */
class AccountDetailTypeTokenP : f0<AccountDetailAdapter>()
