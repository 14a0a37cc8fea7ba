/*
 * Shows tags as a sectioned list in which keyless items are drawn as group headers and all other
 * items toggle on click, with at most five selected at once. Each toggle flips the item's
 * isSelected and moves selectedCount, a state flow that observers can collect to follow the total.
 * setNewDataAndCount swaps the list and sets the counter directly rather than counting the list,
 * so the count passed must match the selected items in the new list for the cap to hold.
 */
package com.valdelor.shares.profile.presentation.tag.select

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.R
import kotlinx.coroutines.flow.MutableStateFlow

class TagSelectAdapter(
    list: MutableList<TagItem>? = null
) : BaseSectionQuickAdapter<TagItem, BaseViewHolder>(
    R.layout.my_item_select_tag_head,
    R.layout.my_item_select_tag_view,
    list) {

    /**
     * Selected tags take their background from this map by key; convert falls back to the default
     * drawable for any key not listed here.
     */
    private val tagIcons = mapOf(
        "燃脂运动" to R.drawable.my_ic_tag_sport,
        "技能UP" to R.drawable.my_ic_tag_skill,
        "潮流生活" to R.drawable.my_ic_tag_life,
        "娱乐星球" to R.drawable.my_ic_tag_ent,
        "视频talk" to R.drawable.my_ic_tag_talk,
    )

    val selectedCount: MutableStateFlow<Int> = MutableStateFlow(0)

    private fun handleTagClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as TagItem
        if (item.isHeader) return
        // The cap only blocks turning a tag on: at a count of 5 an already selected tag can still
        // be cleared, bringing the count to 4.
        if (!item.isSelected && selectedCount.value == 5) {
            ToastUtils.showShort("最多只能选择5个标签")
            return
        }
        (adapter.data[position] as TagItem).apply {
            isSelected = !isSelected
            selectedCount.value += if (isSelected) 1 else -1
            // Redraws every row so convert applies the new selected or normal background.
            adapter.notifyDataSetChanged()
        }

    }

    init {
        setOnItemClickListener { adapter, view, position ->
            handleTagClick(adapter, view, position)
        }
    }

    override fun convert(holder: BaseViewHolder, item: TagItem) {
        if (item.isSelected) {
            holder.setBackgroundResource(R.id.tag_content,
                tagIcons[item.key] ?: R.drawable.my_ic_tag_default
            )
        } else {
            holder.setBackgroundResource(
                R.id.tag_content,
                R.drawable.my_ic_tag_normal
            )
        }
        holder.setText(R.id.tag_content, item.text)
    }

    override fun convertHeader(helper: BaseViewHolder, item: TagItem) {
        helper.setText(R.id.tag_group, item.text)
    }
    fun setNewDataAndCount(list: Collection<TagItem>?, counts: Int) {
        super.setList(list)
        selectedCount.value = counts
    }
}
