/*
 * Navigation actions out of the red bag flow: two argument-free local actions from the send screen
 * to the list or record screens, plus a pass-through to the global main action.
 */
package com.valdelor.shares.app.presentation.redbag

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.R

class RedBagFlowDirections private constructor() {
    companion object {
        fun actionToSendSuccess(): NavDirections = ActionOnlyNavDirections(R.id.action_RedBagSendFragment_to_RedBagListFragment)

        fun actionToSendFailed(): NavDirections = ActionOnlyNavDirections(R.id.action_RedBagSendFragment_to_RedBagRecordFragment)

        fun actionToMain(): NavDirections = NavigationDirections.actionToMain()
    }
}
