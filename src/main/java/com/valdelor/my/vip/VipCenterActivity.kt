/*
 * Shows the viewer's VIP status and a four-column grid of VIP privileges. VipViewModel feeds it
 * two streams. vipInfo is refilled by a network-first viewer query on every resume and drives the
 * avatar, the name and the expiry state that pushVipInfo sets. vipInfoQuery() fills VipAdapter
 * once, at setup. The title opens VipContrastActivity, and the main button opens the payment
 * dialog with the button's current label, which pushVipInfo has set.
 */
package com.valdelor.my.vip

import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.my.databinding.MyActivityVipCenterBinding
import com.valdelor.my.vip.vm.VipViewModel
import androidx.recyclerview.widget.GridLayoutManager
import app.graphql.VipInfoQuery
import coil.load
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.blankj.utilcode.util.BusUtils
import com.ralrario.base.mvvm.activity.BaseActivity
import com.ralrario.base.utils.ActivityUtils
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.profile.presentation.vip.VipCenterDialog as VipPayDialogFragment

/**
 * ARouter registers the screen under this path, so other modules can open it by path.
 */
@Route(path = "/my/VipCenterActivity")
class VipCenterActivity : BaseActivity<VipViewModel, MyActivityVipCenterBinding>() {

    /**
     * One adapter instance lives as long as the activity. It is attached in initEventAndData and
     * refilled through setList.
     */
    private val adapter = VipAdapter(R.layout.my_list_item_privilege)

    override fun initEventAndData() {
        ActivityUtils.setStatusBarColor(this)
        ActivityUtils.initToolbar(this, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.textTitle.setOnClickListener {
            VipContrastActivity.start(this)
        }
        binding.list.layoutManager = GridLayoutManager(this, 4)
        binding.list.adapter = adapter
        binding.button.setOnClickListener {
            VipPayDialogFragment.newInstance(binding.button.text?.toString()).showDialog(supportFragmentManager)
        }
        // Registered before onResume sends the first query, so every later result reaches this
        // handler while the activity is active.
        mViewModel.vipInfo.observe(this) { vipInfo ->
            val viewer = vipInfo.viewer.fragments.viewerItem
            binding.avatar.load(viewer.avatar?.url)
            binding.textSubtitle.text = viewer.username
            // A null vipExpiredAt reaches pushVipInfo as null and selects the never-activated
            // state.
            pushVipInfo(viewer.vipExpiredAt?.toString())
        }
        mViewModel.vipInfoQuery().observe(this) { vipInfoAll ->
            adapter.setList(vipInfoAll.vipPrivileges)
        }
    }

    override fun onResume() {
        super.onResume()
        // Viewer info is fetched again on every resume, not just once. The result goes into the
        // LiveData in vipInfo.
        mViewModel.myViewerQuery(HttpCachePolicy.NETWORK_FIRST, mViewModel.vipInfo)
    }

    /**
     * Picks one of three states: no expiry means not activated; an expiry far enough in the past
     * means expired; anything else means active. In both expiry cases the button shows the renewal
     * label.
     */
    private fun pushVipInfo(expiredAt: String?) {
        if (expiredAt == null) {
            binding.textLabel.text = "尚未开通VIP"
            binding.priceText.visibility = View.INVISIBLE
            binding.button.text = "开通会员"
        } else {
            // The parsed millis feed the expiry test, and the formatted text goes into the label.
            val timeInMillis = AppHelper.getFixTimeMillis(expiredAt)
            val timeToNormalString = AppHelper.formatDateTime(expiredAt)

            // Counts as expired once the expiry time lies more than five seconds in the past
            if (System.currentTimeMillis() - timeInMillis > 1000 * 5) {
                binding.textLabel.text = "$timeToNormalString 已过期"
                binding.priceText.visibility = View.INVISIBLE
                binding.button.text = "续费会员"
            } else {
                // Only the active branch posts this event, once for each vipInfo emission, so it
                // repeats after each resume.
                BusUtils.post("ViewerInfoRefresh", true)
                binding.textLabel.text = "$timeToNormalString 到期"
                binding.priceText.visibility = View.VISIBLE
                binding.button.text = "续费会员"
            }
        }


    }

    private class VipAdapter(layoutResId: Int) :
        BaseQuickAdapter<VipInfoQuery.VipPrivilege, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: VipInfoQuery.VipPrivilege) {
            holder.setText(R.id.tvName, item.shortName)
            // Coil loads the icon URL straight into the row's image view.
            holder.getView<ImageView>(R.id.ivPrivilegeIcon).load(item.icon.url)
        }

    }
}
