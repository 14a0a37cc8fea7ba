/*
 * Builds NavDirections for the record screens: redBagDetail wraps the detail action around a red
 * bag ID, and redBagDetailFor returns the user-center action for a uid, with type null unless
 * given.
 */
package com.valdelor.shares.app.presentation.redbag.record

import androidx.navigation.NavDirections
import com.valdelor.shares.NavigationDirections

class RedBagRecordNavigation {

    companion object {
        fun redBagDetail(redBagID: String): NavDirections {
            return NavigationDirections.actionToRedBagDetail(redBagID)
        }

        fun redBagDetailFor(uid: String, type: String? = null): NavDirections {
            return NavigationDirections.actionToUserCenter(uid, type)
        }

    }
}
