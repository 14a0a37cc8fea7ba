package com.valdelor.message.chat

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.net.toUri
import app.base.ui.dialog.TipDialog
import app.shared.common.util.ContentUtils
import app.shared.common.util.DistrictLoader
import app.shared.common.util.ImageLoader
import com.valdelor.message.databinding.MessageChatCustomCallCostBinding
import com.valdelor.message.databinding.MessageChatCustomGiftBinding
import com.valdelor.message.databinding.MessageChatCustomOrderBinding
import com.tencent.liteav.model.CallModel
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout
import g.f.a.b.e0
import g.f.a.b.q_2
import g.v.d.a.a.p.a.g.c.i.s
import g.v.d.a.a.p.a.g.c.i.t
import g.v.d.a.a.p.e.b
import g.v.d.a.a.r.d

/**
 * Renders a message's custom payload as a gift card, a call cost summary, or an order card,
 * depending on how the payload parses as a URI and which keys it carries.
 */
class CustomMessageViewBinder(
    private val layout: MessageLayout,
    private val activity: ChatActivity
 ) : t {

    override fun a(holder: s, info: b, position: Int) {
        // Any Exception thrown while binding stops binding at that point without being reported,
        // so views already attached stay as they are.
        try {
            val elem = info.m().customElem
            val data = elem.data.toString(Charsets.UTF_8)
            val dataUri = data.toUri()
            // Opaque means the text has a scheme whose remainder doesn't start with '/'. That data
            // is read by key through q_2.g. Hierarchical data goes to the else branch, which is
            // the only one that may call getQueryParameter, since android.net.Uri throws
            // UnsupportedOperationException for opaque URIs.
            if (dataUri.isOpaque) {
                // Computed before the gift check but only used when giftId is null or empty, so a
                // gift payload wins even if it also converts to call data.
                val ome = CallModel.convert2VideoCallData(info.m())
                if (!q_2.g(data, "giftId").isNullOrEmpty()){
                    val customGift = MessageChatCustomGiftBinding.inflate(LayoutInflater.from(activity))
                    holder.b(customGift.root)
                    customGift.root.setOnLongClickListener {
                        // Returning true consumes the long press even when no item listener is
                        // set.
                        layout.onItemClickListener?.c(it, position, info)
                        true
                    }
                    ImageLoader.load(customGift.giftImage, "file:///android_asset/gift/${q_2.g(data,"animation")}_img.png")
                    // Any type other than "0" or "1" leaves the card with only its image and
                    // long-press handler.
                    when(q_2.g(data, "type")){
                        "0" -> {
                            customGift.tvTemporary.visibility = View.VISIBLE
                            customGift.tvTemporary.text = if (info.q()) "对方超24小时未回复你，礼物将被退回" else "24小时内回复信息，即可获得礼物奖励"
                            customGift.btnSend.visibility = View.GONE
                            customGift.message.text = if (info.q()) "你送给Ta一个价值${q_2.g(data,"money")}金币的${q_2.g(data, "giftName")}" else "Ta送给你一个价值${q_2.g(data,"money")}金币的${q_2.g(data, "giftName")}"
                            customGift.root.setOnClickListener {
                                val animation = q_2.g(data, "animation")
                                ChatActivity.showGiftFor(activity, animation)
                            }
                        }
                        "1" -> {
                            customGift.btnSend.visibility = if(info.q()) View.GONE else View.VISIBLE
                            customGift.tvTemporary.visibility = View.GONE
                            customGift.message.text = "送我一个价值${q_2.g(data,"money")}金币的${q_2.g(data, "giftName")}吧"
                            customGift.btnSend.setOnClickListener {
                                val dialog = TipDialog.newInstance(TipDialog.Config("提示", " 确定赠送${q_2.g(data,"money")}金币的【${q_2.g(data, "giftName")}】给Ta？", "确定", "取消"))
                                dialog.setOnResultListener { confirmed ->
                                    if (confirmed){
                                        // Loading is hidden only inside the callback passed to g,
                                        // so it stays shown until that callback runs.
                                        activity.showLoading()
                                        activity.viewModel.sendGiftMutation(
                                            q_2.g(data, "giftId"),
                                            info.e()
                                        ).g(activity){
                                            activity.hideLoading()
                                            ChatActivity.sendGiftFrom(activity,it.sendGift().result().gift().id(), "0")
                                        }

                                    }
                                }
                                dialog.show(activity.supportFragmentManager)

                            }
                        }
                    }

                }else if (ome != null){
                    val customCostBinding = MessageChatCustomCallCostBinding.inflate(LayoutInflater.from(activity))
                    holder.a(customCostBinding.root)
                    customCostBinding.root.setOnLongClickListener {
                        layout.onItemClickListener?.c(it, position, info)
                        true
                    }
                    // Equivalent to info.q() == ome.isCall. Both true gives true, true/false gives
                    // false, false/true gives false, and both false gives true.
                    val expend = if (info.q()) ome.isCall else {if (ome.isCall) false else true}

                    customCostBinding.tvD12.text = d.a(ome.duration)
                    customCostBinding.tvD13.text = "${if (expend) ome.totalCoinToConsume else ome.totalCoin }金币"
                    // Rows here and below are only ever hidden, never set visible again. That
                    // relies on a fresh binding being inflated on every call.
                    if (ome.numGame == 0){
                        customCostBinding.tvD2.visibility = View.GONE
                        customCostBinding.tvD22.visibility = View.GONE
                        customCostBinding.tvD23.visibility = View.GONE
                    }else{
                        customCostBinding.tvD22.text = "x${ome.numGame}次"
                        customCostBinding.tvD23.text = "${if (expend) ome.coinGameConsume else ome.coinGame}金币"
                    }
                    if (expend) {
                        customCostBinding.tvD3.text = "送礼物"
                        customCostBinding.tvD4.text = "收礼物"
                    }else{
                        customCostBinding.tvD3.text = "收礼物"
                        customCostBinding.tvD4.text = "送礼物"
                    }
                    // Lines for textTwelve are appended in order on the object from e0.r, and
                    // it.i() is called once after whichever branch ran.
                    e0.r(customCostBinding.textTwelve).also {
                        if (expend){
                            if (info.q() ){
                                // Each of the four branches pairs counts and coin fields
                                // differently for the tvD3 and tvD4 rows. Keep each count with its
                                // coin field when editing.
                                if (ome.numGiftConsume == 0){
                                    customCostBinding.tvD3.visibility = View.GONE
                                    customCostBinding.tvD32.visibility = View.GONE
                                    customCostBinding.tvD33.visibility = View.GONE
                                }else{
                                    customCostBinding.tvD32.text = "x${ome.numGiftConsume}件"
                                    customCostBinding.tvD33.text = "${ome.coinGiftConsume}金币"
                                }

                                if (ome.numGift == 0){
                                    customCostBinding.tvD4.visibility = View.GONE
                                    customCostBinding.tvD42.visibility = View.GONE
                                    customCostBinding.tvD43.visibility = View.GONE
                                }else{
                                    customCostBinding.tvD42.text = "x${ome.numGift}件"
                                    customCostBinding.tvD43.text = "${ome.coinGift}金币"
                                }


                                    // Spend total is totalCoinToConsume + coinGameConsume +
                                    // coinGiftConsume, e.g. 100 + 20 + 30 gives "总计消费   150 金币".
                                    // The income line follows only when coinGift is positive.
                                    it.a("总计消费   ${ ome.totalCoinToConsume + ome.coinGameConsume + ome.coinGiftConsume } 金币")
                                if (ome.coinGift > 0){
                                    it.c()
                                    it.a("总计收益   ${ome.coinGift} 金币")
                                }

                            }else{
                                if (ome.numGift == 0){
                                    customCostBinding.tvD3.visibility = View.GONE
                                    customCostBinding.tvD32.visibility = View.GONE
                                    customCostBinding.tvD33.visibility = View.GONE
                                }else{
                                    customCostBinding.tvD32.text = "x${ome.numGift}件"
                                    customCostBinding.tvD33.text = "${ome.coinGiftConsumeOther}金币"
                                }
                                if (ome.numGiftConsume == 0){
                                    customCostBinding.tvD4.visibility = View.GONE
                                    customCostBinding.tvD42.visibility = View.GONE
                                    customCostBinding.tvD43.visibility = View.GONE
                                }else{
                                    customCostBinding.tvD42.text = "x${ome.numGiftConsume}件"
                                    customCostBinding.tvD43.text = "${ome.coinGiftOther}金币"
                                }

                                // Same formula as above, but the gift part comes from
                                // coinGiftConsumeOther and the income line from coinGiftOther.
                                it.a("总计消费   ${ ome.totalCoinToConsume + ome.coinGameConsume + ome.coinGiftConsumeOther } 金币")
                                if (ome.coinGiftOther > 0) {
                                    it.c()
                                    it.a("总计收益   ${ome.coinGiftOther} 金币")
                                }

                            }
                        }else{
                            if (info.q()){
                                if (ome.numGift == 0){
                                    customCostBinding.tvD3.visibility = View.GONE
                                    customCostBinding.tvD32.visibility = View.GONE
                                    customCostBinding.tvD33.visibility = View.GONE
                                }else{
                                    customCostBinding.tvD32.text = "x${ome.numGift}件"
                                    customCostBinding.tvD33.text = "${ome.coinGift}金币"
                                }

                                if (ome.numGiftConsume == 0){
                                    customCostBinding.tvD4.visibility = View.GONE
                                    customCostBinding.tvD42.visibility = View.GONE
                                    customCostBinding.tvD43.visibility = View.GONE
                                }else{
                                    customCostBinding.tvD42.text = "x${ome.numGiftConsume}件"
                                    customCostBinding.tvD43.text = "${ome.coinGiftConsume}金币"
                                }

                                // Income total is totalCoin + coinGame + coinGift, e.g. 100 + 20 +
                                // 30 gives 150. The spend line is added only when coinGiftConsume
                                // is positive.
                                it.a("总计收益   ${ ome.totalCoin + ome.coinGame + ome.coinGift } 金币")
                                if (ome.coinGiftConsume > 0){
                                    it.c()
                                    it.a("总计消费   ${ome.coinGiftConsume} 金币")
                                }

                            }else{

                                if (ome.numGiftConsume == 0){
                                    customCostBinding.tvD3.visibility = View.GONE
                                    customCostBinding.tvD32.visibility = View.GONE
                                    customCostBinding.tvD33.visibility = View.GONE
                                }else{
                                    customCostBinding.tvD32.text = "x${ome.numGiftConsume}件"
                                    customCostBinding.tvD33.text = "${ome.coinGiftOther}金币"
                                }

                                if (ome.numGift == 0){
                                    customCostBinding.tvD4.visibility = View.GONE
                                    customCostBinding.tvD42.visibility = View.GONE
                                    customCostBinding.tvD43.visibility = View.GONE
                                }else{
                                    customCostBinding.tvD42.text = "x${ome.numGift}件"
                                    customCostBinding.tvD43.text = "${ome.coinGiftConsumeOther}金币"
                                }

                                it.a("总计收益   ${ ome.totalCoin + ome.coinGame + ome.coinGiftOther } 金币")
                                if (ome.coinGiftConsumeOther > 0){
                                    it.c()
                                    it.a("总计消费   ${ome.coinGiftConsumeOther} 金币")
                                }
                            }
                        }
                        it.i()
                    }
                }
            } else {
                // Logs the raw payload together with its message and btnText parameters.
                g.f.a.b.t.m("TIMLog", data, dataUri.getQueryParameter("message"), dataUri.getQueryParameter("btnText"))
                // Only type "1027" produces a view. A missing or other type attaches nothing.
                dataUri.getQueryParameter("type")?.let {
                    when(it){
                        "1027" -> {
                            val customOrderBinding = MessageChatCustomOrderBinding.inflate(LayoutInflater.from(activity))
                            holder.b(customOrderBinding.root)
                            customOrderBinding.root.setOnLongClickListener {
                                layout.onItemClickListener?.c(it, position, info)
                                true
                            }
                            (dataUri.getQueryParameter("ID") ?: dataUri.getQueryParameter("id") )?.let { id->

                                activity.viewModel.orderDetailQuery(
                                    id
                                ).g(activity, {
                                    // Only the first list entry is used. An empty list throws
                                    // IndexOutOfBoundsException.
                                    val orderDetail = it.payQuery().result().list()[0].fragments().orderDetail()
                                    with(customOrderBinding){
                                        themes.text = "主题：${orderDetail.theme().fragments().themeInfo().name()}"
                                        orderDetail.info()?.pay()?.let {payl->
                                            DistrictLoader.searchPoi(activity, payl.poiId()){ poiitem->
                                                e0.r(address).also {
                                                    it.a("地址：")
                                                    it.a(poiitem.title)
                                                    it.n(Color.parseColor("#5AB6F0"))
                                                    it.i()
                                                }
                                                address.setOnClickListener {
                                                    NavigationDialog(poiitem).show(activity.supportFragmentManager, "addre")
                                                }
                                            }
                                            // Both ends go through the same parser, so their
                                            // difference is in the unit it returns, which the hour
                                            // math below treats as milliseconds.
                                            val ts = ContentUtils.parseTime(payl.startTime().toString())
                                            val tson = ContentUtils.parseTime(payl.endTime().toString())
                                            // whole hours between start and end
                                            val hours = ((tson - ts) / 1000 / 60 / 60).toFloat()

                                            time.text = "时间：" + ContentUtils.formatTimeRange(ts, tson, hours)
                                            // Integer hours feed the income figure, e.g. 10:00 to
                                            // 12:30 gives 2 hours. At an hourlyPrice of 50 that
                                            // shows "收入：100.00元". The other side shows price + fee
                                            // instead.
                                            price.text = if (info.q()) "总计：%.2f元".format(payl.price() + payl.fee()) else "收入：%.2f元".format(payl.hourlyPrice() * hours)
                                        }
                                        // Runs after the pay block, so when both are present this
                                        // time text replaces the pay time text.
                                        orderDetail.info()?.tips()?.let { tipsl ->
                                            time.text = "打赏：${tipsl.coinPerMinute()}金币/分钟"
                                            address.text = "时间：1分钟起聊"
                                            price.visibility = View.GONE
                                        }
                                    }
                                })
                                // A missing btnText sets null, which shows an empty button label.
                                customOrderBinding.btnDetail.text = dataUri.getQueryParameter("btnText")
                                customOrderBinding.btnDetail.setOnClickListener {
                                    // Passes the whole payload string, not just the id.
                                    ContentUtils.handleUri(activity,data)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e:Exception) {
        }
    }


}
