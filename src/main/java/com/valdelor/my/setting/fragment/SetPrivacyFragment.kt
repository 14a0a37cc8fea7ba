/*
 * Privacy settings screen that shows the viewer's show, showLocation and allowVideoChat flags on
 * three switches and writes them back when the user leaves. The viewer query fills userInfo and
 * the switches. The toolbar button and system back both build a UserUpdateInput from the current
 * switch states plus the stored username, and "ViewerInfoRefresh" is posted once the update result
 * arrives. On API 23 and up, a fourth switch reflects the draw-overlays permission, which is
 * re-read in onResume. Tapping the account-cancellation text opens a confirm dialog; accepting it
 * calls fetchApplication and acts on the returned status.
 */
package com.valdelor.my.setting.fragment

import android.os.Build
import android.view.Gravity
import android.view.View
import com.valdelor.apollo.type.UserUpdateInput
import com.valdelor.my.databinding.MySetPrivacyFragmentBinding
import com.valdelor.my.setting.vm.SetViewModel
import androidx.navigation.Navigation
import app.graphql.fragments.ViewerItem
import app.access.prompt.ResourceProvider
import com.valdelor.shares.R
import com.apollographql.apollo.api.Input as ApolloValueFactory
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.apollo.type.ApprovalStatus as AccreditStatus
import com.ralrario.base.dialog.ConfirmDialog
import com.ralrario.base.mvvm.fragment.BaseVmFragment

class SetPrivacyFragment : BaseVmFragment<SetViewModel, MySetPrivacyFragmentBinding>() {

    /**
     * Null until the viewer query delivers; both save paths skip the update while it is null,
     * since the username is required.
     */
    private var userInfo: ViewerItem? = null

    /**
     * System back sends the same update as the toolbar path but does not wait for it.
     * ViewerRefreshObserver posts the refresh when the result arrives, while super.onBackPressed()
     * runs at once. With no username yet, nothing is sent.
     */
    override fun onBackPressed(): Boolean {
        userInfo?.username?.let {
            mViewModel.updateUserData(
                UserUpdateInput(
                    showLocation = ApolloValueFactory.optional(binding.secondSwitch.isChecked),
                    show = ApolloValueFactory.optional(binding.firstSwitch.isChecked),
                    allowVideoChat = ApolloValueFactory.optional(binding.thirdSwitch.isChecked),
                    username = it
                )
            ).observe(this, ViewerRefreshObserver)
        }
        return super.onBackPressed()
    }

