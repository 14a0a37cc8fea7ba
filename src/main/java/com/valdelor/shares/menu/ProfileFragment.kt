/*
 * Fills a profile screen from the current viewer, the splash banners and the sign-in loading
 * state, and sends its buttons to other screens through NavManager. onFragmentViewReady wires the
 * clicks, then observes ViewerViewModel and SplashViewModel. Each viewer state goes through
 * onViewerStateChanged into bindUserInfo, which fills the header, rating, age, VIP line and
 * service block and updates a menu badge. Menu rows are reached by fixed index, row 0 for the
 * sign-in badge and row 3 for the unread visitor count, so the adapter's list must hold at least
 * four items before either update runs.
 */
package com.valdelor.shares.menu

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import coil.load
import coil.size.ViewSizeResolver
import coil.transform.BlurTransformation
import com.blankj.utilcode.util.JsonUtils
import app.graphql.fragments.BannerItem
import app.graphql.fragments.ViewerItem
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.Gender
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ui.fragment.BaseFragment
import com.valdelor.common.base.presentation.navigation.NavManager
import app.access.prompt.UserPrefs
import app.res.theme.notch.addFragmentTopPadding
import app.network.auth.TokenStore
import app.ext.getAge
import app.ext.getAppConfig
import app.ext.showConfirmDialog
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.MainFragmentDirections
import com.valdelor.shares.app.presentation.dialog.ComShareDialog
import com.valdelor.shares.app.presentation.sign.SignViewModel
import com.valdelor.shares.app.presentation.splash.SplashViewModel
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.databinding.FragmentProfileBinding
import com.luck.picture.lib.tools.DoubleUtils
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import org.kodein.di.instance

@SuppressLint("")
class ProfileFragment : BaseFragment(R.layout.fragment_profile) {

    private val binding: FragmentProfileBinding by FragmentViewBindingDelegate(FragmentProfileBinding::class.java, this)

    private val navManager: NavManager by instance()
    /**
     * Read once when the fragment is constructed, from the default MMKV store. It may be null, and
     * then the service block's click does nothing.
     */
    private val jsonObject: JSONObject? = getAppConfig(MMKV.defaultMMKV())

    private val viewerViewModel: ViewerViewModel by instance()
    /**
     * Kept in a field so the same observer instance is registered in onFragmentViewReady and can
     * be called directly at the end of it.
     */
    private val viewerStateObserver = Observer(::onViewerStateChanged)

    private val signViewModel: SignViewModel by instance()

    private val splashViewModel: SplashViewModel by instance()
    private val splashStateObserver = Observer(::onSplashStateChanged)
    private val menuAdapter: MenuAdapter by instance()
    /**
     * Collects the banners whose location matches a fixed value and shows one of them at random in
     * invImg. With no banners or no match, randomOrNull gives null, so a null url is loaded and
     * the error drawable is null too.
     */
    private fun onSplashStateChanged(state: SplashViewModel.ViewState) {
        val invData = mutableListOf<BannerItem>()
        state.banners?.forEach {
            if (it.fragments.bannerItem.location == "") {
                invData.add(it.fragments.bannerItem)
            }
        }

        binding.invImg.load(invData.randomOrNull()?.storage?.image_url) {
            // Sizes the image request to the view's own measured size.
            size(ViewSizeResolver(binding.invImg))
            error(null as android.graphics.drawable.Drawable?)
        }
    }

