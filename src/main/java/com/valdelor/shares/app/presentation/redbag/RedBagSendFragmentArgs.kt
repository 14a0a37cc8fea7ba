/*
 * Navigation arguments for the red bag send screen; enterFragmentId holds the destination ID the
 * user came from, and RedBagViewModel compares it with R.id.ChatRoomFragment to choose where to go
 * after sending.
 */
package com.valdelor.shares.app.presentation.redbag

import android.os.Bundle
import androidx.navigation.NavArgs

data class RedBagSendFragmentArgs(
    val enterFragmentId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RedBagSendFragmentArgs {
            bundle.classLoader = RedBagSendFragmentArgs::class.java.classLoader
            val __enterFragmentId : Int
            if (bundle.containsKey("enterFragmentId")) {
                __enterFragmentId = bundle.getInt("enterFragmentId")
            } else {
                throw IllegalArgumentException("Required argument \"enterFragmentId\" is missing and does not have an android:defaultValue")
            }
            return RedBagSendFragmentArgs(__enterFragmentId)
        }
    }
}
