/*
 * Holds the required integer navigation argument withType; fromBundle copies it out of a Bundle
 * and throws IllegalArgumentException when the key is absent, because no default value exists.
 */
package com.valdelor.shares.profile.presentation.account.withdrawal

import android.os.Bundle
import androidx.navigation.NavArgs

data class AccountWithdrawalFragmentArgs(
  val withType: Int
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AccountWithdrawalFragmentArgs {
      bundle.setClassLoader(AccountWithdrawalFragmentArgs::class.java.classLoader)
      val __withType : Int
      // containsKey is checked first because getInt returns 0 for a missing key.
      if (bundle.containsKey("withType")) {
        __withType = bundle.getInt("withType")
      } else {
        throw IllegalArgumentException("Required argument \"withType\" is missing and does not have an android:defaultValue")
      }
      return AccountWithdrawalFragmentArgs(__withType)
    }
  }
}
