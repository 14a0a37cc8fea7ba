/*
 * Rebuilds the attention screen's navigation arguments from a Bundle. It requires a non-null "uid"
 * string and throws IllegalArgumentException when the key is absent or holds null.
 */
package com.valdelor.shares.profile.presentation.attention

import android.os.Bundle
import androidx.navigation.NavArgs

data class AttentionFragmentArgs(
    val uid: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AttentionFragmentArgs {
            // The class loader is set before any read so the Bundle can unparcel its contents with
            // this app's classes.
            bundle.classLoader = AttentionFragmentArgs::class.java.classLoader
            val uid : String?
            if (bundle.containsKey("uid")) {
                uid = bundle.getString("uid")
                if (uid == null) {
                    throw IllegalArgumentException("Argument \"uid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uid\" is missing and does not have an android:defaultValue")
            }
            return AttentionFragmentArgs(uid)
        }
    }
}
