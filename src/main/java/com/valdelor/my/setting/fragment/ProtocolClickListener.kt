/*
 * Opens the fingerprint protocol page in WebViewActivity, with a fixed address and title, from any
 * clicked view.
 */
package com.valdelor.my.setting.fragment

import android.view.View
import com.valdelor.common.ui.activity.WebViewActivity

object ProtocolClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        WebViewActivity.start(
            context = v.context,
            url = "http://protocol.example/fingerprint",
            title = "示例应用指纹相关协议"
        )
    }
}
