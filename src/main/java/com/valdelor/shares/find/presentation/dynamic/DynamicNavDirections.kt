/*
 * Supplies the navigation actions used from the per-user dynamic screen. Two are bare action IDs,
 * and three forward to the shared NavigationDirections helpers for the user center, chat and
 * offline order creation.
 */
package com.valdelor.shares.find.presentation.dynamic

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.R
import com.valdelor.shares.message.data.ChatInfo

class DynamicNavDirections private constructor() {

    companion object NavActions {

        fun toDefault(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_DynamicForUserFragment)
        }

        fun toDynamicRelease(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_DynamicForUserFragment_to_DynamicReleaseFragment)
        }

        fun toUserProfile(uid: String, nickname: String? = null): NavDirections {
            // The nickname parameter is not passed on, and the second argument is always null.
            return NavigationDirections.actionToUserCenter(uid, null)
        }

        fun toChatDetail(chatInfo: ChatInfo): NavDirections {
            return NavigationDirections.actionToChat(chatInfo)
        }

        fun toPublishDetail(id: Int): NavDirections {
            return NavigationDirections.actionToCreateOrderOffline(id)
        }
    }
}
