/*
 * Rebuilds the report screen's typed navigation arguments from a Bundle and checks each key in
 * turn, throwing at the first problem. "type" and "reportableId" must be present and non-null,
 * while "userName" is optional and may end up null. The three values are passed in the
 * constructor's order to build the result.
 */
package com.valdelor.shares.app.presentation.report

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valdelor.apollo.type.ReportableTypes
import java.io.Serializable

data class ReportFragmentArgs(
    val type: ReportableTypes,
    val reportableId: String,
    val userName: String?
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportFragmentArgs {
            // The class loader is set before any read so that bundle.get can deserialize the
            // stored ReportableTypes value with this class's loader.
            bundle.classLoader = ReportFragmentArgs::class.java.classLoader

            val __type: ReportableTypes?
            if (bundle.containsKey("type")) {
                // This checks the ReportableTypes class, not the stored value, so the same branch
                // is taken for every bundle that contains "type".
                if (Parcelable::class.java.isAssignableFrom(ReportableTypes::class.java) ||
                    Serializable::class.java.isAssignableFrom(ReportableTypes::class.java)
                ) {
                    // The value is read untyped and cast, so a null stored under "type" only gets
                    // past the cast to fail the null check below.
                    __type = bundle.get("type") as ReportableTypes?
                    if (__type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        ReportableTypes::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }

            val __reportableId: String?
            if (bundle.containsKey("reportableId")) {
                __reportableId = bundle.getString("reportableId")
                if (__reportableId == null) {
                    throw IllegalArgumentException("Argument \"reportableId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"reportableId\" is missing and does not have an android:defaultValue")
            }

            val __userName: String?
            __userName = if (bundle.containsKey("userName")) {
                bundle.getString("userName")
            } else {
                null
            }

            return ReportFragmentArgs(__type, __reportableId, __userName)
        }
    }
}
