/*
 * Shows a four-tab order pager whose list type comes from navigation arguments; each page is
 * OrderListFragment(navArgs.type, position). When the type is 4, the screen opens on the second
 * tab.
 */
package com.valdelor.shares.order.presentation.list.myorder

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.ext.createFragmentAdapter
import app.ext.setupTabLayout
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import app.ui.fragment.BaseFragment
import app.ui.nav.NavHandler
import app.res.theme.notch.addFragmentTopPadding
import com.valdelor.shares.R
import com.valdelor.shares.databinding.OrderFragmentMyListBinding
import com.valdelor.shares.order.presentation.list.OrderListFragment
import org.kodein.di.instance

class MyOrderListFragment : BaseFragment(R.layout.order_fragment_my_list) {

  private val binding by FragmentViewBindingDelegate(OrderFragmentMyListBinding::class.java, this)
  /**
   * Parsed lazily from the fragment arguments on first access; if "type" is absent, fromBundle
   * throws IllegalArgumentException.
   */
  private val navArgs by navArgs<MyOrderListFragmentArgs>()//获取传递的参数
  private val navManager: NavHandler by instance()
  override fun usesCachedView(): Boolean = false

  override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
    // The whole root is padded here, unlike screens that pad only the toolbar.
    addFragmentTopPadding(binding.root)
    binding.toolbar.setNavigationOnClickListener { navManager.popBackStack() }
    setupViewPager()
  }

  private fun setupViewPager() {
    val tabTexts = arrayOf("全部", "进行中", "已完成", "已取消")
    binding.viewPager.apply {
      offscreenPageLimit = tabTexts.size
      isSaveEnabled = !usesCachedView()
      // The lambda reads navArgs for each page, so every tab shares the same type and differs only
      // by position.
      adapter = createFragmentAdapter(this@MyOrderListFragment, tabTexts.size) { position ->
        OrderListFragment.newInstance(navArgs.type, position)
      }
    }
    binding.tabLayout.setupTabLayout(binding.viewPager, tabTexts)
    // This check runs after the tabs are linked, so the tab selection follows the pager. For
    // example, with type 4 it jumps to index 1 without animation; any other type stays on index 0.
    if (navArgs.type == 4) {
      binding.viewPager.setCurrentItem(1, false)
    }
  }
}
