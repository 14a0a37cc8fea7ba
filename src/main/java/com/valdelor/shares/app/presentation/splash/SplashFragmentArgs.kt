/*
 * Rebuilds the splash screen's single integer argument from a navigation Bundle and throws when
 * the key is absent, because the argument has no default.
 */
package com.valdelor.shares.app.presentation.splash

import android.os.Bundle
import androidx.navigation.NavArgs

public data class SplashFragmentArgs(
  public val backgroundRes: Int,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SplashFragmentArgs {
      // Sets the class loader before any read, so the Bundle unparcels its contents with this
      // app's classes.
      bundle.classLoader = SplashFragmentArgs::class.java.classLoader
      val __backgroundRes : Int
      // The containsKey check matters because getInt returns 0 for a missing key, and that 0 would
      // otherwise pass silently as a real value.
      if (bundle.containsKey("backgroundRes")) {
        __backgroundRes = bundle.getInt("backgroundRes")
      } else {
        throw IllegalArgumentException("Required argument \"backgroundRes\" is missing and does not have an android:defaultValue")
      }
      return SplashFragmentArgs(__backgroundRes)
    }
  }
}
