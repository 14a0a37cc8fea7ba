/*
 * App-lock settings screen with a switch bound to the MMKV FingerprintKey flag that turns on only
 * after biometric verification, plus a back button and a protocol link.
 */
package com.valdelor.my.setting.fragment

import com.valdelor.my.databinding.MySetSafeFragmentBinding
import com.tencent.mmkv.MMKV
import app.access.prompt.BiometricHelper as BiometricDialog
import com.ralrario.base.ui.fragment.BaseFragment

class SetSafeFragment : BaseFragment<MySetSafeFragmentBinding>() {

    override fun initEventAndData() {
        binding.toolbar.setNavigationOnClickListener(BackClickListener)
        binding.lockSwitch.isChecked = MMKV.defaultMMKV().decodeBool("FingerprintKey")
        // Turning the switch on prompts for a fingerprint and leaves storage to
        // FingerprintVerifyCallback. A failed check unchecks the switch, which calls this listener
        // again with false and so stores false.
        binding.lockSwitch.setOnCheckedChangeListener { button, pressed ->
            if (pressed) {
                mActivity?.let {
                    BiometricDialog.authenticate(it,
                        "指纹验证",
                        "请触摸指纹以验明正身",
                        FingerprintVerifyCallback(button))
                }
            } else MMKV.defaultMMKV().encode("FingerprintKey", false)

        }
        binding.labelText.setOnClickListener(ProtocolClickListener)
    }
}
