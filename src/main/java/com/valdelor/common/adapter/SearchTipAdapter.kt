package com.valdelor.common.adapter

import android.content.Context
import android.widget.ArrayAdapter
import com.valdelor.common.bean.SearchTip

/** The suggestions under a place search box. */
class SearchTipAdapter(context: Context, layoutRes: Int) : ArrayAdapter<SearchTip>(context, layoutRes) {

    fun clearTips() = clear()

    fun addTips(tips: List<SearchTip>) = addAll(tips)
}
