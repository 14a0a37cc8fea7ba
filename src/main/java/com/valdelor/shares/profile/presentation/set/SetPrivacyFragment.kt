/*
 * Shows the privacy settings screen and keeps its switches in step with the viewer state held by
 * ViewerViewModel. Each emission of liveState rewrites the three preference switches with their
 * listeners detached, so only user toggles reach onCheckedChanged. That method sends one
 * UserUpdateInput carrying all three switch values plus the current username. The overlay switch
 * instead mirrors the draw-over-apps permission and is refreshed in onResume. Account deletion
 * goes through a confirm dialog before applicationMutation is called.
 */
package com.valdelor.shares.profile.presentation.set

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SpanUtils
import com.valdelor.apollo.type.UserUpdateInput
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ui.fragment.BaseFragment
import app.res.theme.notch.NotchUtils
import app.access.prompt.ResourceProvider
import app.ext.showConfirmDialog
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.MySetPrivacyFragmentBinding
import org.kodein.di.generic.instance

class SetPrivacyFragment : BaseFragment(R.layout.my_set_privacy_fragment),
    CompoundButton.OnCheckedChangeListener {

    private val binding: MySetPrivacyFragmentBinding by FragmentViewBindingDelegate(MySetPrivacyFragmentBinding::class.java, this)
    private val viewerViewModel: ViewerViewModel by instance()

    /**
     * Kept as a field so the same Observer instance is the one handed to observeSafely.
     */
    private val observer = Observer<ViewerViewModel.ViewState> {
        onViewerStateChanged(it)
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        NotchUtils.addFragmentTopPadding(this, binding.toolbar)
        observeSafely(viewerViewModel.liveState, observer)
        // Only loads when no viewer info is cached yet; otherwise the observer is fed the existing
        // value.
        if (viewerViewModel.liveState.value?.viewerInfo == null) {
            viewerViewModel.initialize()
        }

        binding.toolbar.setNavigationOnClickListener { onToolbarNavigationClick(it) }

        val defaultTextColor =
            ResourceProvider.getInstance().getColor(R.color.main_home_featured_matches_summary_text_color)
        SpanUtils.with(binding.switchShowHome)
            .appendLine("是否在首页展示")
            .append("不展示将影响你的曝光率")
            .setForegroundColor(defaultTextColor)
            .setFontSize(13, true)
            .create()
        SpanUtils.with(binding.switchShowLocation)
            .appendLine("是否显示距离")
            .append("关闭后他人无法查看你的距离")
            .setForegroundColor(defaultTextColor)
            .setFontSize(13, true)
            .create()
        SpanUtils.with(binding.switchAllowCall)
            .appendLine("是否允许他人和我视频聊天")
            .append("关闭后你将损失很多收益")
            .setForegroundColor(defaultTextColor)
            .setFontSize(13, true)
            .create()
        // Draw-over-apps is a runtime permission only from API 23 (M), so below that the row is
        // hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SpanUtils.with(binding.switchOverlays)
                .appendLine("视频聊天上层显示")
                .append("打开后及时收到视频聊天请求")
                .setForegroundColor(defaultTextColor)
                .setFontSize(13, true)
                .create()
            binding.switchOverlays.setClickListener {
                // The switch's state is read at click time. When it ends up off, the app details
                // settings page is opened so the user can withdraw the permission there. When it
                // ends up on, the permission is requested. In both cases onResume later resets the
                // switch to the real permission state.
                if (!binding.switchOverlays.isChecked) {
                    PermissionUtils.launchAppDetailsSettings()
                } else {
                    PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {}

                        override fun onDenied() {}
                    })
                }
            }
        } else {
            binding.switchOverlays.visibility = View.GONE
        }

        SpanUtils.with(binding.btnLogOff)
            .appendLine("注销账号")
            .append("注销账号是不可恢复的操作")
            .setForegroundColor(defaultTextColor)
            .setFontSize(13, true)
            .create()
        binding.btnLogOff.setClickListener {
            childFragmentManager.showConfirmDialog(
                title = "提醒",
                message = "注销账号是不可恢复的操作，注销账号后，你将再无法使用本账号登录，该账号下所有信息将会被删除，别人也将无法通过该账号联系你。请确认知悉上述情况后点击“提交申请”，客服会尽快完成账户永久注销并删除所有数据。",
                sureText = "提交申请",
                cancelText = "取消",
                gravity = Gravity.START,
                onResult = {
                    if (it == 1) {
                        // Only a dialog result of 1 submits the deletion request; any other result
                        // does nothing.
                        viewerViewModel.applicationMutation()
                    }
                },
            )
        }
    }

    override fun usesCachedView(): Boolean {
        return false
    }

    private fun onToolbarNavigationClick(view: View) {
        viewerViewModel.navManager.popBackStack()
    }

    private fun onViewerStateChanged(state: ViewerViewModel.ViewState) {
        // Until viewer info arrives, the switches keep whatever state they already have.
        val viewerInfo = state.viewerInfo ?: return

        // Listeners are detached while the switches are restored so no update is sent.
        binding.switchShowHome.setOnCheckedChangeListener(null)
        // Comparing with true maps a null flag to unchecked.
        binding.switchShowHome.isChecked = viewerInfo.show == true
        binding.switchShowHome.setOnCheckedChangeListener(this)

        binding.switchShowLocation.setOnCheckedChangeListener(null)
        binding.switchShowLocation.isChecked = viewerInfo.showLocation == true
        binding.switchShowLocation.setOnCheckedChangeListener(this)

        binding.switchAllowCall.setOnCheckedChangeListener(null)
        binding.switchAllowCall.isChecked = viewerInfo.allowVideoChat == true
        binding.switchAllowCall.setOnCheckedChangeListener(this)
    }

    /**
     * buttonView is ignored, so any single toggle sends the full current state of all three
     * switches. The username comes from the latest viewer state. This listener is attached only
     * after onViewerStateChanged has seen non-null viewer info.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        viewerViewModel.updateUserInfo(
            UserUpdateInput(
                allowVideoChat = Input.optional(binding.switchAllowCall.isChecked),
                show = Input.optional(binding.switchShowHome.isChecked),
                showLocation = Input.optional(binding.switchShowLocation.isChecked),
                username = viewerViewModel.liveState.value?.viewerInfo?.username!!,
            )
        )
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The user may have changed the permission in system settings while away. The overlay
            // switch has no checked-change listener, so this assignment sends no update.
            binding.switchOverlays.isChecked = PermissionUtils.isGrantedDrawOverlays()
        }
    }

}
