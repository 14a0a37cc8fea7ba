package com.valdelor.shares.profile.presentation.visitor

import androidx.navigation.NavDirections
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.message.data.ChatInfo

/**
 * Where the visitors screen leads: the VIP centre, a chat with a visitor, a visitor's profile.
 */
class VisitorDirections private constructor() {
    companion object {
        fun actionToVip(): NavDirections = NavigationDirections.actionGlobalVipPage()

        fun actionToChat(chatInfo: ChatInfo): NavDirections = NavigationDirections.actionToChat(chatInfo)

        fun actionToUserProfile(uid: String, avatar: String?): NavDirections = NavigationDirections.actionToUserCenter(uid, avatar)
    }
}
