package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.attention.AttentionSubViewModel
import org.kodein.di.TypeReference

/**
 * Subclass of TypeReference with AttentionSubViewModel as its type argument; it has no body.
 */
class AttentionSubViewModelToken : TypeReference<AttentionSubViewModel>()
