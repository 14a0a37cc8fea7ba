/*
 * Runs the screen for sending a coin red packet: the user enters coins, packet count, blessing and
 * optional password, then confirms before a GraphQL mutation is sent. Every input change re-runs
 * validateInput, which enables the send button or shows the first error. The shared state is
 * redType, which decides whether the coin field is a total or a per-packet amount; feeRate, which
 * arrives from the view model; and layoutLimit.tag, which holds the chosen audience. The send
 * click builds a confirmation text with the fee, then creates a plain or password packet,
 * depending on the switch.
 */
package com.valdelor.my.redbag

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import app.graphql.CreatePwdRedBagMutation
import app.graphql.CreateRedBagMutation
import com.valdelor.apollo.type.CreateHongbaoInput
import com.valdelor.apollo.type.CreateHongbaoInputWithPassword
import com.valdelor.apollo.type.AudienceType as HongBaoAllowTypes
import com.valdelor.common.meett.dialog.ChoiceListDialog as ListDialog
import com.valdelor.common.utils.AppPrefs
import com.valdelor.common.utils.ContentUtils
import com.valdelor.my.databinding.*
import com.valdelor.my.redbag.vm.RedbagViewModel
import androidx.lifecycle.Observer
import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.ralrario.base.mvvm.activity.BaseActivity
import com.ralrario.base.dialog.ConfirmDialog
import kotlin.math.ceil
import org.json.JSONObject

/**
 * Registered with ARouter under this path, so other modules can open the screen by path as well as
 * through launch.
 */
@Route(path = "/my/RedbagSendActivity")
class RedbagSendActivity : BaseActivity<RedbagViewModel, MyActivityRedbagSendBinding>() {

    companion object {
        /**
         * Does nothing when context is null, because of the safe call.
         */
        fun launch(context: Context?) = context?.startActivity(Intent(context, RedbagSendActivity::class.java))
    }

    /**
     * 1 拼手气红包、0 普通红包
     *
     */
    var redType = 1

    /**
     * 发红包手续费比例
     *
     */
    var feeRate = 0.0

    /**
     * Wires all listeners and observers once. The order matters only in that the fee and balance
     * arrive asynchronously, so they can land after the user has started typing.
     */
    override fun initEventAndData() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.titleView.setOnClickListener(OpenRecordOnClickListener)

        // The query fills the balance once, and the subscription below overwrites it whenever the
        // wealth changes on the server.
        mViewModel.viewerWealthQuery().observe(this, Observer {
            binding.tvBalance.text = "金币余额：${it.viewer.wealth.coin}"
        })

        mViewModel.viewerWealthOnChangedSubscription().observe(this, Observer {
            binding.tvBalance.text = "金币余额：${it.viewerWealthOnChanged.fragments.wealth.coin}"
        })

        // Until this arrives, feeRate stays 0.0, and both the label and the confirm text show no
        // fee.
        mViewModel.publishRedBagFee().observe(this, Observer {
            feeRate = it.publishRedBagFee.rate
        })

        SpanUtils.with(binding.label5)
            .append("0").append("金币").setFontSize(13, true)
            .create()

        // Toggling flips the meaning of etCoins between the total (lucky) and the per-packet
        // amount (ordinary), so the amount label and validation must be recomputed.
        binding.tvChange.setOnClickListener {
            if (redType == 0) {
                binding.tv1.text = "总金额"
                binding.tv3.text = "当前红包为拼手气红包，可变更为"
                binding.tvChange.text = "普通红包"

                binding.tvType.text = "拼"

                redType = 1
            } else {
                binding.tv1.text = "单个金额"
                binding.tv3.text = "当前红包为普通红包，可变更为"
                binding.tvChange.text = "拼手气红包"

                binding.tvType.text = "普"

                redType = 0
            }
            updateAmountText()
            binding.btnSend.isEnabled = validateInput()
        }
        // 键盘收起时刷新金额显示
        KeyboardUtils.registerSoftInputChangedListener(this, object : KeyboardUtils.OnSoftInputChangedListener {
            // A height below 10 is taken as the keyboard being hidden. The amount label is
            // refreshed only then, not on every keystroke.
            override fun onSoftInputChanged(h: Int) {
                if (h < 10)
                    updateAmountText()
            }
        })

