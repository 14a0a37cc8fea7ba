package com.valdelor.shares.app.presentation.usercenter

import androidx.navigation.NavDirections
import com.valdelor.shares.NavigationDirections

/** Opens a user's centre from outside it (a chat message's avatar). */
class UserCenterDirections private constructor() {
    companion object {
        fun actionToUserPresentation(uid: String): NavDirections = NavigationDirections.actionToUserCenter(uid, null)
    }
}
