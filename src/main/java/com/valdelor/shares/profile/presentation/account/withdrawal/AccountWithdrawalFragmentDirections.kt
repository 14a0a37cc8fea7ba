package com.valdelor.shares.profile.presentation.account.withdrawal

import androidx.navigation.NavDirections
import com.valdelor.shares.NavigationDirections

/**
 * The private constructor leaves only the companion factories. Both forward to
 * NavigationDirections.
 */
class AccountWithdrawalFragmentDirections private constructor() {
  companion object {
    fun actionToVerification(): NavDirections = NavigationDirections.actionToVerification()

    fun actionToVerificationWithType(type: Int): NavDirections =
        NavigationDirections.actionToTaTaProve(type)
  }
}
