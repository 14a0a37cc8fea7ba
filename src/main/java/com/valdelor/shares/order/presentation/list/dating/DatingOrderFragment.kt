/*
 * Shows orders in a four-tab pager, where each page is an OrderListFragment built with type 5 and
 * its tab position.
 */
package com.valdelor.shares.order.presentation.list.dating

import android.os.Bundle
import android.view.View
import app.ext.createFragmentAdapter
import app.ext.setupTabLayout
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import app.ui.fragment.BaseFragment
import com.valdelor.shares.R
import com.valdelor.shares.databinding.OrderFragmentListGirlSubBinding
import com.valdelor.shares.order.presentation.list.OrderListFragment

class DatingOrderFragment : BaseFragment(R.layout.order_fragment_list_girl_sub) {

    private val binding by FragmentViewBindingDelegate(OrderFragmentListGirlSubBinding::class.java, this)

    override fun usesCachedView(): Boolean = false

    private fun setupViewPager() {
        val tabTexts = arrayOf("全部", "进行中", "已完成", "已取消")
        binding.viewPager.apply {
            // usesCachedView() returns false here, so the pager keeps saving and restoring its own
            // state.
            isSaveEnabled = !usesCachedView()
            // Using the tab count as the offscreen limit keeps all four pages alive once they are
            // created, so switching tabs does not rebuild them.
            offscreenPageLimit = tabTexts.size
            adapter = createFragmentAdapter(this@DatingOrderFragment, tabTexts.size) { position ->
                OrderListFragment.newInstance(5, position)
            }
        }
        // This runs after the adapter is set so the tabs attach to its pages; tabTexts must match
        // the adapter's page count.
        binding.tabLayout.setupTabLayout(binding.viewPager, tabTexts)
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        setupViewPager()
    }

    companion object {

        fun newInstance() = DatingOrderFragment()
    }
}
