package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.visitor.VisitorViewModel
import k.a.a.f0

/**
 * Same argument as VisitorViewModelTypeToken, but a distinct class from it.
 */
class VisitorViewModelTypeTokenV : f0<VisitorViewModel>()
