/*
 * Shows the viewer's real-name identity verification state and lets an unverified or rejected user
 * submit a name and ID number. The fragment observes ViewerViewModel's live state, and each
 * emission is routed by identity status to one of four show methods that reuse the same header,
 * card and form views. The unverified view wires the submit button to check the input locally,
 * enforce an 18+ age against server time, confirm the fee in a dialog, then send the identity and
 * switch to the pending view using the returned record. While the form is shown, a global layout
 * listener scrolls the root so the ID field stays above the keyboard.
 */
package com.valdelor.shares.profile.presentation.account.realname

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.ext.showConfirmDialog
import app.graphql.fragments.UserIdentity
import app.res.theme.notch.addFragmentTopPadding
import app.ui.fragment.BaseFragment
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.RegexUtils
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.UserIdentityCreateInput
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.di.LoadingDialogManager
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.MyFragmentAccountRealnameProveBinding
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.Instance
import java.util.Calendar

@SuppressLint("SetTextI18n")
class RealNameProveFragment : BaseFragment(R.layout.my_fragment_account_realname_prove) {
    private val binding by FragmentViewBindingDelegate(MyFragmentAccountRealnameProveBinding::class.java, this)
    /**
     * Resolved through Kodein with a TypeReference subclass, so the generic type is kept at
     * runtime.
     */
    private val viewerViewModel: ViewerViewModel by Instance(TT(ViewerViewModelToken()), null)


    class ViewerViewModelToken : TypeReference<ViewerViewModel>()

    override fun onFragmentViewReady(view: View, args: Bundle?) {
        addFragmentTopPadding(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick)
        // The fee defaults to 1 yuan when the price is absent. Coins are price times cny2coin,
        // with a rate of 10.0 if it is absent, truncated to Int, and shown as 10 when the price is
        // absent. With price 2 and rate 10 this reads 2元or20金币. The confirm dialog later reuses
        // this text as its message.
        binding.tv4.text = "实名认证需要支付" + (AppConfigViewModel.sysConfig?.system_common?.identityAuthPrice
            ?: 1) + "元or" + ((AppConfigViewModel.sysConfig?.system_common?.identityAuthPrice?.times(
            AppConfigViewModel.sysConfig?.system_common?.cny2coin?.toDouble() ?: 10.0
        ))?.toInt() ?: 10) + "金币"
        observeSafely(viewerViewModel.liveState, uiStateObserver)

        // 初始加载
        if (viewerViewModel.liveState.value?.viewerInfo == null){
            // Refreshes only when no viewer is cached; an existing state is rendered by the
            // observer registered just above.
            viewerViewModel.refresh()
        }
    }

    private fun onNavigationClick(v: View) {
        viewerViewModel.navManager.popBackStack()
    }

    private val uiStateObserver = Observer<ViewerViewModel.ViewState> { onStateChanged(it) }

    private val keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { adjustForKeyboard() }


    /**
     * States without viewer info are ignored. A missing identity and any status other than the
     * three handled both fall through to the input form.
     */
    private fun onStateChanged(it: ViewerViewModel.ViewState) {
        val viewer = it.viewerInfo
        if (viewer == null) return
        val identity = viewer.identity?.fragments?.userIdentity
        if (identity == null) {
            showUnverified()
            return
        }

        when (identity.status) {
            ApprovalStatus.ACCREDITED -> {
                showVerified(identity)

            }

            ApprovalStatus.AWAITING -> {
                showPending(identity)
            }

            ApprovalStatus.REJECTED -> {
                showRejected(identity)
            }

            else -> {
                showUnverified()
            }
        }

    }

    /**
     * Leaves the form group and the submit button as they were. The date shown is verifiedAt, or
     * createdAt when that is null.
     */
    private fun showVerified(userIdentity: UserIdentity) {
        binding.tv1.text = "认证成功"
        binding.card.isVisible = true
        binding.tvName.text = userIdentity.name
        binding.tvIdCard.text = userIdentity.number
        binding.tvTimeL.text = "认证日期"
        binding.tvTime.text = AppHelper.formatDate(userIdentity.verifiedAt?.toString() ?: userIdentity.createdAt.toString())
    }

    private fun showPending(userIdentity: UserIdentity) {
        binding.tv1.text = "等待审核中"
        binding.card.isVisible = true
        binding.tvName.text = userIdentity.name
        binding.tvIdCard.text = userIdentity.number
        binding.tvTimeL.text = "提交日期"
        binding.tvTime.text = AppHelper.formatDate(userIdentity.verifiedAt?.toString() ?: userIdentity.createdAt.toString())

        // Uses invisible rather than gone, so the hidden views keep their layout space.
        binding.proveGroup.isInvisible = true
        binding.btnSubmit.isInvisible = true
    }

