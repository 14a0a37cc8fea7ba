package com.valdelor.common.utils

import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter

/** Loads a picture (a url, a file or a resource id) into the view. */
fun loadImage(view: ImageView, source: Any?) = ImageLoader.loadImage(view, source)

/** Starts an order on a theme: the offline order form with the theme picked. */
fun openTheme(themeId: String?) {
    ARouter.getInstance().build("/order/CreateOrderOfflineActivity").withString("themeID", themeId).navigation()
}

/** Whose the order rows are read for: the signed-in user's id. */
fun statusText(): String = OrderStatusText.getUserId()

/** A server time (ISO-8601 in UTC) as milliseconds; 0 when missing or unreadable. */
fun String?.toTime(): Long = ContentUtils.parseTime(this)

/** Gives each page of the pager its tab, titled in order. */
fun com.google.android.material.tabs.TabLayout.bindViewPager(viewPager: androidx.viewpager2.widget.ViewPager2, vararg titles: String) =
    PriceItemFactory.bind(this, viewPager, arrayOf(*titles))
