/*
 * Builds the navigation requests for leaving this screen. One carries only an action ID and no
 * arguments. The other hands off to the shared app-wide main action with a login flag.
 */
package com.valdelor.shares.app.presentation.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.R

public class GuideFragmentDirections private constructor() {
  public companion object {
    @Suppress("FunctionName")
    public fun actionToGuide(): NavDirections = ActionOnlyNavDirections(R.id.action_splashFragment_to_mainFragment)

    /**
     * needLogin defaults to false, so calling actionToMain() with no argument passes false through
     * to NavigationDirections.
     */
    @Suppress("FunctionName")
    public fun actionToMain(needLogin: Boolean = false): NavDirections =
        NavigationDirections.actionToMain(needLogin)
  }
}
