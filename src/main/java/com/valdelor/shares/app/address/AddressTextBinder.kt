package com.valdelor.shares.app.address

import android.annotation.SuppressLint
import android.widget.TextView

/**
 * 将地址代码转换为相应的地址名称，并设置到 TextView 中。
 * @param textView 要显示地址名称的 TextView。
 */
@SuppressLint("SetTextI18n")
fun String.setAddressText(textView: TextView) {
    // Only exactly six spaces matches. An empty or otherwise blank code goes to the lookups below.
    if (this == "      ") {
        // 如果地址代码为 "      "，则设置地址为 "地址：全国"。
        textView.text = "地址：全国"
    } else {
        // 否则，获取地址代码对应的城市名称和区名称，并设置到 TextView 中。
        val cityName = AddressLookup.getCityNameByAdcode(textView.context, this)
        val areaName = AddressLookup.getAreaNameByAdcode(textView.context, this)
        // When no city entry exists, the city falls back to the area name, so the same name can
        // show twice.
        textView.text = "地址：$cityName $areaName"
    }
}
