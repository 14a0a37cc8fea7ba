package com.valdelor.common.utils

import androidx.viewpager2.widget.ViewPager2
import app.ext.setupTabLayout
import com.google.android.material.tabs.TabLayout
import com.valdelor.common.widget.picker.address.model.AddressItem

/**
 * Picker entries looked up by shown name or by value, and tab bars joined to their pages.
 */
object PriceItemFactory {

    /** The entry with this name, or null. */
    fun findItem(items: List<AddressItem>?, name: String?): AddressItem? = items?.firstOrNull { it.name == name }

    /** The entry whose value (code) is the given one, read as a number; null when absent. */
    fun findByValue(items: List<AddressItem>?, value: Any?): AddressItem? {
        val code = value?.toString()?.toDoubleOrNull()?.toInt() ?: return null
        return items?.firstOrNull { it.code == code }
    }

    /** Gives each page of the pager its tab, titled in order. */
    fun bind(tabLayout: TabLayout?, viewPager: ViewPager2?, titles: Array<String>?) = tabLayout.setupTabLayout(viewPager, titles)

    fun bindTabs(tabLayout: TabLayout?, viewPager: ViewPager2?, titles: Array<String>?) = bind(tabLayout, viewPager, titles)

    fun tabLayout(tabLayout: TabLayout?, viewPager: ViewPager2?, titles: Array<String>?) = bind(tabLayout, viewPager, titles)

    fun setupWithViewPager(tabLayout: TabLayout?, viewPager: ViewPager2?, titles: Array<String>?) = bind(tabLayout, viewPager, titles)
}
