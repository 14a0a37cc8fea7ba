package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.tata.TaTaViewModel
import k.a.a.f0

/**
 * Fixes TaTaViewModel as the type argument in the generic supertype.
 */
class TaTaTypeToken : f0<TaTaViewModel>()
