package com.valdelor.my.setting.fragment

import android.view.View
import androidx.navigation.Navigation
import app.common.res.ViewIds
import app.core.base.dialog.ConfirmDialog
import app.core.base.ui.simple.BaseFragment
import com.valdelor.my.blacklist.BlacklistActivity
import com.valdelor.my.databinding.MySetMainFragmentBinding
import g.f.a.b.f_2

class SetMainFragment : BaseFragment<MySetMainFragmentBinding>() {

    /**
     * Stateless singleton listeners: one instance is shared and takes everything from the clicked
     * view.
     */
    object BlacklistClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            BlacklistActivity.start(v.context)
        }
    }

    /**
     * Each listener navigates from whichever NavController owns the clicked view, so these views
     * must sit inside the setting nav host.
     */
    object NavigateOneClickListener : View.OnClickListener {
        override fun onClick(v: View) =
            Navigation.findNavController(v).navigate(ViewIds.destCache)
    }

    object NavigateTwoClickListener : View.OnClickListener {
        override fun onClick(v: View) =
            Navigation.findNavController(v).navigate(ViewIds.destVersion)
    }

    object NavigateThreeClickListener : View.OnClickListener {
        override fun onClick(v: View) =
            Navigation.findNavController(v).navigate(ViewIds.destPrivacy)
    }

    object NavigateFourClickListener : View.OnClickListener {
        override fun onClick(v: View) =
            Navigation.findNavController(v).navigate(ViewIds.destAccount)
    }

    override fun initEventAndData() {
        // With no attached activity, the back tap does nothing.
        binding.toolbar.setNavigationOnClickListener { mActivity?.finish() }


        // The name row opens BlacklistActivity as a separate activity instead of a nav
        // destination.
        binding.nameText.setOnClickListener(BlacklistClickListener)
        binding.cacheText.setOnClickListener(NavigateOneClickListener)
        binding.versionText.setOnClickListener(NavigateTwoClickListener)
        binding.privacyText.setOnClickListener(NavigateThreeClickListener)
        binding.accountText.setOnClickListener(NavigateFourClickListener)

        // Logging out needs confirmation. Cancelling leaves everything unchanged.
        binding.logoutButton.setOnClickListener {
            val dialog = ConfirmDialog.create(
                ConfirmDialog.Config(
                    "提示",
                    "是否退出登陆？",
                    "确定",
                    "取消"
                )
            )
            dialog.setCallback { confirm ->
                if (confirm) {
                    // The event is posted before the activity finishes, so it is sent even though
                    // the screen closes right after.
                    f_2.h("Unauthorized")
                    mActivity?.finish()
                }
            }
            dialog.show(childFragmentManager)
        }
    }
}
