/*
 * Holds the arguments for the verification result screen and rebuilds them from a Bundle;
 * enterFragmentId and a non-null result are required, and reason is optional.
 */
package com.valdelor.shares.profile.presentation.servers

import android.os.Bundle
import androidx.annotation.NonNull
import androidx.navigation.NavArgs

data class ServersResultFragmentArgs(
  val enterFragmentId: Int,
  @NonNull
  val result: String,
  val reason: String?,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ServersResultFragmentArgs {
      bundle.setClassLoader(ServersResultFragmentArgs::class.java.getClassLoader())
      val __enterFragmentId : Int
      // A missing key throws IllegalArgumentException instead of silently taking getInt's default
      // of 0.
      if (bundle.containsKey("enterFragmentId")) {
        __enterFragmentId = bundle.getInt("enterFragmentId")
      } else {
        throw IllegalArgumentException("Required argument \"enterFragmentId\" is missing and does not have an android:defaultValue")
      }
      val __result : String?
      if (bundle.containsKey("result")) {
        __result = bundle.getString("result")
        // A key that is present but holds null is rejected separately from a missing key.
        if (__result == null) {
          throw IllegalArgumentException("Argument \"result\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"result\" is missing and does not have an android:defaultValue")
      }
      val __reason : String?
      if (bundle.containsKey("reason")) {
        __reason = bundle.getString("reason")
      } else {
        __reason = null
      }
      return ServersResultFragmentArgs(__enterFragmentId, __result, __reason)
    }
  }
}
