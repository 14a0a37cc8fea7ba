package com.valdelor.my.setting.fragment

import android.view.View
import androidx.navigation.Navigation
import app.core.base.ui.simple.BaseFragment
import app.core.base.update.AppUpdate
import com.valdelor.common.ui.activity.WebViewActivity
import com.valdelor.my.databinding.MySetAboutFragmentBinding
import com.tencent.mmkv.MMKV
import g.f.a.b.d
import g.f.a.b.j0

class SetAboutUsFragment : BaseFragment<MySetAboutFragmentBinding>() {

    object SetAboutNavigateUpListener : View.OnClickListener {
        override fun onClick(v: View) {
            Navigation.findNavController(v).navigateUp()
        }

    }

    override fun initEventAndData() {
        binding.toolbar.setNavigationOnClickListener(SetAboutNavigateUpListener)
        // The shown version is prefixed with "V".
        binding.tvVersion.text = "当前版本号 V${d.f()}"
        binding.btnAgreementUser.setOnClickListener {
            // The button's own label is passed along with the page address.
            WebViewActivity.start(
                it.context,
                "http://img.appsite.example/config/userAgreementhtml.html",
                binding.btnAgreementUser.text?.toString()
            )
        }
        binding.btnAgreementPrivacy.setOnClickListener {
            WebViewActivity.start(
                it.context,
                "http://img.appsite.example/config/privacyPolicy.html",
                binding.btnAgreementPrivacy.text?.toString()
            )
        }
        binding.footerText.setOnClickListener {
            // Reads the config from MMKV again on each tap. A null result from AppUpdate.show is
            // treated as no update, and the up-to-date toast is shown.
            if (null == AppUpdate.show(
                    childFragmentManager,
                    MMKV.defaultMMKV().decodeString("APPConfig")
                )
            ) {
                j0.q("已是最新版本！")
            }
        }
    }
}
