/*
 * Supplies a Boolean callback that opens the account recharge route through ARouter only when
 * passed true.
 */
package com.valdelor.order.list

import com.alibaba.android.arouter.launcher.ARouter

internal class AccountRechargeAction {
    companion object {
        val INSTANCE = { it: Boolean ->
            if (it) {
                ARouter.getInstance().build("/my/AccountRechargeActivity").navigation()
            }
        }
    }
}
