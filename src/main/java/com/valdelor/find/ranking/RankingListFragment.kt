package com.valdelor.find.ranking

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.graphql.fragments.UserItem
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrario.base.mvvm.fragment.BaseVmFragment
import com.valdelor.common.utils.AppPrefs
import com.valdelor.find.R
import com.valdelor.find.databinding.FindActivityRankingFragmentBinding
import com.valdelor.find.databinding.FindActivityRankingFragmentHeadBinding
import com.valdelor.find.ranking.vm.RankingViewModel

/**
 * One tab of the rankings: the first user in the head, the others below with their place.
 * The type picks the order and the score shown (0 the charm ranking, 1 the wealth one);
 * pulling down reloads it.
 */
class RankingListFragment : BaseVmFragment<RankingViewModel, FindActivityRankingFragmentBinding>() {

    private val type get() = arguments?.getInt("type") ?: 0

    private val adapter = object : BaseQuickAdapter<UserItem, BaseViewHolder>(R.layout.find_activity_ranking_fragment_item) {
        override fun convert(holder: BaseViewHolder, item: UserItem) {
            holder.setText(R.id.rankTextView, (getItemPosition(item) + 2).toString())
            holder.getView<ImageView>(R.id.avatarView).load(item.avatar?.url)
            holder.setText(R.id.nameTextView, item.username)
            holder.setText(R.id.scoreTextView, score(item))
        }
    }

    override fun initEventAndData() {
        // The list makes the header's layout params: it needs its layout manager first.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val head = FindActivityRankingFragmentHeadBinding.inflate(layoutInflater, binding.recyclerView, false)
        adapter.addHeaderView(head.root)
        adapter.setOnItemClickListener { _, _, position -> AppPrefs.openUserProfile(adapter.data[position].id) }
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { mViewModel.homeQueryUsers(type) }
        mViewModel.resultLiveData.observe(viewLifecycleOwner) { data ->
            binding.refreshLayout.finishRefresh()
            val users = data.user.findMany.mapNotNull { it?.fragments?.userItem }
            users.firstOrNull().let { first ->
                head.avatarView.load(first?.avatar?.url)
                head.nameTextView.text = first?.username
                head.scoreTextView.text = first?.let { score(it) }
                head.root.setOnClickListener { first?.let { AppPrefs.openUserProfile(it.id) } }
            }
            adapter.setList(users.drop(1))
        }
        mViewModel.homeQueryUsers(type)
    }

    /** Coins received on the charm tab, coins spent on the other. */
    private fun score(user: UserItem) = (if (type == 0) user.raes?.income else user.raes?.expenditure)?.toString()

    companion object {
        fun newInstance(type: Int) = RankingListFragment().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }
}
