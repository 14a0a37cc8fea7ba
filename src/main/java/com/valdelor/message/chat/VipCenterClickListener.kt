/*
 * Stateless click listener that opens the VIP center route on every click.
 */
package com.valdelor.message.chat

import android.view.View
import com.valdelor.common.utils.AppPrefs

object VipCenterClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        AppPrefs.navigate("/my/VipCenterActivity")
    }

}
