/*
 * Navigation arguments for the login screen, rebuilt from a Bundle by fromBundle; the single flag
 * showJVerification falls back to false when its key is absent, so the screen needs no arguments.
 */
package com.valdelor.shares.app.presentation.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginFragmentArgs(
    val showJVerification: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            val __showJVerification : Boolean
            if (bundle.containsKey("showJVerification")) {
                __showJVerification = bundle.getBoolean("showJVerification")
            } else {
                __showJVerification = false
            }
            return LoginFragmentArgs(__showJVerification)
        }
    }
}
