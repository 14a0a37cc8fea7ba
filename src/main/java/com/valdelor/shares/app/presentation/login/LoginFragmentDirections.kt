/*
 * Navigation actions out of the login screen; each factory wraps a graph action ID in an
 * ActionOnlyNavDirections, so no arguments travel with it.
 */
package com.valdelor.shares.app.presentation.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valdelor.shares.R

class LoginFragmentDirections private constructor() {
    companion object {
        fun actionToHome(): NavDirections = ActionOnlyNavDirections(R.id.action_loginFragment_to_mainFragment)

        fun actionToRegister(): NavDirections = ActionOnlyNavDirections(R.id.action_loginFragment_to_registerFragment)
    }
}
