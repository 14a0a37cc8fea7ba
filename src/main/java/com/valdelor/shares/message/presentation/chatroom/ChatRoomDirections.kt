/*
 * Exposes three navigation actions from a class that cannot be instantiated. Each call forwards
 * its arguments unchanged to the matching NavigationDirections action.
 */
package com.valdelor.shares.message.presentation.chatroom

import androidx.navigation.NavDirections
import com.valdelor.shares.NavigationDirections

class ChatRoomDirections private constructor() {
    companion object {
        public fun defaultAction(): NavDirections = NavigationDirections.defaultAction()

        public fun actionWithId(id: Int): NavDirections = NavigationDirections.actionWithId(id)

        public fun actionWithUid(uid: String, name: String?): NavDirections =
            NavigationDirections.actionWithUid(uid, name)
    }
}
