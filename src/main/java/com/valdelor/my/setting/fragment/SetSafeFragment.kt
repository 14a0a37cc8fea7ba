package com.valdelor.my.setting.fragment

import com.valdelor.my.databinding.MySetSafeFragmentBinding
import com.tencent.mmkv.MMKV
import g.k.b.n.BiometricDialog
import g.q.a.h.d.BaseFragment

class SetSafeFragment : BaseFragment<MySetSafeFragmentBinding>() {

    override fun initEventAndData() {
        binding.toolbar.setNavigationOnClickListener(BackClickListener)
        // Set before the listener is attached so restoring opens no dialog; a missing key reads
        // false.
        binding.switchFingerprint.isChecked = MMKV.defaultMMKV().decodeBool("FingerprintKey")
        // On is stored only after biometric success; off is stored at once.
        binding.switchFingerprint.setOnCheckedChangeListener { button, pressed ->
            if (pressed) {
                mActivity?.let {
                    BiometricDialog.show(it,
                        "指纹验证",
                        "请触摸指纹以验明正身",
                        FingerprintVerifyCallback(button))
                }
            } else MMKV.defaultMMKV().encode("FingerprintKey", false)

        }
        binding.labelText.setOnClickListener(ProtocolClickListener)
    }
}
