package com.valdelor.shares.app.presentation.redbag

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.R

class RedBagUserDirections private constructor() {
    companion object {
        fun actionToRedBagHome(): NavDirections = ActionOnlyNavDirections(R.id.action_RedBagDetailFragment_to_RedBagRecordFragment)

        /**
         * Delegates to the global graph action for the user's profile screen; avatar defaults to
         * null.
         */
        fun actionToUser(uid: String, avatar: String? = null): NavDirections = NavigationDirections.actionToUserCenter(uid, avatar)
    }
}