    private fun bindUserInfo(viewerItem: ViewerItem?) {
        // A null viewer binds nothing and instead asks ViewerViewModel to refresh, through the
        // elvis branch at the end.
        viewerItem?.let { userInfo ->
            // 更新用户消息数量
            menuAdapter.data[3].unreadCount = userInfo.noReadVisitorRecord
            // The payload lets the adapter rebind only row 3's badge: a count of zero or below
            // hides it, and anything above shows the number.
            menuAdapter.notifyItemChanged(3, if (userInfo.noReadVisitorRecord <= 0) "hideBadge" else "showNumBadge")
            binding.parallax.load(userInfo.avatar?.url) {
                placeholder(R.drawable.placeholder_while_loading)
                error(R.drawable.placeholder_while_loading)
                // The same avatar url is drawn blurred in parallax and sharp in ivAvatar.
                transformations(BlurTransformation(mActivity, 10f, 2f))

            }
            binding.ivAvatar.load(userInfo.avatar?.url) {
                placeholder(R.drawable.placeholder_while_loading)
                error(R.drawable.placeholder_while_loading)
            }
            binding.tvName.text = userInfo.username
            binding.tvInfo.text = userInfo.bio.takeUnless { it.isNullOrEmpty() } ?: "快去解锁你的个人信息吧，让更多的人认识你～"
            binding.tvExpenditure.text = "${userInfo.raes?.expenditure ?: 0}"
            // Hidden when expenditure is null or not positive, so the fallback text of 0 is never
            // visible; for example, an expenditure of 12 shows "12".
            binding.tvExpenditure.isGone = userInfo.raes?.expenditure == null || userInfo.raes?.expenditure!! <= 0
            // Ratings above 0.6 show as a whole percent: 0.876 times 100, truncated, gives "87%".
            // Ratings from 0.0 to 0.6 keep the view visible with fixed text. Negative ratings make
            // it invisible while it still takes its layout space.
            if (userInfo.positiveRating > 0.6) {
                binding.tvEva.isVisible = true
                binding.tvEva.text = "" + (userInfo.positiveRating * 100).toInt() + "%"
            } else if (userInfo.positiveRating >= 0.0) {
                binding.tvEva.isVisible = true
                binding.tvEva.text = ""
            } else {
                binding.tvEva.isInvisible = true
            }
            binding.sexLayout.sexText.text = userInfo.birthday?.let { getAge(it.toString()) }
            // True only for Gender.FEMALE; any other gender, or a null one, leaves the badge
            // unselected.
            binding.sexLayout.sexText.isSelected = userInfo.gender == Gender.FEMALE
            updateVipInfo(userInfo.vipExpiredAt?.toString())

            // Only an ACCREDITED status shows the service block. Any other status or a null auth
            // hides it with isGone, which removes it from the layout.
            if (userInfo.serviceTataAuth?.status == ApprovalStatus.ACCREDITED) {
                binding.viewServers.root.isVisible = true
                binding.viewServers.root.setClickListener {
                    jsonObject?.let {
                        // The dialog cannot be cancelled and has no result callback, so it only
                        // shows a value read from the app config.
                        getChildFragmentManager().showConfirmDialog("", JsonUtils.getString(jsonObject, ""), cancelable = false, onResult = null)
                    }
                }
                binding.btnServers.text = ""
            } else {
                binding.viewServers.root.isGone = true
                binding.btnServers.text = ""
            }
        } ?: viewerViewModel.refresh()
    }


    private fun setupRecyclerView() {
        // A pull only starts a refresh; the spinner is stopped in onViewerStateChanged once viewer
        // info arrives.
        binding.refreshLayout.setOnRefreshListener {
            viewerViewModel.refresh()
        }
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = menuAdapter
    }

    /**
     * Ignores a click that DoubleUtils counts as a fast double click. Otherwise it opens the share
     * dialog with the current viewer id, which is null while no state or viewer info is loaded. It
     * returns false in both cases.
     */
    private fun onToolbarMenuItemClick(item: MenuItem): Boolean {
        if (DoubleUtils.isFastDoubleClick()) {
            return false
        }
        viewerViewModel.liveState.value.let {
            ComShareDialog.newInstance("", it?.viewerInfo?.id).showDialog(getChildFragmentManager())
        }
        return false
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.run {
            this@ProfileFragment.addFragmentTopPadding(this)
            // The share item's icon is replaced. On API 26 and above, where
            // MenuItem.setIconTintList exists, it is also tinted white.
            menu.findItem(R.id.action_copy_code).apply {
                setIcon(R.drawable.ic_menu_share)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    iconTintList = ColorStateList.valueOf(Color.WHITE)
                }
            }
            setOnMenuItemClickListener { onToolbarMenuItemClick(it) }
        }
        setupRecyclerView()

