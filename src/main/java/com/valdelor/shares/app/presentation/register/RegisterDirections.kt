package com.valdelor.shares.app.presentation.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.R

/**
 * Where the first-time profile goes once saved: the main screen, or the "become TaTa" form, which
 * is told the screen it was entered from.
 */
class RegisterDirections private constructor() {
    companion object {
        fun default(): NavDirections = ActionOnlyNavDirections(R.id.action_registerFragment_to_mainFragment)

        fun actionById(enterFragmentId: Int): NavDirections = NavigationDirections.actionToToServers(enterFragmentId)
    }
}
