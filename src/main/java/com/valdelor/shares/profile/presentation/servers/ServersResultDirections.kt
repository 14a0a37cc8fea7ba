/*
 * Exposes three factory methods that pass their arguments straight to the matching
 * NavigationDirections actions, so callers in this package can build those NavDirections through a
 * holder that is never instantiated.
 */
package com.valdelor.shares.profile.presentation.servers

import androidx.annotation.NonNull
import androidx.navigation.NavDirections
import com.valdelor.shares.NavigationDirections

class ServersResultDirections private constructor() {
  companion object {
    public fun actionWithResult(
      id: Int,
      @NonNull result: String,
      reason: String?,
    ): NavDirections =
        NavigationDirections.actionWithResult(id, result, reason)

    public fun actionById(id: Int): NavDirections =
        NavigationDirections.actionById(id)

    public fun actionDirect(direct: Int): NavDirections =
        NavigationDirections.actionDirect(direct)
  }
}
