/*
 * Shows the viewer's cash and coin balances and links to account detail, verification, customer
 * service chat, recharge and two withdrawal flows. Balances come from ViewerViewModel's liveState,
 * which is observed and then refreshed once the view is ready. Each state update redraws both
 * amounts and may reveal the coin withdrawal button. A config read once from MMKV decides whether
 * that button starts hidden and supplies the texts for two tip dialogs. Starting a withdrawal
 * registers a static callback on AccountWithdrawalFragment that offers fingerprint setup and then
 * clears itself.
 */
package com.valdelor.shares.profile.presentation.account

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import app.ext.getAppConfig
import app.ext.showConfirmDialog
import app.ui.fragment.BaseFragment
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.access.prompt.BiometricHelper
import app.res.theme.notch.addFragmentTopPadding
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.LogUtils
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.MyFragmentAccountInfoBinding
import com.valdelor.shares.message.data.ChatInfo
import com.valdelor.shares.profile.presentation.account.withdrawal.AccountWithdrawalFragment
import com.tencent.mmkv.MMKV
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.Instance

class AccountInfoFragment : BaseFragment(R.layout.my_fragment_account_info) {

    /**
     * Subclassed so that Kodein's TT can capture the full ViewerViewModel type for the lookup
     * below.
     */
    private class ViewerViewModelRef : TypeReference<ViewerViewModel>()

    private val bindingDelegate = FragmentViewBindingDelegate(MyFragmentAccountInfoBinding::class.java, this)

    private val binding by bindingDelegate

    private val viewerViewModel by Instance(TT(ViewerViewModelRef()), null)

    /**
     * Read once when the fragment is constructed. It is null if the default MMKV instance is
     * unavailable.
     */
    private val configJson = MMKV.defaultMMKV()?.let { getAppConfig(it) }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {

        addFragmentTopPadding(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)

        binding.btnDetail.setClickListener(DetailClickListener())
        binding.btnSet.setClickListener(SettingsClickListener())
        binding.btnServer.setClickListener(ServerClickListener()) //客服
        binding.btnPayCoin.setClickListener(PayCoinClickListener())
        binding.btnWithdrawalYuan.setClickListener(WithdrawYuanClickListener()) //余额提现
        binding.btnWithdrawalCoin.setClickListener(WithdrawCoinClickListener()) //金币提现

        // 订阅状态数据源
        observeSafely(viewerViewModel.liveState, viewerStateObserver)

        viewerViewModel.refresh()

        try {
            // Returning here also skips the tip listeners below, so they are attached only when a
            // config exists. Any exception thrown while reading the config is only logged under
            // the TIMLog tag.
            configJson ?: return
            // Hides the button when the flag is false. An accredited status in
            // onViewerStateChanged can still make it visible.
            if (!configJson.getBoolean("mmIsCashOutIcon")) {
                binding.btnWithdrawalCoin.visibility = View.INVISIBLE
            }
            binding.tvTipsCoin.setClickListener(CoinTipClickListener()) //金币说明
            binding.tvTipsYuan.setClickListener(YuanTipClickListener()) //基础说明

        } catch (e: Exception) {
            LogUtils.eTag("TIMLog", e)
        }
    }

    private val viewerStateObserver =
            Observer<ViewerViewModel.ViewState> { onViewerStateChanged(it) }


    private fun onViewerStateChanged(state: ViewerViewModel.ViewState) {
        // Prefers the separately fetched viewerWealth and falls back to the wealth inside
        // viewerInfo. If both are null, null is passed for both amounts.
        val wealth = state.viewerWealth ?: state.viewerInfo?.wealth?.fragments?.wealth // 如果最新的余额数据为空，使用默认数据
        showBalance(wealth?.fixed, wealth?.coin)
        val approvalStatus = state.viewerInfo?.serviceTataAuth?.status
        // This only ever shows the button and never hides it, so an accredited status overrides
        // the hiding done by the config flag.
        if (approvalStatus == ApprovalStatus.ACCREDITED) {
            binding.btnWithdrawalCoin.visibility = View.VISIBLE
        }
    }

    private fun showBalance(yuan:Double?, coin: Int?) {
        // Cash is formatted to two decimals, so 12.5 becomes 12.50元, and coins are shown as a
        // whole number. String.format writes a null amount as the text null. The 14 dp size
        // applies to the unit text.
        SpanUtils.with(binding.tvYuan).append(String.format("%.2f", yuan)).append("元").setFontSize(14,true).create()
        SpanUtils.with(binding.tvCoin).append(String.format("%d", coin)).append("金币").setFontSize(14,true).create()

    }

    private inner class DetailClickListener : (View) -> Unit {

        override fun invoke(v: View) {
            val viewModel = viewerViewModel
            viewModel.navManager.navigate(AccountNavActions.accountDetail())
        }
    }

