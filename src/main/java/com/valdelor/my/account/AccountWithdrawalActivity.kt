/*
 * Lets the user withdraw either a currency balance or coins to an account, chosen by the "idKey"
 * extra: 1 means currency and any other value means coins. initEventAndData reads the config JSON
 * from MMKV, sets up the unit, hint text, listeners and input watcher, then shows loading. Each
 * onResume queries the viewer network-first, hides loading, and either asks for real-name
 * verification or shows the balance and fills in the last saved account. onClick dispatches by
 * view id; submitting validates, confirms, verifies by fingerprint or code, then submitCashout
 * sends the mutation and finishes with RESULT_OK. The balance kept in btnAll.tag and the account
 * kept in tvWithAccountNo.tag carry state from onResume and focus changes to the click handlers.
 */
package com.valdelor.my.account

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.apollo.type.AccreditStatus
import com.valdelor.apollo.type.SubmitUserWealthCashoutInput
import com.valdelor.base.utils.formatTime
import com.valdelor.base.utils.startRoute
import com.valdelor.base.utils.verifyFingerprint
import com.valdelor.shares.profile.presentation.account.withdrawal.VerificationDialog
import com.valdelor.my.R
import com.valdelor.my.account.vm.AccountInfoViewModel
import com.valdelor.my.databinding.*
import com.ralrario.base.dialog.ConfirmDialog
import com.ralrario.base.dialog.DialogUtils
import com.ralrario.base.mvvm.activity.BaseActivity
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.blankj.utilcode.util.KeyboardUtils
import org.json.JSONObject

@Route(path = "/my/AccountWithdrawalActivity")
class AccountWithdrawalActivity:BaseActivity<AccountInfoViewModel,MyActivityAccountWithdrawalBinding>(),View.OnClickListener {

    /**
     * MMKV key holding the account returned by the last successful submission; onResume reads it
     * back to pre-fill the account.
     */
    private val accountKey = "WithdrawalAccount"
    /**
     * 1 selects currency and any other value selects coins; overwritten from the intent in
     * initEventAndData.
     */
    private var withdrawalType = 1
    /**
     * Parsed once at construction; a missing or malformed stored string throws, the catch leaves
     * null, and every later lookup then falls back to its default.
     */
    private val appConfig:JSONObject? = try {
            JSONObject(defaultMMKV.decodeString("APPConfig"))
        }catch (e : Exception){
            null
        }
    /**
     * Assigned in initEventAndData, so the watcher and click handlers must not run before it.
     */
    private lateinit var minNumWithdrawal : String

