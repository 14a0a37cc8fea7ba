/*
 * Handles a location button that needs only a plain Activity as the Intent's context. After
 * location permission, it launches MapActivity in send mode from the input-more fragment and
 * registers a callback that turns the picked place into a location message. The message goes to
 * the input layout's handler, and the more panel is then hidden. Errors reported to the callback
 * appear as a long toast.
 */
package com.valdelor.message.chat

import android.app.Activity
import android.content.Intent
import android.view.View
import app.access.prompt.PermissionHelper
import com.valdelor.message.map.MapActivity
import com.valdelor.shares.message.presentation.chat.ui.layout.input.InputLayout
import com.blankj.utilcode.util.ToastUtils
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.valdelor.shares.message.util.MessageBuilder

class LocationShareClickListener(
    private val inputLayout: InputLayout,
    private val activity: Activity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        PermissionHelper.requestLocation({
            val intent = Intent(activity, MapActivity::class.java)
            intent.putExtra("sendLocation", true)
            val inputMoreFragment = inputLayout.inputMoreFragment
            inputMoreFragment.setCallback(object : IUIKitCallBack {
                override fun onError(module: String, errCode: Int, errMsg: String) {
                    ToastUtils.showLong(errMsg)
                }

                override fun onSuccess(data: Any) {
                    // Only an Intent result produces a message; absent longitude or latitude
                    // extras default to 0.0.
                    if (data is Intent) {
                        val locationMessage = MessageBuilder.createLocationMessage(
                            data.getStringExtra("street"),
                            data.getDoubleExtra("longitude", 0.0),
                            data.getDoubleExtra("latitude", 0.0)
                        )

                        // The panel is hidden even when messageHandler is null and nothing is
                        // sent.
                        inputLayout.messageHandler?.invoke(locationMessage)
                        inputLayout.hideInputMore()
                    }
                }
            })

            inputMoreFragment.startActivityForResult(intent, 1013)
        }, "发送位置信息需要访问你的")
    }
}
