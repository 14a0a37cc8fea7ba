/*
 * Type token that also captures AccountDetailAdapter, for Kodein lookups keyed by this class.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.account.detail.AccountDetailAdapter
import org.kodein.di.TypeReference

class AccountDetailTypeTokenP : TypeReference<AccountDetailAdapter>()
