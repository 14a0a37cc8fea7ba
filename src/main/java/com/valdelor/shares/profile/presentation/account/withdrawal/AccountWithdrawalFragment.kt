/*
 * Lets the user request a withdrawal to an Alipay account, either as a cash amount (withType 1) or
 * as coins (any other withType). Limits and tip texts come from the app config stored in MMKV.
 * Each ViewerViewModel state emission goes to onStateChanged, which shows the approval gate
 * dialogs, fills the account field, sets the verify button and stores the withdrawable maximum in
 * btnAll's tag; the amount watcher and the fill-all button then read that tag. Submitting
 * validates the form and asks for confirmation, then runs fingerprint or code verification before
 * submit sends the mutation. When the result dialog closes, the static chatListener is notified
 * and the screen pops.
 */
package com.valdelor.shares.profile.presentation.account.withdrawal

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View

import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs

import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.SubmitUserWealthCashoutInput
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.meett.dialog.ToastDialog
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.di.LoadingDialogManager
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.MyFragmentAccountWithdrawalBinding
import com.valdelor.shares.message.presentation.chat.ui.callback.ChatListener
import com.tencent.mmkv.MMKV

import app.ext.getAppConfig
import app.ext.showConfirmDialog
import app.ui.fragment.BaseFragment
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.access.prompt.BiometricHelper
import app.access.prompt.ResourceProvider
import app.res.theme.notch.addFragmentTopPadding

import org.json.JSONObject
import org.kodein.di.generic.instance

/**
 * Withdrawal form screen; withType from the navigation args picks cash or coin mode for every
 * label, check and mutation field below.
 */
@SuppressLint("SetTextI18n")
class AccountWithdrawalFragment : BaseFragment(R.layout.my_fragment_account_withdrawal) {
    /**
     * Bound through the delegate, so it is usable only while the fragment's view exists.
     */
    private val binding by FragmentViewBindingDelegate(MyFragmentAccountWithdrawalBinding::class.java, this)
    /**
     * Kodein-injected; viewer state, the Alipay auth request, the cashout mutation and navigation
     * all go through this view model.
     */
    private val viewerViewModel: ViewerViewModel by instance()

    private val args: AccountWithdrawalFragmentArgs by navArgs()

    private val mmkv = MMKV.defaultMMKV()

    /**
     * Read once when the fragment is constructed and may be null; every JsonUtils lookup below
     * receives it as is.
     */
    private val appConfig: JSONObject? = getAppConfig(mmkv)

    /**
     * Kept as a field so that this one observer instance is the one registered through
     * observeSafely.
     */
    private val stateObserver: Observer<ViewerViewModel.ViewState> = Observer {
        // Update UI based on state changes
        onStateChanged(it)
    }

    /**
     * Minimum coin step as a digit string; its characters other than "1" form the suffix used by
     * the multiple checks, e.g. "1000" gives "000". It is assigned in onFragmentViewReady before
     * any listener can read it.
     */
    private lateinit var minNumWithdrawal: String

    /**
     * Holds the open gate dialog so repeated state emissions don't stack more dialogs; onDismiss
     * sets it back to null.
     */
    private var confirmDialog: ToastDialog? = null

