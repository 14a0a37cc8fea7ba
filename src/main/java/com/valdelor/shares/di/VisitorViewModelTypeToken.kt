package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.visitor.VisitorViewModel
import k.a.a.f0

/**
 * Fixes VisitorViewModel as the type argument in the generic supertype.
 */
class VisitorViewModelTypeToken : f0<VisitorViewModel>()
