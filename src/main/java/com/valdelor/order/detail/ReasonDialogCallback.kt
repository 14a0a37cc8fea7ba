/*
 * Only on a true dialog result, stores the failure status and the reason text, read from the
 * builder at that moment, through AppPrefs.
 */
package com.valdelor.order.detail

import lib.app.common.util.AppPrefs

class ReasonDialogCallback(private val reason: String, private val builder: StringBuilder, statusObserver: OrderStatusObserver) : (Boolean) -> Unit {

    override fun invoke(dismiss: Boolean) {
        if (dismiss) {
            AppPrefs.accreditWithReason(reason, builder.toString())
        }
    }

}
