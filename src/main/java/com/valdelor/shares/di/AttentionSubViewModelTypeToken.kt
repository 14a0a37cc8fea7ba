/*
 * Type token that captures AttentionSubViewModel as a full generic type for Kodein lookups.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.attention.AttentionSubViewModel
import org.kodein.di.TypeReference

class AttentionSubViewModelTypeToken : TypeReference<AttentionSubViewModel>()
