/*
 * A centered loading dialog fragment whose title and behaviour come from arguments set by
 * newInstance. When the title is exactly the upload text, it collects integers from a shared flow
 * looked up through Kodein and shows each one as a percent label and as the value of a progress
 * bar with a maximum of 100. When autoHide is set, the fragment is made cancelable and schedules
 * its own dismissal 3000 ms after its view is created.
 */
package app.ui.loading

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ext.postDelayedInFragment
import app.ui.dialog.DialogFragmentBuilder
import app.ui.view.setHiddenAsInvisible
import app.ui.view.showView
import com.blankj.utilcode.util.LogUtils
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.databinding.BaseDialogLayoutLoadingBinding
import com.valdelor.shares.R
import org.kodein.di.TT
import org.kodein.di.Instance
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect

class LoadingProgressDialog : DialogFragmentBuilder(R.layout.base_dialog_layout_loading) {

    private val bindingDelegate = FragmentViewBindingDelegate(BaseDialogLayoutLoadingBinding::class.java, this)
    private val binding by bindingDelegate
    /**
     * The flow is looked up by its full generic type through UploadProgressFlowType, not by its
     * erased class.
     */
    private val uploadProgressFlow: MutableSharedFlow<Int> by Instance(TT(UploadProgressFlowType()))

    private var canceledOnTouchOutside: Boolean = true

    init {
        gravity(Gravity.CENTER)
            .cancelable(true)
            .size(80, 0)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text = arguments?.getString("text")
        // A null or empty title leaves the title and message views as the layout defines them, and
        // no collection starts.
        if (!text.isNullOrEmpty()) {
            binding.cardView.setCardBackgroundColor(Color.DKGRAY)
            binding.loadingTitle.visibility = View.VISIBLE
            binding.loadingTitle.text = text
            // Only this exact title starts progress collection. Any other title hides the message
            // as invisible, so it still takes up layout space.
            if (text == "上传中") {
                // The block pauses while the lifecycle is below STARTED and is cancelled when the
                // lifecycle is destroyed.
                lifecycleScope.launchWhenStarted {
                    binding.loadingProgress.max = 100
                    uploadProgressFlow.collect {
                        binding.loadingMessage.showView()
                        // An emitted 42 shows as "42%" and sets the bar to 42 of 100.
                        binding.loadingMessage.text = "$it%"
                        binding.loadingProgress.progress = it
                    }
                }
            } else {
                binding.loadingMessage.setHiddenAsInvisible()
            }
        }

        // getBoolean gives false for a missing key, so the elvis default matters only when
        // arguments is null.
        var autoHide = arguments?.getBoolean("autoHide") ?: false
        if (autoHide) {
            //自动结束loading，避免异常情况下loading无法结束
            try {
                // After 3000 ms the dialog is dismissed only if it is still showing. Failures are
                // logged rather than thrown.
                postDelayedInFragment(3000) {
                    try {
                        if(dialog?.isShowing == true){
                            dismiss()
                        }
                    } catch (e: Exception) {
                        LogUtils.e("LoadingProgressDialog", e.message)
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("LoadingProgressDialog", e.message)
            }
        }
    }

    companion object {
        fun newInstance(autoHide: Boolean, text: String?): LoadingProgressDialog {
            val instance = LoadingProgressDialog()
            val arguments = Bundle()
            arguments.putBoolean("autoHide", autoHide)
            arguments.putString("text", text)
            instance.arguments = arguments
            // Overrides the cancelable(true) set in init with the autoHide flag.
            instance.cancelable(autoHide)
            return instance
        }
    }
}
