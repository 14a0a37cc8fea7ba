/*
 * Wraps one shared navigation action so callers can build NavDirections from an index without
 * creating instances.
 */
package com.valdelor.shares.order.presentation.list.dating

import androidx.navigation.NavDirections
import com.valdelor.shares.NavigationDirections

class DatingListDirections private constructor() {
    companion object {
        fun toDatingList(
            index: Int
        ): NavDirections = NavigationDirections.actionToCreateOrderOffline(index)
    }
}
