/*
 * Builds the NavDirections objects the order detail screen navigates with, each from a companion
 * function with no shared state. Most functions forward their arguments unchanged to a generated
 * NavigationDirections action. The open* variants either alias a to* function or wrap another
 * action directly.
 */
package com.valdelor.shares.order.presentation.detail

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.R
import com.valdelor.shares.message.data.ChatInfo

/**
 * The private constructor stops instantiation, so callers only use the companion functions.
 */
class OrderDetailDirections private constructor() {
    companion object {
        fun toAccount(): NavDirections =
            NavigationDirections.actionToWallet()

        fun toChat(chatInfo: ChatInfo): NavDirections =
            NavigationDirections.actionToChat(chatInfo)

        fun toDating(): NavDirections =
            NavigationDirections.actionToToCreateOrder()

        fun toDatingDetail(
            type: Int,
            result: String,
            orderId: String?,
        ): NavDirections =
            NavigationDirections.actionToServersResult(type, result, orderId)

        /**
         * Uses the same action as toOrderCreate, passing the id as that action's single int
         * argument.
         */
        fun toDemandDetail(id: Int): NavDirections =
            NavigationDirections.actionToCreateOrderOffline(id)

        /**
         * authToken defaults to null, so openUserHome always produces directions with a null
         * token.
         */
        fun toUser(uid: String, authToken: String? = null): NavDirections =
            NavigationDirections.actionToUserCenter(uid, authToken)

        fun toResult(
            title: Int
        ): NavDirections =
            NavigationDirections.actionToToServers(title)

        /**
         * openChat, openUserHome and openOrderCreate forward to their to* counterparts and return
         * equal directions.
         */
        fun openChat(chatInfo: ChatInfo): NavDirections = toChat(chatInfo)

        fun openUserHome(uid: String): NavDirections = toUser(uid)

        fun openRecharge(): NavDirections = NavigationDirections.actionToAccountRecharge()

        fun toOrderCreate(enterFragmentId: Int): NavDirections =
            NavigationDirections.actionToCreateOrderOffline(enterFragmentId)

        fun openOrderCreate(enterFragmentId: Int): NavDirections = toOrderCreate(enterFragmentId)

        /**
         * The only entry that builds argument-free directions straight from a resource id instead
         * of through NavigationDirections.
         */
        fun openVideoChatCreate(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_createOrderVideoFragment)

        fun openAuthResult(enterFragmentId: Int, result: String, reason: String?): NavDirections =
            NavigationDirections.actionToServersResult(enterFragmentId, result, reason)

        /**
         * Passes the detail fragment's resource id as the int argument that toResult names title.
         */
        fun openVideoAuth(): NavDirections = NavigationDirections.actionToToServers(R.id.OrderDetailFragment)
    }
}
