/*
 * Navigation arguments for the red bag detail screen; fromBundle requires the redBagID key and
 * rejects a missing key or a null string with IllegalArgumentException, since there is no default.
 */
package com.valdelor.shares.app.presentation.redbag

import android.os.Bundle
import androidx.navigation.NavArgs

data class RedBagDetailFragmentArgs(
    val redBagID: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RedBagDetailFragmentArgs {
            bundle.classLoader = RedBagDetailFragmentArgs::class.java.classLoader
            val __redBagID : String?
            if (bundle.containsKey("redBagID")) {
                __redBagID = bundle.getString("redBagID")
                // The key can be present yet map to null, so checking the key alone is not enough.
                if (__redBagID == null) {
                    throw IllegalArgumentException("Argument \"redBagID\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"redBagID\" is missing and does not have an android:defaultValue")
            }
            return RedBagDetailFragmentArgs(__redBagID)
        }
    }
}