        // Every view referenced by the groupUser constraint group gets the same click action.
        binding.groupUser.referencedIds.forEach { viewId ->
            binding.root.findViewById<View>(viewId).setClickListener {
                navManager.navigate(MainFragmentDirections.openMainTab())
            }
        }
        binding.btnVip.setClickListener {
            navManager.navigate(MainFragmentDirections.openLogin())
        }

        binding.btnAccount.setClickListener {
            navManager.navigate(MainFragmentDirections.openPaymentList())
        }

        binding.btnOrder.setClickListener {
            val action = MainFragmentDirections.openRedeem(1)
            navManager.navigate(action)
        }

        binding.btnAttention.setClickListener {
            navManager.navigate(MainFragmentDirections.openChat(UserPrefs.getUserId()))
        }

        // The screen that opens depends on the text bindUserInfo last set on btnServers for the
        // current approval status.
        binding.btnServers.setClickListener {
            if (binding.btnServers.text == "") {
                navManager.navigate(MainFragmentDirections.openAccount())
            } else {
                val action = MainFragmentDirections.openOrderDetail(R.id.mainFragment)
                navManager.navigate(action)
            }

        }

        // 更新 UI 显示个人信息
        observeSafely(viewerViewModel.liveState, viewerStateObserver)
        // A cached state is bound at once, so the header is filled before the refresh below
        // completes.
        if (viewerViewModel.liveState.value?.viewerInfo != null) {
            bindUserInfo(viewerViewModel.liveState.value?.viewerInfo)
        }
        viewerViewModel.refresh()
        // 更新签到红点
        signViewModel.loadingState.observe(this) {
            updateBadgeState(it)
        }

        observeSafely(splashViewModel.liveState, splashStateObserver)


        binding.invImg.setClickListener {
            viewerViewModel.navManager.navigate(MainFragmentDirections.openRewards())
        }

        // When createCount is above 1, the current splash state is pushed through the observer
        // directly instead of waiting for a new emission.
        if (createCount > 1) splashViewModel.liveState.value?.let(splashStateObserver::onChanged)
    }

    /**
     * Row 0's unread count is set to 0 or 1 as a flag only; the payload tells the adapter which
     * badge style to bind.
     */
    private fun updateBadgeState(hide: Boolean) {
        menuAdapter.data[0].unreadCount = if (hide) 0 else 1
        menuAdapter.notifyItemChanged(0, if (hide) "hideBadge" else "showBadge")
    }

    /**
     * A null expiry shows fixed text and hides vVip. Otherwise the expiry is converted by
     * AppHelper and compared with AppConfigViewModel.serverTime, and more than 5000 past it counts
     * as expired. For example, a serverTime of 20000 against an expiry of 14000 gives 6000 and
     * hides vVip, while 18000 gives 2000 and shows it. Both branches show the formatted date.
     */
    private fun updateVipInfo(vipExpiredAt: String?) {
        if (vipExpiredAt == null) {
            binding.tvVip.text = "VIP尊享更多专属权益"
            binding.vVip.isInvisible = true
            return
        }
        val time = AppHelper.getFixTimeMillis(vipExpiredAt)
        val dataTime = AppHelper.formatDateTime(vipExpiredAt)
        if (AppConfigViewModel.serverTime - time > 5000) {
            binding.tvVip.text = "$dataTime"
            binding.vVip.isInvisible = true
        } else {
            binding.tvVip.text = "$dataTime"
            binding.vVip.isVisible = true
        }
    }

    /**
     * With viewer info, it binds the info and closes the pull-to-refresh. Without it, a refresh is
     * requested only when TokenStore reports a refresh token.
     */
    private fun onViewerStateChanged(state: ViewerViewModel.ViewState) {
        state.viewerInfo?.let {
            bindUserInfo(it)
            binding.refreshLayout.finishRefresh()
        } ?: run {
            if (TokenStore.hasRefreshToken()) {
                viewerViewModel.refresh()
            }
        }
    }

    override fun usesCachedView() = false
}
