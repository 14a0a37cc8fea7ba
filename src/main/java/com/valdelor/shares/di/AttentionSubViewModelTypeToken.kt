package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.attention.AttentionSubViewModel
import k.a.a.f0

/**
 * Fixes AttentionSubViewModel as the type argument in the generic supertype.
 */
class AttentionSubViewModelTypeToken : f0<AttentionSubViewModel>()
