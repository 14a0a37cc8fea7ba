package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.black.BlackViewModel
import k.a.a.f0

/**
 * Fixes BlackViewModel as the type argument in the generic supertype.
 */
class BlackViewModelTypeToken : f0<BlackViewModel>()
