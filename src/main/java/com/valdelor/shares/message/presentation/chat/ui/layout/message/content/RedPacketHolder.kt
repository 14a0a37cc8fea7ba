/*
 * Shows a red-packet message as a full-size button. convert removes the shared bubble's background
 * and padding, then, for payloads with type 1051, writes a blessing line and a status line into
 * the button. The status comes from the message's local custom data, falling back to its cloud
 * custom data. The button's selected state marks whether the packet still counts as claimable, and
 * taps on it go to the MessageClickListener.
 */
package com.valdelor.shares.message.presentation.chat.ui.layout.message.content

import com.valdelor.shares.R
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.valdelor.shares.message.data.MessageInfo
import app.ui.nav.NavHandler

class RedPacketHolder(direction: String?, navManager: NavHandler, private val listener: MessageClickListener?) :
    BaseMessageProvider(direction, navManager, listener) {

    init {
        addChildClickViewIds(R.id.btn_open)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: MessageInfo, position: Int) {
        super.onChildClick(helper, view, data, position)
        when (view.id) {
            R.id.btn_open -> listener?.onContentClick(view, position, data)
        }
    }

    override fun convert(helper: BaseViewHolder, item: MessageInfo) {
        super.convert(helper, item)
        contentContainer(helper).background = null
        contentContainer(helper).setPadding(0, 0, 0, 0)
        val btn = helper.getView<MaterialButton>(R.id.btn_open)
        item.imMessage?.customElem?.data?.let {
            val uri = Uri.parse(it.toString(Charsets.UTF_8))
            if (!uri.isOpaque) {
                if (uri.getQueryParameter("type") == "1051") {
                    var state = item.imMessage?.localCustomData
                    // Local data is read first, so a locally stored status overrides the cloud
                    // one.
                    if (state.isNullOrBlank()) {
                        state = item.imMessage?.cloudCustomData
                    }
                    // While sending with no status, both data fields get the details label. state
                    // itself stays blank, so this bind still shows the sending text below.
                    if (state.isNullOrBlank() && item.isSending) {
                        item.imMessage?.localCustomData = "点击查看详情"
                        item.imMessage?.cloudCustomData = "点击查看详情"
                    }
                    // Selected only when the message is not sending and state is blank or matches
                    // none of the five fixed status labels.
                    btn.isSelected = !item.isSending && (state != "已领取") && (state != "已抢光") && (state != "不可领取") && (state != "已过期") && (state != "点击查看详情")
                    var msg = uri.getQueryParameter("bless")
                    // Example: a 12-character bless is cut to its first 9; a blank one is replaced
                    // below by the default greeting.
                    if ((msg?.length ?: 0) > 9) {
                        msg = msg?.substring(0, 9)
                    }
                    SpanUtils.with(btn).appendLine(if (msg.isNullOrBlank()) "恭喜发财，万事如意" else msg).setFontSize(16, true).append(if (state.isNullOrBlank()) (if (item.isSending) "点击查看详情" else "点击领取红包") else state).setForegroundColor(Color.parseColor("#ccffffff")).create()
                }
            }
        }
    }

    /**
     * The adapter matches 137 against the type an item reports to pick this provider.
     */
    override val itemViewType: Int
        get() = 137

    override val layoutId: Int
        get() = R.layout.message_adapter_content_red_packet
}
