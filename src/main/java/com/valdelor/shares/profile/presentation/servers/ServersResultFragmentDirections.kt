/*
 * Builds the two navigation actions that leave the result screen. One has no arguments and goes
 * toward the main fragment. The other goes to ToServersFragment and carries the entry screen id in
 * a Bundle under enterFragmentId.
 */
package com.valdelor.shares.profile.presentation.servers

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valdelor.shares.R

public class ServersResultFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same id compare equal and share a hash code.
   */
  private data class ActionServersResultFragmentToToServersFragment(
    private val enterFragmentId: Int,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_ServersResultFragment_to_ToServersFragment

    public override fun getArguments(): Bundle {
      val result =  Bundle()
        result.putInt("enterFragmentId", this.enterFragmentId)
      return result
    }
  }

  public companion object {
    public fun toServersAction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ServersResultFragment_to_mainFragment)

    public fun toServersActionWithId(enterFragmentId: Int): NavDirections =
        ActionServersResultFragmentToToServersFragment(enterFragmentId)
  }
}
