/*
 * Exposes the global recharge navigation action as a NavDirections value, created anew on each
 * property read.
 */
package com.valdelor.shares.profile.presentation.account.recharge

import androidx.navigation.NavDirections
import com.valdelor.shares.NavigationDirections

internal class RechargeNavigation {
    companion object {
        val navController: NavDirections
            get() {
                return NavigationDirections.actionGlobalRecharge()
            }
    }
}
