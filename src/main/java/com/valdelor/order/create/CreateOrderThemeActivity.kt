/*
 * Lists themes grouped by category in tabs over a pager, and either returns a picked theme's id or
 * opens that theme. loadCategories shows loading and observes the view model's theme query.
 * ThemeDataObserver turns each emitted Data into a category list headed by a "推荐" entry built from
 * the recommends, sets it on the pager and links the tab layout. Each page binds a three-column
 * grid of theme cards, whose click listener reaches the activity and the returnResult flag through
 * the observer. start sets the boolean "ResponseKey" extra to true, while opening by route path
 * without it leaves the flag false.
 */
package com.valdelor.order.create

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valdelor.order.create.vm.OrderThemeViewModel
import com.valdelor.order.databinding.OrderActivityOrderThemeBinding
import app.graphql.ThemeCategoryQuery
import app.graphql.fragments.ThemeFragment
import com.valdelor.common.utils.loadImage
import com.valdelor.common.utils.openTheme
import shared.app.res.R
import app.access.prompt.ResourceProvider as AppResources
import com.ralrario.base.mvvm.activity.BaseActivity

/**
 * 创建订单的分类主题界面
 *
 */
@Route(path = "/order/CreateOrderThemeActivity")
class CreateOrderThemeActivity : BaseActivity<OrderThemeViewModel, OrderActivityOrderThemeBinding>() {

    companion object {

        /**
         * Same as start; the theme id comes back with request code 10000.
         */
        fun launch(activity: Activity?) = start(activity)

        fun start(activity: Activity?) {
            activity?.apply {
                val intent = Intent(this, CreateOrderThemeActivity::class.java)
                intent.putExtra("ResponseKey", true)
                startActivityForResult(intent, 10000)
            }
        }
    }


    class TabConfigListener(val observer: ThemeDataObserver, val list: ArrayList<ThemeCategoryQuery.Category>) : TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            // Tabs and pages share the same categories list, so position n names page n, with "推荐"
            // at 0.
            tab.text = list[position].name
            observer.activity.binding.viewPager.setCurrentItem(tab.position, true)
        }
    }

    class ThemeDataObserver(val activity: CreateOrderThemeActivity, val returnResult: Boolean) : Observer<ThemeCategoryQuery.Data> {
        /**
         * Runs for each Data the LiveData emits, building a new adapter and attaching a new
         * mediator each time.
         */
        override fun onChanged(t: ThemeCategoryQuery.Data) {
            activity.hideLoading()
            val categories: ArrayList<ThemeCategoryQuery.Category> = arrayListOf()
            // Each non-null recommended ThemeFragment is wrapped back into a Theme so the first
            // page reads like a real category.
            categories.add(
                ThemeCategoryQuery.Category(
                    themes = arrayListOf<ThemeCategoryQuery.Theme>().apply { t.themeCategory.recommends.forEach { it?.fragments?.themeFragment?.let { themeFragment -> this.add(ThemeCategoryQuery.Theme(fragments = ThemeCategoryQuery.Theme.Fragments(themeFragment))) } } },
                    name = "推荐"
                )
            )
            // Null entries and entries without a category are dropped, so there is one tab plus
            // one per remaining category.
            t.themeCategory.categories.forEach {
                it?.category?.let {
                    categories.add(it)
                }
            }
            activity.binding.viewPager.apply {
                adapter = CategoryAdapter(this@ThemeDataObserver, categories, R.layout.item_theme_page, categories)
                TabLayoutMediator(activity.binding.tabLayout, this, TabConfigListener(this@ThemeDataObserver, categories)).attach()
            }
        }

        /**
         * 分类适配器
         */
        class CategoryAdapter(private val observer: ThemeDataObserver,
                              categories: ArrayList<ThemeCategoryQuery.Category>,
                              layoutResId: Int,
                              data: MutableList<ThemeCategoryQuery.Category>?) : BaseQuickAdapter<ThemeCategoryQuery.Category, BaseViewHolder>(layoutResId, data) {

            /**
             * 主题卡片
             */
            class ThemeCardAdapter(layoutResId: Int) :
                    BaseQuickAdapter<ThemeFragment, BaseViewHolder>(layoutResId) {
                /**
                 * The image url may be null and is passed to loadImage as it is.
                 */
                override fun convert(holder: BaseViewHolder, item: ThemeFragment) {
                    holder.getView<MaterialCardView>(R.id.cardView).run {
                        setCardBackgroundColor(AppResources.getInstance().getColor(R.color.card_background))
                    }
                    holder.getView<ImageView>(R.id.ivTheme).apply {
                        loadImage(this, item.image?.url)
                    }
                    holder.setText(R.id.tvTitle, item.title)
                    holder.setText(R.id.tvSubTitle, item.subTitle)
                }
            }

            class ThemeItemClickListener(private val categoryAdapter: CategoryAdapter,
                                         private val cardAdapter: ThemeCardAdapter) : OnItemClickListener {
                /**
                 * position indexes the clicked page's own card data, not the category list.
                 */
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    with(categoryAdapter.observer) {
                        if (returnResult) {
                            // The theme id goes back under "ResponseKey", the key that carried the
                            // boolean flag in.
                            activity.setResult(
                                Activity.RESULT_OK,
                                Intent().putExtra("ResponseKey", cardAdapter.data[position].id)
                            )
                            activity.finish()
                        } else {
                            openTheme(themeId = cardAdapter.data[position].id)
                        }
                    }
                }
            }


            /**
             * Each bind creates a fresh grid adapter, so pages never share card data.
             */
            override fun convert(holder: BaseViewHolder, item: ThemeCategoryQuery.Category) {
                holder.getView<RecyclerView>(R.id.recyclerView).apply {
                    layoutManager = GridLayoutManager(observer.activity, 3)
                    val cardAdapter = ThemeCardAdapter(R.layout.item_theme)
                    cardAdapter.setOnItemClickListener(
                        ThemeItemClickListener(
                            this@CategoryAdapter,
                            cardAdapter
                        )
                    )
                    adapter = cardAdapter
                    // Only themes carrying a ThemeFragment are shown; a category with none gets an
                    // empty list.
                    cardAdapter.setList(arrayListOf<ThemeFragment>().apply {
                        item.themes.forEach { theme ->
                            theme?.fragments?.themeFragment?.apply { add(this) }
                        }
                    })
                    // The empty view with "暂无分类~" is added only when the list is empty and no
                    // empty layout exists yet.
                    if (cardAdapter.data.isEmpty()&&cardAdapter.emptyLayout==null){
                        cardAdapter.setEmptyView(R.layout.layout_empty)
                        cardAdapter.emptyLayout?.findViewById<TextView>(R.id.tvEmpty)?.apply {
                            text = "暂无分类~"
                        }
                    }
                }
            }
        }
    }


    fun loadCategories() {
        // Inside apply, this is the Boolean flag, which is why ThemeDataObserver gets this as
        // returnResult.
        intent.getBooleanExtra("ResponseKey", false).apply {
            showLoading()
            // The activity is the lifecycle owner, so updates stop once it is destroyed.
            mViewModel.themeDataQuery().observe(this@CreateOrderThemeActivity, ThemeDataObserver(this@CreateOrderThemeActivity, this))
        }
    }

    override fun initEventAndData() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        loadCategories()
    }

}