        // This watcher and the four below all just re-validate, so any edit keeps the button state
        // current.
        binding.etCoins.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.btnSend.isEnabled = validateInput()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.etBags.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.btnSend.isEnabled = validateInput()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.etHint.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.btnSend.isEnabled = validateInput()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.btnSend.isEnabled = validateInput()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.etWish.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.btnSend.isEnabled = validateInput()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        //发送范围
        binding.layoutLimit.setOnClickListener {
            // The list order must match the index mapping in both when blocks below: index 0 is
            // all, and 1 to 4 are the named audiences.
            val dataList = arrayListOf(
                "全部", "TaTa", "觅觅",
                "男性用户", "女性用户"
            )
            // The tag starts unset, so the first open preselects 0 (all).
            var selectId = when (binding.layoutLimit.tag) {
                HongBaoAllowTypes.PROVIDER -> 1
                HongBaoAllowTypes.CONSUMER -> 2
                HongBaoAllowTypes.MALE -> 3
                HongBaoAllowTypes.FEMALE -> 4
                else -> 0
            }
            val listDialog = ListDialog.newInstance(selectId, dataList)
            listDialog.setOnItemClick { position: Int ->
                binding.tvLimit.text = dataList[position]
                // Storing the enum on the view's tag is how the choice reaches the send handler;
                // position 0 maps to ALL.
                binding.layoutLimit.tag = when (position) {
                    1 -> HongBaoAllowTypes.PROVIDER
                    2 -> HongBaoAllowTypes.CONSUMER
                    3 -> HongBaoAllowTypes.MALE
                    4 -> HongBaoAllowTypes.FEMALE
                    else -> HongBaoAllowTypes.ALL
                }
            }
            listDialog.show(supportFragmentManager)
        }

        // Password mode shows the password and hint fields and hides the audience picker, because
        // the password input built on send carries no audience.
        fun changeLuck() {
            val isChecked = binding.switchPwd.isChecked
            if (isChecked) {
                binding.layoutHint.visibility = View.VISIBLE
                binding.layoutPwd.visibility = View.VISIBLE
                binding.layoutLimit.visibility = View.GONE
            } else {
                binding.layoutPwd.visibility = View.GONE
                binding.layoutHint.visibility = View.GONE
                binding.layoutLimit.visibility = View.VISIBLE
            }
        }

        binding.switchPwd.setOnCheckedChangeListener { _, isChecked ->
            changeLuck()
            binding.btnSend.isEnabled = validateInput()
        }

        // If the APPConfig string is missing or is not valid JSON, the catch leaves the rule link
        // and the blessing hint unset. If only redLucky is absent, the rule click is already
        // attached.
        try {
            val appConfig = JSONObject(defaultMMKV.decodeString("APPConfig"))
            binding.label8.setOnClickListener {
                val dialog = ConfirmDialog.newInstance(
                    ConfirmDialog.Params(
                        "红包规则",
                        appConfig.getString("redRule"),
                        gravity = Gravity.START
                    )
                )
                dialog.show(supportFragmentManager)
            }
            binding.etWish.hint = "祝福语：${appConfig.getString("redLucky")}"
        } catch (e: Exception) {
        }

