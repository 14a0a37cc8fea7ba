package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.account.detail.AccountDetailSubViewModel
import org.kodein.di.TypeReference

/**
 * Subclass of TypeReference with AccountDetailSubViewModel as its type argument; it has no body.
 */
class AttentionAccountDetailToken : TypeReference<AccountDetailSubViewModel>()
