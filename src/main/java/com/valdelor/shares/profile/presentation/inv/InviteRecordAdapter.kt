/*
 * Binds invite records from the invite list query into rows and opens the invitee's detail screen
 * on tap. A row is filled only when the invitee resolves to a user. Otherwise every view in the
 * row is blanked, so a recycled row shows no stale data. The tap handler does the same user check
 * and does nothing when it fails. It passes the user id and avatar URL through InviteNavigation to
 * the injected NavHandler.
 */
package com.valdelor.shares.profile.presentation.inv

import android.widget.ImageView
import android.widget.TextView
import app.ui.nav.NavHandler
import app.graphql.InvListQuery
import coil.load
import coil.size.ViewSizeResolver
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AddressLookup
import com.valdelor.shares.app.address.AppHelper

class InviteRecordAdapter(private val navManager: NavHandler) : BaseQuickAdapter<InvListQuery.ViewerInvite, BaseViewHolder>(R.layout.my_rc_item_invite_record) {
    init {
        // Registered once at construction, so one listener serves every row by adapter position.
        setOnItemClickListener { _, _, i -> openInviteDetail(i) }
    }
    private fun openInviteDetail(pos: Int) {
        // Invitees that are not users are ignored, so tapping their rows does nothing.
        data[pos].invitee.asUser?.let {r->
            navManager.navigate(InviteNavigation.toInviteDetail(r.id,r.avatar?.url))
        }
    }
    override fun convert(holder: BaseViewHolder, item: InvListQuery.ViewerInvite) {
        // Without an invitee user, this bind clears the row's views.
        item.invitee.asUser?.let { r ->
            val iv = holder.getView<ImageView>(R.id.ivImg)
            iv.load(r.avatar?.url) {
                // The target view sizes the request, so the avatar is decoded at the view's size
                // rather than full resolution.
                size(ViewSizeResolver(holder.getView<ImageView>(R.id.ivImg)))
            }
            holder.setText(R.id.tvName, r.username)
            // Fall back to the city name resolved from the address code
            r.address?.let { holder.setText(R.id.tvLoca, it) } ?: kotlin.run { r.addressCode?.let { holder.setText(R.id.tvLoca, AddressLookup.getCityNameByAdcode(context, it)) } }
            // The coin count gets a plus prefix: a coin value of 5 shows as "+5金币".
            holder.setText(R.id.tvJinbi, "+${item.coin}金币")
            AppHelper.bindGender(holder.getView<TextView>(R.id.tvAge), r.birthday, r.gender)
            holder.setText(R.id.tvDate, "注册 ${AppHelper.formatDateMinute(r.registedAt?.toString())}")
        } ?: run {
            // The cast picks the String overload of load, so a null source clears any avatar left
            // from a recycled row.
            holder.getView<ImageView>(R.id.ivImg).load(null as String?)
            holder.setText(R.id.tvName, "")
            holder.setText(R.id.tvLoca, "")
            holder.setText(R.id.tvJinbi, "")
            holder.setText(R.id.tvAge, "")
            holder.setText(R.id.tvDate, "")
        }
    }
}
