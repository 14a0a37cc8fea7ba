/*
 * Runs the screen where the user fills in a red packet of coins: the amount, the number of
 * packets, an optional password with a hint, a wish text and who may claim it. The mutable field
 * type (1 = lucky/random split, 0 = fixed amount per packet) is shared by the validation, the
 * preview and the send handler. Each text change and each type toggle re-runs isInputValid to
 * enable the send button, and the amount fields also redraw the total through updateCoinsPreview.
 * Sending builds a plain or a password input depending on the switch, asks for confirmation and
 * hands it to RedBagViewModel.
 */
package com.valdelor.shares.app.presentation.redbag

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.ui.view.setClickListener
import app.ui.view.observeSafely
import app.ui.view.showView
import app.ui.fragment.BaseFragment
import app.res.theme.notch.addFragmentTopPadding
import app.ext.containsSensitive
import app.ext.getAppConfig
import app.ext.showConfirmDialog
import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.valdelor.apollo.type.ChannelScope
import com.valdelor.apollo.type.CreateHongbaoInput
import com.valdelor.apollo.type.CreateHongbaoInputWithPassword
import com.valdelor.apollo.type.AudienceType as HongBaoAllowTypes
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.meett.dialog.ChoiceListDialog
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.AppFragmentRedbagSendBinding
import com.tencent.mmkv.MMKV
import org.kodein.di.instance
import kotlin.math.ceil

@SuppressLint("SetTextI18n")
class RedBagSendFragment : BaseFragment(R.layout.app_fragment_redbag_send) {

    private val binding by FragmentViewBindingDelegate(AppFragmentRedbagSendBinding::class.java, this)

    private val sendViewModelDelegate = navArgs<RedBagSendFragmentArgs>()
    /**
     * These are the navigation arguments. Their enterFragmentId picks the channel scope and
     * decides whether the password option shows, and the whole object is passed to both create
     * mutations.
     */
    private val sendViewModel get() = sendViewModelDelegate.value

    /**
     * Resolved from the Kodein container, not from a ViewModelProvider.
     */
    private val viewModel: RedBagViewModel by instance()

    private val userViewModel: ViewerViewModel by instance()

    //余额
    private val balanceObserver = Observer<ViewerViewModel.ViewState> { state ->
        state.viewerWealth?.let {
            // When viewerWealth is null the previous balance text stays on screen.
            binding.tvBalance.text = "金币余额：${it.coin}"
        }
    }

    //1 为拼手气红包，0 为普通红包
    private var type = 1

