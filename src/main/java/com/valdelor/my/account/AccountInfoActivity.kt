/*
 * Shows the viewer's cash balance and coin balance, with buttons that open account details,
 * real-name verification, customer service, help and two withdrawal flows. initEventAndData wires
 * the click handlers. It then reads an app config JSON from the default MMKV store to hide the
 * withdrawal buttons and attach the description dialogs. Next it observes a viewer query and a
 * wealth-change subscription, and both render balances through showWealth. The withdrawal handlers
 * parse the balances back out of that rendered text, so showWealth's format is shared state
 * between them. When a withdrawal screen returns, onActivityResult may offer to turn on
 * fingerprint authentication and records a success in MMKV.
 */
package com.valdelor.my.account

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.valdelor.my.account.vm.AccountInfoViewModel
import com.valdelor.my.databinding.MyActivityAccountInfoBinding
import app.access.prompt.BiometricHelper as FingerprintDialog
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralrario.base.dialog.ConfirmDialog
import com.ralrario.base.dialog.DialogUtils
import com.ralrario.base.mvvm.activity.BaseActivity
import com.valdelor.apollo.type.ApprovalStatus as AccreditStatus
import com.valdelor.common.utils.AppPrefs
import com.valdelor.my.question.QuestionActivity
import org.json.JSONObject
import java.util.Locale

@Route(path = "/my/AccountInfoActivity")
class AccountInfoActivity : BaseActivity<AccountInfoViewModel, MyActivityAccountInfoBinding>() {
    // MARK: - Actions

