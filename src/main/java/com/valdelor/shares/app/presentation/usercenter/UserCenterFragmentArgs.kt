/*
 * Reads the user center screen's arguments from a navigation Bundle. uid is required and must be
 * non-null. avatar is optional and becomes null when it is absent.
 */
package com.valdelor.shares.app.presentation.usercenter

import android.os.Bundle
import androidx.navigation.NavArgs

public data class UserCenterFragmentArgs(
  public val uid: String,
  public val avatar: String?,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): UserCenterFragmentArgs {
      bundle.classLoader = UserCenterFragmentArgs::class.java.classLoader
      val __uid : String?
      if (bundle.containsKey("uid")) {
        __uid = bundle.getString("uid")
        // getString returns null both for a stored null and for a value of another type, so a key
        // that is present can still fail this check.
        if (__uid == null) {
          throw IllegalArgumentException("Argument \"uid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"uid\" is missing and does not have an android:defaultValue")
      }
      val __avatar : String?
      if (bundle.containsKey("avatar")) {
        // A present key holding null and a missing key both end up as a null avatar, so the two
        // cases cannot be told apart afterwards.
        __avatar = bundle.getString("avatar")
      } else {
        __avatar = null
      }
      return UserCenterFragmentArgs(__uid, __avatar)
    }
  }
}