    /**
     * Draws the total the sender will pay. For lucky packets the total is the typed coins; for
     * fixed packets it is coins times the packet count, with an empty count taken as 1. The fee is
     * ceil(total * feeRate), and it is left out when feeRate is 0.0, which is also used when the
     * config has no rate. Any parse failure, such as non-digits or an Int overflow, is caught, so
     * the last preview stays.
     */
    private fun updateCoinsPreview() {
        //金额预览
        try {
            if (!binding.etCoins.text.isNullOrEmpty()) {
                val count = binding.etCoins.text.toString()
                val coins = count.toInt()
                // This writes the plain 0 preview, but the type branch below still runs and draws
                // on the same view.
                if (coins == 0) {
                    SpanUtils.with(binding.tvCoins)
                        .append("0")
                        .append("金币").setFontSize(13, true)
                        .create()
                }
                // Example: 7 coins at rate 0.1 gives ceil(0.7) = 1, shown as "7+1金币 (手续费)".
                if (type == 1) {
                    SpanUtils.with(binding.tvCoins)
                        .append(count)
                        .append(
                            if (feeRate == 0.0) "金币"
                            else {
                                "+${ceil(coins * feeRate).toInt()}金币 (手续费)"
                            }
                        ).setFontSize(13, true)
                        .create()
                }
                if (type == 0) {
                    //普通红包，总额为单个金额乘以个数
                    val numCount = if (binding.etBags.text.isNullOrEmpty()) 1
                    else binding.etBags.text.toString().toInt()
                    // Example: 10 coins per packet, 3 packets and rate 0.05 give 30, then
                    // ceil(1.5) = 2, so "30+2金币 (手续费)".
                    val amount = coins * numCount
                    SpanUtils.with(binding.tvCoins)
                        .append(amount.toString())
                        .append(
                            if (feeRate == 0.0) "金币"
                            else {
                                "+${ceil(amount * feeRate).toInt()}金币 (手续费)"
                            }
                        ).setFontSize(13, true)
                        .create()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Hides the hint first, so only the first failed rule's message is shown. An empty or
     * unparsable coins or count field fails silently. Rules run in this order: count not zero,
     * hint clean, count at most 100, each lucky packet at least 1 coin, password present when the
     * switch is on, password clean, wish clean.
     */
    @SuppressLint("SetTextI18n")
    private fun isInputValid(): Boolean {
        binding.tvHint.visibility = View.INVISIBLE
        if (binding.etCoins.text.isNullOrEmpty()) {
            return false
        }
        if (binding.etBags.text.isNullOrEmpty()) {
            return false
        }
        val numCount = binding.etBags.text.toString().toIntOrNull() ?: return false
        val coinCount = binding.etCoins.text.toString().toIntOrNull() ?: return false
        if (numCount == 0) {
            binding.tvHint.text = "请选择红包个数"
            binding.tvHint.visibility = View.VISIBLE
            return false
        }
        if (!binding.etHint.text.isNullOrEmpty() && binding.etHint.text.toString().containsSensitive()) {
            binding.tvHint.text = "口令提示包含敏感词,请重新输入"
            binding.tvHint.visibility = View.VISIBLE
            return false
        }
        if (numCount > 100) {
            binding.tvHint.text = "一次最多发100个红包"
            binding.tvHint.visibility = View.VISIBLE
            return false
        }
        // Only lucky packets need count ≤ coins; for example 5 coins over 6 packets fails. Fixed
        // packets skip this because coins is already the per-packet amount.
        if (type == 1 && (numCount > coinCount)) {
            binding.tvHint.text = "单个红包不可低于1金币"
            binding.tvHint.visibility = View.VISIBLE
            return false
        }
        if (binding.switchPwd.isChecked) {
            if (binding.etPwd.text.isNullOrEmpty()) {
                return false
            }
        }
        // Runs on the password field text whether or not the switch is on.
        if (binding.etPwd.text.toString().containsSensitive()) {
            binding.tvHint.text = "口令包含敏感词,请重新输入"
            binding.tvHint.visibility = View.VISIBLE
            return false
        }
        if (!binding.etWish.text.isNullOrEmpty() && binding.etWish.text.toString().containsSensitive()) {
            binding.tvHint.text = "祝福语包含敏感词,请重新输入"
            binding.tvHint.visibility = View.VISIBLE
            return false
        }
        return true
    }

    /**
     * Wires every listener in one pass. The preview starts as "0金币" before any input.
     */
    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        addFragmentTopPadding(binding.toolbar)
        binding.toolbar.apply {
            setNavigationOnClickListener {
                viewModel.navManager.popBackStack()
            }
            // Clears the menu icon by passing 0 and sets the title. The click listener returns
            // false.
            menu.findItem(R.id.red_bag_log).setIcon(0).title = "红包记录"
            setOnMenuItemClickListener {
                viewModel.navManager.navigate(RedBagFlowDirections.actionToSendFailed())
                false
            }

        }
        SpanUtils.with(binding.tvCoins)
            .append("0")
            .append("金币").setFontSize(13, true)
            .create()
        //世界频道
        if (sendViewModel.enterFragmentId == R.id.ChatRoomFragment) {
            // Only entry from ChatRoomFragment shows the password switch and its label; from other
            // screens they keep their layout state.
            binding.switchPwd.showView()
            binding.tvPwd.showView()
        }

        // Flipping the type changes what etCoins means (total versus per packet), so the labels,
        // the preview and the button state are all refreshed.
        binding.tvChange.setClickListener {
            if (type == 0) {
                binding.tv1.text = "总金额"
                binding.tv3.text = "当前红包为拼手气红包，可变更为"
                binding.tvChange.text = "普通红包"
                binding.tvType.text = "拼"
                type = 1
            } else {
                binding.tv1.text = "单个金额"
                binding.tv3.text = "当前红包为普通红包，可变更为"
                binding.tvChange.text = "拼手气红包"
                binding.tvType.text = "普"
                type = 0
            }
            updateCoinsPreview()
            binding.btnSend.isEnabled = isInputValid()
        }

        // Coins and packet count feed the preview. The hint, password and wish fields only affect
        // validity.
        binding.etCoins.addTextChangedListener(afterTextChanged = {
            binding.btnSend.isEnabled = isInputValid()
            updateCoinsPreview()
        })
        binding.etBags.addTextChangedListener(afterTextChanged = {
            binding.btnSend.isEnabled = isInputValid()
            updateCoinsPreview()
        })
        binding.etHint.addTextChangedListener(afterTextChanged = {
            binding.btnSend.isEnabled = isInputValid()
        })
        binding.etPwd.addTextChangedListener(afterTextChanged = {
            binding.btnSend.isEnabled = isInputValid()
        })
        binding.etWish.addTextChangedListener(afterTextChanged = {
            binding.btnSend.isEnabled = isInputValid()
        })


        // The tag on layoutLimit holds the chosen AudienceType. It starts with no tag, which maps
        // to index 0 ("全部"). The positions in data must match both when blocks, the one that
        // preselects and the one that stores.
        binding.layoutLimit.setClickListener {
            val data = arrayListOf(
                "全部",
                "TaTa", "觅觅",
                "男性用户", "女性用户"
            )
            ChoiceListDialog.newInstance(when (binding.layoutLimit.tag) {
                HongBaoAllowTypes.PROVIDER -> {
                    1
                }
                HongBaoAllowTypes.CONSUMER -> {
                    2
                }
                HongBaoAllowTypes.MALE -> {
                    3
                }
                HongBaoAllowTypes.FEMALE -> {
                    4
                }
                else -> {
                    0
                }
            }, data).setOnItemClick {
                binding.tvLimit.text = data[it]
                // The stored enum is read back by the send handler, which falls back to ALL.
                binding.layoutLimit.tag = when (it) {
                    1 -> {
                        HongBaoAllowTypes.PROVIDER
                    }
                    2 -> {
                        HongBaoAllowTypes.CONSUMER
                    }
                    3 -> {
                        HongBaoAllowTypes.MALE

                    }
                    4 -> {
                        HongBaoAllowTypes.FEMALE
                    }
                    else -> {
                        HongBaoAllowTypes.ALL
                    }
                }
            }.showDialog(childFragmentManager)
        }


        //隐藏或显示口口令
        binding.switchPwd.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Password mode hides the audience limit because the password input has no
                // allowType field.
                binding.layoutHint.visibility = View.VISIBLE
                binding.layoutPwd.visibility = View.VISIBLE
                binding.layoutLimit.visibility = View.GONE
            } else {
                binding.layoutPwd.visibility = View.GONE
                binding.layoutHint.visibility = View.GONE
                binding.layoutLimit.visibility = View.VISIBLE
            }
            binding.btnSend.isEnabled = isInputValid()
        }

        // If defaultMMKV returns null, appConfig is null. The JsonUtils lookups below still pass
        // their third argument as the default text.
        val appConfig = MMKV.defaultMMKV()?.let { getAppConfig(it) }

        binding.tvRules.setClickListener {
            childFragmentManager.showConfirmDialog(
                "红包规则",
                JsonUtils.getString(appConfig, "redRule", "红包规则"),
                gravity = Gravity.START
            )
        }

        binding.etWish.hint =
            "祝福语：" + JsonUtils.getString(appConfig, "redLucky", "恭喜发财，大吉大利")

        //充值
        binding.btnRecharge.setClickListener {
            viewModel.navManager.navigate(RedBagFlowDirections.actionToMain())
        }


        // Send is only enabled after isInputValid passed, and that method already parsed both
        // numeric fields. This handler recomputes the amount the same way as the preview to build
        // the confirmation text.
        binding.btnSend.setClickListener {
            val coins = binding.etCoins.text.toString().toInt()
            val amount = if (type == 0) {
                val numCount = if (binding.etBags.text.isNullOrEmpty()) 1
                else binding.etBags.text.toString().toInt()
                coins * numCount
            } else coins
            // For lucky packets the text shows the raw coins field, and the fee is worked out on
            // coins, because amount equals coins there.
            val message = when (type) {
                0 -> {
                    if (feeRate == 0.0) "红包金额：$amount 金币"
                    else "红包金额：$amount+${ceil(amount * feeRate).toInt()}金币 (手续费)"
                }

                1 -> {
                    if (feeRate == 0.0) "红包金额：${binding.etCoins.text} 金币"
                    else "红包金额：${binding.etCoins.text}+${ceil(amount * feeRate).toInt()}金币 (手续费)"
                }
                else -> ""
            }
            // Without a password, the audience restriction is sent, and ALL is used when nothing
            // was chosen.
            if (!binding.switchPwd.isChecked) {
                // coin is the raw field value, which is the total for lucky packets and the
                // per-packet amount for fixed ones. isRandom tells the two apart, and total is the
                // packet count.
                val input = CreateHongbaoInput(
                    allowType = binding.layoutLimit.tag as? HongBaoAllowTypes
                        ?: HongBaoAllowTypes.ALL,
                    coin = binding.etCoins.text.toString().toInt(),
                    isRandom = type == 1,
                    message = binding.etWish.text.toString(),
                    source = Input.optional(
                        if (sendViewModel.enterFragmentId == R.id.ChatRoomFragment) ChannelScope.WORLDCHANNEL
                        else ChannelScope.USUAL
                    ),
                    total = binding.etBags.text.toString().toInt()
                )
                // The mutation only runs on result index 1, the confirm button; cancel does
                // nothing.
                childFragmentManager.showConfirmDialog(
                    "提示",
                    message,
                    "确定",
                    "取消",
                    onResult = { index ->
                        if (index == 1) {
                            //创建
                            viewModel.createRedBagMutation(input, sendViewModel)
                        }
                    }
                )
            } else {
                // The password variant always sends passwordTips as a present optional, even when
                // the hint is empty, and carries no audience restriction.
                val input = CreateHongbaoInputWithPassword(
                    coin = binding.etCoins.text.toString().toInt(),
                    isRandom = type == 1,
                    message = binding.etWish.text.toString(),
                    password = binding.etPwd.text.toString(),
                    passwordTips = Input.optional(binding.etHint.text.toString()),
                    source = Input.optional(
                        if (sendViewModel.enterFragmentId == R.id.ChatRoomFragment) ChannelScope.WORLDCHANNEL
                        else ChannelScope.USUAL
                    ),
                    total = binding.etBags.text.toString().toInt()
                )
                childFragmentManager.showConfirmDialog(
                    "提示",
                    message,
                    "确定",
                    "取消",
                    onResult = { index ->
                        if (index == 1) {
                            // Passes the navigation arguments along with the input, the same way
                            // as the plain mutation.
                            viewModel.createPwdRedBagMutation(input, sendViewModel)
                        }
                    }
                )
            }
        }

        // The balance label updates from ViewerViewModel state through observeSafely once all the
        // other wiring is in place.
        observeSafely(userViewModel.liveState, balanceObserver)
    }

    //发红包手续费率
    private val feeRate get() = AppConfigViewModel.sysConfig?.system_common?.publishHongbaoFee ?: 0.0
}
