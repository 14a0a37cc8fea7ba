/*
 * Type token that captures AccountDetailViewModel so Kodein can look it up by its full generic
 * type.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.account.detail.AccountDetailViewModel
import org.kodein.di.TypeReference

class AccountDetailViewModelTypeToken : TypeReference<AccountDetailViewModel>()
