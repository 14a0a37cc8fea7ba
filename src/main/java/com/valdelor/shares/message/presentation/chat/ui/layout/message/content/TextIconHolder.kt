/*
 * Binds a plain text message into the shared bubble, putting a VIP drawable before the text when
 * the message has a custom element and rendering the text through FaceTextRenderer.
 */
package com.valdelor.shares.message.presentation.chat.ui.layout.message.content

import com.valdelor.shares.R
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.message.data.MessageInfo
import com.valdelor.shares.message.presentation.chat.ui.layout.face.FaceTextRenderer
import app.ui.nav.NavHandler

class TextIconHolder(direction: String?, navManager: NavHandler, listener: MessageClickListener?) :
    BaseMessageProvider(direction, navManager, listener) {

    override fun convert(helper: BaseViewHolder, item: MessageInfo) {
        super.convert(helper, item)
        helper.getView<TextView>(R.id.tv_content).let {
            it.isVisible = true
            // Passing 0 removes the start drawable, so a reused view drops an icon left from a
            // previous item.
            val icon = if (item.imMessage?.customElem != null) R.drawable.vip else 0
            it.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
            // Null data clears the previous text.
            if (item.data == null) it.text = ""
            item.data?.let { text ->
                FaceTextRenderer.render(it, text.toString(), startInPxWidth = false)
            }
        }
    }

    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.message_adapter_content_text_icon
}
