/*
 * Lists question entries, each a JSONObject, by showing its "title" string in the row.
 */
package com.valdelor.shares.profile.presentation.question

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vivo.push.R

import org.json.JSONObject

class QuestionAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(com.valdelor.shares.R.layout.my_adapter_question_item) {
    override fun convert(holder: BaseViewHolder, item: JSONObject) {
        // getString throws when "title" is missing.
        holder.setText(R.id.title,item.getString("title"))
    }
}
