/*
 * Binds users to the rows of a paged list that loads more as it scrolls. convert fills a row from
 * whichever of the userItem or viewerItem fragments is present: avatar through Coil, name, gender
 * and age, a location line built by setLocationText, and the VIP, auth and follow indicators. The
 * editMode flag decides whether follow toggles show. A rebind with the "follow" payload refreshes
 * only a toggle's selected state.
 */
package com.valdelor.shares.profile.presentation.attention

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.banner.image.BannerViewHolderProvider
import app.graphql.fragments.User
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.ViewSizeResolver
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AddressLookup
import com.valdelor.shares.app.address.AppHelper

class FollowAdapter() : BaseQuickAdapter<User, BaseViewHolder>(R.layout.fa_item_uicontroller), LoadMoreModule {
    var editMode = false

    /**
     * Registers the clickable child views so taps on them reach the adapter's child click
     * listener. It also turns on automatic load-more when the list reaches its end, with a
     * clickable end footer and a custom load-more view.
     */
    init {
        addChildClickViewIds(
            R.id.fa_item_uicontroller_avatar,
            R.id.card_name,
            R.id.fa_item_uicontroller_lifecycle,
            R.id.fa_item_uicontroller_vip,
            R.id.fa_item_uicontroller_location,
            R.id.fa_item_uicontroller_avatar_place_holder,
            R.id.fa_item_uicontroller_follow
        )
        loadMoreModule.enableLoadMoreEndClick = true
        loadMoreModule.isAutoLoadMore = true
        this.loadMoreModule.loadMoreView = BannerViewHolderProvider()
    }

    override fun convert(holder: BaseViewHolder, item: User) {
        item.fragments.userItem?.let {
            val avatarView = holder.getView<ImageView>(R.id.fa_item_uicontroller_avatar)
            val url = it.avatar?.url
            val avatarImageLoader = avatarView.context.imageLoader
            // The request is sized by the avatar view itself, so the image is decoded for that
            // view's dimensions. A null URL is still enqueued.
            val avatarRequest = ImageRequest.Builder(avatarView.context)
                .data(url)
                .target(avatarView)
                .apply {
                    size(ViewSizeResolver(holder.getView<View>(R.id.fa_item_uicontroller_avatar)))
                }
                .build()
            avatarImageLoader.enqueue(avatarRequest)
            //Card
            holder.setText(R.id.card_name, it.username)
            //Sex and Age
            val sexAgeView = holder.getView<TextView>(R.id.fa_item_uicontroller_lifecycle)
            AppHelper.bindGender(sexAgeView, it.birthday, it.gender)
            //Address and Distance
            val adressView = holder.getView<TextView>(R.id.fa_item_uicontroller_location)
            setLocationText(
                adressView, it.point?.latitude?.toDouble(), it.point?.longitude?.toDouble(),
                it.address, it.addressCode
            )
            //State = havVIP or IsServiceTata
            val stateV = holder.getView<View>(R.id.fa_item_uicontroller_follow)
            // Only userItem rows show a follow toggle, and only in editMode; its selected state
            // mirrors hasFollow. A change to editMode reaches a row only when that row is rebound.
            stateV.isSelected = it.hasFollow
            holder.setGone(R.id.fa_item_uicontroller_follow, !editMode)
            holder.setVisible(R.id.fa_item_uicontroller_avatar_place_holder, true)
            val expAt = it.vipExpiredAt
            // The VIP badge shows only when AppHelper.isFuture accepts the expiry's string form; a
            // missing expiry passes null.
            holder.setGone(R.id.fa_item_uicontroller_vip, !AppHelper.isFuture(expAt?.toString()))
            val stA = it.serviceTataAuth
            holder.setGone(R.id.fa_item_uicontroller_service_tata_auth, stA?.status != ApprovalStatus.ACCREDITED)
        }
        // If both fragments are present, this pass runs second and overwrites the row's values.
        // Viewer rows always hide the follow toggle.
        item.fragments.viewerItem?.let {
            val avatarView = holder.getView<ImageView>(R.id.fa_item_uicontroller_avatar)
            val url = it.avatar?.url
            val avatarImageLoader = avatarView.context.imageLoader
            val avatarRequest = ImageRequest.Builder(avatarView.context).data(url).target(avatarView)
                .apply {
                    size(ViewSizeResolver(holder.getView<View>(R.id.fa_item_uicontroller_avatar)))
                }.build()
            avatarImageLoader.enqueue(avatarRequest)
            //Card
            holder.setText(R.id.card_name, it.username)
            //Sex and Age
            val sexAgeView = holder.getView<TextView>(R.id.fa_item_uicontroller_lifecycle)
            AppHelper.bindGender(sexAgeView, it.birthday, it.gender)
            //Address and Distance
            val adressView = holder.getView<TextView>(R.id.fa_item_uicontroller_location)
            setLocationText(
                adressView, it.point?.latitude?.toDouble(), it.point?.longitude?.toDouble(),
                it.address, it.addressCode
            )
            //State = havVIP or IsServiceTata
            holder.setGone(R.id.fa_item_uicontroller_follow, true)
            holder.setVisible(R.id.fa_item_uicontroller_avatar_place_holder, true)
            val expAt = it.vipExpiredAt
            holder.setGone(R.id.fa_item_uicontroller_vip, !AppHelper.isFuture(expAt?.toString()))
            val stA = it.serviceTataAuth
            holder.setGone(
                R.id.fa_item_uicontroller_service_tata_auth,
                stA?.status != ApprovalStatus.ACCREDITED
            )
        }

    }

