/*
 * Shows one kind of red-bag record: the type argument picks the row layout and decides which list
 * and totals of the record data are shown. A refresh or the first load calls redBagRecordQuery
 * with a null cursor and a flag that is true for sent bags. recordLiveData then fills the four
 * summary texts and replaces the adapter's rows. Each row holds either a plain or a password red
 * bag, and convert reads whichever fragment is present.
 */
package com.valdelor.my.redbag

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.graphql.fragments.RedBagFragment
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrario.base.mvvm.fragment.BaseVmFragment
import com.valdelor.common.utils.AppPrefs
import com.valdelor.my.R
import com.valdelor.my.databinding.MyActivityRedbagRecordFragmentBinding
import com.valdelor.my.redbag.vm.RedbagViewModel

/**
 * One page of the red-bag records: type 0 the bags the viewer received (sender and the share
 * got), type 1 the bags the viewer sent (kind, amount, how many were taken), under the totals.
 */
class RedbagListByTypeFragment : BaseVmFragment<RedbagViewModel, MyActivityRedbagRecordFragmentBinding>() {

    private val type get() = arguments?.getInt("type") ?: 0

    private val adapter = object : BaseQuickAdapter<RedBagFragment, BaseViewHolder>(0) {
        // Every row reports the page's type as its view type, so one page uses one layout.
        override fun getDefItemViewType(position: Int) = type

        override fun onCreateDefViewHolder(parent: android.view.ViewGroup, viewType: Int) = createBaseViewHolder(
            parent, if (viewType == 0) R.layout.my_activity_redbag_record_fragment_item_get else R.layout.my_activity_redbag_record_fragment_item_send
        )

        override fun convert(holder: BaseViewHolder, item: RedBagFragment) {
            val bag = item.fragments.redBagItem
            val pwd = item.fragments.pwdRedBagItem
            // A row carries either fragment; with neither, coin falls back to 0, total to 1 and
            // random to true.
            val coin = bag?.coin ?: pwd?.coin ?: 0
            val total = bag?.total ?: pwd?.total ?: 1
            val random = bag?.isRandom ?: pwd?.isRandom ?: true
            // A password bag gets its own label whatever its random flag.
            holder.setText(R.id.second_text, if (pwd != null) "口令红包" else if (random) "拼手气红包" else "普通红包")
            // Keeps the first ten characters of the creation time's string form.
            holder.setText(R.id.sixth_text, (bag?.createdAt ?: pwd?.createdAt).toString().take(10))
            if (type == 0) {
                holder.getView<ImageView>(R.id.avatar_image).load(bag?.publisher?.asUser?.avatar?.url ?: pwd?.publisher?.asUser?.avatar?.url)
                holder.setText(R.id.fifth_text, bag?.publisher?.asUser?.username ?: pwd?.publisher?.asUser?.username)
                // The viewer's share is the coin of the last collection made by the viewer, or 0
                // when the viewer has none on this bag.
                val mine = bag?.collections?.lastOrNull { it.fragments.redBagCollect.user.asViewer != null }?.fragments?.redBagCollect?.coin
                    ?: pwd?.collections?.lastOrNull { it.fragments.redBagCollect.user.asViewer != null }?.fragments?.redBagCollect?.coin ?: 0
                holder.setText(R.id.seventh_text, "${mine}金币")
            } else {
                val taken = bag?.collections?.size ?: pwd?.collections?.size ?: 0
                // A random bag's coin is the whole pot; otherwise coin is per bag, so coin 5 over
                // total 4 shows 20金币.
                holder.setText(R.id.fifth_text, "${if (random) coin else coin * total}金币")
                holder.setText(R.id.seventh_text, "$taken/${total}个")
                // A bag is fully taken when its collections equal its total, e.g. 4/4; at 3/4 the
                // text stays empty.
                holder.setText(R.id.eighth_text, if (taken == total) "已领完" else "")
            }
        }
    }

    override fun initEventAndData() {
        binding.fragmentRecordList.layoutManager = LinearLayoutManager(requireContext())
        binding.fragmentRecordList.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val bag = adapter.data[position].fragments
            AppPrefs.openRedBagDetail(bag.redBagItem?.id ?: bag.pwdRedBagItem?.id)
        }
        // Pulls the first page again; type 1 asks for the sent records.
        binding.refreshLayout.setOnRefreshListener { mViewModel.redBagRecordQuery(null, type == 1) }
        mViewModel.recordLiveData.observe(viewLifecycleOwner) { data ->
            binding.refreshLayout.finishRefresh()
            val count = data.viewerHongbaoCount
            if (type == 0) {
                binding.ninthText.text = "我共收到"
                binding.tenthText.text = count.collectedTotalCoinCount.toString()
                binding.eleventhText.text = "收到的红包 ${count.collectedCount}"
                binding.twelfthText.text = "手气最佳 ${count.collectedForMaxCount}"
                // Each response replaces the whole list, since this page has no load-more.
                adapter.setList(data.received?.map { it.fragments.redBag })
            } else {
                binding.ninthText.text = "我共发出"
                binding.tenthText.text = count.publishedTotalCoinCount.toString()
                binding.eleventhText.text = "共发出红包 ${count.publishedCount}"
                binding.twelfthText.text = ""
                adapter.setList(data.send?.map { it.fragments.redBag })
            }
        }
        // The initial load is the same request a pull-to-refresh makes.
        mViewModel.redBagRecordQuery(null, type == 1)
    }

    companion object {
        fun newInstance(type: Int) = RedbagListByTypeFragment().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }
}
