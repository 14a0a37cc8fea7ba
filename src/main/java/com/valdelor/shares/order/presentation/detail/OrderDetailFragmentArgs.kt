/*
 * Rebuilds the detail screen's single argument from a navigation Bundle, requiring a non-null
 * "orderId" string.
 */
package com.valdelor.shares.order.presentation.detail

import android.os.Bundle
import androidx.navigation.NavArgs

data class OrderDetailFragmentArgs(
    val orderId: String
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object ArgsFactory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderDetailFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = OrderDetailFragmentArgs::class.java.classLoader
            val __orderId : String?
            if (bundle.containsKey("orderId")) {
                __orderId = bundle.getString("orderId")
                // A present key holding null is rejected just like a missing key, so either case
                // throws IllegalArgumentException.
                if (__orderId == null) {
                    throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            return OrderDetailFragmentArgs(__orderId)
        }
    }
}
