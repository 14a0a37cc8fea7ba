/*
 * Builds the main settings menu. Each row gets a listener that either opens BlacklistActivity or
 * navigates the hosting NavController to one of four destinations, and the logout button asks for
 * confirmation first. The row listeners are stateless singleton objects that look up the
 * NavController from the clicked view, so they hold no reference to this fragment. Logout itself
 * is not performed here: confirming posts "Unauthorized" on BusUtils and closes the host activity.
 */
package com.valdelor.my.setting.fragment

import android.view.View
import androidx.navigation.Navigation
import com.ralrario.base.dialog.ConfirmDialog
import com.ralrario.base.ui.fragment.BaseFragment
import com.valdelor.shares.R
import com.valdelor.my.blacklist.BlacklistActivity
import com.valdelor.my.databinding.MySetMainFragmentBinding
import com.blankj.utilcode.util.BusUtils

class SetMainFragment : BaseFragment<MySetMainFragmentBinding>() {

    object BlacklistClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            BlacklistActivity.start(v.context)
        }
    }

    object NavigateOneClickListener : View.OnClickListener {
        /**
         * The destination must exist in the current navigation graph, or navigate throws.
         */
        override fun onClick(v: View) =
            Navigation.findNavController(v).navigate(R.id.destCache)
    }

    object NavigateTwoClickListener : View.OnClickListener {
        override fun onClick(v: View) =
            Navigation.findNavController(v).navigate(R.id.destVersion)
    }

    object NavigateThreeClickListener : View.OnClickListener {
        override fun onClick(v: View) =
            Navigation.findNavController(v).navigate(R.id.destPrivacy)
    }

    object NavigateFourClickListener : View.OnClickListener {
        override fun onClick(v: View) =
            Navigation.findNavController(v).navigate(R.id.destAccount)
    }

    override fun initEventAndData() {
        // Finishes the host activity instead of navigating up, so the back arrow leaves settings
        // entirely from this screen.
        binding.toolbar.setNavigationOnClickListener { mActivity?.finish() }


        binding.nameText.setOnClickListener(BlacklistClickListener)
        binding.cacheText.setOnClickListener(NavigateOneClickListener)
        binding.versionText.setOnClickListener(NavigateTwoClickListener)
        binding.privacyText.setOnClickListener(NavigateThreeClickListener)
        binding.accountText.setOnClickListener(NavigateFourClickListener)

        binding.logoutButton.setOnClickListener {
            val dialog = ConfirmDialog.create(
                ConfirmDialog.Params(
                    "提示",
                    "是否退出登陆？",
                    "确定",
                    "取消"
                )
            )
            // Only a confirmed result acts. Cancelling leaves the user on this screen with nothing
            // posted.
            dialog.setOnResultListener { confirm ->
                if (confirm) {
                    BusUtils.post("Unauthorized")
                    mActivity?.finish()
                }
            }
            dialog.show(childFragmentManager)
        }
    }
}
