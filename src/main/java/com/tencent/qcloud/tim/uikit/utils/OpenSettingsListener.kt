package com.tencent.qcloud.tim.uikit.utils

import android.content.DialogInterface
import com.blankj.utilcode.util.PermissionUtils

/**
 * A dialog button that opens the app's settings page, where denied permissions are granted.
 */
object OpenSettingsListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        PermissionUtils.launchAppDetailsSettings()
    }
}
