package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.account.withdrawal.VerificationViewModel
import k.a.a.f0

/**
 * Subclass of f0 with VerificationViewModel as its type argument; it has no body.
 */
class VerificationRepositoryToken : f0<VerificationViewModel>()