    /**
     * Set by a tap on the verify button; the next emission with a non-accredited Alipay status
     * shows the mismatch dialog once and clears it.
     */
    private var proveClicked = false

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        addFragmentTopPadding(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { viewerViewModel.navManager.popBackStack() }

        // getString throws when the key is missing, so the catch gives the same "1000" fallback as
        // a null config.
        minNumWithdrawal = try {
            appConfig?.getString("minimumWithdrawal") ?: "1000"
        } catch (e: Exception) {
            "1000"
        }
        if (args.withType == 1) {
            binding.tvUnit.text = "¥"
            binding.tvInfo.text = JsonUtils.getString(appConfig, "cashoutRMB")
        } else {
            SpanUtils.with(binding.tvUnit).appendImage(R.mipmap.icon_coin, 2).create()
            binding.tvInfo.text = JsonUtils.getString(appConfig, "cashoutCoin")
        }
        // Shows the tips object for the current mode; a missing title or content falls back to a
        // default text, and any JSON exception is swallowed, so the tap then does nothing.
        binding.title.setClickListener {
            try {
                val jsonObject = JsonUtils.getJSONObject(
                    appConfig,
                    if (args.withType == 1) {
                        "rmbAccountTips"
                    } else "coinAccountTips", null
                )
                childFragmentManager.showConfirmDialog(
                    jsonObject?.getString("title") ?: "提示",
                    jsonObject?.getString("content") ?: "提示",
                    "知道了",
                    gravity = Gravity.START
                )
            } catch (e: Exception) {
            }
        }

        // Clamps the typed amount to the maximum held in btnAll's tag, which counts as "0" until
        // the first state emission sets it.
        binding.etCoin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty().not()) {
                    val max = binding.btnAll.tag?.toString() ?: "0"
                    // Cash mode compares as doubles, and unparsable text counts as 0.0. Example:
                    // tag "52.5", typed "60" gives text "52.5", cursor at the end and a toast.
                    // setText runs this watcher again, which then finds no excess.
                    if (args.withType == 1 && (s.toString()
                            .toDoubleOrNull() ?: 0.0) > max.toDouble()
                    ) {
                        binding.etCoin.setText(max)
                        binding.etCoin.setSelection(max.length)
                        ToastUtils.showShort("可提现金额${max}元")
                    } else if (args.withType != 1) {
                        // Coin mode compares as BigInteger, so long digit strings can't overflow.
                        // Example: tag "12000", typed "13000" is reset to "12000".
                        if ((s.toString().toBigIntegerOrNull() ?: 0.toBigInteger()) > max.toBigInteger()) {
                            binding.etCoin.setText(max)
                            binding.etCoin.setSelection(max.length)
                            ToastUtils.showShort("可提现金额${max}金币")
                        } else if (s!!.length > 3) {
                            if (s.contains(minNumWithdrawal.replace("1", "")).not()) {
                                ToastUtils.showShort("请输入${minNumWithdrawal}的倍数")
                            }
                        }
                    }
                }
            }
        })

        // Copies the tag into the amount field, focuses it and opens the keyboard; with a null tag
        // the tap does nothing.
        binding.btnAll.setClickListener {
            val max = it.tag?.toString()
            if (max != null) {
                // In coin mode, a tag of three characters or fewer, such as the "0" set for small
                // balances, means nothing can be withdrawn, so only a toast is shown.
                if (args.withType != 1 && max.length <= 3) {
                    ToastUtils.showShort("账户余额不足${minNumWithdrawal}")
                } else {
                    binding.etCoin.setText(max)
                    binding.etCoin.apply {
                        isFocusable = true
                        isFocusableInTouchMode = true
                        requestFocus()
                        KeyboardUtils.showSoftInput(this)
                        setSelection(text?.toString()?.length ?: 0)
                    }
                }
            }
        }

        // Acts only while the Alipay account is accredited: text equal to the stored account keeps
        // the verify button disabled, and any other text enables it again.
        binding.etWithAccountNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val alipayStatus =
                    viewerViewModel.liveState.value?.viewerInfo?.identity?.fragments?.userIdentity?.alipayStatus
                if (alipayStatus == ApprovalStatus.ACCREDITED) {
                    val current = s?.toString()
                    val historical =
                        viewerViewModel.liveState.value?.viewerInfo?.identity?.fragments?.userIdentity?.alipayAccount
                    if (current != null && current == historical) {
                        updateProveButton(false)
                    } else {
                        updateProveButton(true)
                    }
                }
            }
        })

        // Sends the entered account to alipayAuth and opens the returned URI with ACTION_VIEW; if
        // no activity resolves it, a toast is shown instead.
        binding.btnProve.setClickListener { v ->
            proveClicked = true
            val account = binding.etWithAccountNo.text?.toString()

            if (account.isNullOrBlank()) {
                ToastUtils.showShort("请设置提现支付宝账号")
                return@setClickListener
            }
            viewerViewModel.alipayAuth(account).observe(this) {
                val intent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse(it.alipayAuth)
                }
                if (intent.resolveActivity(v.context.packageManager) != null) {
                    v.context.startActivity(intent)
                } else {
                    ToastUtils.showShort("请先安装支付宝")
                }
            }
        }

        // Checks run in order, and each failing one shows a toast and aborts: coin length, empty
        // amount, coin suffix, empty account, unverified account, then number parsing.
        binding.btnSubmit.setClickListener {
            // Tests the raw text length: "999" is rejected and "1000" passes; cash mode skips this
            // check.
            if (args.withType != 1 && (binding.etCoin.text?.length ?: 0) <= 3) {
                ToastUtils.showShort("至少提现${minNumWithdrawal}金币")
                return@setClickListener
            }
            val coin = binding.etCoin.text?.toString()
            if (coin.isNullOrEmpty()) {
                ToastUtils.showShort("请设置提现金额")
                return@setClickListener
            }
            // Uses endsWith, which is stricter than the watcher's contains: "10005" gets no toast
            // while typing but is rejected here.
            if (args.withType != 1 && coin.endsWith(minNumWithdrawal.replace("1", "")).not()) {
                ToastUtils.showShort("请输入${minNumWithdrawal}的倍数")
                return@setClickListener
            }
            val account = binding.etWithAccountNo.text?.toString()
            if (account.isNullOrBlank()) {
                ToastUtils.showShort("请设置提现支付宝账号")
                return@setClickListener
            }
            // An enabled verify button means the entered account isn't the verified one, so
            // submission waits until onStateChanged disables it.
            if (binding.btnProve.isEnabled) {
                ToastUtils.showShort("请先验证支付宝账号")
                return@setClickListener
            }
            // Only the active mode's value is parsed; the other gets 0 or 0.0. Coin text too large
            // for Int, e.g. "3000000000", fails toIntOrNull and aborts with a toast.
            val coinInput = Input.optional((if (args.withType != 1) coin.toIntOrNull() ?: run { ToastUtils.showShort("请设置提现金额"); return@setClickListener } else 0))
            val cashInput = Input.optional((if (args.withType == 1) coin.toDoubleOrNull() ?: run { ToastUtils.showShort("请设置提现金额"); return@setClickListener } else 0.0))
            // The confirm result goes to SecurityChoiceCallback, which holds the account and both
            // amounts for the verification step.
            childFragmentManager.showConfirmDialog(
                "提示",
                "提现${if (args.withType == 1) "金额" else "金币"}：$coin \n提现账号：$account ",
                "确认",
                cancelText = "重新输入",
                gravity = Gravity.START,
                onResult = SecurityChoiceCallback(this, account, coinInput, cashInput)
            )
        }

        // Registered after all listeners are set up, so each emission can fill the fields and tags
        // they read.
        observeSafely(viewerViewModel.liveState, stateObserver)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the verification screens or the Alipay
        // app.
        viewerViewModel.initialize()
    }

    /**
     * Runs for every emission in three stages: approval gate dialogs, then the Alipay field and
     * verify button, then the withdrawable maximum and its label.
     */
    private fun onStateChanged(newState: ViewerViewModel.ViewState?) {
        if (newState?.viewerInfo != null) {
            val identity = newState.viewerInfo.identity?.fragments?.userIdentity

            // A null or non-accredited identity opens the identity gate; choice 1 navigates to
            // verification and any other choice pops the screen. The confirmDialog null check
            // keeps a single dialog open.
            if (identity?.status != ApprovalStatus.ACCREDITED) {
                if (confirmDialog == null) {
                    confirmDialog = childFragmentManager.showConfirmDialog(
                        "提示",
                        "请先实名认证",
                        "去实名",
                        "取消",
                        gravity = Gravity.START,
                        onResult = {
                            if (it == 1) {
                                viewerViewModel.navManager.navigate(AccountWithdrawalFragmentDirections.actionToVerification())
                            } else {
                                viewerViewModel.navManager.popBackStack()
                            }
                        },
                        onDismiss = {
                            confirmDialog = null
                        }
                    )
                }
            } else {
                // Reached only once identity is accredited; this gate's navigation action carries
                // this destination's id.
                val status = newState.viewerInfo.serviceTataAuth?.status
                if (status != ApprovalStatus.ACCREDITED && confirmDialog == null) {
                    confirmDialog = childFragmentManager.showConfirmDialog(
                        "提示",
                        "成为TaTa才能提现哟 ",
                        "成为TaTa",
                        "取消",
                        gravity = Gravity.START,
                        onResult = {
                            if (it == 1) {
                                viewerViewModel.navManager.navigate(AccountWithdrawalFragmentDirections.actionToVerificationWithType(R.id.AccountWithdrawalFragment))
                            } else {
                                viewerViewModel.navManager.popBackStack()
                            }
                        },
                        onDismiss = {
                            confirmDialog = null
                        }
                    )
                }
            }

        }
        val identityData = newState!!.viewerInfo?.identity?.fragments?.userIdentity
        if (identityData != null) {
            // When accredited, an empty field is filled with the stored account and the button is
            // disabled; text that differs from it enables the button.
            if (identityData.alipayStatus == ApprovalStatus.ACCREDITED) {
                val current = binding.etWithAccountNo.text
                if (current.isNullOrBlank()) {
                    binding.etWithAccountNo.setText(identityData.alipayAccount)
                    updateProveButton(false)
                } else {
                    if (current.toString() == identityData.alipayAccount) {
                        updateProveButton(false)
                    } else {
                        updateProveButton(true)
                    }
                }
            } else {
                // When not accredited, the button is enabled in both branches; after a verify tap,
                // a stored account also fills an empty field.
                if (identityData.alipayAccount.isNullOrBlank().not()) {
                    updateProveButton(true)
                    if (proveClicked) {
                        val current = binding.etWithAccountNo.text
                        if (current.isNullOrBlank()) {
                            binding.etWithAccountNo.setText(identityData.alipayAccount)
                        }
                    }
                } else {
                    updateProveButton(true)
                }
                // A verify tap followed by a non-accredited status shows the mismatch dialog, and
                // the flag is cleared so it appears once.
                if (proveClicked) {
                    childFragmentManager.showConfirmDialog(
                        "提示",
                        "支付宝账号与实名认证账号不一致，请重新输入及验证",
                        "我知道了"
                    )
                    proveClicked = false
                }
            }
        }

        val viewerWealth = newState.viewerWealth
        // In cash mode fixed is used as is; when it is null the tag is null, so fill-all does
        // nothing and the watcher compares against "0".
        if (args.withType == 1) {
            binding.tvCoin.text = "可提现金额：${viewerWealth?.fixed}元"
            binding.btnAll.tag = viewerWealth?.fixed?.toString()
        } else {
            val coin = viewerWealth?.coin?.toString()
            // Rounds the coin balance down by dropping its last three digits and appending the
            // suffix: 12345 with "000" gives "12000". A null balance or one of three digits or
            // fewer gives "0".
            if (coin != null && coin.length > 3) {
                val start = coin.substring(0, coin.length - 3)
                val end = start + minNumWithdrawal.replace("1", "")
                binding.btnAll.tag = end
                binding.tvCoin.text = "总金额：${viewerWealth?.coin}金币,可提现金额：${end}金币"
            } else {
                binding.btnAll.tag = "0"
                binding.tvCoin.text = "总金额：${viewerWealth?.coin}金币,可提现金额：0金币"
            }
        }
    }

    /**
     * Returns early when the button already has the requested state. Enabled uses the primary tint
     * and the prompt text; disabled uses grey and the verified text.
     */
    private fun updateProveButton(enabled: Boolean) {
        if (enabled == binding.btnProve.isEnabled) return
        if (enabled) {
            binding.btnProve.backgroundTintList = ColorStateList.valueOf(
                ResourceProvider.getInstance().getColor(R.color.primary),
            )
            binding.btnProve.text = "去验证"
        } else {
            binding.btnProve.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#B2B2B2"))
            binding.btnProve.text = "已验证"
        }
        binding.btnProve.isEnabled = enabled
    }

    /**
     * Handles the confirm dialog's result; only choice 1 continues, using the biometric prompt
     * when the MMKV "FingerprintKey" flag is true and the code dialog otherwise.
     */
    private class SecurityChoiceCallback(
        private val fragment: AccountWithdrawalFragment,
        private val account: String,
        private val coin: Input<Int>,
        private val cash: Input<Double>
    ) : (Int) -> Unit {
        override fun invoke(choice: Int) {
            if (choice == 1) {
                if (fragment.mmkv?.decodeBool("FingerprintKey") == true) {
                    BiometricHelper.authenticate(
                        fragment.requireActivity(),
                        "指纹验证",
                        "为了你账户的安全，请输入验证码，以完成提现",
                        FingerprintCallback(fragment, account, coin, cash)
                    )
                } else {
                    VerificationDialog.newInstance().setOnCodeEntered(VerifyCodeCallback(fragment, account, coin, cash))
                        .showDialog(fragment.childFragmentManager)
                }
            }
        }
    }

    /**
     * Submits with the entered code present and verifyCodeType true.
     */
    private class VerifyCodeCallback(
        private val fragment: AccountWithdrawalFragment,
        private val account: String,
        private val coin: Input<Int>,
        private val cash: Input<Double>
    ) :
        (String) -> Unit {
        override fun invoke(code: String) {
            fragment.submit(account, Input.optional(code), coin, cash, true)
        }
    }

    /**
     * Submits only on success, with the code absent and verifyCodeType false; a failure does
     * nothing.
     */
    private class FingerprintCallback(
        private val fragment: AccountWithdrawalFragment,
        private val account: String,
        private val coin: Input<Int>,
        private val cash: Input<Double>
    ) : (
        Boolean
    ) -> Unit {
        override fun invoke(success: Boolean) {
            if (success) {
                fragment.submit(account, Input.absent(), coin, cash, false)
            }
        }
    }



    /**
     * Shows the loading dialog and sends the cashout mutation. On each result it hides the loading
     * dialog and shows the amount, account, formatted time and status: AWAITING and ACCREDITED get
     * their own labels, and any other status counts as rejected. Dismissing notifies chatListener
     * with verifyCodeType and pops the screen.
     */
    private fun submit(
        account: String,
        verifyCode: Input<String>,
        coin: Input<Int>,
        cash: Input<Double>,
        verifyCodeType: Boolean
    ) {
        LoadingDialogManager.showInFragment(this)
        // Wraps the unpacked values again with Input.optional; both amounts reach here present,
        // one of them as 0 or 0.0.
        viewerViewModel.submitWealthMutation(
            SubmitUserWealthCashoutInput(
                alipayAccount = account,
                code = verifyCode,
                `fixed` = Input.optional(cash.value),
                coin = Input.optional(coin.value)
            )
        )
            .observe(this) {
                LoadingDialogManager.hide()
                val wealthCashout = it.submitWealthCashout
                childFragmentManager.showConfirmDialog(
                    title = "提现申请提交成功",
                    message = "提现到账金额：${wealthCashout.amount} \n提现账号：${wealthCashout.alipayAccount} \n提交时间：${
                        AppHelper.formatDateMinute(
                            wealthCashout.createdAt.toString()
                        )
                    } \n 审核状态：${
                        when (wealthCashout.status) {
                            ApprovalStatus.AWAITING -> "审核中"
                            ApprovalStatus.ACCREDITED -> "审核成功"
                            else -> "审核不通过"
                        }
                    }",
                    sureText = "知道了", onDismiss = {
                        chatListener?.onSuccess(verifyCodeType)
                        viewerViewModel.navManager.popBackStack()
                    }
                )

            }
    }

    /**
     * chatListener is static, so it is shared by all instances and outlives this fragment; each
     * setter replaces the previous listener, and null clears it.
     */
    companion object {
        private var chatListener: ChatListener? = null
        fun setChatListener(listener: ChatListener?) {
            chatListener = listener
        }

        /** The same, for a lambda caller. */
        fun setChatListener(block: (Any?) -> Unit) {
            // Adapts the lambda to ChatListener; the data it receives from submit is the Boolean
            // verifyCodeType.
            chatListener = object : ChatListener {
                override fun onSuccess(data: Any?) = block(data)
            }
        }
    }
}
