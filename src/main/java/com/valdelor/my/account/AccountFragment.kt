package com.valdelor.my.account

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrario.base.ui.fragment.BaseFragment
import com.valdelor.my.account.vm.AccountDetailedViewModel
import com.valdelor.my.databinding.MyActivityAccountDetailedFragmentBinding
import com.valdelor.shares.profile.presentation.account.detail.AccountDetailAdapter

/**
 * One tab of the wallet history (AccountDetailedActivity): 0 all, 1 income, 2 expense,
 * 3 cash-out, 4 recharge. It asks the activity's view model for its type and shows the rows with
 * the history adapter; the activity's refresh layout drives [refresh] and [loadMore] and hears
 * back through the load-finish listener (true once a page comes back short: no more data).
 */
class AccountFragment : BaseFragment<MyActivityAccountDetailedFragmentBinding>() {

    private val adapter = AccountDetailAdapter()
    private var onLoadFinish: ((Boolean) -> Unit)? = null
    private lateinit var viewModel: AccountDetailedViewModel
    private var loadingMore = false

    private val type: Int get() = arguments?.getInt(KEY_TYPE) ?: 0

    fun setOnLoadFinishListener(listener: (Boolean) -> Unit) {
        onLoadFinish = listener
    }

    override fun initEventAndData() {
        viewModel = ViewModelProvider(requireActivity())[AccountDetailedViewModel::class.java]
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        viewModel.getDetailResult().observe(viewLifecycleOwner) { data ->
            // The view model is the activity's, so only the shown tab takes the answer.
            if (!isResumed) return@observe
            val rows = data.viewer.wealthHistories
            if (loadingMore) adapter.addData(rows) else adapter.setList(rows)
            binding.emptyText.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
            onLoadFinish?.invoke(rows.size < PAGE)
        }
    }

    override fun onResume() {
        super.onResume()
        if (adapter.data.isEmpty()) refresh()
    }

    fun refresh() {
        loadingMore = false
        viewModel.accountDetailQuery(type, null)
    }

    fun loadMore() {
        loadingMore = true
        viewModel.accountDetailQuery(type, adapter.data.lastOrNull()?.id)
    }

    object Factory {
        fun newInstance(type: Int) = AccountFragment().apply {
            arguments = Bundle().apply { putInt(KEY_TYPE, type) }
        }
    }

    private companion object {
        const val KEY_TYPE = "type"
        const val PAGE = 15
    }
}
