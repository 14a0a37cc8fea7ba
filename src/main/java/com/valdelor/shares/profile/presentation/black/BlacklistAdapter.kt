/*
 * Fills each item_person row from a UserItem: avatar, username, gender badge, a distance-and-city
 * line, and VIP and certification badges. Taps on the views registered in init reach the host
 * through BaseQuickAdapter's child-click listener.
 */
package com.valdelor.shares.profile.presentation.black

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import coil.load
import coil.size.ViewSizeResolver

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AddressLookup
import com.valdelor.shares.app.address.AppHelper

import app.graphql.fragments.UserItem

class BlacklistAdapter : BaseQuickAdapter<UserItem, BaseViewHolder>(R.layout.item_person) {
    init {
        addChildClickViewIds(
            R.id.avatar,
            R.id.tv_username,
            R.id.tv_bg,
            R.id.tv_vip,
            R.id.tv_dua_city,
            R.id.ll_black
        )
    }

    override fun convert(holder: BaseViewHolder, item: UserItem) {
        val avatarView = holder.getView<ImageView>(R.id.avatar)
        avatarView.load(item.avatar?.url) {
            // Sizes the image request to the avatar view's measured size.
            size(ViewSizeResolver(holder.getView<View>(R.id.avatar)))
        }
        holder.setText(R.id.tv_username, item.username)
        AppHelper.bindGender(holder.getView(R.id.tv_bg), item.birthday, item.gender)

        val duaTextView = holder.getView<TextView>(R.id.tv_dua_city)
        // Either coordinate is null when the point or that field is missing; then the distance
        // falls back to the unknown-distance text.
        val lat = item.point?.latitude?.toDouble()
        val lng = item.point?.longitude?.toDouble()

        // Shows the address, else the city resolved from the adcode, else a placeholder city
        fun bindDistanceAndCity(lat: Double?, lng: Double?, address: String?, addressCode: String?) {
            val distanceText = if (lat != null && lng != null) {
                AddressLookup.formatDistance(lat, lng)
            } else {
                "未知距离"
            }
            // Each branch appends the icon and text, then create() writes the result into
            // duaTextView.
            val ssb = SpanUtils.with(duaTextView).append("  ")
            // create() never returns null, so hasAddress is true whenever address is non-null,
            // even if it is empty.
            val hasAddress = address?.let { addr ->
                ssb.appendImage(R.drawable.girl_1, 2).append(" $addr $distanceText ").create()
            } != null
            if (!hasAddress) {
                // Reached only with a null address; a non-null code is resolved to a city name
                // through AddressLookup.
                val hasCode = addressCode?.let { code ->
                    val name = AddressLookup.getCityNameByAdcode(context, code)
                    ssb.appendImage(R.drawable.girl_1, 2).append(" $name $distanceText ").create()
                } != null
                if (!hasCode) {
                    ssb.appendImage(R.drawable.girl_1, 2).append(" 未知城市 $distanceText ").create()
                }
            }
        }
        bindDistanceAndCity(lat, lng, item.address, item.addressCode)
        // Set on every bind so recycled rows always show ll_black.
        holder.setVisible(R.id.ll_black, true)

        // A null expiry passes null to isFuture, so its result decides whether the VIP badge
        // shows.
        val isVip = AppHelper.isFuture(item.vipExpiredAt?.toString())
        holder.setGone(R.id.tv_vip, !isVip)

        val certified = item.serviceTataAuth?.status == ApprovalStatus.ACCREDITED
        // The badge shows only for ACCREDITED status; a null serviceTataAuth hides it.
        holder.setGone(R.id.tv_certify, !certified)
    }
}
