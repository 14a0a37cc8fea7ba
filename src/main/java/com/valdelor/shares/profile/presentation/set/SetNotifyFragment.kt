/*
 * Shows and edits the viewer's do-not-disturb setting, kept as one comma-separated notDisturb
 * string on the viewer info: a time range, an order flag and a chat flag. The state observer
 * unpacks that string into the time label and the two switches. Taps on the label or on a switch
 * go through confirm and time-picker dialogs into saveDisturbTime. That method repacks the label
 * and switch states into a new string and sends it through updateUserInfo. A separate button opens
 * the system settings page for the app's notifications.
 */
package com.valdelor.shares.profile.presentation.set

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.apollo.type.UserUpdateInput
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.meett.widget.pickerview.bean.PickerData
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.MySetNotifyFragmentBinding
import app.res.theme.notch.addFragmentTopPadding
import app.ui.fragment.BaseFragment
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ext.showConfirmDialog
import org.kodein.di.instance

class SetNotifyFragment : BaseFragment(R.layout.my_set_notify_fragment),
    CompoundButton.OnCheckedChangeListener {

    private val binding: MySetNotifyFragmentBinding by FragmentViewBindingDelegate(MySetNotifyFragmentBinding::class.java, this)

    private val viewerViewModel: ViewerViewModel by instance()

    /**
     * Runs on each state change that carries viewer info. For "22:00-07:00,1,0" it shows
     * "22:00-07:00", checks the order switch and leaves the chat switch unchecked.
     */
    private val viewerStateLiveData = Observer<ViewerViewModel.ViewState> { state ->
        state.viewerInfo?.let { info ->
            if (info.notDisturb == null) {
                binding.tvDisturbTime.text = "未设置"
            } else {
                // If the string has fewer than three parts, get throws here and the exception is
                // swallowed, so fields assigned before the throw keep their new values.
                try {
                    info.notDisturb?.split(",").apply {
                        binding.tvDisturbTime.text = this?.get(0)
                        // The listener is detached while isChecked is set, so that restoring saved
                        // state does not fire onCheckedChanged and open dialogs or send another
                        // update.
                        binding.switchOrder.setOnCheckedChangeListener(null)
                        binding.switchOrder.isChecked = this?.get(1)=="1"
                        binding.switchOrder.setOnCheckedChangeListener(this@SetNotifyFragment)

                        binding.switchChat.setOnCheckedChangeListener(null)
                        binding.switchChat.isChecked = this?.get(2)=="1"
                        binding.switchChat.setOnCheckedChangeListener(this@SetNotifyFragment)
                    }
                }catch (e: Exception){}
            }
        }
    }

    override fun usesCachedView(): Boolean = false

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {

        addFragmentTopPadding(binding.toolbar)

        observeSafely(viewerViewModel.liveState, viewerStateLiveData)
        // Loads the viewer only when no info is cached yet; otherwise the observer renders the
        // current value.
        if (viewerViewModel.liveState.value?.viewerInfo == null) {
            viewerViewModel.initialize()
        }

        binding.toolbar.setNavigationOnClickListener {
            viewerViewModel.navManager.popBackStack()
        }
        binding.btnNotifySystem.setClickListener {
            try {
                val mIntent = Intent()
                // On API 26 and above this opens the app's notification settings page, with the
                // package and uid passed under both the platform extra keys and the plain keys.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    mIntent.putExtra("android.provider.extra.APP_PACKAGE", context?.packageName)
                    mIntent.putExtra("android.provider.extra.CHANNEL_ID", context?.applicationInfo?.uid)
                    mIntent.putExtra("app_package", context?.packageName)
                    mIntent.putExtra("app_uid", context?.applicationInfo?.uid)
                    // On this one device model the intent is switched to the app details page
                    // instead.
                    if ("MI 6" == Build.MODEL) {
                        mIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        mIntent.data = Uri.fromParts("package", context?.packageName, null)
                    }
                } else {
                    mIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    mIntent.data = Uri.fromParts("package", context?.packageName, null)
                    mIntent.putExtra("package", context?.packageName)
                }
                context?.startActivity(mIntent)
            } catch (e: Exception) {
                // If the first intent cannot start, this falls back to the general application
                // settings list, and shows a toast only if that also fails.
                try {
                    context?.startActivity(Intent("android.settings.APPLICATION_SETTINGS"))
                } catch (e: Exception) {
                    ToastUtils.showShort("无法打开设置页面，请手动前面手机设置页面")
                }
            }
        }
        binding.tvDisturbTime.setClickListener {
            // These defaults stay in place when no time is stored or parsing fails.
            var start = 0
            var end = 1
            if (getDisturbTime() != null) {
                try {
                    // stored as "HH:00-HH:00,order,chat"
                    val times = getDisturbTime()?.split(",")?.get(0)?.replace(":00","")?.split("-")
                    val parsedStart = times?.get(0)?.toInt() ?: 0
                    end = times?.get(1)?.toInt() ?: 1
                    // Start is assigned only after end parses, so a partial failure leaves the
                    // pair at 0 and 1 rather than a mixed range. "22:00-07:00" gives start 22 and
                    // end 7.
                    start = parsedStart
                } catch (e: Exception) {}
            }
            TimeCheckDialog.newInstance(
                start,
                end
            ).setOnPickListener {
                // A null pick saves nothing.
                it ?: return@setOnPickListener
                saveDisturbTime(it)
            }.showDialog(childFragmentManager)
        }

        // Both switches share this fragment as their listener; the CompoundButton argument tells
        // which one changed.
        binding.switchOrder.setOnCheckedChangeListener(this)
        binding.switchChat.setOnCheckedChangeListener(this)
    }

    private fun getDisturbTime(): String? {
        return viewerViewModel.liveState.value?.viewerInfo?.notDisturb
    }

    /**
     * Called when a switch is turned on. If the user declines, only that switch is turned back
     * off, with its listener detached.
     */
    private fun showDisturbConfirm(c: CompoundButton) {
        if (getDisturbTime().isNullOrEmpty()) {
            childFragmentManager.showConfirmDialog("提示",
                "开启免打扰模式后，需要先设置免打扰时间段~",
                "确定", "取消",
                onResult = { which ->
                    if (which == 1) {
                        // No time is stored yet, so the picker opens with its own defaults, and
                        // cancelling it reverts the switch.
                        TimeCheckDialog.newInstance().setOnPickListener {
                            if (it != null) {
                                saveDisturbTime(it)
                            } else {
                                c.setOnCheckedChangeListener(null)
                                c.isChecked = false
                                c.setOnCheckedChangeListener(this@SetNotifyFragment)
                            }
                        }.showDialog(childFragmentManager)
                    } else {
                        c.setOnCheckedChangeListener(null)
                        c.isChecked = false
                        c.setOnCheckedChangeListener(this)
                    }
                })
        } else {
            childFragmentManager.showConfirmDialog("提示",
                "开启免打扰模式后，可能会影响你的接单收益哦~",
                "确定", "取消",
                onResult = { which ->
                    if (which == 1) {
                        // A time already exists, so the current label is saved together with the
                        // new switch states.
                        saveDisturbTime(null)
                    } else {
                        c.setOnCheckedChangeListener(null)
                        c.isChecked = false
                        c.setOnCheckedChangeListener(this@SetNotifyFragment)
                    }
                })
        }
    }

    /**
     * Given a pick, the range "a-b" replaces the label text; given null, the label text is reused.
     * Either way the current order and chat flags are appended as "1" or "0".
     */
    private fun saveDisturbTime(bean: Array<PickerData>?) {
        timeBuilder.clear()
        if (bean != null) {
            timeBuilder.append(bean[0].data)
                .append("-")
                .append(bean[1].data)
            binding.tvDisturbTime.text = timeBuilder.toString()
            timeBuilder.append(",")
                .append(if (binding.switchOrder.isChecked) "1," else "0,")
                .append(if (binding.switchChat.isChecked) "1" else "0")
        } else {
            timeBuilder.append(binding.tvDisturbTime.text)
                .append(",")
                .append(if (binding.switchOrder.isChecked) "1," else "0,")
                .append(if (binding.switchChat.isChecked) "1" else "0")
        }
        LogUtils.i(timeBuilder)
        // The label still holds the placeholder written when notDisturb is null, so no range
        // exists and nothing is sent.
        if(timeBuilder.contains("未设置")){
            return
        }
        viewerViewModel.updateUserInfo(
            UserUpdateInput(
                notDisturb = Input.optional(timeBuilder.toString()),
                username = viewerViewModel.liveState.value?.viewerInfo?.username!!
            )
        )
    }

    /**
     * Shared buffer, cleared at the start of each saveDisturbTime call.
     */
    private val timeBuilder = StringBuilder()

    /**
     * Turning a switch on must go through confirmation; turning it off saves at once with the
     * existing time range.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if(isChecked){
            showDisturbConfirm(buttonView)
        }else{
            saveDisturbTime(null)
        }
    }
}
