package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.account.withdrawal.VerificationViewModel
import k.a.a.f0

/**
 * Empty subclass carrying VerificationViewModel as its type argument.
 */
class VerificationViewModelToken2 : f0<VerificationViewModel>()
