/*
 * Renders custom messages of item type 133 whose payload is a JSON object in customElem.data. It
 * shows an image, a tip line and a description chosen by the payload's "type" field. Taps on the
 * image and the return label go to the listener's onContentClick, on top of the base click
 * handling.
 */
package com.valdelor.shares.message.presentation.chat.ui.layout.message.content

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.blankj.utilcode.util.JsonUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.R
import com.valdelor.shares.message.data.MessageInfo
import app.ui.nav.NavHandler

class LocationMessageProvider(
    defaultFaceUrl: String?,
    navManager: NavHandler,
    private val listener: MessageClickListener?
) : BaseMessageProvider(defaultFaceUrl, navManager, listener) {
    init {
        // These ids join the base ones, so both kinds of taps reach onChildClick below.
        addChildClickViewIds(R.id.location_image, R.id.location_return)
    }

    override val layoutId: Int
        get() = R.layout.chat_item_location_content

    override val itemViewType: Int
        get() = 133

    override fun onChildClick(helper: BaseViewHolder, view: View, data: MessageInfo, i: Int) {
        // super runs first, so avatar, resend and container taps keep their base behaviour.
        super.onChildClick(helper, view, data, i)
        when (view.id) {
            R.id.location_image,
            R.id.location_return -> {
                listener?.onContentClick(view, i, data)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MessageInfo) {
        super.convert(helper, item)
        val wrapper = contentContainer(helper)
        wrapper.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#2c2c2c"))
        // The !! requires imMessage to be present; the raw bytes are decoded with the platform
        // default charset before the JSON reads below.
        val data = String(item.imMessage!!.customElem.data)

        val image = helper.getView<ImageView>(R.id.location_image)
        // A non-null item.content is loaded directly; otherwise an asset path is built from the
        // payload's "animation" field.
        val imagePlaceHolder = item.content ?: "file:///android_asset/gift/${
            JsonUtils.getString(data, "animation")
        }_img.png"

        image.load(
            imagePlaceHolder
        )

        val mask =  helper.getView<TextView>(R.id.gift_tip_text)
        val locationReceivedTextView = helper.getView<TextView>(R.id.location_return)
        val giftDescription = helper.getView<TextView>(R.id.message)
        // For "0" the tip text depends on direction; for "1" only incoming rows show the return
        // label. Any other value leaves these three views as the recycled holder had them.
        when(JsonUtils.getString(data, "type")) {
            // 赠送礼物
            "0" -> {
                mask.visibility = View .VISIBLE
                mask.text = if (item.isSending) "对方超24小时未回复你，礼物将被退回" else "24小时内回复信息，即可获得礼物奖励"
                locationReceivedTextView.visibility = View .GONE
                giftDescription.text  = if (item.isSending) "你送给Ta一个价值${JsonUtils.getString(data, "money")}金币的${JsonUtils.getString(data, "giftName")}" else
                    "Ta送给你一个价值${JsonUtils.getString(data, "money")}金币的${JsonUtils.getString(data, "giftName")}"
            }
            // 索要礼物
            "1" -> {
                locationReceivedTextView.visibility = if (item.isSending) View .GONE else View .VISIBLE
                mask.visibility = View .GONE
                giftDescription.text = "送我一个价值${JsonUtils.getString(data, "money")}金币的${JsonUtils.getString(data, "giftName")}吧"
            }
        }

    }
}
