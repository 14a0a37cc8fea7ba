package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.attention.AttentionViewModel
import k.a.a.f0

/**
 * Fixes AttentionViewModel as the type argument in the generic supertype.
 */
class AttentionViewModelTypeToken : f0<AttentionViewModel>()
