/*
 * A settings screen that sends each row to a destination, copies the viewer's invite code, takes a
 * recruiter's invite code through a dialog, or logs out after a confirmation. Viewer data flows
 * from ViewerViewModel.liveState through viewerInfoObserver into bindInviter, which fills in the
 * invite section. Click handlers read liveState.value when tapped rather than keeping a copy. When
 * the view is created again, an already loaded viewer is bound at once, and the view model is only
 * initialized when nothing is cached.
 */
package com.valdelor.shares.profile.presentation.set

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.ToastUtils
import app.graphql.fragments.ViewerItem
import com.valdelor.apollo.type.UserUpdateInput
import com.valdelor.apollo.type.UserUpdateOneWithoutRecruitsInput
import com.valdelor.apollo.type.UserWhereUniqueInput
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import app.ui.view.clearClickListener
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ui.view.showView
import app.ui.fragment.BaseFragment
import com.valdelor.common.base.presentation.navigation.NavManager
import app.res.theme.notch.addFragmentTopPadding
import com.valdelor.common.meett.dialog.InputDialog
import app.ext.showConfirmDialog
import com.valdelor.shares.R
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.MySetMainFragmentBinding
import org.kodein.di.generic.instance

/**
 * 设置中心
 */
class SetMainFragment : BaseFragment(R.layout.my_set_main_fragment) {


    private val viewerViewModel: ViewerViewModel by instance()
    private val navManager: NavManager by instance()

    private val binding by FragmentViewBindingDelegate(MySetMainFragmentBinding::class.java, this)
    /**
     * States whose viewerInfo is null are ignored, so the invite section keeps what it last showed
     * until a user is loaded.
     */
    private val viewerInfoObserver = Observer<ViewerViewModel.ViewState> {
        it.viewerInfo?.let { user -> bindInviter(user) }
    }


    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        addFragmentTopPadding(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            navManager.popBackStack()//返回
        }
        // Each plain settings row navigates through navManager with a generated direction from
        // SetMainFragmentDirections.
        binding.btnSetBlacklist.setClickListener {
            navManager.navigate(SetMainFragmentDirections.黑名单())
        }
        binding.btnSetNotify.setClickListener {
            navManager.navigate(SetMainFragmentDirections.通知中心())
        }
        binding.btnSetPrivacy.setClickListener {
            navManager.navigate(SetMainFragmentDirections.隐私协议())
        }
        binding.btnSetSafe.setClickListener {
            navManager.navigate(SetMainFragmentDirections.安全中心())
        }
        binding.btnSetInvCode.setClickListener {
            val clipboard =
                requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager //获取剪贴板管理器：
            // The nanoId is read from the latest state when tapped, which is the same value
            // bindInviter puts in tvInvCode.
            val clip: ClipData = ClipData.newPlainText("nanoId", viewerViewModel.liveState.value?.viewerInfo?.nanoId)
            clipboard.setPrimaryClip(clip) // 将ClipData的内容放到系统剪贴板里。
            ToastUtils.showShort("已复制邀请码")
        }
        binding.btnSetInputInvCode.setClickListener {
            InputDialog.newInstance(
                title = "填写邀请码",
                inputHint = "请输入邀请码",
                inputTips = "确定之后不可更改。"
            ).setOnConfirmListener {
                // A null or empty dialog input is dropped, and no update is sent.
                it?.takeIf { it.isNotEmpty() }?.let {
                    // The current username must already be loaded; while viewer info is still
                    // null, no update is sent.
                    val username = viewerViewModel.liveState.value?.viewerInfo?.username ?: return@let
                    // The entered code is sent as the recruiter's nanoId inside a unique-user
                    // lookup, along with the viewer's current username.
                    viewerViewModel.updateUserInfo(
                        UserUpdateInput(
                            username = username,
                            recruiter = Input.optional(UserUpdateOneWithoutRecruitsInput(
                                Input.optional(UserWhereUniqueInput(
                                    nanoId = Input.optional(it)
                                ))
                            ))
                        )
                    )
                }
            }.showDialog(childFragmentManager)
        }
        binding.btnSetAbout.setClickListener {
            navManager.navigate(SetMainFragmentDirections.关于应用())
        }
        binding.btnSetLogout.setClickListener {
            childFragmentManager.showConfirmDialog(title = "提示",
                message = "是否退出登录？",
                sureText = "确定",
                cancelText = "取消",
                onResult = {
                    if (it == 1) {
                        // This runs only when the dialog reports a result of 1. Logout is
                        // requested first, and then this fragment's own ViewModelStore is cleared.
                        viewerViewModel.logout()
                        viewModelStore.clear()
                    }
                })
        }
        observeSafely(viewerViewModel.liveState, viewerInfoObserver)
        // If createCount is above 1 and a viewer is already loaded, it is bound directly without
        // reloading. Otherwise initialize is called.
        if (createCount > 1) {
            viewerViewModel.liveState.value?.viewerInfo?.let {
                bindInviter(it)//刷新当前视图状态
            } ?: viewerViewModel.initialize()
        } else {
            viewerViewModel.initialize()
        }
    }

    /**
     * 获取邀请码状态
     */
    private fun bindInviter(user: ViewerItem) {
        // The viewer's own code is always shown, whether or not a recruiter is set.
        binding.tvInvCode.text = user.nanoId
        // The entry row changes only when the recruiter resolves as a user. Without one, the row
        // keeps its code-entry dialog from onFragmentViewReady.
        user.recruiter?.asUser?.let {
            binding.btnSetInputInvCode.text = "我的邀请人"
            binding.btnSetInputInvCode.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_more_vh_modify,
                0,
                0,
                0
            )
            binding.tvInvUser.text = it.username
            binding.tvInvUser.showView()
            // The code-entry listener is cleared before the new one is set, so once a recruiter
            // exists the row opens that recruiter's user page instead of the dialog.
            binding.btnSetInputInvCode.clearClickListener()
            binding.btnSetInputInvCode.setClickListener { _ ->
                viewerViewModel.navManager.navigate(NavigationDirections.actionToUserCenter(it.id, null))
            }
        }
    }


}
