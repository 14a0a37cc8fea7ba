/*
 * Dialog callback that, only on true, opens the accredit result route with the failed status and
 * the reason text, read from the builder at invoke time.
 */
package com.valdelor.order.list

import com.app.base.util.RouteUtil

internal class SendReasonAction(
    private val status: String,
    private val builder: StringBuilder
) : (Boolean) -> Unit {
    override operator fun invoke(it: Boolean) {
        if (it) {
            RouteUtil.openAccreditResult(
                status, builder.toString()
            )
        }
    }
}
