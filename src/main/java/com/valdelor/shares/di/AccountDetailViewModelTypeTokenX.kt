/*
 * Type token that also captures AccountDetailViewModel, for Kodein lookups keyed by this class.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.account.detail.AccountDetailViewModel
import org.kodein.di.TypeReference

class AccountDetailViewModelTypeTokenX : TypeReference<AccountDetailViewModel>()
