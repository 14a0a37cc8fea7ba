/*
 * Handles the send-location button. Once location permission is granted, it opens MapActivity with
 * sendLocation set and waits for the picked place through the input-more fragment's callback. It
 * builds a location message from the street, longitude and latitude extras of the returned Intent.
 * It then passes that message to the input layout's message handler and hides the more panel.
 */
package com.valdelor.message.chat

import android.content.Intent
import android.view.View
import app.access.prompt.PermissionHelper
import com.valdelor.message.map.MapActivity
import com.valdelor.shares.message.presentation.chat.ui.layout.input.InputLayout
import com.blankj.utilcode.util.ToastUtils
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.valdelor.shares.message.util.MessageBuilder

class LocationSendClickListener(
    private val inputLayout: InputLayout,
    private val activity: ChatActivity
) :
    View.OnClickListener {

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
                    // Results that are not an Intent are ignored; missing coordinates become 0.0,
                    // and street may be null.
                    if (data is Intent) {

                        val locationMessage = MessageBuilder.createLocationMessage(
                            data.getStringExtra("street"),
                            data.getDoubleExtra("longitude", 0.0),
                            data.getDoubleExtra("latitude", 0.0)
                        )

                        // With no message handler set, the message is dropped, but the more panel
                        // still closes.
                        inputLayout.messageHandler?.invoke(locationMessage)
                        inputLayout.hideInputMore()
                    }
                }
            })

            inputMoreFragment.startActivityForResult(intent, 1013)
        }, "发送位置信息需要访问你的")

    }
}
