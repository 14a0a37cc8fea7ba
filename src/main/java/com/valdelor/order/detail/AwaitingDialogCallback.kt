/*
 * Records the AWAITING accreditation status through AppPrefs only when the dialog result is true;
 * AWAITING_CALLBACK is one shared instance.
 */
package com.valdelor.order.detail

import com.valdelor.common.utils.AppPrefs

class AwaitingDialogCallback : (Boolean) -> Unit {

    override fun invoke(dismiss: Boolean) {
        if (dismiss) {
            AppPrefs.accreditWithStatus("AWAITING")
        }
    }

    companion object {
        @JvmField
        val AWAITING_CALLBACK = AwaitingDialogCallback()
    }

}
