package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.account.withdrawal.VerificationViewModel
import org.kodein.di.TypeReference

/**
 * Subclass of TypeReference with VerificationViewModel as its type argument; it has no body.
 */
class VerificationRepositoryToken : TypeReference<VerificationViewModel>()
