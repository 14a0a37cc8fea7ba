/*
 * Renders an order or bill card inside a chat message. It recolours the card on every bind and
 * takes the button label from the `btnText` query parameter of the custom element's UTF-8 data.
 * Theme, address or rate, time and total then come from one of two sources. If the message already
 * holds JSON in `localCustomData`, they are read from it. Otherwise they are built from the upload
 * task's offline-service or video-chat extension and written back as JSON, so later binds take the
 * JSON path. The keys `themes`, `address`, `time`, `price` and `coin` must match on both sides.
 */
package com.valdelor.shares.message.presentation.chat.ui.layout.message.content

import com.valdelor.shares.R
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.access.prompt.ResourceProvider
import app.ui.nav.NavHandler
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.message.data.MessageInfo
import org.json.JSONObject

class CallBillMessageProvider(
    listener1: String?,
    nav: NavHandler,
    private val listener: MessageClickListener?,
) :
    BaseMessageProvider(listener1, nav, listener) {
    init {
        // Registering both ids lets taps on the button and the detail line reach onClick.
        addChildClickViewIds(R.id.bill_button, R.id.order_detail)
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: MessageInfo, position: Int) {
        super.onClick(helper, view, data, position)
        // Both ids make the same listener call, so the listener has to tell them apart by
        // `view.id`.
        when (view.id) {
            R.id.bill_button -> {
                listener?.onContentClick(view, position, data)
            }
            R.id.order_detail -> {
                listener?.onContentClick(view, position, data)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MessageInfo) {
        super.convert(helper, item)
        // Colours are reapplied on each bind because holders are recycled between messages.
        val cardView = contentContainer(helper)
        cardView.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#2c2c2c"))
        val billButton = helper.getView<TextView>(R.id.bill_button)
        billButton.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#777777"))
        val orderDetail = helper.getView<TextView>(R.id.order_detail)
        orderDetail.setTextColor(Color.parseColor("#5AB6F0"))

        val billLocation = helper.getView<TextView>(R.id.bill_location)
        billLocation.visibility = View.GONE

        val lineColor = ResourceProvider.getInstance().getColor(R.color.call_bill_divider_color)
        val billListLike = helper.getView<TextView>(R.id.bill_list_like)
        billListLike.setTextColor(lineColor)

        val line1 = helper.getView<View>(com.vivo.push.R.id.line1)
        line1.setBackgroundColor(lineColor)
        val line2 = helper.getView<View>(R.id.line2)
        line2.setBackgroundColor(lineColor)
        val timeText = helper.getView<TextView>(com.vivo.push.R.id.time)
        val totalText = helper.getView<TextView>(R.id.bill_list_total)
        // Visibility is restored here because the coin case hides the total; a reused holder would
        // otherwise keep it hidden.
        totalText.visibility = View.VISIBLE

        val imMessage = item.imMessage
        val customData = imMessage?.customElem?.data
        val customText = String(customData!!, Charsets.UTF_8)
        // The custom data is parsed as a URI only to read `btnText`. A missing parameter gives
        // null, which is set on the button as is.
        val uri = Uri.parse(customText)
        val query = uri.getQueryParameter("btnText")
        billButton.text = query

        if (imMessage != null && !imMessage.localCustomData.isNullOrEmpty()) {
            // Fields are cleared before parsing so a reused holder shows no leftovers from a
            // previous message when the JSON is incomplete.
            helper.getView<TextView>(R.id.bill_list_themes).text = ""
            orderDetail.text = ""
            timeText.text = ""
            totalText.text = ""
            // A missing key or malformed JSON stops filling at that point. Fields set before it
            // keep their values; the others stay empty.
            try {
                val jsonObject = JSONObject(imMessage.localCustomData)
                helper.getView<TextView>(R.id.bill_list_themes).text =
                    "主题：" + jsonObject.getString("themes")
                // The presence of `coin` selects the video-chat layout, which matches the key the
                // build path stores for that extension.
                if (jsonObject.has("coin")) {
                    timeText.text = "打赏：" + jsonObject.getString("coin") + "金币/分钟"
                    orderDetail.text = "时间：1分钟起聊"
                    totalText.visibility = View.GONE
                } else {
                    SpanUtils.with(orderDetail).append("地址：").append(jsonObject.getString("address")).setForegroundColor(Color.parseColor("#5AB6F0")).create()
                    timeText.text = "时间：" + jsonObject.getString("time")
                    totalText.text = jsonObject.getString("price")
                }

            } catch (e: Exception) {
            }

        } else {
            // Build path: the card is assembled from the upload task and collected into `obj` for
            // caching.
            if (item.uploadTask != null) {
                val uploadTask = item.uploadTask
                if (uploadTask != null) {

                    val obj = JSONObject()
                    val billListThemes = helper.getView<TextView>(R.id.bill_list_themes)
                    obj.put("themes", uploadTask.cateogry.fragments.themeItem.name)
                    billListThemes.text = "主题：" + uploadTask.cateogry.fragments.themeItem.name

                    val subtype = uploadTask.extends_
                    if (subtype != null) {
                        val offline = subtype.asServiceOrderOffline
                        if (offline != null) {
                            // A blank address part, or one equal to "0", is replaced by a fixed
                            // failure text both on screen and in the cache.
                            if (offline.address.isNullOrBlank() || offline.detailAddress.isNullOrBlank() || offline.address == "0" || offline.detailAddress == "0") {
                                obj.put("address", "订单地址获取失败")
                                SpanUtils.with(orderDetail).append("地址：").append("订单地址获取失败").setForegroundColor(Color.parseColor("#5AB6F0")).create()
                            } else {

                                if (offline.detailAddress != null) {
                                    obj.put(
                                        "address",
                                        offline.address + " " + offline.detailAddress
                                    )
                                    SpanUtils.with(orderDetail).append("地址：").append(offline.address + " " + offline.detailAddress).setForegroundColor(Color.parseColor("#5AB6F0")).create()
                                }
                            }

                            val startAt = AppHelper.getFixTimeMillis(offline.startAt.toString())
                            val endAt = AppHelper.getFixTimeMillis(offline.endAt.toString())
                            // whole hours, truncated before conversion
                            val floatHour = ((endAt - startAt) / 1000 / 60 / 60).toFloat()
                            // For example, a range of 150 minutes is 9,000,000 ms, which integer
                            // division turns into 2, so `floatHour` is 2.0.
                            val format = AppHelper.formatTimeRangeHours(startAt, endAt, floatHour)
                            obj.put("time", format)
                            timeText.text = "时间：$format"

                            // The sender sees total plus commission. The receiver sees
                            // `providerTotalAmount` times `floatHour`, for example 40 × 2.0 =
                            // "80.00". Both are formatted to two decimals.
                            var format2 = if (item.isSending) {
                                String.format(
                                    "总计：%.2f元",
                                    offline.totalAmount + offline.commissionFeeTotalAmount
                                )
                            } else {
                                String.format("收入：%.2f元", offline.providerTotalAmount * floatHour)
                            }
                            obj.put("price", format2)
                            totalText.text = format2


                        }
                    }
                    // This check runs after the offline block. If both extensions are present, the
                    // video-chat values overwrite the time and detail texts, and `coin` is added
                    // to the cache.
                    val subtype2 = uploadTask.extends_
                    if (subtype2 != null) {
                        val videoChat = subtype2.asServiceOrderVideoChat
                        if (videoChat != null) {
                            obj.put("coin", videoChat.coin)
                            timeText.text =
                                "打赏：" + videoChat.coin + "金币/分钟"
                            orderDetail.text = "时间：1分钟起聊"
                            totalText.visibility = View.GONE
                        }

                    }
                    if (imMessage != null) {
                        // Storing the JSON makes the next bind of this message take the cached
                        // branch instead of rebuilding.
                        imMessage.localCustomData = obj.toString()

                    }
                }
            }
        }
    }

    override val itemViewType: Int get() = 131

    override val layoutId: Int get() = R.layout.message_adapter_content_call_bill
}
