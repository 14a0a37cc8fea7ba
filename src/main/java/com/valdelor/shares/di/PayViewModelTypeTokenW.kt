package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.account.PayViewModel
import k.a.a.f0

/**
 * Same argument as PayViewModelTypeToken, but a distinct class from it.
 */
class PayViewModelTypeTokenW : f0<PayViewModel>()