    private fun showRejected(userIdentity: UserIdentity) {
        binding.tv1.text = "实名认证失败"
        binding.card.isVisible = true
        binding.tvName.text = userIdentity.name
        binding.tvIdCard.text = userIdentity.number
        binding.tvTimeL.text = "提交日期"
        binding.tvTime.text = AppHelper.formatDate(userIdentity.verifiedAt?.toString() ?: userIdentity.createdAt.toString())
        binding.btnSubmit.isVisible = true
        // Retry swaps in the form, and showUnverified then installs the submit handler on this
        // same button.
        binding.btnSubmit.setClickListener {
            showUnverified()
        }
    }

    private fun showUnverified() {
        binding.tv1.text = "为了你的账户安全，请进行实名认证"
        binding.card.isInvisible = true
        binding.tv5.isVisible = true
        binding.proveGroup.isVisible = true
        binding.btnSubmit.isVisible = true
        binding.btnSubmit.setClickListener({
            val name = binding.etName.text?.toString()
            if (name.isNullOrEmpty()){
                ToastUtils.showShort("请输入真实姓名")
                return@setClickListener
            }
            // Lowercase x becomes uppercase before the regex checks, since the final character may
            // be X.
            val idCard = binding.etIdCard.text?.toString()?.replace("x", "X")
            if (idCard.isNullOrEmpty()){
                ToastUtils.showShort("请输入身份证号码")
                return@setClickListener
            }
            // The length must be 15 or 18, and a 15-character number must also pass the 15-digit
            // pattern.
            if ((idCard.length == 15 && !RegexUtils.isIDCard15(idCard)) || (idCard.length != 15 && idCard.length != 18)) {
                ToastUtils.showShort("身份证号码不正确")
                return@setClickListener
            }
            if (idCard.length == 18 && !RegexUtils.isIDCard18(idCard)) {
                ToastUtils.showShort("身份证号码不正确")
                return@setClickListener
            }
            val calendar = Calendar.getInstance()
            // Uses server time rather than the device clock, so changing the phone date does not
            // affect the age check.
            calendar.timeInMillis = AppConfigViewModel.serverTime
            val curYear  = calendar.get(Calendar.YEAR)
            val curMonth = calendar.get(Calendar.MONTH) + 1
            val curDate = calendar.get(Calendar.DATE)
            val curYear18 = curYear - 18

            if (idCard.length == 18) {
                // Characters 6–13 of an 18-character number are read as yyyyMMdd. 15-character
                // numbers skip the age check entirely.
                val idYear = idCard.substring(6).substring(0, 4).toInt()
                val idMonth = idCard.substring(10).substring(0, 2).toInt()
                val idDate = idCard.substring(12).substring(0, 2).toInt()
                // A person born exactly 18 years before the current year passes only if their
                // birthday has come this year. If today is month 6 day 15, a birthday of month 6
                // day 16 is rejected and month 6 day 15 passes.
                if (idYear > curYear18) {
                    ToastUtils.showShort("未满18岁，不能实认证")
                    return@setClickListener
                }else if (idYear == curYear18) {
                    if (curMonth < idMonth) {
                        ToastUtils.showShort("未满18岁，不能实认证")
                        return@setClickListener
                    }else if (curMonth == idMonth && curDate < idDate){
                        ToastUtils.showShort("未满18岁，不能实认证")
                        return@setClickListener
                    }
                }
            }

            // The confirm button reports 1; any other result does nothing.
            this.childFragmentManager.showConfirmDialog(
                "提示",
                binding.tv4.text.toString(),
                "确定",
                "取消",
                onResult = {
                    if (it == 1){
                        LoadingDialogManager.showInFragment(this);
                        // Observed with the fragment as owner. Each emission hides the loading
                        // dialog and shows the pending view from the mutation's returned identity.
                        viewerViewModel.upViewerIdentity(UserIdentityCreateInput(name, idCard)).observe(this) {
                            LoadingDialogManager.hide()
                            showPending(it.viewer.identity.createOrUpdate.fragments.userIdentity)
                        }
                    }
                }
            )

        })

        // Removing before adding keeps repeated showUnverified calls, such as a retry after
        // rejection, from registering the listener twice.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
    }

    // 处理键盘弹出事件，调整视图位置
    private fun adjustForKeyboard() {
        // Layout callbacks can arrive while the fragment is detached or hidden, so nothing is
        // measured then.
        if (isAdded() && isVisible) {
            val r = Rect()
            binding.root.getWindowVisibleDisplayFrame(r)
            // The difference is the root height minus the bottom of the visible window area.
            // Anything over 100 pixels is treated as an open keyboard.
            val heightDiff: Int = binding.root.height - (r.bottom)
            if (heightDiff > 100) { // 如果键盘弹出并且高度差大于100，则需要调整视图
                val location = IntArray(2)
                binding.etIdCard.getLocationInWindow(location)

                // Scrolls by how far the ID field's bottom lies below the visible bottom. A field
                // bottom at 1500 and a visible bottom at 1200 gives a scroll of 300.
                val scrollY = (location[1] + binding.etIdCard.height) - r.bottom
                binding.root.scrollTo(0, scrollY)
            } else {
                binding.root.scrollTo(0, 0)
            }
        }
    }


}
