/*
 * Restores the theme list screen's one required integer argument from a navigation Bundle. It
 * compares and hashes by enterFragmentId alone, which is the value the theme list screen tests to
 * tell the modify entry point from the others.
 */
package com.valdelor.shares.order.presentation.create.theme

import android.os.Bundle
import androidx.navigation.NavArgs

class CreateOrderThemeListFragmentArgs(
    val enterFragmentId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateOrderThemeListFragmentArgs {
            bundle.classLoader = CreateOrderThemeListFragmentArgs::class.java.classLoader
            // The containsKey check is needed because getInt yields 0 for an absent key; without
            // the key, this throws IllegalArgumentException instead.
            if (!bundle.containsKey("enterFragmentId")) throw IllegalArgumentException("Required argument \"enterFragmentId\" is missing and does not have an android:defaultValue")
            val enterFragmentIdValue: Int = bundle.getInt("enterFragmentId")
            return CreateOrderThemeListFragmentArgs(enterFragmentIdValue)
        }
    }

    override fun toString(): String {
        return "CreateOrderThemeListFragmentArgs(enterFragmentId=" + enterFragmentId + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateOrderThemeListFragmentArgs) return false
        return enterFragmentId == other.enterFragmentId
    }

    override fun hashCode(): Int {
        return enterFragmentId.hashCode()
    }
}
