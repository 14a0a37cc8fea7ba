/*
 * Renders a list of JSON objects as chat message rows, showing each item's "title" text. Tapping a
 * row reads that item's "id" and opens the question screen with it and a true flag.
 */
package com.valdelor.shares.message.presentation.chat.ui.layout.message.adapter

import com.valdelor.shares.R
import app.ui.nav.NavHandler
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.message.presentation.chat.ChatFragmentDirections
import org.json.JSONObject

class ChatMessageAdapter(val navManager: NavHandler) :
    BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_chat_message) {

    init {
        setOnItemClickListener { _, _, position ->
            val id = data[position].getString("id")
            navManager.navigate(ChatFragmentDirections.toQuestionFragment(true, id))
        }
    }

    override fun convert(holder: BaseViewHolder, item: JSONObject) {
        holder.setText(R.id.tv_content, item.getString("title"))
    }
}
