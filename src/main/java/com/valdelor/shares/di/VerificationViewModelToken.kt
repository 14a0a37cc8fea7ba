package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.black.BlackViewModel
import org.kodein.di.TypeReference

/**
 * Subclass of TypeReference with BlackViewModel as its type argument; it has no body.
 */
class VerificationViewModelToken : TypeReference<BlackViewModel>()
