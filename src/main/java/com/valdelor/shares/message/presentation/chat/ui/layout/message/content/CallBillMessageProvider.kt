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

/**
 * Renders an order card message. Both the bill button and the order-detail text are sent to
 * onContentClick.
 */
class CallBillMessageProvider(
    listener1: String?,
    nav: NavHandler,
    private val listener: MessageClickListener?,
) :
    BaseMessageProvider(listener1, nav, listener) {
    init {
        addChildClickViewIds(R.id.bill_button, R.id.order_detail)
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: MessageInfo, position: Int) {
        super.onClick(helper, view, data, position)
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
        val cardView = contentContainer(helper)
        cardView.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#2c2c2c"))
        val someText = helper.getView<TextView>(R.id.bill_button)
        someText.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#777777"))
        val orderDetail = helper.getView<TextView>(R.id.order_detail)
        orderDetail.setTextColor(Color.parseColor("#5AB6F0"))

        val someLocation = helper.getView<TextView>(R.id.bill_location)
        someLocation.visibility = View.GONE

        val lineColor = ResourceProvider.getInstance().getColor(R.color.call_bill_divider_color)
        val someListText = helper.getView<TextView>(R.id.bill_list_like)
        someListText.setTextColor(lineColor)

        val line1 = helper.getView<View>(com.vivo.push.R.id.line1)
        line1.setBackgroundColor(lineColor)
        val line2 = helper.getView<View>(R.id.line2)
        line2.setBackgroundColor(lineColor)
        val someListText3 = helper.getView<TextView>(com.vivo.push.R.id.time)
        val someListText2 = helper.getView<TextView>(R.id.bill_list_total)
        someListText2.visibility = View.VISIBLE

        // customData!! throws when the message has no custom element data. The bytes are read as
        // UTF-8 and parsed as a URI, and its btnText query parameter labels the button.
        val m = item.imMessage
        val customData = m?.customElem?.data
        val t = String(customData!!, Charsets.UTF_8)
        val uri = Uri.parse(t)
        val query = uri.getQueryParameter("btnText")
        someText.text = query

        // localCustomData caches the rendered fields as JSON. When it is present the card is drawn
        // from it. Otherwise the card is built from uploadTask and the JSON is written back at the
        // end.
        if (m != null && !m.localCustomData.isNullOrEmpty()) {
            helper.getView<TextView>(R.id.bill_list_themes).text = ""
            orderDetail.text = ""
            someListText3.text = ""
            someListText2.text = ""
            // A missing key or malformed JSON stops filling at that point. Fields set before it
            // keep their values; the others stay empty.
            try {
                val jsonObject = JSONObject(m.localCustomData)
                helper.getView<TextView>(R.id.bill_list_themes).text =
                    "主题：" + jsonObject.getString("themes")
                // A "coin" key marks a video-chat order. Without it, the offline keys address,
                // time and price are read.
                if (jsonObject.has("coin")) {
                    someListText3.text = "打赏：" + jsonObject.getString("coin") + "金币/分钟"
                    orderDetail.text = "时间：1分钟起聊"
                    someListText2.visibility = View.GONE
                } else {
                    SpanUtils.with(orderDetail).append("地址：").append(jsonObject.getString("address")).setForegroundColor(Color.parseColor("#5AB6F0")).create()
                    someListText3.text = "时间：" + jsonObject.getString("time")
                    someListText2.text = jsonObject.getString("price")
                }

            } catch (e: Exception) {
            }

        } else {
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
                            // A blank value or the literal "0" in either address field counts as a
                            // failed lookup.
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
                            val format = AppHelper.formatTimeRangeHours(startAt, endAt, floatHour)
                            obj.put("time", format)
                            someListText3.text = "时间：$format"

                            // The sender sees total plus commission. The other side sees
                            // providerTotalAmount times the whole hours, so 90 minutes gives
                            // floatHour 1.0 and income equals providerTotalAmount. %.2f follows
                            // the default locale.
                            var format2 = if (item.isSending) {
                                String.format(
                                    "总计：%.2f元",
                                    offline.totalAmount + offline.commissionFeeTotalAmount
                                )
                            } else {
                                String.format("收入：%.2f元", offline.providerTotalAmount * floatHour)
                            }
                            obj.put("price", format2)
                            someListText2.text = format2


                        }
                    }
                    // This runs after the offline branch. If both subtypes are present, the
                    // video-chat values overwrite the time and detail text and hide the price.
                    val subtype2 = uploadTask.extends_
                    if (subtype2 != null) {
                        val videoChat = subtype2.asServiceOrderVideoChat
                        if (videoChat != null) {
                            obj.put("coin", videoChat.coin)
                            someListText3.text =
                                "打赏：" + videoChat.coin + "金币/分钟"
                            orderDetail.text = "时间：1分钟起聊"
                            someListText2.visibility = View.GONE
                        }

                    }
                    if (m != null) {
                        // Stored so later binds take the cached branch above instead of rebuilding
                        // from uploadTask.
                        m.localCustomData = obj.toString()

                    }
                }
            }
        }
    }

    override val itemViewType: Int get() = 131

    override val layoutId: Int get() = R.layout.message_adapter_content_call_bill
}
