package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.attention.AttentionSubViewModel
import k.a.a.f0

/**
 * Subclass of f0 with AttentionSubViewModel as its type argument; it has no body.
 */
class AttentionSubViewModelToken : f0<AttentionSubViewModel>()
