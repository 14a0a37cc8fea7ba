/*
 * Binds each red bag fragment to a list row that shows the publisher's avatar, the username and a
 * two-line message: the bag's text, then a status line. A bag can arrive as a password bag
 * (`pwdRedBagItem`) or a regular bag (`redBagItem`), and each one that is present is bound in
 * turn. Only regular bags are checked against the caller-filled `allowTypes` list. The payload
 * overload rewrites just the status line from a String payload.
 */
package com.valdelor.shares.app.presentation.redbag.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ext.getAppConfig
import app.graphql.fragments.RedBagFragment
import coil.load
import coil.size.ViewSizeResolver
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.apollo.type.AudienceType
import com.valdelor.shares.R.drawable
import com.valdelor.shares.R.id
import com.valdelor.shares.R.layout
import com.tencent.mmkv.MMKV

class RedBagListAdapter :
    BaseQuickAdapter<RedBagFragment, BaseViewHolder>(layout.item_red_bag) {
    /**
     * Read once, when the adapter is built, from the app config JSON kept in the default MMKV. It
     * falls back to the literal greeting when the key is missing, and it replaces any empty bag
     * message.
     */
    private val redLucky: String =
        JsonUtils.getString(getAppConfig(MMKV.defaultMMKV()), "redLucky", "恭喜发财，大吉大利")

    /**
     * Filled by the caller with the audience types the viewer may claim. If it is empty, every
     * regular bag that the viewer did not publish and that is not collected or exhausted shows the
     * not-claimable label and is not selected.
     */
    val allowTypes = ArrayList<AudienceType>()

    init {
        // Taps on these views reach the adapter's child-click listener instead of the row click.
        addChildClickViewIds(id.author, id.username, id.tv_msg)
    }

    override fun convert(holder: BaseViewHolder, item: RedBagFragment) {
        // Password-bag branch: it uses a fixed icon and skips the `allowTypes` check.
        item.fragments.pwdRedBagItem?.let {
            (it.publisher?.asUser?.avatar?.url ?: it.publisher?.asViewer?.avatar?.url).let { url ->
                holder.getView<ImageView>(id.author).load(url) {
                    // This limits the decoded image to the measured size of the avatar view.
                    size(ViewSizeResolver(holder.getView<ImageView>(id.author)))
                }
            }

            holder.setText(id.username,
                (it.publisher?.asUser?.username ?: it.publisher?.asViewer?.username))
            holder.getView<TextView>(id.tv_msg)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(drawable.luck_rb, 0, 0, 0)

            SpanUtils.with(holder.getView<TextView>(id.tv_msg))
                .appendLine((if (it.message.isEmpty()) redLucky else it.message))
                .append((when {
                    it.publisher?.asViewer != null -> "点击查看详情"
                    it.hasCollected -> "已领取"
                    it.collections.size == it.total -> "已抢光"
                    it.completed -> "已过期"
                    else -> "点击领取红包"
                }))
                .setFontSize(11, true)
                .create()
            // Being `completed` does not clear the selection. Only a bag the viewer did not
            // publish, has not collected and that still has bags left is highlighted.
            holder.getView<View>(id.tv_msg).isSelected =
                it.publisher?.asViewer == null && !it.hasCollected && it.collections.size != it.total
        }
        // Regular-bag branch, checked after the password one. If both fragments are present, this
        // branch's binding is the one that stays.
        item.fragments.redBagItem?.let {
            (it.publisher?.asUser?.avatar?.url ?: it.publisher?.asViewer?.avatar?.url).let { url ->
                holder.getView<ImageView>(id.author).load(url) {
                    size(ViewSizeResolver(holder.getView<ImageView>(id.author)))
                }
            }

            holder.setText(id.username,
                (it.publisher?.asUser?.username ?: it.publisher?.asViewer?.username))
            holder.getView<TextView>(id.tv_msg).setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (it.isRandom) drawable.ic_pin_rb else drawable.ic_lucky_rb, 0, 0, 0)

            SpanUtils.with(holder.getView<TextView>(id.tv_msg))
                .appendLine((if (it.message.isEmpty()) redLucky else it.message))
                .append((when {
                    it.publisher?.asViewer != null -> "点击查看详情"
                    it.hasCollected -> "已领取"
                    it.collections.size == it.total -> "已抢光"
                    // The allowType test comes after the collected and exhausted checks, so a bag
                    // that is both exhausted and not allowed shows the exhausted label.
                    !allowTypes.contains(it.allowType) -> "不可领取"
                    it.completed -> "已过期"
                    else -> "点击领取红包"
                }))
                .setFontSize(11, true)
                .create()
            // This adds the `allowTypes` check to the password-bag rule, while `completed` still
            // has no effect.
            holder.getView<View>(id.tv_msg).isSelected =
                it.publisher?.asViewer == null && !it.hasCollected && it.collections.size != it.total && allowTypes.contains(
                    it.allowType)
        }
    }

    override fun convert(holder: BaseViewHolder, item: RedBagFragment, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // Each String payload rebuilds the text with that payload as the status line, and later
        // ones overwrite earlier ones. Payloads that are not Strings are ignored.
        payloads.forEach {
            if (it is String) {
                item.fragments.pwdRedBagItem?.let { rb ->
                    SpanUtils.with(holder.getView<TextView>(id.tv_msg))
                        .appendLine((if (rb.message.isEmpty()) redLucky else rb.message))
                        .append(it)
                        .setFontSize(11, true)
                        .create()
                }
                item.fragments.redBagItem?.let { rb ->
                    SpanUtils.with(holder.getView<TextView>(id.tv_msg))
                        .appendLine((if (rb.message.isEmpty()) redLucky else rb.message))
                        .append(it)
                        .setFontSize(11, true)
                        .create()
                }
                // the payload is the new status text; only claimable states stay highlighted
                holder.getView<View>(id.tv_msg).isSelected =
                    it != "已领取" && it != "已抢光" && it != "不可领取" && it != "已过期"
            }
        }
    }
}
