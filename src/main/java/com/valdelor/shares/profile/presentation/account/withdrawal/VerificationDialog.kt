/*
 * Shows a bottom-anchored, non-cancelable dialog that collects a six-digit SMS code. Once the
 * input is laid out, it asks VerificationViewModel to send a code. A successful send starts a
 * 60-second countdown on the send label; a failed send shows a toast and re-enables the label.
 * Typing the sixth character hides the keyboard, passes the code to the listener from
 * setOnCodeEntered and dismisses the dialog. The send label is also the resend button, and it only
 * acts while it shows the resend text.
 */
package com.valdelor.shares.profile.presentation.account.withdrawal

import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.databinding.CommonDialogVerificationBinding
import app.graphql.SmsSend2meMutation
import app.ui.dialog.DialogFragmentBuilder
import app.ui.view.setClickListener
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.Instance

class VerificationDialog  : DialogFragmentBuilder(R.layout.common_dialog_verification) {

    /**
     * This subclass gives Kodein a concrete generic type token for looking up the view model.
     */
    class VerificationViewModelType : TypeReference<VerificationViewModel>()

    companion object {
        fun newInstance() = VerificationDialog()
    }

    init {
        cancelable(false)
        gravity(Gravity.BOTTOM)
    }


    /**
     * This stays null unless setOnCodeEntered is called, and in that case a completed code goes
     * nowhere.
     */
    private var onCodeEntered: ((String) -> Unit)? = null



    private val binding: CommonDialogVerificationBinding by FragmentViewBindingDelegate(com.valdelor.shares.databinding.CommonDialogVerificationBinding::class.java, this)

    /**
     * It returns this so the listener can be chained onto newInstance() before the dialog is
     * shown.
     */
    fun setOnCodeEntered(listener: (String) -> Unit): VerificationDialog {
        onCodeEntered = listener
        return this
    }

    private val viewModel: VerificationViewModel by Instance(TT(VerificationViewModelType()),
        null
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The countdown is set up first, so the label starts as an enabled resend prompt. It does
        // not tick until a send succeeds.
        startCountdown()
        // Posting waits until the input is attached, then focuses it, opens the keyboard and sends
        // the first code.
        binding.etCode.post {
            focusCodeInput()
        }



        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only an exact length of 6 submits the code, so pasting a longer text does
                // nothing.
                if (s.toString().length == 6) {
                    KeyboardUtils.hideSoftInput(binding.etCode)
                    onCodeEntered?.invoke(s.toString())
                    this@VerificationDialog.dismiss()
                }
            }
        })
        binding.tvSendCode.setClickListener {
            // During the countdown the label holds span text, so this check ignores taps.
            // Disabling the label blocks repeat taps until a result arrives.
            if (binding.tvSendCode.text == "重新获取验证码") {
                it.isEnabled = false
                // Each request returns a new LiveData, so each tap adds one observer tied to the
                // dialog's lifecycle.
                viewModel.smsSendPhoneCode().observe(this, Observer {
                    onSendCodeResult(it)
                })
            }
        }
        binding.btnClose.setClickListener {
            this@VerificationDialog.dismiss()
        }
    }

    private fun startCountdown() {
        // 初始化倒计时
        binding.tvSendCode.stop()
        binding.tvSendCode.text = "重新获取验证码"
        // The base is 60000 ms after now, and in countdown mode the chronometer reaches zero after
        // 60 seconds.
        binding.tvSendCode.setBase(SystemClock.elapsedRealtime() + 60000)
        binding.tvSendCode.setCountDown(true)
        // At zero or below, the label goes back to the enabled resend text. Otherwise it shows
        // something like "42s" followed by the wait hint and stays disabled.
        binding.tvSendCode.setOnChronometerTickListener { view, _, remainingSeconds ->
            when {
                remainingSeconds <= 0 -> {
                    view.text = "重新获取验证码"
                    view.stop()
                    view.isEnabled = true
                }

                else -> {
                    SpanUtils.with(view).append("${remainingSeconds}s").setForegroundColor(-1).append("后可重新点击发送验证码").create()
                    view.isEnabled = false
                }
            }

        }
        binding.tvSendCode.isEnabled = true

    }

    private fun focusCodeInput() {
        val etCode: EditText = binding.etCode
        etCode.isFocusable = true
        etCode.isFocusableInTouchMode = true
        etCode.requestFocus()
        KeyboardUtils.showSoftInput(etCode)
        viewModel.smsSendPhoneCode().observe(this, Observer {
            onSendCodeResult(it)
        })
    }

    private fun onSendCodeResult(data: SmsSend2meMutation.Data) {
        // A positive send2me count means success, so the 60-second window restarts from now and
        // the ticks count 60, 59 and so on down to 0.
        if (data.sMS.send2me > 0) {
            binding.tvSendCode.setBase(SystemClock.elapsedRealtime() + 60000)
            binding.tvSendCode.start()
        } else {
            ToastUtils.showShort("验证码发送失败")
            // This re-enables the label after a failed send so that a resend tap works again.
            binding.tvSendCode.isEnabled = true
        }
    }

}
