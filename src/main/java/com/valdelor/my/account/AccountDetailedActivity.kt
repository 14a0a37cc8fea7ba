/*
 * Hosts five account-history pages in a ViewPager2 with matching tabs and one shared
 * pull-to-refresh layout. setupViewPagerAndTabs builds the page list, reusing fragments the
 * FragmentManager restored after recreation. It routes the refresh layout's refresh and load-more
 * gestures to whichever page is showing. Each page reports the end of a load through its
 * load-finish listener, which updates and closes the shared refresh layout.
 */
package com.valdelor.my.account

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.valdelor.my.account.vm.AccountDetailedViewModel
import com.valdelor.my.databinding.MyActivityAccountDetailedBinding
import app.ext.setupTabLayout
import com.ralrario.base.mvvm.activity.BaseActivity

@Route(path = "/my/AccountDetailedActivity")
class AccountDetailedActivity : BaseActivity<AccountDetailedViewModel, MyActivityAccountDetailedBinding>() {

    class AccountPagerAdapter(
        activity: AccountDetailedActivity,
        private val fragments: ArrayList<AccountFragment>,
        private val binding: MyActivityAccountDetailedBinding,
        fa: FragmentActivity
    ) : FragmentStateAdapter(fa) {

        override fun getItemCount(): Int {
            return fragments.size
        }

        /**
         * Runs only for pages the adapter has no saved fragment for, so newly created pages get
         * their load-finish listener here and restored pages get it in setupViewPagerAndTabs.
         */
        override fun createFragment(position: Int): Fragment {
            val fragment = fragments[position]
            fragment.setOnLoadFinishListener { isRefresh: Boolean ->
                // 加载结束后更新刷新布局的状态
                binding.refreshLayout.setNoMoreData(isRefresh)
                binding.refreshLayout.closeHeaderOrFooter()
            }
            return fragment
        }

    }

    fun setupViewPagerAndTabs(binding: MyActivityAccountDetailedBinding) {
        val tabTexts = arrayOf("全部", "收入", "支出", "提现", "充值")
        val fragments = ArrayList<AccountFragment>()
        for (i in 0..4) {
            // FragmentStateAdapter tags each fragment with "f" plus its item id, and the id
            // defaults to the position, so after recreation page 2 is found under "f2". A restored
            // page gets its listener here because the adapter does not hand it back through
            // createFragment.
            val restored = supportFragmentManager.findFragmentByTag("f$i") as? AccountFragment
            restored?.setOnLoadFinishListener { isRefresh: Boolean ->
                binding.refreshLayout.setNoMoreData(isRefresh)
                binding.refreshLayout.closeHeaderOrFooter()
            }
            fragments.add(restored ?: AccountFragment.Factory.newInstance(i))
        }

        binding.viewPager.adapter = AccountPagerAdapter(
            this,
            fragments,
            binding,
            this
        )
        binding.tabLayout.setupTabLayout(binding.viewPager, tabTexts)

        //刷新监听
        binding.refreshLayout.setOnRefreshListener {
            // Index i in the fragments list is page i, so the gesture goes to the page that is
            // showing.
            fragments[binding.viewPager.currentItem].refresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            fragments[binding.viewPager.currentItem].loadMore()
        }
    }

    override fun initEventAndData() {
        // 点击事件
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        setupViewPagerAndTabs(binding)

    }


}