        binding.subtitleView.setOnClickListener(InfoOnClickListener)
        binding.btnSend.setOnClickListener {
            // Assigned only in the ordinary branch; the lucky branch uses count directly.
            val feeAmount: Int
            val countText = binding.etCoins.text.toString()
            // Parsing relies on validateInput having enabled the button only for integer text.
            val count = countText.toInt()
            // The fee is rounded up. For example, lucky with 95 coins and rate 0.05 gives 4.75,
            // shown as 95+5. Ordinary with 10 per packet and 3 packets gives 30, and 1.5 becomes
            // 2.
            val confirmMessage = when (redType) {
                1 -> {
                    if (feeRate == 0.0) {
                        "红包金额：$countText 金币"
                    } else {
                        val fee = ceil(feeRate * count).toInt()
                        "红包金额：$countText" + "+${fee}金币 (手续费)"
                    }
                }
                0 -> {
                    // An empty packet count falls back to 1 here, although validation normally
                    // blocks empty counts.
                    val amont =
                        if (binding.etBags.text.isNullOrEmpty()) 1 else binding.etBags.text.toString()
                            .toInt()
                    feeAmount = count * amont
                    if (feeRate == 0.0) {
                        "红包金额：${feeAmount} 金币"
                    } else {
                        val fee = ceil(feeAmount * feeRate).toInt()
                        "红包金额：$feeAmount" + "+${fee}金币 (手续费)"
                    }
                }
                else -> {
                    ""
                }
            }

            // Plain packet: the audience falls back to ALL when the tag was never set, and the
            // boolean marks a lucky packet.
            if (!binding.switchPwd.isChecked) {
                val createHongbaoInput = CreateHongbaoInput(
                    (binding.layoutLimit.tag as? HongBaoAllowTypes)
                        ?: HongBaoAllowTypes.ALL,
                    binding.etCoins.text.toString().toInt(),
                    redType == 1,
                    binding.etWish.text.toString(),
                    total = binding.etBags.text.toString()
                        .toInt()
                )
                // The input is built before the dialog, so the values sent are those captured at
                // click time, even if fields change while the dialog is open.
                val dialog = ConfirmDialog.newInstance(ConfirmDialog.Params("提示", confirmMessage, "确定", "取消"))
                dialog.setOnResultListener { confirm ->
                    if (confirm) {
                        // The mutation runs only on confirm, and its result is observed with this
                        // activity as lifecycle owner.
                        mViewModel.createRedBagMutation(
                            createHongbaoInput
                        ).observe(this, SendCommonSuccessObserver)
                    }
                }
                dialog.show(supportFragmentManager)
                // Returning here keeps the password branch below from also running.
                return@setOnClickListener
            }

            // The password variant has no audience argument. The hint is always wrapped as
            // present, even when its text is empty.
            val createRedBagMutation = CreateHongbaoInputWithPassword(
                binding.etCoins.text.toString().toInt(),
                redType == 1,
                binding.etWish.text.toString(),
                binding.etPwd.text.toString(),
                Input.optional(binding.etHint.text.toString()),
                total = binding.etBags.text.toString().toInt()
            )

            val dialog = ConfirmDialog.newInstance(ConfirmDialog.Params("提示", confirmMessage, "确定", "取消"))
            dialog.setOnResultListener { confirm ->
                if (confirm) {
                    mViewModel.createPwdRedBagMutation(
                        createRedBagMutation
                    ).observe(this, SendPasswordSuccessObserver)
                }
            }
            dialog.show(supportFragmentManager)
        }

    }

    /**
     * Redraws label5 as the amount to pay plus the rounded-up fee. It returns on empty input and
     * swallows parse errors such as values beyond the Int range.
     */
    fun updateAmountText() {
        try {
            if (binding.etCoins.text.isNullOrEmpty()) {
                return
            }

            val count = binding.etCoins.text.toString().toInt()
            // For 0 this writes "0金币", but the redType branch below then overwrites the label with
            // the same digits.
            if (count == 0) {
                SpanUtils.with(binding.label5).append("0").append("金币").setFontSize(13, true).create()
            }
            if (redType == 1) {
                SpanUtils.with(binding.label5)
                    .append(binding.etCoins.text.toString())
                    .append(if (feeRate == 0.0) "金币" else "+${ceil(feeRate * count).toInt()}金币 (手续费)")
                    .setFontSize(13, true).create()
            }
            if (redType == 0) {
                // In ordinary mode the shown amount is per-packet times count. For example, 20 × 5
                // = 100, and with a 0.03 rate the fee is 3.
                val amont =
                    if (binding.etBags.text.isNullOrEmpty()) 1 else binding.etBags.text.toString()
                        .toInt()
                val feeAmount = count * amont
                SpanUtils.with(binding.label5)
                    .append(feeAmount.toString())
                    .append(
                        if (feeRate == 0.0)
                            "金币"
                        else
                            "+${ceil(feeRate * feeAmount).toInt()}金币 (手续费)"
                    )
                    .setFontSize(13, true).create()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Returns whether sending is allowed. Empty or unparsable amounts and a missing password only
     * disable the button silently; other problems set the first error found into tvHint, since
     * each later check requires error to still be null.
     */
    fun validateInput(): Boolean {
        var amount = 0
        var error: String? = null
        // Hidden first, so a previous message disappears once the input becomes valid or silently
        // incomplete.
        binding.tvHint.visibility = View.INVISIBLE
        if (binding.etCoins.text.isNullOrEmpty() ||
            binding.etBags.text.isNullOrEmpty()
        ) {
            return false
        }
        // So does a number too large for an Int.
        if (binding.etCoins.text.toString().toIntOrNull() == null || binding.etBags.text.toString().toIntOrNull() == null) {
            return false
        }

        // A zero count is reported as an error message rather than disabling silently.
        if (binding.etBags.text.toString().toInt() == 0) {
            error = "请选择红包个数"
        }
        if (error == null && !binding.etHint.text.isNullOrEmpty()) {
            if (ContentUtils.containsSensitiveWord(
                    binding.etHint.text.toString()
                )
            ) {
                error = "口令提示包含敏感词,请重新输入"
            }
        }
        // More than 100 packets in one send is rejected.
        if (error == null && binding.etBags.text.toString().toInt() > 100) {
            error = "一次最多发100个红包"
        }
        when (redType) {
            1 -> {
                // Lucky mode needs at least one coin per packet: 5 coins across 6 packets fails,
                // and 6 across 6 passes.
                amount = binding.etBags.text.toString().toInt()
                if (error == null && amount > binding.etCoins.text.toString().toInt()) {
                    error = "单个红包不可低于1金币"
                }
            }
            0 -> {
                // In ordinary mode, etCoins is the per-packet amount and must be at least 1.
                if (error == null && binding.etCoins.text.toString().toInt() < 1) {
                    error = "单个红包不可低于1金币"
                }
            }
        }

        // With the password switch on, an empty password disables sending without showing a
        // message.
        if (error == null && binding.switchPwd.isChecked && binding.etPwd.text.isNullOrEmpty()) {
            return false
        }
        if (error == null && binding.switchPwd.isChecked && ContentUtils.containsSensitiveWord(
                binding.etPwd.text.toString()
            )
        ) {
            error = "口令包含敏感词,请重新输入"
        }
        if (error == null && !binding.etWish.text.isNullOrEmpty()) {
            if (ContentUtils.containsSensitiveWord(
                    binding.etWish.text.toString()
                )
            ) {
                error = "祝福语包含敏感词,请重新输入"
            }
        }

        // Only the first error is shown, because every later check is skipped once error is set.
        if (error != null) {
            binding.tvHint.text = error
            binding.tvHint.visibility = View.VISIBLE
            return false
        }

        return true
    }

    /**
     * Stateless singleton objects, so they hold no reference to the activity and can be reused
     * across clicks.
     */
    object OpenRecordOnClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            RedbagRecordActivity.startRecordActivity(v.context)
        }
    }

    object InfoOnClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            AppPrefs.openInfo()
        }
    }

    /**
     * On a successful mutation, it routes to the packet list page and shows a success toast. The
     * same shared instance serves every send.
     */
    object SendCommonSuccessObserver : Observer<CreateRedBagMutation.Data> {
        override fun onChanged(it: CreateRedBagMutation.Data) {
            AppPrefs.navigation(path = "/find/FindRedBagActivity")
            ToastUtils.showShort("红包发送成功")
        }
    }

    /**
     * Same outcome as the plain-packet observer, but typed for the password mutation's data.
     */
    object SendPasswordSuccessObserver : Observer<CreatePwdRedBagMutation.Data> {
        override fun onChanged(it: CreatePwdRedBagMutation.Data) {
            AppPrefs.navigation(path = "/find/FindRedBagActivity")
            ToastUtils.showShort("红包发送成功")
        }
    }
}
