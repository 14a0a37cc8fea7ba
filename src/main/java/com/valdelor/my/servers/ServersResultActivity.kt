/*
 * Shows the outcome of the service certification review, taking the status from the "result"
 * intent extra. An accredited status goes straight to the centre screen. Awaiting shows a waiting
 * state with no action, and any other status shows a failure with the reason and a button that
 * restarts certification.
 */
package com.valdelor.my.servers

import android.view.View
import com.ralrario.base.ui.activity.BaseActivity
import com.valdelor.apollo.type.ApprovalStatus as AccreditStatus
import com.valdelor.common.utils.AppPrefs
import com.valdelor.shares.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valdelor.my.databinding.MyActivityServersResultBinding

@Route(path = "/my/ServersResultActivity")
class ServersResultActivity : BaseActivity<MyActivityServersResultBinding>() {
    override fun initEventAndData() {
        // When the extra is absent, the screen behaves as if the review is pending.
        val extra = intent.getStringExtra("result") ?: "AWAITING"
        val accreditStatus: AccreditStatus = AccreditStatus.fromRawValue(extra)
        binding.toolbar.setNavigationOnClickListener { this.onBackPressed() }
        binding.actionButton.setOnClickListener {
            // Only the failure state makes the button visible. An accredited status finishes the
            // screen in showResultState before the button can be shown.
            if (accreditStatus == AccreditStatus.ACCREDITED)
                onBackPressed()
            else {
                AppPrefs.startCertification()
                finish()
            }
        }
        showResultState(accreditStatus)
    }

    fun showResultState(accreditStatus: AccreditStatus) {
        // The else branch covers every status other than ACCREDITED and AWAITING.
        when (accreditStatus) {
            AccreditStatus.ACCREDITED -> {
                AppPrefs.navigate("/my/ServersCenterActivity")
                finish()
            }
            AccreditStatus.AWAITING -> {
                binding.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                        R.drawable.ic_wait,
                        0,
                        0)
                binding.toolbar.setTitle("TaTa认证审核中")
                binding.titleView.setText("TaTa认证审核中")
                binding.messageView.setText("TaTa的审核会在1个工作日内完成")
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                binding.actionButton.setVisibility(View.INVISIBLE)
            }
            else -> {
                binding.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                        R.drawable.ic_fail,
                        0,
                        0)
                binding.toolbar.setTitle("TaTa认证失败")
                binding.titleView.setText("TaTa认证失败")
                // The "reason" extra is shown as given; the fixed text is used only when it is
                // absent.
                binding.messageView.setText(intent.getStringExtra("reason") ?: "原因：与认证内容无关")
                binding.actionButton.setText("重新认证")
                binding.actionButton.setVisibility(View.VISIBLE)
            }
        }
    }
}
