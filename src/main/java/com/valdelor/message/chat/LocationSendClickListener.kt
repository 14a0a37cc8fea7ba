package com.valdelor.message.chat

import android.content.Intent
import android.view.View
import app.base.core.dialog.DialogHelper
import com.valdelor.message.map.MapActivity
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout
import g.f.a.b.j0
import g.v.d.a.a.m.d
import g.v.d.a.a.p.e.c

/**
 * Opens the map picker in send mode once location permission is granted, then turns the returned
 * Intent into a location message.
 */
class LocationSendClickListener(
    private val inputLayout: InputLayout,
    private val activity: ChatActivity
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        DialogHelper.requestLocationPermission({
            val intent = Intent(activity, MapActivity::class.java)
            intent.putExtra("sendLocation", true)
            val inputMoreFragment = inputLayout.inputMoreFragment
            inputMoreFragment.k(object : d {
                override fun onError(module: String, errCode: Int, errMsg: String) {
                    j0.o(errMsg)
                }

                override fun onSuccess(data: Any) {
                    // Results that are not an Intent are dropped. Missing longitude or latitude
                    // extras become 0.0.
                    if (data is Intent) {

                        val locationMessage = c.k(
                            data.getStringExtra("street"),
                            data.getDoubleExtra("longitude", 0.0),
                            data.getDoubleExtra("latitude", 0.0)
                        )

                        inputLayout.messageHandler.a(locationMessage)
                        inputLayout.y()
                    }
                }
            })

            // The picker is started from inputMoreFragment, so its result comes back to that
            // fragment.
            inputMoreFragment.startActivityForResult(intent, 1013)
        }, "发送位置信息需要访问你的")

    }
}
