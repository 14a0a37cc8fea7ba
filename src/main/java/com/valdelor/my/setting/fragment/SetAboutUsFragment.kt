/*
 * Shows the about screen: a version label, two rows that open web pages titled with the row's own
 * text, and a row that checks for an update from the cached app config.
 */
package com.valdelor.my.setting.fragment

import android.view.View
import androidx.navigation.Navigation
import com.ralrario.base.ui.fragment.BaseFragment
import com.valdelor.shares.app.presentation.dialog.AppUpdateDialog as AppUpdate
import com.valdelor.common.ui.activity.WebViewActivity
import com.valdelor.my.databinding.MySetAboutFragmentBinding
import com.tencent.mmkv.MMKV
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import org.json.JSONObject

class SetAboutUsFragment : BaseFragment<MySetAboutFragmentBinding>() {

    /**
     * A shared, stateless listener that finds the NavController from the clicked view and pops one
     * destination.
     */
    object SetAboutNavigateUpListener : View.OnClickListener {
        override fun onClick(v: View) {
            Navigation.findNavController(v).navigateUp()
        }

    }

    override fun initEventAndData() {
        binding.toolbar.setNavigationOnClickListener(SetAboutNavigateUpListener)
        binding.labelText.text = "当前版本号 V${AppUtils.getAppVersionName()}"
        binding.contentText.setOnClickListener {
            WebViewActivity.start(
                it.context,
                "http://img.appsite.example/config/userAgreementhtml.html",
                binding.contentText.text?.toString()
            )
        }
        binding.actionText.setOnClickListener {
            WebViewActivity.start(
                it.context,
                "http://img.appsite.example/config/privacyPolicy.html",
                binding.actionText.text?.toString()
            )
        }
        binding.footerText.setOnClickListener {
            // When "APPConfig" is absent, the dialog is given an empty JSON object. A null return
            // from show leads to a toast instead of a dialog.
            if (null == AppUpdate.show(
                    childFragmentManager,
                    JSONObject(MMKV.defaultMMKV().decodeString("APPConfig") ?: "{}")
                )
            ) {
                ToastUtils.showShort("已是最新版本！")
            }
        }
    }
}
