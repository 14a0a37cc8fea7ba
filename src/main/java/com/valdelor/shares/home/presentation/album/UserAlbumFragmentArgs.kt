/*
 * Holds the navigation arguments of the user album screen and rebuilds them from a Bundle, with
 * uid required and non-null and username optional.
 */
package com.valdelor.shares.home.presentation.album

import android.os.Bundle
import androidx.navigation.NavArgs

data class UserAlbumFragmentArgs(
    val uid: String,
    val username: String?
) : NavArgs {


    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): UserAlbumFragmentArgs {
            // Sets the loader before any read, so the bundle unparcels its values with this
            // class's loader.
            bundle.classLoader = UserAlbumFragmentArgs::class.java.classLoader
            val __uid : String
            // A missing key and a key stored with a null value both throw
            // IllegalArgumentException, each with its own message.
            if (bundle.containsKey("uid")) {
                __uid = bundle.getString("uid")
                    ?: throw IllegalArgumentException("Argument \"uid\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"uid\" is missing and does not have an android:defaultValue")
            }
            val __username : String?
            if (bundle.containsKey("username")) {
                __username = bundle.getString("username")
            } else {
                __username = null
            }
            return UserAlbumFragmentArgs(__uid, __username)
        }
    }

}
