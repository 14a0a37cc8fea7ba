/*
 * Groups the account screens' navigation targets in a companion object. Each function only
 * forwards to a matching NavigationDirections factory, so callers need no instance of this class.
 */
package com.valdelor.shares.profile.presentation.account

import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.message.data.ChatInfo

class AccountNavActions {
    companion object {
        fun accountHome() = NavigationDirections.accountHome()

        /**
        查看所有账户明细
         */
        fun accountDetail() = NavigationDirections.accountDetail()
        fun accountDetailByType(type: Int) = NavigationDirections.accountDetailByType(type)

        fun chatDetail(chatInfo: ChatInfo) =
            NavigationDirections.chatDetail(chatInfo = chatInfo)

        fun accountRecharge() = NavigationDirections.accountRecharge()

    }

}
