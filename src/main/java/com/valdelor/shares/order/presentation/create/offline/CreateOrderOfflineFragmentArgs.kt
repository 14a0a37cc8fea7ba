/*
 * Holds the single required integer argument of the offline order creation screen and rebuilds it
 * from a navigation Bundle. Equality and hashing depend only on enterFragmentId, so two instances
 * with the same id compare equal.
 */
package com.valdelor.shares.order.presentation.create.offline

import android.os.Bundle
import androidx.navigation.NavArgs

class CreateOrderOfflineFragmentArgs(
    val enterFragmentId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateOrderOfflineFragmentArgs {
            bundle.classLoader = CreateOrderOfflineFragmentArgs::class.java.classLoader
            // The key is checked first because getInt returns 0 for a missing key; a Bundle
            // without the key throws IllegalArgumentException instead of yielding a silent 0.
            if (!bundle.containsKey("enterFragmentId")) throw IllegalArgumentException("Required argument \"enterFragmentId\" is missing and does not have an android:defaultValue")
            val enterFragmentIdValue: Int = bundle.getInt("enterFragmentId")
            return CreateOrderOfflineFragmentArgs(enterFragmentIdValue)
        }
    }

    override fun toString(): String {
        return "CreateOrderOfflineFragmentArgs(enterFragmentId=" + enterFragmentId + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateOrderOfflineFragmentArgs) return false
        return enterFragmentId == other.enterFragmentId
    }

    override fun hashCode(): Int {
        return enterFragmentId.hashCode()
    }
}
