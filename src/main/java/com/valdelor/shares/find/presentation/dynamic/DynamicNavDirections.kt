package com.valdelor.shares.find.presentation.dynamic

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.R
import com.valdelor.shares.message.data.ChatInfo

/**
 * Not instantiable; the profile, chat and publish routes forward to the shared
 * NavigationDirections factories.
 */
class DynamicNavDirections private constructor() {

    companion object NavActions {

        /**
         * Action id only, no arguments.
         */
        fun toDefault(): NavDirections {
            return ActionOnlyNavDirections(R.id.logic_dynamicFragment_to_dynamicFragment)
        }

        /**
         * nickname defaults to null when omitted.
         */
        fun toUserProfile(uid: String, nickname: String? = null): NavDirections {
            return NavigationDirections.toUserProfile(uid, nickname)
        }

        fun toChatDetail(chatInfo: ChatInfo): NavDirections {
            return NavigationDirections.toChatDetail(chatInfo)
        }

        fun toPublishDetail(id: Int): NavDirections {
            return NavigationDirections.toPublishDetail(id)
        }
    }
}
