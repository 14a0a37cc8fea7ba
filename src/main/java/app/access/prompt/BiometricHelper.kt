/*
 * Shows one biometric prompt on the given activity and reports the outcome to an optional Boolean
 * callback. From Android P the platform prompt is used, with a negative button and a cancellation
 * signal. Below P the androidx prompt is used, with device-credential fallback. Errors, failed
 * attempts, the negative button and cancellation all report false, and only success reports true.
 */
package app.access.prompt

import android.content.DialogInterface
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import java.util.concurrent.Executor

object BiometricHelper {

    /**
     * The callback can fire more than once per prompt, because onAuthenticationFailed reports
     * false on each unrecognised attempt while the prompt stays open.
     */
    @JvmStatic
    fun authenticate(
        fragmentActivity: FragmentActivity,
        title: String, subTitle: String,
        callback: ((result: Boolean) -> Unit)?
    ) {
        // The P check also guards mainExecutor below, since Context.getMainExecutor exists only
        // from API 28.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val cancellationSignal = CancellationSignal()
            // notifyCancel runs only if cancel() is called on this signal, and the signal stays
            // local to this method.
            cancellationSignal.setOnCancelListener { notifyCancel(callback) }
            val authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    ToastUtils.showShort("验证产生错误: ${errString}")
                    callback?.invoke(false)
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    callback?.invoke(false)
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) {
                    callback?.invoke(true)
                }

            }
            // Both the negative button and the authentication callbacks are delivered on the main
            // executor, so the caller's callback runs on the main thread.
            BiometricPrompt.Builder(fragmentActivity).setTitle(title).setDescription(subTitle)
                .setNegativeButton("取消", fragmentActivity.mainExecutor) { dialogInterface, which ->
                    onNegativeClick(callback, dialogInterface, which)
                }.build().authenticate(
                    cancellationSignal, fragmentActivity.mainExecutor, authenticationCallback
                )
        } else {
            // Callbacks run at once on the thread that hands them over. Device credentials are
            // allowed below, so a PIN, pattern or password can replace the biometric. No negative
            // button is set, because the androidx builder rejects one in that mode.
            androidx.biometric.BiometricPrompt(fragmentActivity, Executor { runnable ->
                runDirectly(runnable)
            }, object : androidx.biometric.BiometricPrompt
            .AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    ToastUtils.showShort("验证产生错误: ${errString}")
                    callback?.invoke(false)
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    callback?.invoke(false)
                }

                override fun onAuthenticationSucceeded(result: androidx.biometric.BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    callback?.invoke(true)
                }
            }).
            authenticate(androidx.biometric.BiometricPrompt.PromptInfo.Builder().setTitle(title).setSubtitle(subTitle).setDeviceCredentialAllowed(true).build())
        }
    }

    private fun notifyCancel(callback: ((result: Boolean) -> Unit)?) {
        callback?.invoke(false)
    }

    private fun onNegativeClick(
        callback: ((result: Boolean) -> Unit)?,
        dialogInterface: DialogInterface?,
        which: Int
    ) {
        callback?.invoke(false)
    }

    private fun runDirectly(runnable: Runnable) {
        runnable.run()
    }
}
