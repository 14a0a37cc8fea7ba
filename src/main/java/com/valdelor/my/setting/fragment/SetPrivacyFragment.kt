package com.valdelor.my.setting.fragment

import android.os.Build
import android.view.Gravity
import android.view.View
import com.valdelor.apollo.type.UserUpdateInput
import com.valdelor.my.databinding.MySetPrivacyFragmentBinding
import com.valdelor.my.setting.vm.SetViewModel
import f.v.Navigation
import g.d.a.i.ApolloValueFactory
import g.d.a.i.u.a.CachePolicy
import g.f.a.b.Analytics
import g.f.a.b.OverlayPermission
import g.f.a.b.SpanBuilder
import g.f.a.b.ToastUtils
import g.k.a.ViewerQuery
import g.k.a.q2.AccreditStatus
import g.q.a.h.c.BaseVmFragment
import g.q.a.j.AppResources
import g.q.a.l.ConfirmDialog

class SetPrivacyFragment : BaseVmFragment<SetViewModel, MySetPrivacyFragmentBinding>() {

    /**
     * Null until the viewer query delivers; both save paths skip the update while it is null,
     * since uid is required.
     */
    private var userInfo: ViewerQuery.UserInfo? = null

    /**
     * Sends the switch states as a save but returns at once, so leaving does not wait for the
     * server result.
     */
    override fun onBackPressed(): Boolean {
        userInfo?.uid?.let {
            mViewModel.updateUserData(
                UserUpdateInput(
                    showLocation = ApolloValueFactory.optional(binding.switchShowLocation.isChecked),
                    showHome = ApolloValueFactory.optional(binding.switchShowHome.isChecked),
                    allowCall = ApolloValueFactory.optional(binding.switchAllowCall.isChecked),
                    uid = it
                )
            ).observe(this, ViewerRefreshObserver)
        }
        return super.onBackPressed()
    }

    override fun initEventAndData() {
        //toolbar 相关
        binding.toolbar.setNavigationOnClickListener { view ->
            userInfo?.uid?.let {
                // Unlike the system back path, the toolbar leaves only after the update result
                // arrives.
                mViewModel.updateUserData(
                    UserUpdateInput(
                        showLocation = ApolloValueFactory.optional(binding.switchShowLocation.isChecked),
                        showHome = ApolloValueFactory.optional(binding.switchShowHome.isChecked),
                        allowCall = ApolloValueFactory.optional(binding.switchAllowCall.isChecked),
                        uid = it
                    )
                ).observe(this) {
                    Analytics.track("ViewerInfoRefresh")
                    Navigation.findNavController(view).navigateUp()
                }
            }
        }
        // 设置是否允许在首页展示
        SpanBuilder.attach(binding.switchShowHome).apply {
            setTitle("是否在首页展示")
            setDescription("不展示将影响你的曝光率")
            setColor(AppResources.get().color(com.valdelor.common.R.color.text_main))
            setStyle(13, true)
        }.apply()
        // 设置是否显示距离
        SpanBuilder.attach(binding.switchShowLocation).apply {
            setTitle("是否显示距离")
            setDescription("关闭后他人无法查看你的距离")
            setColor(AppResources.get().color(com.valdelor.common.R.color.text_main))
            setStyle(13, true)
        }.apply()
        // 设置是否是否允许视频通话
        SpanBuilder.attach(binding.switchAllowCall).apply {
            setTitle("是否允许他人和我视频通话")
            setDescription("关闭后你将损失很多收益")
            setColor(AppResources.get().color(com.valdelor.common.R.color.text_main))
            setStyle(13, true)
        }.apply()
        // 设置视频通话悬浮窗口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SpanBuilder.attach(binding.switchOverlays).apply {
                setTitle("视频通话上层显示")
                setDescription("打开后及时收到视频通话请求")
                setColor(AppResources.get().color(com.valdelor.common.R.color.text_main))
                setStyle(13, true)
            }.apply()
            binding.switchOverlays.setOnClickListener {
                // CompoundButton toggles before calling the click listener, so isChecked is
                // already the new state: off sends the user to system settings to revoke, on asks
                // for the grant.
                if (!binding.switchOverlays.isChecked) {
                    OverlayPermission.openSettings()
                } else {
                    OverlayPermission.requestOverlay(object :
                        OverlayPermission.Callback {
                        override fun onGranted() {

                        }

                        override fun onDenied() {

                        }
                    })
                }
            }
        } else {
            binding.switchOverlays.visibility = View.GONE
        }
        //注销账号
        SpanBuilder.attach(binding.descriptionText).apply {
            setTitle("注销账号")
            setDescription("注销账号是不可恢复的操作")
            setColor(AppResources.get().color(com.valdelor.common.R.color.text_main))
            setStyle(13, true)
        }.apply()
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
            ).apply {
                onConfirm = {
                    if (it) {
                        mViewModel.fetchApplication().observe(this@SetPrivacyFragment) {
                            // An ACCREDITED status closes the activity; any other status only
                            // reports the request as submitted.
                            if (it.data.user.status == AccreditStatus.ACCREDITED) {
                                Analytics.track("Unauthorized")
                                mActivity?.finish()
                            } else {
                                ToastUtils.show("注销账号申请提交成功")
                            }
                        }
                    }
                }
            }.show(childFragmentManager)
        }
        // 查询当前数据
        mViewModel.myViewerQuery(CachePolicy.CACHE_AND_NETWORK).observe(this) {
            // With CACHE_AND_NETWORK this can fire more than once; each emission resets userInfo
            // and the three switches. A null flag shows as off.
            userInfo = it.userInfo
            // 显示首页
            binding.switchShowHome.isChecked = it.userInfo.showHome == true
            // 显示距离
            binding.switchShowLocation.isChecked = it.userInfo.showLocation == true
            //允许视频通话
            binding.switchAllowCall.isChecked = it.userInfo.allowCall == true
        }
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Re-read on every resume so the switch matches the real permission after returning
            // from system settings.
            binding.switchOverlays.isChecked = OverlayPermission.hasOverlay()
        }
    }
}
