/*
 * Renders custom messages of item type 132 as a styled card with a button, a topic, a consumption
 * range, an address, a time and a requirement line. The button text is read from a URI query in
 * customElem.data. On the first bind that has a downloadTask, the card text is built from it and
 * saved as JSON in imMessage.localCustomData. Later binds, or binds without a downloadTask, read
 * that saved JSON instead. Button taps go to the listener's onContentClick.
 */
package com.valdelor.shares.message.presentation.chat.ui.layout.message.content

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.RecipientRole
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.address.setAddressText
import com.valdelor.shares.message.data.MessageInfo
import app.ui.nav.NavHandler
import app.access.prompt.ResourceProvider
import org.json.JSONObject

class MergeMessageProvider(
    defaultFaceUrl: String?,
    navManager: NavHandler,
    private val listener: MessageClickListener?
) : BaseMessageProvider(defaultFaceUrl, navManager, listener) {
    init {
        // Makes the button tap reach onChildClick below, in addition to the base ids.
        addChildClickViewIds(R.id.merge_message_button)
    }

    override val layoutId: Int
        get() = R.layout.chat_item_merge_message_content

    override val itemViewType: Int
        get() = 132

    override fun onChildClick(helper: BaseViewHolder, view: View, data: MessageInfo, i: Int) {
        super.onChildClick(helper, view, data, i)
        when(view.id) {
            // 按钮点击
            R.id.merge_message_button -> {
                listener?.onContentClick(view, i, data)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MessageInfo) {
        super.convert(helper, item)
        val wrapper = contentContainer(helper)
        wrapper.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#B53B6F"))
        val buttonTextView = helper.getView<TextView>(R.id.merge_message_button)
        // The bubble and button tints and the white text and divider colours are set on every
        // bind, overriding the base bubble background.
        buttonTextView.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#BD6289"))
        // 地址
        val addressTextView = helper.getView<TextView>(R.id.merge_message_address)
        addressTextView.setTextColor(Color.WHITE)
        // 要求
        val addressTimeView = helper.getView<TextView>(R.id.merge_message_demand)
        // The requirement line is hidden by default and shown again only after its text has been
        // filled.
        addressTimeView.visibility = View.GONE
        val timeTextColor = ResourceProvider.getInstance().getColor(R.color.black)
        val timeIconTextView = helper.getView<TextView>(R.id.merge_message_title)
        timeIconTextView.setTextColor(Color.WHITE)
        helper.getView<View>(R.id.line1).setBackgroundColor(Color.WHITE)
        helper.getView<View>(R.id.line2).setBackgroundColor(Color.WHITE)
        // 人均消费
        val merchantTimesTextView = helper.getView<TextView>(R.id.time)
        // 时间
        val timesTextView = helper.getView<TextView>(R.id.merge_message_time)
        timesTextView.setTextColor(Color.WHITE)
        val topicTextView = helper.getView<TextView>(R.id.merge_message_topic)
        // The !! requires a custom element; its bytes are parsed as a URI, and btnText becomes
        // null when that query parameter is missing.
        val element = item.imMessage?.customElem!!
        val data = element.data
        buttonTextView.text = Uri.parse(String(data)).getQueryParameter("btnText")

        // The cached JSON path is taken whenever localCustomData is already set or no downloadTask
        // is attached.
        if (item.imMessage?.localCustomData.isNullOrEmpty() && item.downloadTask != null) {
            val datingItem = item.downloadTask ?: return
            val customData = JSONObject()
            topicTextView.text = "主题：${datingItem.cateogry.fragments.themeItem.name}".also {
                customData.put("themes", datingItem.cateogry.fragments.themeItem.name)
            }

            // With start 0 and end 100 this gives "100元以下", with start 50 and end 200 "50元-200元",
            // and with start 300 and end 0 "300元以上".
            val times = if (datingItem.consumption.start == 0) {
                "${datingItem.consumption.end}元以下"
            } else if (datingItem.consumption.end != 0) {
                "${datingItem.consumption.start}元-${datingItem.consumption.end}元"
            } else {
                "${datingItem.consumption.start}元以上"
            }
            merchantTimesTextView.text = "人均消费：$times".also {
                customData.put("consumption", times)
            }
            customData.put("addressCode", datingItem.addressCode)
            datingItem.addressCode.setAddressText(addressTextView)
            val time = AppHelper.formatDateTime(
                    datingItem.startAt.toString()
            )
            customData.put("time", time)
            timesTextView.text = "时间：$time"
            addressTimeView.visibility = View.VISIBLE
            // The stored "demand" value keeps the "要求：" prefix, which is why the cached branch
            // sets it without adding one.
            addressTimeView.text = "要求：${
                when (datingItem.gender) {
                    Gender.FEMALE -> {
                        "女性"
                    }
                    Gender.MALE -> {
                        "男性"
                    }
                    else -> {
                        "不限性别"
                    }
                }
            }，${datingItem.totalPeople}人，${
                if (datingItem.payment ==
                    RecipientRole.RECIPIENT) "接单者" else "AA"
            }买单".also {
                customData.put("demand", it)
            }

            // Saving the built values means later binds of this message take the else branch and
            // no longer need downloadTask.
            item.imMessage?.localCustomData = customData.toString()
        } else {
            // Fields are cleared first so recycled holders never show text from another message.
            topicTextView.text = ""
            merchantTimesTextView.text = ""
            addressTextView.text = ""
            timesTextView.text = ""
            if (item.imMessage?.localCustomData != null) {
                try {
                    // A missing key or malformed JSON throws and is swallowed. Fields set before
                    // the failure keep their text, the rest stay blank, and the requirement line
                    // stays hidden unless it was reached.
                    val saveJson = JSONObject(item.imMessage?.localCustomData!!)
                    topicTextView.text = "主题：${saveJson.getString("themes")}"
                    merchantTimesTextView.text = "人均消费：${saveJson.getString("consumption")}"

                    saveJson.getString("addressCode").setAddressText(addressTextView)
                    timesTextView.text = "时间：${saveJson.getString("time")}"
                    addressTimeView.visibility = View.VISIBLE
                    addressTimeView.text = saveJson.getString("demand")
                } catch (e: Exception) {
                }
            }
        }

    }
}
