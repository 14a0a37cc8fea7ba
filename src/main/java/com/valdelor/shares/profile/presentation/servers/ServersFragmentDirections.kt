/*
 * Builds the navigation actions that leave the servers screen: a plain back action to the main
 * screen, and an action to the record screen that carries an entry id in its argument bundle.
 */
package com.valdelor.shares.profile.presentation.servers

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.valdelor.shares.R

public class ServersFragmentDirections private constructor() {
  private data class ActionToServersFragmentToRecordFragment(
    public val enterFragmentId: Int
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_ToServersFragment_to_RecordFragment

    public override fun getArguments(): Bundle
      {
        val result = Bundle()
        // This key matches the one RecordFragmentArgs.fromBundle requires, so renaming it on only
        // one side makes that lookup throw.
        result.putInt("enterFragmentId", this.enterFragmentId)
        return result
      }
  }

  public companion object {
    public fun backAction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ToServersFragment_to_mainFragment)

    public fun actionToRecordFragment(enterFragmentId: Int): NavDirections =
        ActionToServersFragmentToRecordFragment(enterFragmentId)
  }
}
