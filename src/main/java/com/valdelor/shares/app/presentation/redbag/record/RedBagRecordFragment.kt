/*
 * Shows a screen with a toolbar and a two-tab pager, where each page is a RedBagRecordSubFragment
 * created for its page index. All setup runs in onFragmentViewReady: toolbar padding and a back
 * action through NavManager come first, then the pager adapter, then the tab titles linked to the
 * pager.
 */
package com.valdelor.shares.app.presentation.redbag.record

import android.os.Bundle
import android.view.View
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import app.ui.fragment.BaseFragment
import com.valdelor.common.base.presentation.navigation.NavManager
import app.res.theme.notch.addFragmentTopPadding
import app.ext.createFragmentAdapter
import app.ext.setupTabLayout
import com.valdelor.shares.R
import com.valdelor.shares.databinding.AppFragmentRedbagRecordBinding
import org.kodein.di.instance

class RedBagRecordFragment : BaseFragment(R.layout.app_fragment_redbag_record) {

    private val bindingDelegate = FragmentViewBindingDelegate<AppFragmentRedbagRecordBinding>(
        AppFragmentRedbagRecordBinding::class.java,
        this
    )
    private val binding by bindingDelegate

    private val navManager: NavManager by instance()

    override fun usesCachedView(): Boolean {
        return false
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        addFragmentTopPadding(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener {
            navManager.popBackStack()
        }

        // usesCachedView returns false, so this is true and the pager saves its own state when the
        // view is rebuilt.
        binding.viewPager.isSaveEnabled = !usesCachedView()
        // The lambda gets the page index, 0 or 1, and hands it to the sub fragment so each tab
        // builds its own list.
        binding.viewPager.adapter = createFragmentAdapter(2) {
            RedBagRecordSubFragment.newInstance(it)
        }
        binding.tabLayout.setupTabLayout(binding.viewPager, arrayOf("收到的", "我发出的"))
    }


    companion object
}
