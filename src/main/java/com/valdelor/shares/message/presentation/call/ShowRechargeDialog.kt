/*
 * Opens a new recharge dialog on the activity's fragment manager when choose is 1, and any other
 * value does nothing.
 */
package com.valdelor.shares.message.presentation.call

import com.valdelor.shares.profile.presentation.account.recharge.RechargeDialog

/**
 * 显示充值对话框
 */

class ShowRechargeDialog(
    private val activity: TRTCVideoCallActivity
) : (Int) -> Unit {

    override fun invoke(choose: Int) {
        if (choose == 1) {
            RechargeDialog().showDialog(activity.supportFragmentManager)
        }
    }

}
