/*
 * Collects the navigation targets used by the VIP screens. Payment, chat and the VIP page delegate
 * to the global actions in NavigationDirections and pass their arguments through unchanged. The
 * contrast screen uses a local action that carries no arguments.
 */
package com.valdelor.shares.profile.presentation.vip

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.R
import com.valdelor.shares.message.data.ChatInfo

class VipDirections {
    companion object {
        fun toPayment(
            enterFragmentId: Int,
            payType: Int,
            payID: String,
            payPrice: String,
            useCoin: Boolean,
            payAt: Long
        ): NavDirections = NavigationDirections.actionGlobalPayment(
            enterFragmentId, payType, payID, payPrice, useCoin, payAt
        )

        fun toChat(chatInfo: ChatInfo): NavDirections = NavigationDirections.actionGlobalChat(
            chatInfo
        )
        fun toVipPage(): NavDirections = NavigationDirections.actionGlobalVipPage()

        /**
         * ActionOnlyNavDirections carries only the action id, with an empty argument bundle.
         */
        fun toAction(): NavDirections = ActionOnlyNavDirections(R.id.action_VipCenterFragment_to_VipContrastFragment)
    }
}
