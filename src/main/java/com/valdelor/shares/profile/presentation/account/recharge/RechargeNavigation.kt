package com.valdelor.shares.profile.presentation.account.recharge

import androidx.navigation.n
import com.valdelor.shares.NavigationDirections

/**
 * Exposes the global recharge action from NavigationDirections.
 */
internal class RechargeNavigation {
    companion object {
        val navController: n
            get() {
                return NavigationDirections.actionGlobalRecharge()
            }
    }
}
