package com.valdelor.shares.profile.presentation.visitor

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import app.graphql.VisitorRecordQuery
import coil.load
import coil.transform.BlurTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper

/**
 * Who looked at the viewer's profile. In display mode 0 (the viewer may see visitors) each row
 * shows the visitor; in mode 1 avatar and name are masked, only when and how often stay readable.
 * The mode starts unset (-1), so the screen's first choice always applies.
 */
class VisitorAdapter : BaseQuickAdapter<VisitorRecordQuery.VisitorRecord, BaseViewHolder>(R.layout.my_adapter_visitor_item) {

    var displayMode: Int = -1
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        addChildClickViewIds(R.id.avatar_view)
    }

    override fun convert(holder: BaseViewHolder, item: VisitorRecordQuery.VisitorRecord) {
        val user = item.visitor.fragments.userItem
        val masked = displayMode != 0
        holder.getView<ImageView>(R.id.avatar_view).load(user.avatar?.url) {
            if (masked) transformations(BlurTransformation(context, 25f))
        }
        holder.setText(R.id.tvName, if (masked) "******" else user.username)
        AppHelper.bindGender(holder.getView<TextView>(R.id.tvAge), user.birthday, user.gender)
        holder.setText(R.id.tvDate, AppHelper.formatTimeAgo(item.updatedAt.toString()))
        holder.setText(R.id.tvMsg, "来访${item.viewNum}次")
    }
}
