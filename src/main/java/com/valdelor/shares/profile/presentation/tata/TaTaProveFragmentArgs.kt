/*
 * Reads the required Int enterFragmentId from a navigation Bundle; TaTaProveFragment uses it to
 * choose where exit goes.
 */
package com.valdelor.shares.profile.presentation.tata

import android.os.Bundle
import androidx.navigation.NavArgs

data class TaTaProveFragmentArgs(
    public val enterFragmentId: Int,
) : NavArgs {

    public companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        public fun fromBundle(bundle: Bundle): TaTaProveFragmentArgs {
            bundle.classLoader = TaTaProveFragmentArgs::class.java.classLoader
            val __enterFragmentId: Int
            // The key is checked first because getInt returns 0 for a missing key, which would
            // look like a real value.
            if (bundle.containsKey("enterFragmentId")) {
                __enterFragmentId = bundle.getInt("enterFragmentId")
            } else {
                throw IllegalArgumentException("Required argument \"enterFragmentId\" is missing and does not have an android:defaultValue")
            }
            return TaTaProveFragmentArgs(__enterFragmentId)
        }
    }
}
