/*
 * Shows the account detail screen: a toolbar, a tab row and a ViewPager with one sub-fragment per
 * tab. onFragmentViewReady pads the toolbar, starts the count request, wires back navigation and
 * then builds the pager.
 */
package com.valdelor.shares.profile.presentation.account.detail

import android.os.Bundle
import android.view.View
import app.ui.fragment.BaseFragment
import app.res.theme.notch.addFragmentTopPadding
import app.ext.createFragmentAdapter
import app.ext.setupTabLayout
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.databinding.MyFragmentAccountDetailedBinding
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.Instance

class AccountDetailedFragment : BaseFragment(layoutId = R.layout.my_fragment_account_detailed) {
    /**
     * The subclass keeps the generic type at runtime so that Kodein can resolve
     * AccountDetailViewModel.
     */
    class ViewModelRef : TypeReference<AccountDetailViewModel>()

    private val binding: MyFragmentAccountDetailedBinding by FragmentViewBindingDelegate(MyFragmentAccountDetailedBinding::class.java, this)

    private val viewModel: AccountDetailViewModel by Instance(TT(ViewModelRef()), null)

    private fun setupViewPager() {
        /**
         * Tab order is page order: the label at index n sits over the page created with
         * newInstance(n), for n from 0 to 4.
         */
        val tabs = arrayOf(
                "全部",
                "收入",
                "支出",
                "提现",
                "充值")
        binding.viewPager.apply {
            // usesCachedView returns false here, so the pager saves its state.
            isSaveEnabled = !usesCachedView()
            // A limit of five, equal to the tab count, keeps all pages in memory once they are
            // created.
            offscreenPageLimit = tabs.size
            adapter = this@AccountDetailedFragment.createFragmentAdapter(tabs.size) { position ->
                AccountDetailSubFragment.Factory.newInstance(position)
            }
        }
        binding.tabLayout.setupTabLayout(binding.viewPager, tabs)
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        addFragmentTopPadding(binding.toolbar)
        viewModel.getWealthHistoriesCount()
        binding.toolbar.setNavigationOnClickListener {
            viewModel.getNavManager().popBackStack()
        }
        setupViewPager()
    }

    override fun usesCachedView(): Boolean = false
}
