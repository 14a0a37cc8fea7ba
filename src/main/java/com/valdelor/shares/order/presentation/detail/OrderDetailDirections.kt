package com.valdelor.shares.order.presentation.detail

import androidx.navigation.NavDirections
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.message.data.ChatInfo

/**
 * The private constructor allows no instances; each route just delegates to the shared
 * NavigationDirections.
 */
class OrderDetailDirections private constructor() {
    companion object {
        fun toAccount(): NavDirections =
            NavigationDirections.toAccount()

        fun toChat(chatInfo: ChatInfo): NavDirections =
            NavigationDirections.toChat(chatInfo)

        fun toDating(): NavDirections =
            NavigationDirections.toDating()

        fun toDatingDetail(
            type: Int,
            result: String,
            orderId: String?,
        ): NavDirections =
            NavigationDirections.toDatingDetail(type, result, orderId)

        fun toDemandDetail(id: Int): NavDirections =
            NavigationDirections.toDemandDetail(id)

        /**
         * authToken defaults to null, so callers may pass just the uid.
         */
        fun toUser(uid: String, authToken: String? = null): NavDirections =
            NavigationDirections.toUser(uid, authToken)

        fun toResult(
            title: Int
        ): NavDirections =
            NavigationDirections.toResult(title)
    }
}
