package com.valdelor.common.ext

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.graphql.fragments.UserInfo
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.blankj.utilcode.util.BusUtils
import com.ralrario.base.dialog.DialogUtils
import com.valdelor.apollo.type.Gender
import com.valdelor.common.utils.AppPrefs
import com.valdelor.common.utils.ContentUtils
import com.valdelor.common.utils.DistrictLoader
import com.valdelor.common.utils.ImageLoader

/** The gender and age badge: the age, selected for a woman. */
fun buildSexView(view: TextView, age: Int?, gender: Gender?) = ContentUtils.setGenderAge(view, gender, age)

/** For example "05-01 20:00-22:00 (2.0小时)"; duration in minutes. */
fun formatTimeRange(start: Long, end: Long, duration: Int): String = ContentUtils.formatTimeRange(start, end, duration / 60f)

/** Whether the membership (video-verified TaTa) still runs: its end time lies ahead. */
fun isTrtcVerified(memberExpireTime: String?): Boolean = ContentUtils.isValid(memberExpireTime)

/** Loads a picture (a url, a file or a resource id) into this view. */
fun ImageView.loadImage(source: Any?) = ImageLoader.loadImage(this, source)

/** Tells the order screens that an order was published. */
fun notifyOrderCreated(orderId: String) = BusUtils.post("orderCreated", orderId)

/** The place at "longitude,latitude", as a POI whose title is its address; nothing when unreadable. */
fun parsePoiItem(context: Context, location: String?, callback: (PoiItem) -> Unit) {
    val parts = location?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() } ?: return
    if (parts.size != 2) return
    val point = LatLonPoint(parts[1], parts[0])
    DistrictLoader.regeocode(context, point) { result ->
        val address = result?.regeocodeAddress?.formatAddress ?: return@regeocode
        callback(PoiItem(location, point, address, address))
    }
}

/** Whether the user's phone is known: the line says so. */
fun resolveUserPhoneStatus(view: TextView, user: UserInfo, visible: Boolean) {
    view.text = if (user.phone().isNullOrEmpty()) "未绑定手机" else "已绑定手机"
    view.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
}

/** A notice with one button. */
fun showNoticeDialog(title: String = "提示", content: String) = DialogUtils.showDialog(title, content)

/** Pays for an order: payType 2 is an order; useCoin pays from the coin balance. */
fun startPay(payType: Int, id: String, price: Double, useCoin: Boolean) = AppPrefs.pay(payType, id, price, useCoin)
