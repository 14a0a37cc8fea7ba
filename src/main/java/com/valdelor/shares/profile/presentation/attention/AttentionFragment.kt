/*
 * Shows a toolbar, a filter button and two tabs, each paged by an AttentionFragment2 built from a
 * tab index and the uid in the navigation arguments. The filter's state lives in
 * viewModel.loadingStatus: picking a row posts that row's id, and reopening the picker preselects
 * the current value, or row 0 when it is null. When createCount is 1, the status is cleared to
 * null as the view is set up.
 */
package com.valdelor.shares.profile.presentation.attention

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.navigation.fragment.navArgs
import app.ui.fragment.BaseFragment
import app.ui.view.setClickListener
import app.res.theme.notch.addFragmentTopPadding
import app.ext.createFragmentAdapter
import app.ext.setupTabLayout
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.meett.widget.picker.builder.OptionsPickerBuilder
import com.valdelor.common.meett.widget.pickerview.bean.PickerData
import com.valdelor.common.meett.widget.pickerview.view.OptionsPickerView
import com.valdelor.shares.R
import com.valdelor.shares.databinding.MyFragmentAttentionBinding
import org.kodein.di.generic.instance
import java.util.ArrayList

// 关注/粉丝界面
class AttentionFragment : BaseFragment(R.layout.my_fragment_attention) {

    private val binding by FragmentViewBindingDelegate(MyFragmentAttentionBinding::class.java, this)

    private val fragmentVm: AttentionFragmentArgs by navArgs()

    private val viewModel: AttentionViewModel by instance()

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        addFragmentTopPadding(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(::onBackClick)
        // Ids run 0 to 4 in list order, so each row's index equals its id, and the picker relies
        // on that.
        val rightPopMenu = arrayListOf(
            PickerData(0, "全部"),
            PickerData(1, "男"),
            PickerData(2, "女"),
            PickerData(3, "TaTa"),
            PickerData(4, "觅觅")
        )
        binding.btnFilter.setClickListener(FilterClickListener(rightPopMenu, this))
        setupViewPager()
        if (createCount == 1) {
            viewModel.loadingStatus.value = null
        }
    }

    /**
     * Keeps a reference to the fragment so it can reach the fragment's viewModel from the picker
     * callback.
     */
    private class FilterClickListener(
        private val listData: ArrayList<PickerData>,
        private val fragment: AttentionFragment
    ) : (View) -> Unit {
        override fun invoke(btnFilter: View) {
            // the picker is built once and cached in the view's tag
            val rightPopMenu: OptionsPickerView<PickerData> =
                if (btnFilter.tag is OptionsPickerView<*>) {
                    btnFilter.tag as OptionsPickerView<PickerData>
                } else {
                    // options1 is the chosen row index. postValue delivers the id on the main
                    // thread later, not at once.
                    OptionsPickerBuilder(btnFilter.context) { options1, _, _, _ ->
                        val data = listData[options1]
                        fragment.viewModel.loadingStatus.postValue(data.id)
                    }
                        .setTitleText("筛选")
                        .setDividerColor(0)
                        .dialogGravity(Gravity.BOTTOM)
                        .setContentTextSize(18)
                        .isRestoreItem(true)
                        .build()
                }
            rightPopMenu.setPicker(listData)
            // This passes the stored id as a row index. It works only because ids equal indices;
            // for example, filter id 3 preselects row 3.
            rightPopMenu.setSelectOptions(fragment.viewModel.loadingStatus.value ?: 0)
            rightPopMenu.show()
            // The picker is stored in the tag after showing, so later taps reuse it and only
            // refresh its data and selection.
            btnFilter.tag = rightPopMenu
        }
    }

    private fun setupViewPager() = binding.run {
        val tabTitles = arrayOf("关注", "粉丝")
        // This is true here, since usesCachedView always returns false in this class.
        viewPager.isSaveEnabled = !usesCachedView()
        viewPager.adapter =
            this@AttentionFragment.createFragmentAdapter(2) {
                AttentionFragment2.newInstance(
                    it,
                    fragmentVm.uid
                )
            }
        tabLayout.setupTabLayout(viewPager, tabTitles)
    }

    private fun onBackClick(view: View) {
        viewModel.navManager.popBackStack()
    }

    override fun usesCachedView(): Boolean = false
}
