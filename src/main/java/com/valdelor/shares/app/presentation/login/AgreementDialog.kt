/*
 * Shows a consent dialog whose body text has two tappable titles that open web pages, and records
 * consent before the app goes on. Tapping agree stores a true "PolicyGrant" flag in the default
 * MMKV store, runs the callback given to setOnAgreed, and then dismisses the dialog. Cancel works
 * in two steps, and the cancel button's selected state tracks which step the user is on.
 */
package com.valdelor.shares.app.presentation.login

import android.os.Bundle
import android.view.View
import app.access.prompt.ResourceProvider
import app.ui.dialog.DialogFragmentBuilder
import app.ui.nav.NavHandler
import app.ui.view.setClickListener
import com.blankj.utilcode.util.SpanUtils
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.web.WebFragmentDirections
import com.valdelor.shares.databinding.DialogAgreementBinding
import com.tencent.mmkv.MMKV
import org.kodein.di.instance
import kotlin.system.exitProcess

class AgreementDialog : DialogFragmentBuilder(R.layout.dialog_agreement) {

    private val binding: DialogAgreementBinding by FragmentViewBindingDelegate(DialogAgreementBinding::class.java, this)
    private val navManager: NavHandler by instance()

    init {
        horizontalMargin(20)
        // With cancelling turned off, a back press or an outside tap will not close the dialog, so
        // the only ways out are the two buttons.
        cancelable(false)
    }

    /**
     * The callback is optional; if setOnAgreed is never called, agreeing only stores the flag and
     * closes the dialog.
     */
    private var onAgreed: (() -> Unit)? = null
    fun setOnAgreed(onAgreed: () -> Unit) {
        this.onAgreed = onAgreed
    }

    private fun openPrivacyPolicy(view: View) {
        navManager.navigate(
            WebFragmentDirections.toWebFragment("https://img.app.example/config/android_privacyPolicy.html",
                "隐私协议"))
    }

    private fun openUserAgreement(view: View) {
        navManager.navigate(
            WebFragmentDirections.toWebFragment("https://img.app.example/config/android_userAgreementhtml.html",
                "用户协议"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val colorPrimary = ResourceProvider.getInstance().getColor(R.color.colorPrimary)
        // Each setClickSpan applies to the segment appended just before it, so only the two
        // bracketed titles can be tapped. They are drawn in colorPrimary without an underline.
        SpanUtils.with(binding.content)
            .append("       感谢你信任并使用本软件！请你务必仔细阅读并透彻理解相关条款内容，在确认充分理解并同意后使用本软件相关产品或服务，点击同意即代表你已阅读并同意")
            .append("《隐私协议》").setClickSpan(colorPrimary, false) { openPrivacyPolicy(it) }
            .append("及").append("《用户协议》").setClickSpan(colorPrimary, false) {
                openUserAgreement(it)
            }
            .append("，如果你不同意，将可能影响使用本软件的产品和服务。我们将按法律法规要求，采取相应安全保护措施，尽力保护你的个人信息安全可控。")
            .create()
        binding.mbSure.setClickListener {
            // The flag is written before the callback runs, so anything the callback reads from
            // MMKV already sees consent.
            MMKV.defaultMMKV()?.encode("PolicyGrant", true)
            onAgreed?.invoke()
            dismiss()
        }
        // The first tap on cancel shows a reminder, the second one quits the app
        binding.mbCancel.setClickListener {
            // On the second tap the button is already selected, so the dialog closes and the
            // process exits with status 0.
            if (it.isSelected) {
                dismiss()
                exitProcess(0)
            } else {
                // Replacing the content text removes the two clickable titles, so the links can no
                // longer be opened after the first cancel.
                it.isSelected = true
                binding.mbSure.setText("同意并继续使用")
                binding.content.text =
                    "本软件仅会将你的信息用于提供服务和改善体验，我们将全力保障你的信息安全，请同意后使用。若你不同意本隐私政策，很遗憾我们将无法为你提供服务!"
            }
        }
    }

}
