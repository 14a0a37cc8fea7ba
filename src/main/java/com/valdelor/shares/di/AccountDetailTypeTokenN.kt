/*
 * Type token that captures AccountDetailAdapter as a full generic type for Kodein lookups.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.account.detail.AccountDetailAdapter
import org.kodein.di.TypeReference

class AccountDetailTypeTokenN : TypeReference<AccountDetailAdapter>()
