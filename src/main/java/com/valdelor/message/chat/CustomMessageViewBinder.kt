/*
 * Turns the payload of a custom chat message into a view inside the given row holder. The payload
 * bytes are decoded as UTF-8 and parsed as a Uri. Opaque text is read as JSON and becomes either a
 * gift card or a call cost summary. Hierarchical text with a "type" query of "1027" becomes an
 * order card, which is filled in later when the view model's order query emits. Every card
 * forwards long clicks to the layout's onItemClickListener, and the activity serves as the
 * inflater context, the dialog host and the lifecycle owner for every LiveData observation.
 */
package com.valdelor.message.chat

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.net.toUri
import com.ralrario.base.dialog.ConfirmDialog as TipDialog
import com.valdelor.common.utils.ContentUtils
import com.valdelor.common.utils.DistrictLoader
import com.valdelor.common.utils.ImageLoader
import com.valdelor.message.databinding.MessageChatCustomCallCostBinding
import com.valdelor.message.databinding.MessageChatCustomGiftBinding
import com.valdelor.message.databinding.MessageChatCustomOrderBinding
import com.valdelor.shares.message.data.CallMessage
import com.valdelor.shares.message.presentation.chat.ui.layout.message.MessageLayout
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.JsonUtils
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener
import com.valdelor.shares.message.data.MessageInfo
import com.valdelor.shares.message.util.TimeFormatter

/**
 * Draw listener for custom messages. layout is used only to reach its onItemClickListener.
 * activity supplies the LayoutInflater context, the fragment manager for dialogs, showLoading and
 * hideLoading, viewModel, and the LifecycleOwner for observing.
 */