    /**
     * Writes one spannable line into the view: two leading spaces, a location icon, then a place
     * and the distance. The place comes from addressLoc if present, otherwise from the city name
     * looked up by the addressPoint code, otherwise it is left out. A missing latitude or
     * longitude replaces the formatted distance with a fixed fallback text.
     */
    private fun setLocationText(
        view: TextView,
        lat: Double?,
        lgt: Double?,
        addressLoc: String?,
        addressPoint: String?
    ) {
        var nextAppendW = SpanUtils.with(view)
            .append("  ")
        val distance: String = if (lat == null || lgt == null) {
            "未知距离"
        } else {
            AddressLookup.formatDistance(lat, lgt)
        }
        var needAppend = false
        //Try to append location info
        addressLoc?.let {
            nextAppendW = nextAppendW.appendImage(R.drawable.ic_uicontroller_location, SpanUtils.ALIGN_CENTER)
                .append(" $addressLoc $distance ")
            // create() applies the spans to the view here, and needAppend stops the later branches
            // from adding a second icon.
            nextAppendW.create()
            needAppend = true
        }
        if (!needAppend) {
            addressPoint?.let {
                nextAppendW = nextAppendW.appendImage(R.drawable.ic_uicontroller_location, SpanUtils.ALIGN_CENTER)
                    .append(" ${AddressLookup.getCityNameByAdcode(context, addressPoint)} $distance ")
                nextAppendW.create()
                needAppend = true
            }
        }
        if (!needAppend) {
            nextAppendW.appendImage(R.drawable.ic_uicontroller_location, SpanUtils.ALIGN_CENTER)
                .append(" $distance ").create()
        }
    }

    /**
     * Handles partial rebinds, and only the "follow" payload is acted on, updating the toggle's
     * selected state. Rows without a userItem, such as viewer rows, end up unselected.
     */
    override fun convert(holder: BaseViewHolder, item: User, payloads: List<Any>) {

        super.convert(holder, item, payloads)
        for (payload in payloads) {
            when (payload) {
                "follow" -> {
                    val stateV = holder.getView<View>(R.id.fa_item_uicontroller_follow)
                    val proc = item.fragments.userItem
                    stateV.isSelected = proc?.hasFollow == true
                }
            }
        }
    }
}
