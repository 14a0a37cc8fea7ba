/*
 * Shows the security settings screen with a fingerprint-login switch stored as a boolean under
 * "FingerprintKey" in the default MMKV instance, plus a button that opens an agreement page in the
 * web fragment. Turning the switch on stores true only after biometric authentication succeeds,
 * and a failure flips the switch back. Turning it off stores false right away.
 */
package com.valdelor.shares.profile.presentation.set

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import app.ui.view.setClickListener
import app.ui.fragment.BaseFragment
import com.valdelor.common.base.presentation.navigation.NavManager
import app.access.prompt.BiometricHelper
import app.res.theme.notch.NotchUtils
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.web.WebFragmentDirections
import com.valdelor.shares.databinding.MySetSafeFragmentBinding
import com.tencent.mmkv.MMKV
import org.kodein.di.generic.instance

class SetSafeFragment : BaseFragment(R.layout.my_set_safe_fragment) {

    private val binding: MySetSafeFragmentBinding by FragmentViewBindingDelegate(MySetSafeFragmentBinding::class.java, this)
    private val navManager: NavManager by instance()

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        NotchUtils.addFragmentTopPadding(this, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onToolbarNavigationClick(it) }
        // Restored before the listener is attached so that showing a saved "on" value does not
        // start authentication. A missing key or a null MMKV instance both read as off.
        binding.switchFingerprint.isChecked = MMKV.defaultMMKV()?.decodeBool("FingerprintKey") == true
        binding.switchFingerprint.setOnCheckedChangeListener { compoundButton: CompoundButton, isChecked: Boolean -> onFingerprintToggled(compoundButton, isChecked) }
        binding.btnAgreementPrivacy.setClickListener {
            navManager.navigate(
                WebFragmentDirections.toWebFragment("https://img.app.example/config/touchID.html", "MEETT指纹相关协议"))
        }
    }

    private fun onToolbarNavigationClick(view: View) {
        navManager.popBackStack()
    }

    private fun onFingerprintToggled(buttonView: CompoundButton, isChecked: Boolean ) {
        if (isChecked) {
            BiometricHelper.authenticate(mActivity, "指纹验证", "请触摸指纹以验明正身") {
                // On failure, unchecking the switch re-enters onFingerprintToggled with false,
                // which stores false.
                if (it) MMKV.defaultMMKV()?.encode("FingerprintKey", true)
                else buttonView.isChecked = it
            }
        } else {
            MMKV.defaultMMKV()?.encode("FingerprintKey", false)
        }

    }

    companion object

}
