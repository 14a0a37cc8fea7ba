package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.account.detail.AccountDetailSubViewModel
import k.a.a.f0

/**
 * Subclass of f0 with AccountDetailSubViewModel as its type argument; it has no body.
 */
class AttentionAccountDetailToken : f0<AccountDetailSubViewModel>()
