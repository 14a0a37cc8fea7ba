/*
 * Starts a video call from the chat input after checking that the receiver accepts calls and that
 * the viewer can afford one minute. The per-minute price comes from the first order's plan,
 * otherwise from the receiver's call price, otherwise from a gender-based default in the stored
 * app config. Once camera and microphone permission is granted, the price goes to startVideoCall
 * together with the first order's id, or null when there are no orders.
 */
package com.valdelor.message.chat

import android.view.View
import com.ralrario.base.dialog.ConfirmDialog
import app.access.prompt.PermissionHelper
import com.valdelor.apollo.type.Gender
import com.valdelor.common.utils.AppPrefs
import com.valdelor.shares.message.presentation.chat.ui.layout.input.InputLayout
import com.blankj.utilcode.util.ToastUtils
import org.json.JSONObject

class VideoCallClickListener(private val inputLayout: InputLayout, private val activity: ChatActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val receiverProfileInfo = activity.viewModelOf.chatInfo.value?.let {
            it.user().fragments().userInfo()
        }
        // A missing profile or a null flag counts as accepting calls.
        if (receiverProfileInfo?.acceptsVideoCall() != false) {
            val planPrice = when {
                activity.ordersOf.isNotEmpty() -> {
                    activity.ordersOf[0].service()?.plan()?.minutePrice() ?: 0
                }
                receiverProfileInfo?.callPrice() != null -> {
                    receiverProfileInfo.callPrice()!!.amount()
                }
                else -> {
                    0
                }
            }
            var price = planPrice

            // Any zero, including a plan price of zero, falls through to the config default; for
            // example, with no orders and no call price, a female receiver reads
            // videoPrices.womanDefault.
            if (price == 0) {
                //获取默认价格
                try {
                    val jsonObject = JSONObject(activity.defaultMMKVOf.decodeString("APPConfig"))
                    price = jsonObject.getJSONObject("videoPrices").getInt(
                            if (receiverProfileInfo?.gender() == Gender.FEMALE) "womanDefault" else "manDefault")
                } catch (e: Exception) {
                    // Reached on a missing config string, malformed JSON or an absent key.
                    price = 40  //兜底
                }
            }


            // A balance below one minute's price opens a recharge prompt and stops before the
            // permission request.
            if (activity.viewerWealthOf < price) {
                ConfirmDialog.newInstance(ConfirmDialog.Params("提示", "你的余额不足通话1分钟", "去充值", "取消"))
                        .also {
                            it.setOnResultListener { confirmed -> if (confirmed) AppPrefs.navigate("/my/AccountRechargeActivity") }
                        }
                        .show(activity.supportFragmentManager)
                return
            }

            PermissionHelper.requestCameraAndMic({
                inputLayout.startVideoCall(if (activity.ordersOf.isNotEmpty()) activity.ordersOf[0].orderId() else null, price)
            }, "视频通话需要访问你的")
        } else {
            ToastUtils.showShort("对方暂时不方便接听！")
        }
    }
}
