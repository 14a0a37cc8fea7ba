/*
 * Type token that captures PayViewModel as a full generic type for Kodein lookups.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.account.PayViewModel
import org.kodein.di.TypeReference

class PayViewModelTypeToken : TypeReference<PayViewModel>()
