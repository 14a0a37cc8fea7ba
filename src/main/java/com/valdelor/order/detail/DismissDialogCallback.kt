/*
 * Calls AppPrefs.accredit only when the dialog result is true; DISMISS_CALLBACK is one shared
 * instance.
 */
package com.valdelor.order.detail

import com.valdelor.common.utils.AppPrefs

class DismissDialogCallback : (Boolean) -> Unit {

    override fun invoke(dismiss: Boolean) {
        if (dismiss) {
            AppPrefs.accredit()
        }
    }

    companion object {
        @JvmField
        val DISMISS_CALLBACK = DismissDialogCallback()
    }

}