    override fun initEventAndData(){
        withdrawalType = intent.getIntExtra("idKey",1)

        // Both a null config and a missing key (getString throws) give "1000".
        minNumWithdrawal = try {
            appConfig?.getString("minimumWithdrawal")?:"1000"
        } catch (e : Exception){
            "1000"
        }
        if (withdrawalType == 1) {
            binding.tvUnit.text = "￥"
            binding.tvInfo.text = JsonUtils.getString(appConfig, "cashoutRMB")
        }else{
            // Coins show an image span in place of a currency sign.
            SpanUtils.with(binding.tvUnit).appendImage(R.mipmap.icon_coin,2).create()
            binding.tvInfo.text = JsonUtils.getString(appConfig, "cashoutCoin")
        }
        binding.btnAll.setOnClickListener(this)
        binding.tvWithAccountNo.setOnClickListener(this)
        binding.submitButton.setOnClickListener(this)
        //提现账号
        binding.etWithAccountNo.onFocusChangeListener = object : View.OnFocusChangeListener{
            // On losing focus the editor hides and the text view returns; non-empty text goes into
            // both text and tag, and submit reads the tag first. Empty text leaves the old tag, so
            // clearing the editor keeps the previous account.
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus){
                    binding.etWithAccountNo.visibility = View.INVISIBLE
                    binding.tvWithAccountNo.visibility = View.VISIBLE
                    val text = binding.etWithAccountNo.text
                    if (text != null && text.isNotEmpty()){
                        binding.tvWithAccountNo.text = text
                        binding.tvWithAccountNo.tag = text
                    }
                }
            }
        }
        binding.balanceText.setOnClickListener(this)
        //监听输入金额
        binding.etCoin.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Only coin input is checked, and only with toasts; the text is never rejected or
            // changed.
            override fun afterTextChanged(s: Editable?) {
                if (withdrawalType != 1){
                    if((s?.length ?:0) <=3){
                        ToastUtils.showShort("至少提现${minNumWithdrawal}金币")
                    }
                    if ((s?.length ?:0) > 3){
                        // The multiple check is textual: every "1" is removed from the minimum and
                        // the input must contain the rest. With "1000" that is "000", so "2000"
                        // passes and "2500" shows the toast.
                        if (s != null && !s.contains(minNumWithdrawal.replace("1",""))) {
                            ToastUtils.showShort("请输入${minNumWithdrawal}的倍数")
                        }
                    }
                }
            }
        })
        // Hidden again when the viewer query started in onResume returns.
        showLoading()
    }

    override fun onClick(v: View?) {
        //查看规则
        if (v?.id == binding.balanceText.id){
            // A missing "title" or "content" key makes getString throw, and the catch shows no
            // dialog; only a null tips object uses the fallback texts.
            try {
                val prohibitContent = JsonUtils.getJSONObject(appConfig,
                        if (withdrawalType == 1) "rmbAccountTips" else "coinAccountTips", null)
                val titleString =prohibitContent?.getString("title")?:"提示"
                val messageString =prohibitContent?.getString("content")?:"提示"
                DialogUtils.showDialog(titleString, messageString, "知道了", gravity = Gravity.START)
            } catch (e: Exception) {
            }
        //填入全部余额
        }else if (v?.id == binding.btnAll.id){
            // The tag is the balance string set in onResume, so until that query succeeds with
            // verified identity the button does nothing.
            val value = v.tag?.toString()
            if (value != null){
                if (withdrawalType == 1){
                    binding.etCoin.setText(value)
                }else{
                    if (value.length > 3){
                        // For coin withdrawals, the balance is rounded down to a multiple of the
                        // minimum-withdrawal value. With the default
                        // "1000", a balance of 12345 is filled in as "12000". Balances of three
                        // digits or fewer only show the "not enough" toast.
                        val step = minNumWithdrawal.toLongOrNull()?.takeIf { it > 0 } ?: 1000L
                        binding.etCoin.setText(value.toLongOrNull()?.let { (it / step * step).toString() } ?: value)
                    }else{
                        ToastUtils.showShort("账户余额不足$minNumWithdrawal")
                    }
                }
            }
        //编辑提现账号
        }else if(v?.id == binding.tvWithAccountNo.id) {
            binding.tvWithAccountNo.visibility = View.INVISIBLE
            binding.etWithAccountNo.visibility = View.VISIBLE
            // Puts the last committed account back into the editor so it can be edited rather than
            // retyped.
            v.tag?.toString().apply {
                if (this != null){ binding.etWithAccountNo.setText(this)}
            }
            KeyboardUtils.showSoftInput(binding.etWithAccountNo)
            binding.etWithAccountNo.requestFocus()

        //提交提现信息
        }else if(v?.id == binding.submitButton.id) {
            // Clearing focus fires the focus listener, which commits the editor text into the tag
            // before the account is read below.
            binding.etWithAccountNo.clearFocus()
            // The committed tag wins; the raw editor text is used only when no tag is set.
            val cashoutAccount = binding.tvWithAccountNo.tag?.toString()?.takeUnless { it.isEmpty() } ?: binding.etWithAccountNo.text?.toString()
            if (cashoutAccount.isNullOrEmpty()) {
                ToastUtils.showShort("请设置提现支付宝账号！")
                return
            }
            val cashoutAmount = binding.etCoin.text?.toString()
            if (cashoutAmount.isNullOrEmpty()) {
                ToastUtils.showShort("请设置提现金额！")
                return
            }
            //金币
            val coinAmount = if (withdrawalType != 1) {
                // The coin amount must be integer text within Int range; other text shows the
                // amount toast and stops here. The unused currency is always sent as zero.
                Input.optional(cashoutAmount.toIntOrNull() ?: run { ToastUtils.showShort("请设置提现金额！"); return })
            } else {
                Input.optional(0)
            }
            //人民币
            val rmbAmount = if (withdrawalType == 1) {
                // Currency amounts may have decimals, for example "12.5"; unparsable text stops
                // here with the amount toast.
                Input.optional(cashoutAmount.toDoubleOrNull() ?: run { ToastUtils.showShort("请设置提现金额！"); return })
            } else {
                Input.optional(0.0)
            }
            //确认提现信息
            ConfirmDialog.newInstance(ConfirmDialog.Params("请确认提现信息",
                    "提现${if (withdrawalType == 1)"金额" else "金币"}：${cashoutAmount} \n提现账号：${cashoutAccount} ",
                    "确认", "重新输入")).apply {
                //确认结果
                setOnResultListener { isConfrim ->
                    if (isConfrim) {
                        // The stored flag chooses the path: fingerprint success submits with no
                        // code and reports false, while the code dialog submits the entered code
                        // and reports true.
                        if (defaultMMKV.decodeBool("FingerprintKey")){
                            //指纹验证
                            this@AccountWithdrawalActivity.verifyFingerprint("指纹验证", "为了你账户的安全，请输入验证码，以完成提现", {
                                if (it) {
                                    submitCashout(cashoutAccount, Input.absent(), coinAmount, rmbAmount, false)
                                }
                            })
                        }else{
                            VerificationDialog.newInstance().apply {
                                setOnCodeEntered {
                                    submitCashout(cashoutAccount, Input.optional(it), coinAmount, rmbAmount, true)
                                }
                            }.showDialog(supportFragmentManager)
                        }

                    }
                }
            }.show(supportFragmentManager)
        }

    }


    /**
     * Both amounts are always sent, the unused one as zero, each rewrapped from its value.
     */
    private fun submitCashout(cashoutAccount :String, verifyCode: Input<String> ,cashoutGoldcoin:Input<Int> ,cashoutAmount:Input<Double> ,isVerifyCode: Boolean){
        showLoading()
        mViewModel.submitWealthMutation(SubmitUserWealthCashoutInput(alipayAccount= cashoutAccount
                ,code = verifyCode, coin = Input.optional(cashoutGoldcoin.value), fixed = Input.optional(cashoutAmount.value))).observe(this, Observer {
            hideLoading()
            // Saved so the next onResume pre-fills this account.
            defaultMMKV.encode(accountKey,it.submitWealthCashout.alipayAccount)
            // The status maps ACCREDITED and AWAITING to their own labels, and every other status
            // to the rejection label.
            ConfirmDialog.newInstance(ConfirmDialog.Params("提现申请提交成功", "提现到账金额：${it.submitWealthCashout.amount} \n提现账号：${it.submitWealthCashout.alipayAccount} \n提交时间：${it.submitWealthCashout.createdAt.toString().formatTime()} \n 审核状态：${when(it.submitWealthCashout.status){AccreditStatus.ACCREDITED -> "审核成功"; AccreditStatus.AWAITING -> "审核中"; else -> "审核不通过"}}","知道了")).apply {
                setOnDismissListener {
                    // The result is set only after the success dialog is dismissed;
                    // "withdrawalKey" tells the caller whether code verification was used.
                    this@AccountWithdrawalActivity.setResult(Activity.RESULT_OK, Intent().apply { putExtra("withdrawalKey",isVerifyCode) })
                    this@AccountWithdrawalActivity.finish()
                }
            }.show(supportFragmentManager)
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the real-name screen checks identity again.
        mViewModel.myViewerQuery(HttpCachePolicy.NETWORK_FIRST).observe(this, Observer {
            hideLoading()
            // Any status other than ACCREDITED, including a missing identity, blocks the screen:
            // confirming opens the real-name route and cancelling finishes this activity.
            if (it.viewer.fragments.viewerItem.identity?.fragments?.userIdentity?.status != AccreditStatus.ACCREDITED){
                ConfirmDialog.newInstance(ConfirmDialog.Params("提示", "请先实名认证", "去实名", "取消", false)).apply {
                    setOnResultListener { isConfrim ->
                        if (isConfrim){
                            startRoute("/my/RealNameProveActivity")
                        }else{
                            this@AccountWithdrawalActivity.finish()
                        }
                    }
                }.show(supportFragmentManager)
            }else{
                // The balance is the fixed field for currency or the coin field for coins,
                // stringified for display and for the fill-all button.
                val balance = if (withdrawalType == 1)it.viewer.fragments.viewerItem.wealth?.fragments?.wealth?.fixed?.toString() else  it.viewer.fragments.viewerItem.wealth?.fragments?.wealth?.coin?.toString()
                binding.tvCoin.text = "可提现金额：${balance}${if (withdrawalType == 1) "元" else "金币"}"
                binding.btnAll.tag = balance
                // A saved account replaces whatever the text view showed, including one typed
                // before this resume.
                val accountValue = defaultMMKV.decodeString(accountKey)
                if (accountValue != null && accountValue.isNotEmpty()){
                    binding.tvWithAccountNo.text = accountValue
                    binding.tvWithAccountNo.tag = accountValue
                }
            }
        })
    }



    companion object Launcher {
        fun start(activity: AppCompatActivity,typeIndex: Int) {
            // The result comes back under request code 10000, and typeIndex becomes
            // withdrawalType.
            activity.startActivityForResult(Intent(activity, AccountWithdrawalActivity::class.java).apply { putExtra("idKey",typeIndex) },10000)
        }
    }

}
