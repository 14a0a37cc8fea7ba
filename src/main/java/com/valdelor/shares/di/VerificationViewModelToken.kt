package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.black.BlackViewModel
import k.a.a.f0

/**
 * Subclass of f0 with BlackViewModel as its type argument; it has no body.
 */
class VerificationViewModelToken : f0<BlackViewModel>()
