/*
 * Binds users in the home feed into one of two layouts and routes taps on a row. The layouts are a
 * compact feed card and a chat card, which adds job, location and an exchange count. One
 * adapter-wide type decides the layout of every row at once, so the delegate ignores position.
 * That type is read from MMKV on construction, changed through setItemType, and read again by
 * convert to choose which views to fill. Taps lead to a user screen, a chat screen or a tips
 * dialog. Auto load-more is turned on.
 */
package com.valdelor.shares.home.presentation.home.sub.feed

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import coil.load
import coil.size.ViewSizeResolver

import com.blankj.utilcode.util.JsonUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.common.meett.data.model.HomeItem
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AddressLookup
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.presentation.usercenter.ReportFragmentDirections
import com.valdelor.shares.message.data.ChatInfo
import com.valdelor.shares.message.presentation.chat.ChatFragmentDirections
import com.luck.picture.lib.tools.DoubleUtils
import com.tencent.mmkv.MMKV

import app.ext.getAppConfig
import app.ext.showConfirmDialog
import app.banner.image.BannerViewHolderProvider
import app.ui.nav.NavHandler

import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.LoadMoreModule

import org.json.JSONObject

class HomeItemAdapter(
    private val navManager: NavHandler,
    private val fragmentManager: FragmentManager
) :
    BaseDelegateMultiAdapter<HomeItem, BaseViewHolder>(), LoadMoreModule {
    /**
     * App config is read once at construction. If MMKV or the config is absent, this stays null
     * and tapping the tips icon does nothing.
     */
    private val cacheJson: JSONObject? = MMKV.defaultMMKV()?.let { getAppConfig(it) }
    /**
     * Starts from the value stored under HomeItemType, and falls back to 0 (the feed card) when
     * MMKV is unavailable or the key is missing.
     */
    private var itemType = MMKV.defaultMMKV()?.decodeInt("HomeItemType", 0) ?: 0

    init {
        val typeList = object : BaseMultiTypeDelegate<HomeItem>() {
            init {
                // Type 0 maps to the feed card and type 1 to the chat card, and convert fills
                // views only for these two values.
                addItemType(0, R.layout.item_user_feed)
                addItemType(1, R.layout.item_user_chat)
            }

            override fun getItemType(data: List<HomeItem>, position: Int): Int {
                // Every position returns the adapter-wide type, so all rows share one layout and
                // switching it re-lays out the whole list.
                return getItemType()
            }
        }
        setMultiTypeDelegate(typeList)
        // Only these two child views report child clicks, and taps elsewhere in the row go to the
        // item click listener below.
        addChildClickViewIds(R.id.mIconTaTa, R.id.mButtonChat)
        setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.mIconTaTa) {
                if (cacheJson != null) {
                    // The dialog message is the TaTaTips text from the cached config.
                    JsonUtils.getString(cacheJson, "TaTaTips").apply {
                        fragmentManager.showConfirmDialog(
                            title = "提示",
                            message = this,
                            sureText = "知道了",
                            gravity = Gravity.START
                        )
                    }
                }
            } else if (view.id == R.id.mButtonChat) {
                // Opens chat with a ChatInfo of type 1 built from the tapped row's user, and a
                // missing username becomes an empty name.
                navManager.navigate(
                    ChatFragmentDirections.toChatInfoFragment(
                        ChatInfo().apply {
                            type = 1
                            id = data[position].userItem.id
                            avatar = data[position].userItem.avatar?.url
                            name = data[position].userItem.username ?: ""
                        }
                    )
                )
            }

        }
        // A second tap inside the fast double-click window is dropped, so a quick double tap opens
        // the user screen only once.
        setOnItemClickListener { adapter, view, position ->
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnItemClickListener
            } else {
                // Passes the user's id and avatar URL to the user settings destination.
                navManager.navigate(
                    ReportFragmentDirections.actionToUserSettings(
                        data[position].userItem.id, data[position].userItem.avatar?.url
                    )
                )
            }
        }
        loadMoreModule.isEnableLoadMore = true
        loadMoreModule.isAutoLoadMore = true
        // BannerViewHolderProvider supplies the footer view shown by the load-more module.
        loadMoreModule.loadMoreView = BannerViewHolderProvider()
    }

    override fun convert(holder: BaseViewHolder, item: HomeItem) {
        // Both branches test the adapter-wide type rather than a per-row value, so a type other
        // than 0 or 1 leaves the row unbound.
        if (getItemType() == 0) {
            val userItem = item.userItem
            val img = holder.getView<ImageView>(R.id.mCircleItem)
            val imgUrl = userItem.avatar?.url

            // Coil sizes the request to the avatar view and shows the default avatar while loading
            // and on failure.
            img.load(imgUrl) {
                placeholder(R.drawable.icon_default_avatar)
                error(R.drawable.icon_default_avatar)
                size(ViewSizeResolver(img))
            }
            holder.setText(R.id.mTextName, userItem.username)
            // Only heights from 100 cm and weights from 20 kg are shown
            val bodyLawyer = if (userItem.height != null && (userItem.height ?: 0) >= 100) {
                // The weight is added only after the height has passed. For example, height 170
                // with weight 60 gives "170cm | 60kg", height 90 with weight 60 gives "60kg", and
                // a null height with weight 15 gives an empty string.
                if (userItem.width != null && (userItem.width ?: 0) >= 20) {
                    "${userItem.height}cm | ${userItem.width}kg"
                } else {
                    "${userItem.height}cm"
                }
            } else if (userItem.width != null && (userItem.width ?: 0) >= 20) {
                "${userItem.width}kg"
            } else {
                ""
            }
            holder.setText(R.id.mTextHeightWidth, bodyLawyer)
            // An empty result removes the view entirely, so no blank gap stays in the card.
            holder.setGone(R.id.mTextHeightWidth, bodyLawyer.isBlank())
            AppHelper.bindGender(
                holder.getView<TextView>(R.id.mTextGenderAge),
                userItem.birthday,
                userItem.gender
            )
            // The VIP icon stays only while AppHelper judges the expiry, passed as a string, to be
            // in the future.
            holder.setGone(
                R.id.mIconVip, !AppHelper.isFuture(userItem.vipExpiredAt?.toString())
            )
            // The feed card keeps the tips icon's space when it is hidden, while the chat card
            // below removes it.
            holder.setVisible(
                R.id.mIconTaTa,
                userItem.serviceTataAuth?.status == ApprovalStatus.ACCREDITED
            )

        }
        if (getItemType() == 1) {
            val userItem = item.userItem
            val img = holder.getView<ImageView>(R.id.mCircleItem)
            val imgUrl = userItem.avatar?.url
            img.load(imgUrl) {
                placeholder(R.drawable.icon_default_avatar)
                error(R.drawable.icon_default_avatar)
                size(ViewSizeResolver(img))
            }
            holder.setText(R.id.mTextName, userItem.username)
            // Only heights from 100 cm and weights from 20 kg are shown
            val bodyLawyer = if (userItem.height != null && (userItem.height ?: 0) >= 100) {
                if (userItem.width != null && (userItem.width ?: 0) >= 20) {
                    "${userItem.height}cm | ${userItem.width}kg"
                } else {
                    "${userItem.height}cm"
                }
            } else if (userItem.width != null && (userItem.width ?: 0) >= 20) {
                "${userItem.width}kg"
            } else {
                ""
            }
            holder.setText(R.id.mTextHeightWidth, bodyLawyer)
            holder.setGone(R.id.mTextHeightWidth, bodyLawyer.isBlank())
            AppHelper.bindGender(
                holder.getView<TextView>(R.id.mTextGenderAge),
                userItem.birthday,
                userItem.gender
            )
            holder.setText(R.id.mTextJob, userItem.job)
            holder.setGone(R.id.mTextJob, userItem.job.isNullOrBlank())
            // Hidden first, so a recycled holder never shows a previous row's location when
            // neither address source is present.
            holder.setVisible(R.id.mTextLocation, false)
            // The location text is built once and then cached on the item
            if (item.location != null) {
                // Reuses the text cached on the item, which skips the distance and city lookups on
                // later binds.
                holder.setText(R.id.mTextLocation, item.location)
                holder.setVisible(R.id.mTextLocation, true)
            } else {
                val distance =
                    if (userItem.point != null && !userItem.point?.latitude.isNullOrEmpty()) AddressLookup.formatDistance(
                        userItem.point!!.latitude.toDouble(),
                        userItem.point!!.longitude.toDouble()
                    ) else "未知距离"
                userItem.address?.run {
                    item.location = "$this $distance"
                    holder.setText(R.id.mTextLocation, item.location)
                    holder.setVisible(R.id.mTextLocation, true)
                }
                // Runs after the address block, so when both address and addressCode exist, the
                // city name from the adcode is what ends up cached and shown.
                userItem.addressCode?.run {
                    item.location = "${
                        AddressLookup.getCityNameByAdcode(
                            context, this
                        )
                    } $distance"
                    holder.setText(R.id.mTextLocation, item.location)
                    holder.setVisible(R.id.mTextLocation, true)
                }
            }
            holder.setGone(
                R.id.mIconVip, !AppHelper.isFuture(userItem.vipExpiredAt?.toString())
            )
            // A positive expenditure becomes the badge text, and zero or below hides the badge.
            // The elvis branch runs only when raes or expenditure is null, because run here yields
            // Unit.
            userItem.raes?.expenditure?.run {
                if (this > 0) {
                    holder.setVisible(R.id.mIconExchange, true)
                    holder.setText(R.id.mIconExchange, this.toString())
                } else {
                    holder.setGone(R.id.mIconExchange, true)
                }
            } ?: holder.setGone(R.id.mIconExchange, true)
            // Unlike the feed card, a missing or unaccredited auth removes the tips icon from the
            // layout.
            holder.setGone(
                R.id.mIconTaTa,
                userItem.serviceTataAuth?.status != ApprovalStatus.ACCREDITED
            )

        }
    }

    /**
     * Returns the layout type shared by every row.
     */
    fun getItemType(): Int {
        return itemType
    }

    fun setItemType(type: Int) {
        // An unchanged type returns early to avoid a full rebind. A change calls
        // notifyDataSetChanged, so every visible row is rebound with the new layout and convert
        // branch.
        if (itemType == type) {
            return
        } else {
            itemType = type
            notifyDataSetChanged()
        }
    }

}
