package com.valdelor.find

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrario.base.ui.fragment.BaseFragment
import com.valdelor.common.utils.AppPrefs
import com.valdelor.find.databinding.FindFragmentMainBinding
import com.valdelor.find.databinding.FindFragmentMainFootBinding

/**
 * The find tab of the activity version: the moments, the red-bag hall (with the count of new red
 * bags the main screen reports) and the order hall, above the two ranking cards.
 */
class FindFragment : BaseFragment<FindFragmentMainBinding>() {

    private class Entry(val title: String, val path: String)

    private var redBagCount = 0

    private val adapter = object : BaseQuickAdapter<Entry, BaseViewHolder>(R.layout.find_fragment_main_item) {
        override fun convert(holder: BaseViewHolder, item: Entry) {
            val title = if (item.path == RED_BAG && redBagCount > 0) "${item.title}（$redBagCount）" else item.title
            holder.getView<TextView>(R.id.titleView).text = title
        }
    }

    override fun initEventAndData() {
        binding.emptyText.text = ""
        binding.contentList.layoutManager = LinearLayoutManager(requireContext())
        val foot = FindFragmentMainFootBinding.inflate(layoutInflater, binding.contentList, false)
        foot.cardView_one.setOnClickListener { ARouter.getInstance().build(RANKING).withInt("idKey", 0).navigation() }
        foot.cardView_two.setOnClickListener { ARouter.getInstance().build(RANKING).withInt("idKey", 1).navigation() }
        adapter.addFooterView(foot.root)
        adapter.setList(listOf(Entry("朋友圈", "/find/DynamicCircleActivity"), Entry("红包大厅", RED_BAG), Entry("订单大厅", "/find/FindOrderActivity")))
        adapter.setOnItemClickListener { _, _, position -> AppPrefs.navigate(adapter.data[position].path) }
        binding.contentList.adapter = adapter
    }

    /** The main screen's count of red bags not yet seen; shown beside the red-bag hall. */
    fun updateRedBagCount(count: Int) {
        redBagCount = count
        if (this::binding.isInitialized) adapter.notifyDataSetChanged()
    }

    private companion object {
        const val RED_BAG = "/find/FindRedBagActivity"
        const val RANKING = "/find/RankingActivity"
    }
}
