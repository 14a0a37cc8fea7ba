/*
 * Splits a list of ActionItem into pages of eight and shows each page as a four-column grid, which
 * gives two rows per page. The outer adapter's data holds only page indexes (0, 1, ...). bindPage
 * slices the shared actions list for an index and hands that slice to a nested ActionPageAdapter.
 * setActions replaces the list and rebuilds the indexes.
 */
package com.valdelor.shares.message.presentation.chat.ui.layout.inputmore

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.R
import java.util.ConcurrentModificationException
import kotlin.math.ceil

class MoreActionsAdapter(private var actions: MutableList<ActionItem>?) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.shares_message_chat_input_more_page) {

    init {
        // Page count is ceil(size / 8 - 1) + 1. For example, 10 items give ceil(0.25) = 1, so
        // pages 0..1. Eight items give one page and an empty list gives none. A null list takes
        // the 0.0 branch and still yields page 0.
        val count = ceil(if (actions == null) 0.0 else actions!!.size / 8.0 - 1).toInt()
        val pages: MutableList<Any> = ArrayList()
        for (i in 0..count) pages.add(i)
        setNewData(pages)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val position = item as Int
        bindPage(holder, position)
    }

    protected fun bindPage(holder: BaseViewHolder, position: Int) {
        val start = (position + 1) * 8
        // end clamps the page's last index to the list size: with 10 items, page 1 has start 16,
        // so it takes subList(8, 10).
        val end = if (start > if (actions == null) 0 else actions!!.size) {
            actions?.size
        } else start
        val pageActions = actions?.subList(position * 8, if (end == null) 0 else end)
        recyclerView.setHasFixedSize(true)
        val rv = holder.getView<RecyclerView>(R.id.rvActionList)
        rv.layoutManager = GridLayoutManager(holder.itemView.context, 4)
        val pageAdapter = ActionPageAdapter(pageActions)

        val mAdapter = pageAdapter
        fun handleItemClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            try {
                val actionItem = mAdapter.data[position] as ActionItem
                actionItem.listener?.onClick(view)
            } catch (e: ConcurrentModificationException) {
                val all = actions.orEmpty()
                val freshActions = ArrayList(all.subList(minOf(start - 8, all.size), minOf(start, all.size)))
                mAdapter.setNewData(freshActions)
                freshActions.getOrNull(position)?.listener?.onClick(view)
            }
        }

        pageAdapter.setOnItemClickListener { adapter, view, pos ->
            handleItemClick(adapter, view, pos)
        }
        rv.adapter = pageAdapter
    }

    fun setActions(actions: MutableList<ActionItem>) {
        this.actions = actions
        val count = ceil(actions.size / 8.0 - 1).toInt()
        val pages: MutableList<Any> = ArrayList()
        for (i in 0..count) pages.add(i)
        setNewData(pages)
    }

    internal class ActionPageAdapter(data: MutableList<ActionItem>?) : BaseQuickAdapter<ActionItem, BaseViewHolder>(R.layout.shares_message_chat_input_more_item, data) {
        override fun convert(holder: BaseViewHolder, item: ActionItem) {
            holder.setImageResource(R.id.imgIcon, item.iconRes)
            holder.setText(R.id.txtTitle, item.titleRes)
        }
    }
}
