package com.valdelor.my.servers

import android.view.View
import app.common.base.util.AppPrefs
import app.common.graphql.type.AccreditStatus
import app.common.res.ResourceIds
import app.framework.core.ui.binding.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.valdelor.my.databinding.MyActivityServersResultBinding

@Route(path = "/my/ServersResultActivity")
class ServersResultActivity : BaseActivity<MyActivityServersResultBinding>() {
    override fun initEventAndData() {
        // A missing result extra is treated as still under review.
        val extra = intent.getStringExtra("result") ?: "AWAITING"
        val accreditStatus: AccreditStatus = AccreditStatus.from(extra)
        binding.toolbar.setNavigationOnClickListener { this.onBackPressed() }
        binding.btnComplete.setOnClickListener {
            // Accredited users just leave. Anyone else restarts certification.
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
        when (accreditStatus) {
            // Accredited users go straight to the center, so this result view is never shown to
            // them.
            AccreditStatus.ACCREDITED -> {
                AppPrefs.navigate("/my/ServersCenterActivity")
                finish()
            }
            AccreditStatus.AWAITING -> {
                binding.tvPayResult.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                        ResourceIds.reviewingIcon,
                        0,
                        0)
                binding.toolbar.setTitle("TaTa认证审核中")
                binding.tvPayResult.setText("TaTa认证审核中")
                binding.tvPayResultEn.setText("TaTa的审核会在1个工作日内完成")
                // INVISIBLE hides the button while keeping its layout space.
                binding.btnComplete.setVisibility(View.INVISIBLE)
            }
            else -> {
                binding.tvPayResult.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                        ResourceIds.failedIcon,
                        0,
                        0)
                binding.toolbar.setTitle("TaTa认证失败")
                binding.tvPayResult.setText("TaTa认证失败")
                // A default reason is shown when none is passed.
                binding.tvPayResultEn.setText(intent.getStringExtra("reason") ?: "原因：与认证内容无关")
                binding.btnComplete.setText("重新认证")
                binding.btnComplete.setVisibility(View.VISIBLE)
            }
        }
    }
}
