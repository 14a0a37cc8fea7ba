package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.attention.AttentionViewModel
import org.kodein.di.TypeReference

/**
 * Subclass of TypeReference with AttentionViewModel as its type argument; it has no body.
 */
class AttentionViewModelToken : TypeReference<AttentionViewModel>()
