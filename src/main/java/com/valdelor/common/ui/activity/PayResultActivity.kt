/*
 * Shows the outcome of a payment and lets the user retry it, then reports the final status back to
 * the caller. A launcher passes `payType`, `id` and either a `url` or a `sign` bundle.
 * `initEventAndData` starts the payment at once by clicking the complete button, and for `payType`
 * 1 it also subscribes to pushed status updates. `onResume` re-queries the status whenever the
 * screen returns to the front. `setPayStatus` is the one place that changes `payStatus` and the
 * views, and `onBackPressed` hands that status back as the result.
 */
package com.valdelor.common.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.valdelor.apollo.type.ApprovalStatus as AccreditStatus
import com.valdelor.common.R
import com.valdelor.common.databinding.ActivityPayResultBinding
import com.valdelor.common.ui.vm.PayResultViewModel
import com.ralrario.base.mvvm.activity.BaseActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class PayResultActivity : BaseActivity<PayResultViewModel, ActivityPayResultBinding>() {

  /**
   * Picks the status source: 1 uses the account-detail query plus the callback subscription, 2
   * uses the order query, and any other value runs no status query.
   */
  internal var payType = 1
  lateinit var id: String
  /**
   * Built lazily, so the client is only created when a `sign` bundle is sent.
   */
  private val wxApi by lazy {
    WXAPIFactory.createWXAPI(applicationContext, "YOUR_WECHAT_APP_ID", false)
  }
  /**
   * Because `setPayStatus` returns early on an unchanged status, an AWAITING update never redraws
   * the views.
   */
  private var payStatus = AccreditStatus.AWAITING

  override fun initEventAndData() {
    payType = intent.getIntExtra("payType", payType)
    id = intent.getStringExtra("id") ?: ""
    binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    val url = intent.getStringExtra("url")
    val sign = intent.getBundleExtra("sign")
    // The button is also the retry button: until the status is ACCREDITED it reopens the payment
    // page or resends the sign request, and afterwards it closes the screen.
    binding.btnComplete.setOnClickListener {
      if (payStatus == AccreditStatus.ACCREDITED) {
        onBackPressed()
      } else {
        if (url != null) WebViewActivity.start(this, url)
        if (sign != null) wxApi.sendReq(PayReq().apply { fromBundle(sign) })
      }
    }
    // With neither extra, as from `start`, the payment is treated as already done.
    if (url == null && sign == null) {
      setPayStatus(AccreditStatus.ACCREDITED)
    } else {
      // Status is still AWAITING here, so the click takes the retry branch and opens the payment
      // right away.
      binding.btnComplete.performClick()
      if (payType == 1) {
        mViewModel.payCallbackSubscription(id).observe(this, Observer {
          setPayStatus(it.wealthHistoryAsyncIterator.status)
        })
      }
    }
  }

  /**
   * The result is always RESULT_OK; callers read the real outcome from the `payResult` extra.
   */
  override fun onBackPressed() {
    val data = Intent()
    data.putExtra("payResult", payStatus)
    setResult(Activity.RESULT_OK, data)
    super.onBackPressed()
  }

  /**
   * Runs on every resume, including the return from the web page or payment app. For type 1 the
   * first history entry's status wins, or the current status is kept when there is none. For type
   * 2 the status only ever moves to ACCREDITED, once `paidAt` is set.
   */
  override fun onResume() {
    super.onResume()
    when (payType) {
      1 -> {
        mViewModel.accountOneDetailQuery(id).observe(this, Observer {
          val data = it.viewer.wealthHistories.getOrNull(0)
          val status = data?.status ?: payStatus
          setPayStatus(status)
        })
      }
      2 -> {
        mViewModel.orderOneDetailQuery(id).observe(this, Observer {
          val data = it.service.order.findMany[0]
          val payOrderInfoOrNull = data.fragments.orderItem.extends_?.asServiceOrderOffline
          if (payOrderInfoOrNull?.paidAt != null) {
            setPayStatus(AccreditStatus.ACCREDITED)
          }
        })
      }
    }
  }

  /**
   * Any status other than AWAITING or ACCREDITED is shown as a failure.
   */
  private fun setPayStatus(status: AccreditStatus) {
    if (payStatus == status) {
      return
    }
    payStatus = status
    when (status) {
      AccreditStatus.AWAITING -> {
        binding.tvPayResult.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_pay_await, 0, 0)
        binding.tvPayResult.text = "支付中"
        binding.tvPayResultEn.text = "PAYMENT AWAIT"
        binding.btnComplete.text = "重新支付"
      }
      AccreditStatus.ACCREDITED -> {
        binding.tvPayResult.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_pay_success, 0, 0)
        binding.tvPayResult.text = "支付成功"
        binding.tvPayResultEn.text = "PAYMENT SUCCESS"
        binding.btnComplete.text = "我知道了"
      }
      else -> {
        binding.tvPayResult.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_pay_failure, 0, 0)
        binding.tvPayResult.text = "支付失败"
        binding.tvPayResultEn.text = "PAYMENT FAILURE"
        binding.btnComplete.text = "重新支付"
      }
    }
  }

  /**
   * A null context makes each launcher do nothing and return null.
   */
  companion object Launcher {
    fun start(context: Context?, payType: Int, id: String) = context?.run {
      val intent = Intent(this, PayResultActivity::class.java)
      intent.putExtra("payType", payType)
      intent.putExtra("id", id)
      startActivity(intent)
    }

    /**
     * Launched for a result with request code 10000, so the caller receives `payResult` in its
     * result callback.
     */
    fun startForUrl(context: AppCompatActivity?, payType: Int, id: String, url: String) = context?.run {
      val intent = Intent(this, PayResultActivity::class.java)
      intent.putExtra("payType", payType)
      intent.putExtra("id", id)
      intent.putExtra("url", url)
      startActivityForResult(intent, 10000)
    }

    fun startForSign(context: AppCompatActivity?, payType: Int, id: String, sign: PayReq) = context?.run {
      val intent = Intent(this, PayResultActivity::class.java)
      intent.putExtra("payType", payType)
      intent.putExtra("id", id)
      val bundle = Bundle()
      // The `PayReq` travels as a Bundle and is rebuilt with `fromBundle` when the button retries.
      sign.toBundle(bundle)
      intent.putExtra("sign", bundle)
      startActivityForResult(intent, 10000)
    }
  }
}
