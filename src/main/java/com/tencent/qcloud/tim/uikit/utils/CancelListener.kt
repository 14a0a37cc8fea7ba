package com.tencent.qcloud.tim.uikit.utils

import android.content.DialogInterface

/**
 * A dialog button that only closes the dialog.
 */
object CancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
