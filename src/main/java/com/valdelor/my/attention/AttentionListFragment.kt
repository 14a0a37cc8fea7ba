/*
 * Loads follow lists page by page through an AttentionViewModel scoped to the activity, so this
 * tab reads the same filter LiveData as the activity and its sibling tab. load turns the filter
 * number into a gender and an auth filter and passes them, with a cursor, to loadFollowList. The
 * tab's own LiveData, followData or unfollowData, then delivers the query result, which users
 * flattens into rows. A null cursor replaces the list and a non-null one appends.
 */
package com.valdelor.my.attention

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.graphql.FollowingListQuery
import app.graphql.fragments.User
import com.alibaba.android.arouter.launcher.ARouter
import com.ralrario.base.ui.fragment.BaseFragment
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.UserServiceAuthRelationFilter
import com.valdelor.apollo.type.UserServiceAuthWhereInput
import com.valdelor.my.attention.vm.AttentionViewModel
import com.valdelor.my.databinding.MyActivityAttentionFragmentBinding
import com.valdelor.shares.profile.presentation.attention.FollowAdapter
import com.apollographql.apollo.api.Input

/**
 * One tab of AttentionActivity: 0 the users I follow, 1 my followers. It reloads when the
 * activity's filter (0 all, 1 men, 2 women, 3 TaTa, 4 not TaTa) changes; a row opens that user.
 */
class AttentionListFragment : BaseFragment<MyActivityAttentionFragmentBinding>() {

    private val adapter = FollowAdapter()
    private lateinit var viewModel: AttentionViewModel
    /**
     * Set by each load call and read when its response arrives: true appends the rows, false
     * replaces them.
     */
    private var loadingMore = false

    /** True for the follows tab, false for the followers tab. */
    private val following: Boolean get() = arguments?.getInt(KEY_INDEX) == 0

    override fun initEventAndData() {
        viewModel = ViewModelProvider(requireActivity())[AttentionViewModel::class.java]
        // The follow button is shown on my own follows only.
        adapter.editMode = following
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val user = adapter.data[position].fragments
            ARouter.getInstance().build("/home/OthersCenterActivity")
                .withString("idKey", user.userItem?.id ?: user.viewerItem?.id)
                .navigation()
        }
        binding.refreshLayout.setOnRefreshListener { load(null) }
        binding.refreshLayout.setOnLoadMoreListener {
            // The cursor is the id of the last row shown; with no rows it is null, so load-more
            // then reloads from the start.
            val last = adapter.data.lastOrNull()?.fragments
            load(last?.userItem?.id ?: last?.viewerItem?.id)
        }
        (if (following) viewModel.followData else viewModel.unfollowData).observe(viewLifecycleOwner) { data ->
            val rows = data?.let(::users) ?: emptyList()
            if (loadingMore) adapter.addData(rows) else adapter.setList(rows)
            // With PAGE 15, a response of 15 rows leaves load-more on, and one of 14 rows ends
            // paging.
            binding.refreshLayout.setNoMoreData(rows.size < PAGE)
            binding.refreshLayout.closeHeaderOrFooter()
        }
        // Every filter change reloads from the first page, and LiveData also delivers a value
        // already set when this observer attaches.
        viewModel.filter.observe(viewLifecycleOwner) { load(null) }
    }

    /**
     * The queried user may come back as another user or as the viewer; the asUser branch is tried
     * first, and asViewer is used only when it yields null.
     */
    private fun users(data: FollowingListQuery.Data): List<User> {
        val user = data.user.findUnique
        val list = if (following) {
            user.asUser?.following?.map { it.fragments.user } ?: user.asViewer?.following?.map { it.fragments.user }
        } else {
            user.asUser?.followers?.map { it.fragments.user } ?: user.asViewer?.followers?.map { it.fragments.user }
        }
        return list?.filterNotNull() ?: emptyList()
    }

    private fun load(after: String?) {
        loadingMore = after != null
        // No filter value counts as 0, which sends neither a gender nor an auth filter.
        val filter = viewModel.filter.value ?: 0
        val gender = when (filter) {
            1 -> Gender.MALE
            2 -> Gender.FEMALE
            else -> null
        }
        // TaTa: an accredited video authentication; not TaTa: none.
        val auth = when (filter) {
            3 -> UserServiceAuthRelationFilter(is_ = Input.optional(UserServiceAuthWhereInput(status = Input.optional(ApprovalStatus.ACCREDITED))))
            // Same accredited-status condition as filter 3, placed under isNot instead of is_.
            4 -> UserServiceAuthRelationFilter(isNot = Input.optional(UserServiceAuthWhereInput(status = Input.optional(ApprovalStatus.ACCREDITED))))
            else -> null
        }
        viewModel.loadFollowList(following, after, gender, auth)
    }

    companion object {
        private const val KEY_INDEX = "index"
        private const val PAGE = 15

        fun newInstance(index: Int) = AttentionListFragment().apply {
            arguments = Bundle().apply { putInt(KEY_INDEX, index) }
        }
    }
}
