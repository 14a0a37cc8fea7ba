package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.account.PayViewModel
import k.a.a.f0

/**
 * Fixes PayViewModel as the type argument in the generic supertype.
 */
class PayViewModelTypeToken : f0<PayViewModel>()
