/*
 * Type token that captures AttentionViewModel as a full generic type for Kodein lookups.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.attention.AttentionViewModel
import org.kodein.di.TypeReference

class AttentionViewModelTypeToken : TypeReference<AttentionViewModel>()