class CustomMessageViewBinder(
    private val layout: MessageLayout,
    private val activity: ChatActivity
 ) : IOnCustomMessageDrawListener {

    /**
     * Called once per custom message row; position and info are passed unchanged to
     * onContentLongClick so the listener can find the message that was pressed.
     */
    override fun onDraw(holder: MessageCustomHolder, info: MessageInfo, position: Int) {
        // Any Exception thrown while binding stops binding at that point and is logged,
        // so views already attached stay as they are.
        try {
            // The raw custom payload is kept as a String in data because the JSON reads, the log
            // call and ContentUtils.handleUri all use the text, not the Uri.
            val elem = info.timMessage.customElem
            val data = elem.data.toString(Charsets.UTF_8)
            val dataUri = data.toUri()
            // Opaque means the text has a scheme whose remainder doesn't start with '/'. That data
            // is read by key through JsonUtils.getString. Hierarchical data goes to the else branch, which is
            // the only one that may call getQueryParameter, since android.net.Uri throws
            // UnsupportedOperationException for opaque URIs.
            if (dataUri.isOpaque) {
                // Parsed before the giftId check but used only when giftId is null or empty. If
                // giftId is empty and parse returns null, nothing is added to the holder.
                val callMessage = CallMessage.parse(info.timMessage)
                if (!JsonUtils.getString(data, "giftId").isNullOrEmpty()){
                    val customGift = MessageChatCustomGiftBinding.inflate(LayoutInflater.from(activity))
                    // Gift cards are added with addMessageItemView, while the call cost card below
                    // uses addMessageContentView.
                    holder.addMessageItemView(customGift.root)
                    customGift.root.setOnLongClickListener {
                        layout.onItemClickListener?.onContentLongClick(it, position, info)
                        true
                    }
                    ImageLoader.load(customGift.giftImage, "file:///android_asset/gift/${JsonUtils.getString(data,"animation")}_img.png")
                    // Any "type" other than "0" or "1" leaves the inflated card with only its
                    // image loaded and no click handler set.
                    when(JsonUtils.getString(data, "type")){
                        "0" -> {
                            customGift.tvTemporary.visibility = View.VISIBLE
                            // info.isSelf selects which side's wording is shown; the same data
                            // gives different text to sender and receiver.
                            customGift.tvTemporary.text = if (info.isSelf) "对方超24小时未回复你，礼物将被退回" else "24小时内回复信息，即可获得礼物奖励"
                            customGift.btnSend.visibility = View.GONE
                            customGift.message.text = if (info.isSelf) "你送给Ta一个价值${JsonUtils.getString(data,"money")}金币的${JsonUtils.getString(data, "giftName")}" else "Ta送给你一个价值${JsonUtils.getString(data,"money")}金币的${JsonUtils.getString(data, "giftName")}"
                            customGift.root.setOnClickListener {
                                val animation = JsonUtils.getString(data, "animation")
                                // Tapping a type "0" gift card replays it by passing the
                                // "animation" value to ChatActivity.showGiftFor.
                                ChatActivity.showGiftFor(activity, animation)
                            }
                        }
                        "1" -> {
                            // For a type "1" card the send button is shown only on messages from
                            // the other user, so a user cannot answer their own gift request.
                            customGift.btnSend.visibility = if(info.isSelf) View.GONE else View.VISIBLE
                            customGift.tvTemporary.visibility = View.GONE
                            customGift.message.text = "送我一个价值${JsonUtils.getString(data,"money")}金币的${JsonUtils.getString(data, "giftName")}吧"
                            customGift.btnSend.setOnClickListener {
                                // The dialog text repeats the money and giftName values from the
                                // payload. Nothing is sent until the user confirms.
                                val dialog = TipDialog.newInstance(TipDialog.Params("提示", " 确定赠送${JsonUtils.getString(data,"money")}金币的【${JsonUtils.getString(data, "giftName")}】给Ta？", "确定", "取消"))
                                dialog.setOnResultListener { confirmed ->
                                    if (confirmed){
                                        activity.showLoading()
                                        // The gift is sent to info.fromUser, the author of the
                                        // request message. Loading stays shown until the returned
                                        // LiveData emits.
                                        activity.viewModel.sendGiftMutation(
                                            JsonUtils.getString(data, "giftId"),
                                            info.fromUser
                                        ).observe(activity){
                                            activity.hideLoading()
                                            // The gift item from the mutation result is handed to
                                            // ChatActivity.sendGiftFrom along with the literal
                                            // "0".
                                            ChatActivity.sendGiftFrom(activity,it.sendGift().gift().fragments().giftItem(), "0")
                                        }

                                    }
                                }
                                dialog.show(activity.supportFragmentManager)

                            }
                        }
                    }

                }else if (callMessage != null){
                    val customCostBinding = MessageChatCustomCallCostBinding.inflate(LayoutInflater.from(activity))
                    holder.addMessageContentView(customCostBinding.root)
                    customCostBinding.root.setOnLongClickListener {
                        layout.onItemClickListener?.onContentLongClick(it, position, info)
                        true
                    }
                    // Equivalent to info.isSelf == callMessage.isCall. Both true gives true, true/false gives
                    // false, false/true gives false, and both false gives true.
                    val expend = if (info.isSelf) callMessage.isCall else {if (callMessage.isCall) false else true}

                    // duration is converted to Long before formatting; the text is whatever
                    // TimeFormatter.formatDuration returns.
                    customCostBinding.tvD12.text = TimeFormatter.formatDuration(callMessage.duration.toLong())
                    // expend decides which total is shown: totalCoinToConsume when true, totalCoin
                    // when false.
                    customCostBinding.tvD13.text = "${if (expend) callMessage.totalCoinToConsume else callMessage.totalCoin }金币"
                    // A numGame of 0 hides the label, count and coin views of the game row.
                    if (callMessage.numGame == 0){
                        customCostBinding.tvD2.visibility = View.GONE
                        customCostBinding.tvD22.visibility = View.GONE
                        customCostBinding.tvD23.visibility = View.GONE
                    }else{
                        customCostBinding.tvD22.text = "x${callMessage.numGame}次"
                        customCostBinding.tvD23.text = "${if (expend) callMessage.coinGameConsume else callMessage.coinGame}金币"
                    }
                    // Only the labels of tvD3 and tvD4 swap here. The branches below choose which
                    // count and coin fields go into each row.
                    if (expend) {
                        customCostBinding.tvD3.text = "送礼物"
                        customCostBinding.tvD4.text = "收礼物"
                    }else{
                        customCostBinding.tvD3.text = "收礼物"
                        customCostBinding.tvD4.text = "送礼物"
                    }
                    // Lines for textTwelve are appended in order on the object from e0.r, and
                    // it.create() is called once after whichever branch ran.
                    SpanUtils.with(customCostBinding.textTwelve).also {
                        // Four cases, expend by info.isSelf. Each one hides a gift row whose count
                        // is 0 and builds a first line plus an optional second line. Only the
                        // second line is preceded by appendLine, so textTwelve never starts with a
                        // blank line.
                        if (expend){
                            if (info.isSelf ){
                                // With expend and isSelf, tvD3 pairs numGiftConsume with
                                // coinGiftConsume and tvD4 pairs numGift with coinGift.
                                if (callMessage.numGiftConsume == 0){
                                    customCostBinding.tvD3.visibility = View.GONE
                                    customCostBinding.tvD32.visibility = View.GONE
                                    customCostBinding.tvD33.visibility = View.GONE
                                }else{
                                    customCostBinding.tvD32.text = "x${callMessage.numGiftConsume}件"
                                    customCostBinding.tvD33.text = "${callMessage.coinGiftConsume}金币"
                                }

                                if (callMessage.numGift == 0){
                                    customCostBinding.tvD4.visibility = View.GONE
                                    customCostBinding.tvD42.visibility = View.GONE
                                    customCostBinding.tvD43.visibility = View.GONE
                                }else{
                                    customCostBinding.tvD42.text = "x${callMessage.numGift}件"
                                    customCostBinding.tvD43.text = "${callMessage.coinGift}金币"
                                }


                                    // Example: totalCoinToConsume 100, coinGameConsume 20 and
                                    // coinGiftConsume 30 give a total of 150 coins.
                                    it.append("总计消费   ${ callMessage.totalCoinToConsume + callMessage.coinGameConsume + callMessage.coinGiftConsume } 金币")
                                if (callMessage.coinGift > 0){
                                    it.appendLine()
                                    it.append("总计收益   ${callMessage.coinGift} 金币")
                                }

                            }else{
                                // With expend and not isSelf, the counts come from numGift and
                                // numGiftConsume while the coin amounts come from the Other
                                // fields.
                                if (callMessage.numGift == 0){
                                    customCostBinding.tvD3.visibility = View.GONE
                                    customCostBinding.tvD32.visibility = View.GONE
                                    customCostBinding.tvD33.visibility = View.GONE
                                }else{
                                    customCostBinding.tvD32.text = "x${callMessage.numGift}件"
                                    customCostBinding.tvD33.text = "${callMessage.coinGiftConsumeOther}金币"
                                }
                                if (callMessage.numGiftConsume == 0){
                                    customCostBinding.tvD4.visibility = View.GONE
                                    customCostBinding.tvD42.visibility = View.GONE
                                    customCostBinding.tvD43.visibility = View.GONE
                                }else{
                                    customCostBinding.tvD42.text = "x${callMessage.numGiftConsume}件"
                                    customCostBinding.tvD43.text = "${callMessage.coinGiftOther}金币"
                                }

                                // Example: totalCoinToConsume 100, coinGameConsume 20 and
                                // coinGiftConsumeOther 5 give 125. The income line is added only
                                // if coinGiftOther is above 0.
                                it.append("总计消费   ${ callMessage.totalCoinToConsume + callMessage.coinGameConsume + callMessage.coinGiftConsumeOther } 金币")
                                if (callMessage.coinGiftOther > 0) {
                                    it.appendLine()
                                    it.append("总计收益   ${callMessage.coinGiftOther} 金币")
                                }

                            }
                        }else{
                            // Without expend, the income line comes first and the consumption line
                            // is optional.
                            if (info.isSelf){
                                if (callMessage.numGift == 0){
                                    customCostBinding.tvD3.visibility = View.GONE
                                    customCostBinding.tvD32.visibility = View.GONE
                                    customCostBinding.tvD33.visibility = View.GONE
                                }else{
                                    customCostBinding.tvD32.text = "x${callMessage.numGift}件"
                                    customCostBinding.tvD33.text = "${callMessage.coinGift}金币"
                                }

                                if (callMessage.numGiftConsume == 0){
                                    customCostBinding.tvD4.visibility = View.GONE
                                    customCostBinding.tvD42.visibility = View.GONE
                                    customCostBinding.tvD43.visibility = View.GONE
                                }else{
                                    customCostBinding.tvD42.text = "x${callMessage.numGiftConsume}件"
                                    customCostBinding.tvD43.text = "${callMessage.coinGiftConsume}金币"
                                }

                                // Example: totalCoin 80, coinGame 10 and coinGift 10 give 100. A
                                // consumption line follows only if coinGiftConsume is above 0.
                                it.append("总计收益   ${ callMessage.totalCoin + callMessage.coinGame + callMessage.coinGift } 金币")
                                if (callMessage.coinGiftConsume > 0){
                                    it.appendLine()
                                    it.append("总计消费   ${callMessage.coinGiftConsume} 金币")
                                }

                            }else{

                                // Without expend and without isSelf, the Other coin fields are
                                // shown and the row order is the reverse of the isSelf case.
                                if (callMessage.numGiftConsume == 0){
                                    customCostBinding.tvD3.visibility = View.GONE
                                    customCostBinding.tvD32.visibility = View.GONE
                                    customCostBinding.tvD33.visibility = View.GONE
                                }else{
                                    customCostBinding.tvD32.text = "x${callMessage.numGiftConsume}件"
                                    customCostBinding.tvD33.text = "${callMessage.coinGiftOther}金币"
                                }

                                if (callMessage.numGift == 0){
                                    customCostBinding.tvD4.visibility = View.GONE
                                    customCostBinding.tvD42.visibility = View.GONE
                                    customCostBinding.tvD43.visibility = View.GONE
                                }else{
                                    customCostBinding.tvD42.text = "x${callMessage.numGift}件"
                                    customCostBinding.tvD43.text = "${callMessage.coinGiftConsumeOther}金币"
                                }

                                // Example: totalCoin 80, coinGame 10 and coinGiftOther 0 give 90;
                                // the second line depends on coinGiftConsumeOther, not on
                                // coinGiftOther.
                                it.append("总计收益   ${ callMessage.totalCoin + callMessage.coinGame + callMessage.coinGiftOther } 金币")
                                if (callMessage.coinGiftConsumeOther > 0){
                                    it.appendLine()
                                    it.append("总计消费   ${callMessage.coinGiftConsumeOther} 金币")
                                }
                            }
                        }
                        // Writes the accumulated text into textTwelve; until create runs, nothing
                        // appended shows in the view.
                        it.create()
                    }
                }
            } else {
                // Logs the raw payload together with its "message" and "btnText" query values
                // under the tag "TIMLog", even when no card is drawn.
                com.blankj.utilcode.util.LogUtils.eTag("TIMLog", data, dataUri.getQueryParameter("message"), dataUri.getQueryParameter("btnText"))
                // A missing "type" query, or any value other than "1027", adds nothing to the
                // holder.
                dataUri.getQueryParameter("type")?.let {
                    when(it){
                        "1027" -> {
                            val customOrderBinding = MessageChatCustomOrderBinding.inflate(LayoutInflater.from(activity))
                            holder.addMessageItemView(customOrderBinding.root)
                            customOrderBinding.root.setOnLongClickListener {
                                layout.onItemClickListener?.onContentLongClick(it, position, info)
                                true
                            }
                            (dataUri.getQueryParameter("ID") ?: dataUri.getQueryParameter("id") )?.let { id->

                                activity.viewModel.orderDetailQuery(
                                    id
                                ).observe(activity, {
                                    // Only the first list entry is used. An empty list leaves
                                    // the card unfilled.
                                    val orderDetail = it.payQuery().result().list().firstOrNull()?.fragments()?.orderDetail() ?: return@observe
                                    // Runs each time the order query emits, so views are rewritten
                                    // on every emission while the activity is active.
                                    with(customOrderBinding){
                                        // The theme name is taken from the order detail's theme
                                        // fragment without a null check.
                                        themes.text = "主题：${orderDetail.theme().fragments().themeInfo().name()}"
                                        // The pay branch fills the address, time and price. The
                                        // tips branch below runs after it and replaces the time
                                        // and address texts.
                                        orderDetail.info()?.pay()?.let {meeting->
                                            DistrictLoader.searchPoi(activity, meeting.poiId()){ poiitem->
                                                SpanUtils.with(address).also {
                                                    it.append("地址：")
                                                    it.append(poiitem.title)
                                                    // In SpanUtils the color applies to the segment
                                                    // appended last, so only the place title is colored
                                                    // and the prefix keeps the default color.
                                                    it.setForegroundColor(Color.parseColor("#5AB6F0"))
                                                    it.create()
                                                }
                                                address.setOnClickListener {
                                                    // A tap on the address opens NavigationDialog for
                                                    // the found place under the tag "addre".
                                                    NavigationDialog(poiitem).show(activity.supportFragmentManager, "addre")
                                                }
                                            }
                                            // Both times go through toString before
                                            // ContentUtils.parseTime; endMillis minus startMillis
                                            // is then used as a millisecond span.
                                            val startMillis = ContentUtils.parseTime(meeting.startTime().toString())
                                            val endMillis = ContentUtils.parseTime(meeting.endTime().toString())
                                            // whole hours between start and end
                                            val hours = ((endMillis - startMillis) / 1000 / 60 / 60).toFloat()

                                            // Example: a span of 9,000,000 ms is 2.5 hours, but
                                            // integer division yields 2, so hours is 2.0 both here
                                            // and in the price.
                                            time.text = "时间：" + ContentUtils.formatTimeRange(startMillis, endMillis, hours)
                                            // The sender sees price plus fee. The receiver sees
                                            // hourlyPrice times the truncated hours, so
                                            // hourlyPrice 100 over 2.5 hours shows 200.00, not
                                            // 250.00.
                                            price.text = if (info.isSelf) "总计：%.2f元".format(meeting.price() + meeting.fee()) else "收入：%.2f元".format(meeting.hourlyPrice() * hours)
                                        }
                                        orderDetail.info()?.tips()?.let { tipsl ->
                                            time.text = "打赏：${tipsl.coinPerMinute()}金币/分钟"
                                            address.text = "时间：1分钟起聊"
                                            price.visibility = View.GONE
                                        }
                                    }
                                })
                                // Set right away, outside the observer, so the button label shows
                                // even before the order query emits.
                                customOrderBinding.btnDetail.text = dataUri.getQueryParameter("btnText")
                                customOrderBinding.btnDetail.setOnClickListener {
                                    // The whole raw payload, not only the id, is passed to
                                    // ContentUtils.handleUri when the button is tapped.
                                    ContentUtils.handleUri(activity,data)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e:Exception) {
            // Only the exception is logged. The row keeps whatever views were added before the
            // failure, and nothing is retried.
            com.blankj.utilcode.util.LogUtils.eTag("TIMLog", e)
        }
    }


}
