/*
 * Type token that captures AccountDetailSubViewModel so Kodein can look it up by its full generic
 * type.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.account.detail.AccountDetailSubViewModel
import org.kodein.di.TypeReference

class AccountDetailSubViewModelTypeToken : TypeReference<AccountDetailSubViewModel>()