    override fun initEventAndData() {
        //toolbar 相关
        binding.toolbar.setNavigationOnClickListener { view ->
            userInfo?.username?.let {
                // Here navigation waits for the update result. Because let returns the non-null
                // Unit from observe, the elvis branch runs only when userInfo or its username is
                // null, so the screen then closes without saving.
                mViewModel.updateUserData(
                    UserUpdateInput(
                        showLocation = ApolloValueFactory.optional(binding.secondSwitch.isChecked),
                        show = ApolloValueFactory.optional(binding.firstSwitch.isChecked),
                        allowVideoChat = ApolloValueFactory.optional(binding.thirdSwitch.isChecked),
                        username = it
                    )
                ).observe(this) {
                    BusUtils.post("ViewerInfoRefresh")
                    Navigation.findNavController(view).navigateUp()
                }
            } ?: Navigation.findNavController(view).navigateUp()
        }
        // 设置是否允许在首页展示
        SpanUtils.with(binding.firstSwitch)
            .appendLine("是否在首页展示")
            .append("不展示将影响你的曝光率")
            .setForegroundColor(ResourceProvider.getInstance().getColor(R.color.color_text))
            .setFontSize(13, true)
            .create()
        // 设置是否显示距离
        SpanUtils.with(binding.secondSwitch)
            .appendLine("是否显示距离")
            .append("关闭后他人无法查看你的距离")
            .setForegroundColor(ResourceProvider.getInstance().getColor(R.color.color_text))
            .setFontSize(13, true)
            .create()
        // 设置是否是否允许视频通话
        SpanUtils.with(binding.thirdSwitch)
            .appendLine("是否允许他人和我视频通话")
            .append("关闭后你将损失很多收益")
            .setForegroundColor(ResourceProvider.getInstance().getColor(R.color.color_text))
            .setFontSize(13, true)
            .create()
        // 设置视频通话悬浮窗口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // As on the other rows, setForegroundColor and setFontSize(13, true) style only the
            // appended second line, sized in sp. The first line keeps the switch's default style.
            SpanUtils.with(binding.fourthSwitch)
                .appendLine("视频通话上层显示")
                .append("打开后及时收到视频通话请求")
                .setForegroundColor(ResourceProvider.getInstance().getColor(R.color.color_text))
                .setFontSize(13, true)
                .create()
            // isChecked already holds the new state here. Turning the switch off opens the app's
            // details settings page, and turning it on requests the draw-overlays permission.
            // Either way, onResume later sets the switch to whether the permission is actually
            // granted.
            binding.fourthSwitch.setOnClickListener {
                if (!binding.fourthSwitch.isChecked) {
                    PermissionUtils.launchAppDetailsSettings()
                } else {
                    PermissionUtils.requestDrawOverlays(object :
                        PermissionUtils.SimpleCallback {
                        override fun onGranted() {

                        }

                        override fun onDenied() {

                        }
                    })
                }
            }
        } else {
            // Below API 23 the overlay row is hidden, and onResume never touches it.
            binding.fourthSwitch.visibility = View.GONE
        }
        //注销账号
        SpanUtils.with(binding.descriptionText)
            .appendLine("注销账号")
            .append("注销账号是不可恢复的操作")
            .setForegroundColor(ResourceProvider.getInstance().getColor(R.color.color_text))
            .setFontSize(13, true)
            .create()
        binding.descriptionText.setOnClickListener {
            ConfirmDialog.create(
                ConfirmDialog.Params(
                    "提醒",
                    "注销账号是不可恢复的操作" +
                            "，注销账号后，你将再无法使用本账号登录" +
                            "，该账号下所有信息将会被删除" +
                            "，别人也将无法通过该账号联系你。" +
                            "请确认知悉上述情况后点击“提交申请”，客服会尽快完成账户永久注销并删除所有数据。"
                    ,
                    "提交申请",
                    "取消",
                    gravity = Gravity.START
                )
            ).setOnResultListener {
                    // it is true only when the user accepts the dialog; cancelling does nothing.
                    if (it) {
                        mViewModel.fetchApplication().observe(this@SetPrivacyFragment) {
                            // The inner it is the fetchApplication result. An ACCREDITED status
                            // posts "Unauthorized" and finishes the host activity if there is one.
                            // Any other status only shows a toast saying the request was
                            // submitted.
                            if (it.application.apply.status == AccreditStatus.ACCREDITED) {
                                BusUtils.post("Unauthorized")
                                mActivity?.finish()
                            } else {
                                ToastUtils.showShort("注销账号申请提交成功")
                            }
                        }
                    }
                }.show(childFragmentManager)
        }
        // 查询当前数据
        mViewModel.myViewerQuery(HttpCachePolicy.NETWORK_FIRST).observe(this) {
            // Each emission resets userInfo
            // and the three switches. A null flag shows as off.
            userInfo = it.viewer.fragments.viewerItem
            // 显示首页
            binding.firstSwitch.isChecked = userInfo?.show == true
            // 显示距离
            binding.secondSwitch.isChecked = userInfo?.showLocation == true
            //允许视频通话
            binding.thirdSwitch.isChecked = userInfo?.allowVideoChat == true
        }
    }

    /**
     * Runs again after the user returns from the settings pages opened by the fourth switch, so
     * the switch shows the current grant rather than the tap.
     */
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.fourthSwitch.isChecked = PermissionUtils.isGrantedDrawOverlays()
        }
    }
}
