/*
 * Rebuilds the servers screen's entry id from a navigation bundle: fromBundle sets the bundle's
 * class loader, reads the required int and wraps it in an immutable args object.
 */
package com.valdelor.shares.profile.presentation.servers

import android.os.Bundle

import androidx.navigation.NavArgs

public data class ToServersFragmentArgs(
  public val enterFragmentId: Int
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ToServersFragmentArgs {
      bundle.classLoader = ToServersFragmentArgs::class.java.classLoader
      val __enterFragmentId : Int
      // The presence check is needed because getInt returns 0 for an absent key, and that would
      // look like a real id of 0.
      if (bundle.containsKey("enterFragmentId")) {
        __enterFragmentId = bundle.getInt("enterFragmentId")
      } else {
        throw IllegalArgumentException("Required argument \"enterFragmentId\" is missing and does not have an android:defaultValue")
      }
      return ToServersFragmentArgs(__enterFragmentId)
    }
  }
}
