/*
 * Rebuilds the face-compare screen's two string arguments, an image path and a MIME type, from a
 * navigation Bundle. fromBundle checks each key in turn and fails fast. A caller gets either a
 * fully populated object or an IllegalArgumentException.
 */
package com.valdelor.shares.profile.presentation.tata

import android.os.Bundle
import androidx.navigation.NavArgs

data class FaceCompareFragmentArgs(

    public val imgPath: String,

    public val mimeType: String,
) : NavArgs {

    public companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        public fun fromBundle(bundle: Bundle): FaceCompareFragmentArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = FaceCompareFragmentArgs::class.java.classLoader
            val __imgPath : String?
            if (bundle.containsKey("imgPath")) {
                __imgPath = bundle.getString("imgPath")
                // A key that is present but holds null is reported apart from a missing key, so
                // the message names the exact case.
                if (__imgPath == null) {
                    throw IllegalArgumentException("Argument \"imgPath\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"imgPath\" is missing and does not have an android:defaultValue")
            }
            val __mimeType : String?
            if (bundle.containsKey("mimeType")) {
                __mimeType = bundle.getString("mimeType")
                if (__mimeType == null) {
                    throw IllegalArgumentException("Argument \"mimeType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mimeType\" is missing and does not have an android:defaultValue")
            }
            return FaceCompareFragmentArgs(__imgPath, __mimeType)
        }
    }
}
