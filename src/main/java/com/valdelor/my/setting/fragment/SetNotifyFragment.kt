/*
 * Opens the system notification settings for this app when the title row is tapped, choosing the
 * intent by API level and device model. From API 26 it targets the app's notification settings
 * page, except on the "MI 6" model, which gets the app details page. Lower API levels always get
 * the app details page. If starting the activity throws, it falls back to the general application
 * settings list, and if that also throws it shows a toast.
 */
package com.valdelor.my.setting.fragment

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.navigation.Navigation
import com.ralrario.base.ui.fragment.BaseFragment
import com.valdelor.my.databinding.MySetNotifyFragmentBinding
import com.blankj.utilcode.util.ToastUtils

class SetNotifyFragment : BaseFragment<MySetNotifyFragmentBinding>() {

    object SetNotifyNavigateUpListener : View.OnClickListener {
        override fun onClick(v: View) {
            Navigation.findNavController(v).navigateUp()
        }

    }

    override fun initEventAndData() {
        binding.toolbar.setNavigationOnClickListener(SetNotifyNavigateUpListener)
        binding.titleText.setOnClickListener {
            try {
                // A null context skips the whole launch and never reaches the fallbacks.
                context?.apply {
                    startActivity(Intent().apply {
                        when {
                            // android 8.0引导
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                                // Both the provider extras and the "app_package"/"app_uid" keys
                                // are set, so a settings app that reads either form gets the
                                // package.
                                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                putExtra("android.provider.extra.APP_PACKAGE", context?.packageName)
                                putExtra(
                                    "android.provider.extra.CHANNEL_ID",
                                    context?.applicationInfo?.uid
                                )
                                putExtra("app_package", context?.packageName)
                                putExtra("app_uid", context?.applicationInfo?.uid)
                                // On this model the action and data are replaced, but the extras
                                // set above stay on the intent.
                                if (Build.MODEL == "MI 6") {
                                    action = "android.settings.APPLICATION_DETAILS_SETTINGS";
                                    data = Uri.fromParts("package", context?.packageName, null);
                                }
                            }
                            else -> {
                                // Below API 26 the app details page is opened, with a package:
                                // URI and the package also passed as an extra.
                                action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                                data = Uri.fromParts("package", context?.packageName, null)
                                putExtra("package", context?.packageName)
                            }
                        }
                    })
                }
            } catch (e: Exception) {
                // Reached when startActivity throws, for example with ActivityNotFoundException
                // when no activity resolves the chosen action.
                try {
                    context?.startActivity(Intent("android.settings.APPLICATION_SETTINGS"))
                } catch (e: Exception) {
                    ToastUtils.showShort("无法打开设置页面，请手动前面手机设置页面")
                }
            }
        }
    }
}
