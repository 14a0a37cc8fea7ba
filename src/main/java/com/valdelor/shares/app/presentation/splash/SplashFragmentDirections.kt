/*
 * Supplies the navigation requests from this screen. There is a plain action to the main screen, a
 * shared main-screen action with a flag, and a private data class that packs one integer into a
 * Bundle under "backgroundRes". That key must match the one SplashFragmentArgs.fromBundle reads,
 * or the destination throws for a missing argument.
 */
package com.valdelor.shares.app.presentation.splash

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.R

public class SplashFragmentDirections private constructor() {
  /**
   * As a data class it has value equality, so two requests with the same backgroundRes compare
   * equal.
   */
  private data class ActionGuideFragmentToSplashFragment(
    public val backgroundRes: Int,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_GuideFragment_to_splashFragment

    public override fun getArguments(): Bundle
      {
        // A fresh Bundle is built on every call, so each caller gets its own copy of the
        // arguments.
        val result = Bundle()
        result.putInt("backgroundRes", this.backgroundRes)
        return result
      }
  }

  public companion object {
    @Suppress("FunctionName")
    public fun actionToHome(): NavDirections = ActionOnlyNavDirections(R.id.action_GuideFragment_to_mainFragment)

    @Suppress("FunctionName")
    public fun actionWithBackground(backgroundRes: Int): NavDirections = ActionGuideFragmentToSplashFragment(backgroundRes)

    @Suppress("FunctionName")
    public fun actionToMain(shouldGoToMain: Boolean = false): NavDirections =
        NavigationDirections.actionToMain(shouldGoToMain)
  }
}
