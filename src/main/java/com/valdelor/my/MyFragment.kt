package com.valdelor.my

import androidx.lifecycle.ViewModelProvider
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.ralrario.base.ui.fragment.BaseFragment
import com.valdelor.common.main.vm.MainViewModel
import com.valdelor.my.databinding.MyFragnemtMainBinding

/**
 * The "me" tab of the activity version: the viewer the main screen's view model holds (name,
 * address, signature); pulling down queries the viewer again.
 */
class MyFragment : BaseFragment<MyFragnemtMainBinding>() {

    private val viewModel by lazy { ViewModelProvider(requireActivity())[MainViewModel::class.java] }

    override fun initEventAndData() {
        binding.refreshLayout.setOnRefreshListener { refresh() }
        viewModel.hotWords.observe(viewLifecycleOwner) {
            val viewer = it.viewer.fragments.viewerItem
            binding.titleText.text = viewer.username ?: ""
            binding.addressText.text = viewer.address ?: ""
            binding.signatureText.text = viewer.bio ?: ""
            binding.refreshLayout.finishRefresh()
        }
    }

    fun refresh() {
        viewModel.myViewerQuery(HttpCachePolicy.NETWORK_ONLY, viewModel.hotWords)
    }
}
