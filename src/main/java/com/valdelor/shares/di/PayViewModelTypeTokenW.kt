/*
 * Type token that also captures PayViewModel, for Kodein lookups keyed by this class.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.account.PayViewModel
import org.kodein.di.TypeReference

class PayViewModelTypeTokenW : TypeReference<PayViewModel>()
