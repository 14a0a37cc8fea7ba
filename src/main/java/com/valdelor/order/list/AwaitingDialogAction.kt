/*
 * Supplies a Boolean callback that opens the accredit route with the AWAITING state only when
 * passed true.
 */
package com.valdelor.order.list

import com.app.base.util.RouteUtil

internal class AwaitingDialogAction {
    companion object {
        val INSTANCE = { it: Boolean ->
            if (it) {
                RouteUtil.openAccredit("AWAITING")
            }
        }
    }
}