    internal object DetailedAccountClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // 进入账户明细
            AppPrefs.navigate("/my/AccountDetailedActivity")
        }
    }

    internal object RealNameClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // 进入实名认证
            AppPrefs.navigate("/my/RealNameProveActivity")
        }
    }

    internal object CustomerServiceClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // 进入客服窗口
            AppPrefs.startChat("custom:customer-service", "客服")
        }
    }

    internal object HelpClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            QuestionActivity.start(v.context)
        }
    }

    /**
     * Keeps the parsed config and reads the text only when clicked; getString throws JSONException
     * if the key is absent.
     */
    internal class CoinAccountDescriptionListener(private val appConfig: JSONObject) :
        View.OnClickListener {
        override fun onClick(v: View) {
            val content = appConfig.getString("coinAccountDescription")
            DialogUtils.showDialog("金币账号说明", content, "知道了", gravity = Gravity.START)
        }
    }

    internal class BasicAccountDescriptionListener(private val appConfig: JSONObject) :
        View.OnClickListener {
        override fun onClick(v: View) {
            val content = appConfig.getString("basicAccountDescription")
            DialogUtils.showDialog("基础账户说明", content, "知道了", gravity = Gravity.START)
        }
    }

    // MARK: - Money

    private fun showWealth(yuan: Double?, coins: Int?) {
        // SpanUtils setters style the most recently appended piece, so the 14dp size applies only
        // to the unit suffix, and create() writes the result into the bound TextView.
        val str = SpanUtils.with(binding.firstText)
        // Both withdrawal handlers parse this text back, so the yuan text must stay "<number>元",
        // e.g. 3.5 shows "3.50元".
        str.append(String.format(Locale.US, "%.2f", yuan ?: 0.0))
        str.append("元")
        str.setFontSize(14, true)
        str.create()
        val coin = SpanUtils.with(binding.secondText)
        // The coin handler parses this text back, so the coin text must stay "<integer>金币".
        coin.append(String.format(Locale.US, "%d", coins ?: 0))
        coin.append("金币")
        coin.setFontSize(14, true)
        coin.create()
    }

    override fun initEventAndData() {

        // 点击事件
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        binding.firstButton.setOnClickListener(DetailedAccountClickListener)

        binding.fourthButton.setOnClickListener(RealNameClickListener)

        binding.thirdButton.setOnClickListener(CustomerServiceClickListener)

        binding.secondButton.setOnClickListener(HelpClickListener)

        binding.fifthButton.setOnClickListener {
            // Parses the text that showWealth wrote: "3.50元" becomes 3.5f, and text in any other
            // form makes toFloat throw NumberFormatException.
            val yuan =
                binding.firstText.text.toString().replace("元", "").toFloat()// 基础账户余额立即取现
            // An exact zero test works here because the formatted "0.00" parses to exactly 0.0f,
            // while a balance such as 0.01 passes.
            if (yuan == 0.0f) {
                ToastUtils.showShort("余额不足！")
                return@setOnClickListener
            }
            // 进入立即取现
            AccountWithdrawalActivity.start(this, 1)
        }

        binding.sixthButton.setOnClickListener {
            // For example, "0金币" parses to 0 and leads to the insufficient-balance toast, the same
            // as any negative count.
            val coins =
                binding.secondText.text.toString().replace("金币", "").toInt()// 金币余额立即兑换
            if (coins > 0) {
                // 进入立即兑换
                AccountWithdrawalActivity.start(this, 2)
            } else {
                ToastUtils.showShort("余额不足！")
            }
        }

        // If the stored config is missing, malformed or lacks the flag, the code throws and the
        // catch only logs it. The withdrawal buttons then stay visible, and the two description
        // texts get no listener.
        try {
            // 根据APP配置控制提现按钮的显示
            val str = defaultMMKV.decodeString("APPConfig")
            LogUtils.eTag("TIMLog", str)
            val appConfig = JSONObject(str)
            // INVISIBLE keeps the buttons' space in the layout, so neighbouring views do not
            // shift.
            if (!appConfig.getBoolean("mmIsCashOutRMB")) {
                binding.fifthButton.visibility = View.INVISIBLE
            }
            if (!appConfig.getBoolean("mmIsCashOutRMB")) {
                binding.sixthButton.visibility = View.INVISIBLE
            }
            binding.thirdText.setOnClickListener(CoinAccountDescriptionListener(appConfig))
            binding.fourthText.setOnClickListener(BasicAccountDescriptionListener(appConfig))

        } catch (e: Exception) {
            LogUtils.eTag("TIMLog", e)
        }
        // 读取数据信息
        mViewModel.myViewerQuery(HttpCachePolicy.NETWORK_FIRST)
            .observe(this, Observer { data ->
                val viewer = data.viewer.fragments.viewerItem
                // Missing wealth data falls back to the null defaults in showWealth and renders as
                // "0.00元" and "0金币".
                showWealth(viewer.wealth?.fragments?.wealth?.fixed, viewer.wealth?.fragments?.wealth?.coin)
                val accreditation = viewer.identity?.fragments?.userIdentity
                // 提现
                if (accreditation?.status == AccreditStatus.ACCREDITED) {
                    binding.fifthButton.visibility = View.VISIBLE
                    binding.sixthButton.visibility = View.VISIBLE
                }
            })
        mViewModel.viewerWealthOnChangedSubscription()
            .observe(this, Observer { wealth ->
                showWealth(wealth.viewerWealthOnChanged.fragments.wealth.fixed, wealth.viewerWealthOnChanged.fragments.wealth.coin)
                mViewModel.myViewerQuery(HttpCachePolicy.NETWORK_FIRST) // update
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result that carries withdrawalKey = true offers fingerprint setup; a null Intent
        // or a false or absent extra does nothing.
        if (requestCode == 10000 && data != null) {
            if (data.getBooleanExtra("withdrawalKey", false)) {
                val confirm = ConfirmDialog.newInstance(
                    ConfirmDialog.Params(
                        "提示",
                        "为了你账户的安全，建议开通指纹认证，开启后可快速提现",
                        "去开通",
                        "下次再说"
                    )
                )
                confirm.setOnResultListener { isConfirm ->
                    if (isConfirm) {
                        // FingerprintKey is written only on a successful scan. A failed scan or
                        // "下次再说" stores nothing, so the offer can appear again after the next
                        // qualifying result.
                        FingerprintDialog.authenticate(
                            this,
                            "指纹验证",
                            "为了你账户的安全，请触摸指纹以验明正身",
                            { success: Boolean ->
                                if (success) {
                                    defaultMMKV.encode("FingerprintKey", true)
                                }
                            })
                    }
                }
                confirm.show(supportFragmentManager)
            }
        }
    }

}
