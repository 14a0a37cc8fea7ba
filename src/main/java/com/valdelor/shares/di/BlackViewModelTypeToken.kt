/*
 * Type token that captures BlackViewModel as a full generic type for Kodein lookups.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.black.BlackViewModel
import org.kodein.di.TypeReference

class BlackViewModelTypeToken : TypeReference<BlackViewModel>()
