package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.inv.InvViewModel
import k.a.a.f0

/**
 * Fixes InvViewModel as the type argument in the generic supertype.
 */
class InvViewModelTypeToken : f0<InvViewModel>()
