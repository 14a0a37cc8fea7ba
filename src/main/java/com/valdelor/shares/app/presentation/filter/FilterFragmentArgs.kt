/*
 * Holds the three navigation arguments for the filter screen and rebuilds them from a Bundle,
 * failing at once when any key is absent. fromBundle reads the keys in a fixed order
 * (enterFragmentId, then enableCity, then filter), so a bundle missing several keys reports only
 * the first one. equals, hashCode and toString use the same three fields, so two instances built
 * from equal bundles compare equal.
 */
package com.valdelor.shares.app.presentation.filter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valdelor.common.meett.data.model.Filter
import java.io.Serializable

class FilterFragmentArgs(
    val enterFragmentId: Int,
    val enableCity: Boolean,
    val filter: Filter?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterFragmentArgs {
            // Setting the class loader first lets the bundle unparcel the Filter value using this
            // app's classes.
            bundle.classLoader = FilterFragmentArgs::class.java.classLoader
            val __enterFragmentId: Int
            if (bundle.containsKey("enterFragmentId")) {
                __enterFragmentId = bundle.getInt("enterFragmentId")
            } else {
                throw IllegalArgumentException("Required argument \"enterFragmentId\" is missing and does not have an android:defaultValue")
            }
            val __enableCity: Boolean
            if (bundle.containsKey("enableCity")) {
                __enableCity = bundle.getBoolean("enableCity")
            } else {
                throw IllegalArgumentException("Required argument \"enableCity\" is missing and does not have an android:defaultValue")
            }
            val __filter: Filter?
            if (bundle.containsKey("filter")) {
                // This runtime check guards the cast below; if the key is present but holds null,
                // the result is a null filter rather than an error.
                if (Parcelable::class.java.isAssignableFrom(Filter::class.java) || Serializable::class.java.isAssignableFrom(
                        Filter::class.java)) {
                    __filter = bundle.get("filter") as Filter?
                } else {
                    throw UnsupportedOperationException(Filter::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filter\" is missing and does not have an android:defaultValue")
            }
            return FilterFragmentArgs(__enterFragmentId, __enableCity, __filter)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is FilterFragmentArgs) return false
        if (enterFragmentId != other.enterFragmentId) return false
        if (enableCity != other.enableCity) return false
        if (filter != other.filter) return false
        return true
    }

    override fun hashCode(): Int {
        var result = enterFragmentId
        result = 31 * result + (if (enableCity) 1 else 0)
        // filter.hashCode() on a null Filter? uses Kotlin's nullable hashCode extension, which
        // returns 0. For example, enterFragmentId=5, enableCity=true and filter=null give
        // 31*5+1=156, then 31*156+0=4836.
        result = 31 * result + filter.hashCode()
        return result
    }

    override fun toString(): String {
        return "FilterFragmentArgs(enterFragmentId=$enterFragmentId, enableCity=$enableCity, filter=$filter)"
    }
}
