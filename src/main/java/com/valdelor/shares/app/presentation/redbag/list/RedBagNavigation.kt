/*
 * Companion factories that wrap the generated navigation actions: the send screen by an int id,
 * the user center with an optional allowType, and a detail screen by a bag id.
 */
package com.valdelor.shares.app.presentation.redbag.list

import com.valdelor.shares.NavigationDirections

class RedBagNavigation {
    companion object {
        fun byId(uid: Int) = NavigationDirections.actionToRedBagSend(uid)
        fun list(uid: String, allowType: String? = null) = NavigationDirections.actionToUserCenter(uid, allowType)
        fun detail(redBagID: String) = NavigationDirections.actionDetail(redBagID)
    }
}
