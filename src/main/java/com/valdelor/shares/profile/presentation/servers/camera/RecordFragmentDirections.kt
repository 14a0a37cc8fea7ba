/*
 * Builds the action from the record screen to the result screen, packing the entry id, a result
 * string and an optional reason into the argument bundle the destination reads.
 */
package com.valdelor.shares.profile.presentation.servers.camera

import android.os.Bundle

import androidx.navigation.NavDirections

import com.valdelor.shares.R

public class RecordFragmentDirections private constructor() {
  private data class ActionRecordFragmentToServersResultFragment(
    public val enterFragmentId: Int,
    public val result: String,
    public val reason: String?
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_RecordFragment_to_ServersResultFragment

    public override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putInt("enterFragmentId", this.enterFragmentId)
        result.putString("result", this.result)
        // A null reason is stored as an explicit null under its key, so the key is present even
        // when no reason was given.
        result.putString("reason", this.reason)
        return result
      }
  }

  public companion object {
    /**
     * Callers may omit reason, and it then defaults to null.
     */
    public fun actionToServersResult(
      enterFragmentId: Int,
      result: String,
      reason: String? = null
    ): NavDirections = ActionRecordFragmentToServersResultFragment(enterFragmentId, result, reason)
  }
}
