/*
 * Shows the selectable order themes as tabbed pages, one page per category, and turns a theme tap
 * into either a change to the current order or the start of a new one. Data flows from
 * OrderCreateViewModel.liveState: onFragmentViewReady registers the observer and asks the view
 * model to load themes when no list is cached. The observer passes each non-null themeList to
 * setupThemePages, which rebuilds the pages. The view model is shared state: a tap writes
 * orderResult or calls publishOrderWithFreeCheck, and navigation goes through its navManager.
 */
package com.valdelor.shares.order.presentation.create.theme

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.ui.fragment.BaseFragment
import app.ui.view.observeSafely
import app.res.theme.notch.addFragmentTopPadding
import app.graphql.ServiceDataQuery
import app.graphql.fragments.ThemeItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayoutMediator
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.databinding.OrderFragmentThemeListBinding
import com.valdelor.shares.order.module.bean.CreateOrderBean
import com.valdelor.shares.order.presentation.create.OrderCreateViewModel
import com.luck.picture.lib.tools.DoubleUtils
import org.kodein.di.instance

class CreateOrderThemeListFragment : BaseFragment(R.layout.order_fragment_theme_list) {
    private val args: CreateOrderThemeListFragmentArgs by navArgs()
    private val binding by FragmentViewBindingDelegate(OrderFragmentThemeListBinding::class.java, this)
    private val orderThemeViewModel: OrderCreateViewModel by instance()
    /**
     * Kept so that the previous mediator can be detached before a new one is attached when the
     * pages are rebuilt.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        addFragmentTopPadding(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onNavigateBack(it) }

        // The observer is registered before any load is requested, so any themeList set on
        // liveState after this point reaches setupThemePages.
        observeSafely(orderThemeViewModel.liveState, uiStateObserver)

        orderThemeViewModel.apply {
            // When getCreateCount() is above 1, a cached themeList is laid out at once. The elvis
            // falls back to getAllTheme only when that list is null, because let returns Unit
            // here, which is never null.
            if (getCreateCount() > 1) {
                val cacheData = liveState.value?.themeList
                cacheData?.let { setupThemePages(it) }
                    ?: orderThemeViewModel.getAllTheme()
            } else {
                // Otherwise a load is requested only when no list is cached, and an existing list
                // is left to the observer.
                if (liveState.value?.themeList == null) {
                    orderThemeViewModel.getAllTheme()
                }
            }
        }
    }


    /**
     * Builds one page from service.recommend and then one page per entry of service.categories.
     * Null entries, and entries without a themeItem, are skipped with continue instead of failing.
     * For example, recommend [a, null] and categories [c1, null] yield two pages, with one theme
     * on the first.
     */
    private fun setupThemePages(serviceData: ServiceDataQuery.Data) {
        val parentServiceCategories = arrayListOf<ServiceDataQuery.ParentServiceCategory>()
        val recommends = arrayListOf<ServiceDataQuery.Child>()
        for (recommend in serviceData.service.recommend) {
            recommends.add(ServiceDataQuery.Child(fragments = ServiceDataQuery.Child.ChildFragments(recommend?.fragments?.themeItem ?: continue)))
        }
        // The recommend page is always added first, even when it is empty, so tab position 0 is
        // always the recommend list.
        parentServiceCategories.add(ServiceDataQuery.ParentServiceCategory(children = recommends, name = "推荐"))
        for (category in serviceData.service.categories) {
            parentServiceCategories.add(category?.asParentServiceCategory ?: continue)
        }
        binding.viewPager.adapter =
            object : BaseQuickAdapter<ServiceDataQuery.ParentServiceCategory, BaseViewHolder>(
                R.layout.order_item_theme_list,
                parentServiceCategories,
            ) {
                override fun convert(
                    helper: BaseViewHolder,
                    item: ServiceDataQuery.ParentServiceCategory,
                ) {
                    // Each page collects the themeItem of its children, drops nulls, and gets its
                    // own ThemeAdapter.
                    val themeItemList = arrayListOf<ThemeItem>()
                    for (child in item.children) {
                        themeItemList.add(child?.fragments?.themeItem ?: continue)
                    }
                    val rvThemes = helper.getView<RecyclerView>(R.id.rv_order_themes)
                    rvThemes.setHasFixedSize(true)
                    val themeAdapter = ThemeAdapter(themeItemList)
                    // A tap from the modify entry point (enterFragmentId equal to
                    // R.id.create_theme_list_for_modify) pops back and stores the theme on
                    // orderResult, creating a CreateOrderBean when none exists. Any other entry
                    // point navigates onward first and then passes the theme to
                    // publishOrderWithFreeCheck.
                    themeAdapter.setOnItemClickListener { adapter, view, p ->
                            if (DoubleUtils.isFastDoubleClick())return@setOnItemClickListener;
                            val theme = themeAdapter.data[p];
                            if (args.enterFragmentId == R.id.create_theme_list_for_modify) {
                                orderThemeViewModel.navManager.popBackStack()
                                orderThemeViewModel.orderResult.value = (orderThemeViewModel.orderResult.value ?: CreateOrderBean()).apply {
                                    this.theme = theme
                                }
                            } else {
                                // One hard-coded theme id leads to the fallback destination; every
                                // other theme leads to createOrderFragment.
                                if (theme.id == "99d016d6-4ba2-4e3d-8c69-6460525103f7") {
                                    orderThemeViewModel.navManager.navigate(CreateOrderThemeListFragmentDirections.toFallback())
                                } else {
                                    orderThemeViewModel.navManager.navigate(CreateOrderThemeListFragmentDirections.toDestinationById(R.id.createOrderFragment))
                                }
                                orderThemeViewModel.publishOrderWithFreeCheck(theme)
                            }
                        }
                    rvThemes.adapter = themeAdapter
                    // The emptyLayout check stops the empty view from being set again each time
                    // this page is bound.
                    if (themeAdapter.data.isEmpty() && themeAdapter.emptyLayout == null) {
                        themeAdapter.setEmptyView(R.layout.order_layout_empty)
                        themeAdapter.emptyLayout?.findViewById<TextView>(R.id.tv_message)?.apply {
                            text = "暂无相关内容～"
                        }
                    }
                }
            }
        // This method runs again for each non-null themeList while the same TabLayout and
        // ViewPager are reused, so the old mediator is detached before a new one attaches.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = parentServiceCategories[position].name
            binding.viewPager.setCurrentItem(tab.position, true)
        }.also { it.attach() }
        // Keeps every page alive offscreen. The list always holds at least the recommend page, so
        // the limit is at least 1.
        binding.viewPager.offscreenPageLimit = parentServiceCategories.size
    }

    private fun onNavigateBack(view: View) {
        orderThemeViewModel.navManager.popBackStack()
    }

    /**
     * A null themeList is ignored, so the current pages stay until a list arrives.
     */
    private val uiStateObserver = Observer<OrderCreateViewModel.ViewState> { state ->
        state.themeList?.let { setupThemePages(it) }
    }

}
