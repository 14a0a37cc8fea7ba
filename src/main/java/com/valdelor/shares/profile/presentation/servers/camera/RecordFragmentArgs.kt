/*
 * Holds the entry id passed to the record screen: fromBundle requires the key, reads it as an int
 * and wraps it, and throws IllegalArgumentException when the key is absent.
 */
package com.valdelor.shares.profile.presentation.servers.camera

import android.os.Bundle

import androidx.navigation.NavArgs

public data class RecordFragmentArgs(
  public val enterFragmentId: Int
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RecordFragmentArgs {
      bundle.classLoader = RecordFragmentArgs::class.java.classLoader
      val __enterFragmentId : Int
      // Checking for the key first matters because getInt returns 0 for a missing key, which could
      // not be told apart from a real id of 0.
      if (bundle.containsKey("enterFragmentId")) {
        __enterFragmentId = bundle.getInt("enterFragmentId")
      } else {
        throw IllegalArgumentException("Required argument \"enterFragmentId\" is missing and does not have an android:defaultValue")
      }
      return RecordFragmentArgs(__enterFragmentId)
    }
  }
}