    private inner class SettingsClickListener : (View) -> Unit {

        override fun invoke(v: View) {
            val viewModel = viewerViewModel
            viewModel.navManager.navigate(NavigationDirections.actionToVerification())
        }
    }

    private inner class ServerClickListener : (View) -> Unit {

        override fun invoke(v: View) {

            val info = ChatInfo()
            // Uses the customer account from the system config when present and otherwise a fixed
            // identifier, so the chat can still open without that config.
            info.id = AppConfigViewModel.sysConfig?.system_common?.notificationAccounts?.customer?.identifier ?: "custom:customer-service"
            info.name = "客服"
            info.avatar = AppConfigViewModel.sysConfig?.system_common?.notificationAccounts?.customer?.faceUrl

            val viewModel = viewerViewModel
            viewModel.navManager.navigate(AccountNavActions.chatDetail(info))
        }
    }

    private inner class PayCoinClickListener : (View) -> Unit {

        override fun invoke(v: View) {
            val viewModel = viewerViewModel
            viewModel.navManager.navigate(AccountNavActions.accountRecharge())
        }
    }

    private inner class WithdrawYuanClickListener : (View) -> Unit {

        override fun invoke(v: View) {
            val state = viewerViewModel.liveState.value
            val viewerWealth = state?.viewerWealth ?: state?.viewerInfo?.wealth?.fragments?.wealth
            // Does nothing while no wealth data is loaded.
            viewerWealth ?: return

            // Only an exact 0.0 balance is blocked. For example, 0.0 shows the
            // insufficient-balance toast, while 12.5 opens the withdrawal detail of type 1.
            if (viewerWealth.fixed == 0.0){
                ToastUtils.showShort("余额不足")
                return
            }
            val viewModel = viewerViewModel
            viewModel.navManager.navigate(AccountNavActions.accountDetailByType(1))

            // The callback receives AccountWithdrawalFragment's value as code, and
            // promptFingerprintThenWithdraw clears it again.
            AccountWithdrawalFragment.setChatListener { promptFingerprintThenWithdraw(this@AccountInfoFragment, it) }
        }
    }

    private inner class WithdrawCoinClickListener : (View) -> Unit {

        override fun invoke(v: View) {
            val state = viewerViewModel.liveState.value
            val viewerWealth = state?.viewerWealth ?: state?.viewerInfo?.wealth?.fragments?.wealth
            viewerWealth ?: return

            // Requires at least one coin. For example, 0 shows the insufficient-balance toast,
            // while 5 opens the withdrawal detail of type 2.
            if (viewerWealth.coin > 0){
                val viewModel = viewerViewModel
                viewModel.navManager.navigate(AccountNavActions.accountDetailByType(2))
                AccountWithdrawalFragment.setChatListener { promptFingerprintThenWithdraw(this@AccountInfoFragment, it) }
            } else {
                ToastUtils.showShort("余额不足")
            }
        }
    }

    private inner class CoinTipClickListener : (View) -> Unit {

        override fun invoke(v: View) {
            // Reached only when configJson was non-null at setup, because this listener is
            // attached after the null check in onFragmentViewReady.
            val s = configJson!!.getString("coinAccountDescription")

            childFragmentManager.showConfirmDialog(
                "金币账号说明",
                s,
                "知道了",
                gravity = Gravity.START

            )
        }
    }

    private inner class YuanTipClickListener : (View) -> Unit {

        override fun invoke(v: View) {
            val s = configJson!!.getString("basicAccountDescription")

            childFragmentManager.showConfirmDialog(
                "基础账户说明",
                s,
                "知道了",
                gravity = Gravity.START

            )
        }
    }

    private fun onNavigationClick(v: View) {
        viewerViewModel.navManager.popBackStack()
    }

}

// 提现后提示开通指纹认证，并清除回调
private fun promptFingerprintThenWithdraw(fragment: AccountInfoFragment, code: Any?) {
    // Only a dialog action of 1 starts the biometric prompt. A successful scan stores
    // FingerprintKey as true in the default MMKV, while any other action or a failed scan stores
    // nothing.
    fragment.childFragmentManager.showConfirmDialog(
            "提示",
            "为了你账户的安全，建议开通指纹认证，开启后可快速提现",
            "去开通",
            "下次再说",
            onResult = { action ->
                if (action == 1) {
                    BiometricHelper.authenticate(fragment.requireActivity(), "指纹验证", "为了你账户的安全，请触摸指纹以验明正身") { success ->
                        if (success) {
                            MMKV.defaultMMKV()?.encode("FingerprintKey", true)
                        }
                    }
                }
            }
    )
    // This runs right after the dialog is shown, not after the user answers. The callback
    // therefore fires at most once per registration until a withdrawal click sets it again.
    AccountWithdrawalFragment.setChatListener(null)
}
