/*
 * Handles the fingerprint result: success stores FingerprintKey as true, and failure unchecks the
 * given switch.
 */
package com.valdelor.my.setting.fragment

import android.widget.CompoundButton
import com.tencent.mmkv.MMKV

class FingerprintVerifyCallback(
    private val button: CompoundButton
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            MMKV.defaultMMKV().encode("FingerprintKey", true)
        } else {
            button.isChecked = success
        }
    }
}
