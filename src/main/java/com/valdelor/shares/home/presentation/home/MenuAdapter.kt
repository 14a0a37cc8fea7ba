package com.valdelor.shares.home.presentation.home

import android.view.View
import android.widget.TextView
import app.ui.view.setHiddenAsInvisible
import app.ui.view.setShownOrGone
import app.ui.view.showView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.common.meett.data.model.MenuBean
import com.valdelor.shares.R

class MenuAdapter : BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.holder_menu) {

    init {
        // Each item handles its own tap. Items without a clickListener ignore taps.
        setOnItemClickListener {  adapter, view, position -> onItemClick(adapter, view, position) }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as MenuBean
        item.clickListener?.onClick(view)
    }

    override fun convert(holder: BaseViewHolder, item: MenuBean) {
        holder.getView<TextView>(R.id.textView)
            .run {
                text = item.title
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    item.iconRes,
                    0,
                    0
                )
            }

        // A full bind shows the badge only for a positive unreadCount. Zero or negative counts
        // make it gone.
        holder.getView<View>(R.id.badge).setShownOrGone(item.unreadCount > 0)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: MenuBean,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)

        // Payload binds toggle only the badge, so text and icon are not rebound. Payloads other
        // than "showBadge" and "hideBadge" change nothing.
        payloads.forEach {
            when (it) {
                "showBadge" -> {
                    holder.getView<View>(R.id.badge).showView()
                }

                "hideBadge" -> {
                    holder.getView<View>(R.id.badge).setHiddenAsInvisible(false)
                }
            }
        }
    }


}
