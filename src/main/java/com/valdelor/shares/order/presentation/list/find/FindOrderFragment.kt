/*
 * Shows a toolbar screen with a two-tab pager whose pages are OrderListFragment instances built
 * with type 3 and the tab position. The toolbar's back button pops the stack through the injected
 * NavHandler.
 */
package com.valdelor.shares.order.presentation.list.find

import android.os.Bundle
import android.view.View
import app.ext.createFragmentAdapter
import app.ext.setupTabLayout
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import app.ui.fragment.BaseFragment
import app.ui.nav.NavHandler
import app.res.theme.notch.addFragmentTopPadding
import com.valdelor.shares.R
import com.valdelor.shares.databinding.FindFragmentOrderBinding
import com.valdelor.shares.order.presentation.list.OrderListFragment
import org.kodein.di.instance

class FindOrderFragment : BaseFragment(R.layout.find_fragment_order) {

  private val binding by FragmentViewBindingDelegate(FindFragmentOrderBinding::class.java, this)
  /**
   * This is resolved lazily from Kodein on first use, which is the back click.
   */
  private val navManager: NavHandler by instance()

  override fun usesCachedView(): Boolean = false

  override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
    // Only the toolbar gets the top inset, so the pager below it is laid out without extra
    // padding.
    addFragmentTopPadding(binding.toolbar)
    binding.toolbar.setNavigationOnClickListener { navManager.popBackStack() }
    val tabTexts = arrayOf("视频聊天", "线下聚会")
    binding.viewPager.apply {
      // All pages stay in memory, so the two lists keep their state while the user switches
      // between them.
      offscreenPageLimit = tabTexts.size
      isSaveEnabled = !usesCachedView()
      adapter = createFragmentAdapter(this@FindOrderFragment, tabTexts.size) { position ->
        OrderListFragment.newInstance(3, position)
      }
    }
    binding.tabLayout.setupTabLayout(binding.viewPager, tabTexts)
  }
}
