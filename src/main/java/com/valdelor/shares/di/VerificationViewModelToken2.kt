/*
 * Captures VerificationViewModel as a Kodein type reference through its generic supertype.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.account.withdrawal.VerificationViewModel
import org.kodein.di.TypeReference

class VerificationViewModelToken2 : TypeReference<VerificationViewModel>()
