package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.attention.AttentionViewModel
import k.a.a.f0

/**
 * Subclass of f0 with AttentionViewModel as its type argument; it has no body.
 */
class AttentionViewModelToken : f0<AttentionViewModel>()
