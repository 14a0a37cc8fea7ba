package com.valdelor.shares.app.presentation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.R
import com.valdelor.shares.message.data.ChatInfo

/**
 * The main screen's own ways out: the tags prompt, the red-bag button and popup, the centre button
 * and an opened push conversation.
 */
object SharesDeepLinkActions {

    fun editTags(): NavDirections = ActionOnlyNavDirections(R.id.action_to_TagEditFragment)

    fun redPackageCenter(enterFragmentId: Int): NavDirections = NavigationDirections.actionToRedBagSend(enterFragmentId)

    fun chartInfoPage(chatInfo: ChatInfo): NavDirections = NavigationDirections.actionToChat(chatInfo)

    /** The centre button of an accredited provider: the orders waiting for providers. */
    fun orderList(): NavDirections = ActionOnlyNavDirections(R.id.action_to_ServerOrderListFragment)

    /** The centre button of everyone else: a new date order. */
    fun profileInfo(enterFragmentId: Int): NavDirections = NavigationDirections.actionToCreateOrderOffline(enterFragmentId)

    /** The new-red-bag popup: the red bags open for grabbing. */
    fun balancePage(): NavDirections = ActionOnlyNavDirections(R.id.action_to_RedBagListFragment)
}
