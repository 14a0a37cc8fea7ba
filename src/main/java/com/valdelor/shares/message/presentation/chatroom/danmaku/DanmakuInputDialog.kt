/*
 * A bottom dialog where the viewer types danmaku text and sees their coin balance. Whoever shows
 * it registers a callback with withOnSend first. The send button passes the typed text to that
 * callback and the cancel button passes null, and both then dismiss the dialog. The balance comes
 * from the shared ViewerViewModel live state. Focus and the soft keyboard are requested after the
 * view is laid out.
 */
package com.valdelor.shares.message.presentation.chatroom.danmaku

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View

import androidx.lifecycle.Observer

import com.blankj.utilcode.util.KeyboardUtils
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.MessageChatDanmakuInputBinding
import com.valdelor.shares.message.presentation.chatroom.ChatRoomDirections

import app.ui.dialog.DialogFragmentBuilder
import app.ui.view.observeSafely
import app.ui.view.setClickListener

import org.kodein.di.instance

@SuppressLint("SetTextI18n")
class DanmakuInputDialog : DialogFragmentBuilder(R.layout.message_chat_danmaku_input) {

    companion object {
        fun newInstance(): DanmakuInputDialog = DanmakuInputDialog()
    }

    init {
        gravity(Gravity.BOTTOM)

        windowAnimations(0)
        // With cancelling turned off through the builder, the send and cancel buttons are the
        // dismiss paths this file provides, and each of them reports to onSend.
        cancelable(false)
    }

    private val binding by FragmentViewBindingDelegate(MessageChatDanmakuInputBinding::class.java, this)

    private val viewerViewModel: ViewerViewModel by instance()

    /**
     * States without viewerWealth leave the previously shown balance unchanged.
     */
    private val viewerInfoObserver = Observer<ViewerViewModel.ViewState> { state ->
        state.viewerWealth?.run {
            binding.tvTips.text = "余额：${this.coin}金币"
        }
    }

    /**
     * When this is null, both buttons still dismiss but nothing is reported.
     */
    private var onSend: ((String?) -> Unit)? = null

    /**
     * It returns this so the call can be chained after newInstance().
     */
    fun withOnSend(onSend: ((String?) -> Unit)?): DanmakuInputDialog {
        this.onSend = onSend
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                // An empty field disables send, so when the enabled state comes from this
                // listener, send reports a non-empty string.
                binding.mbSure.isEnabled = length != 0
                // This shows the current length over 10, e.g. "3/10". It only displays the count.
                binding.inputNum.text = "$length/10"
            }

        })

        binding.mbSure.setClickListener {
            onSend?.invoke(binding.content.text.toString())
            dismiss()
        }
        binding.mbCancel.setClickListener {
            // null tells the caller that the user cancelled rather than sent.
            onSend?.invoke(null)
            dismiss()
        }
        binding.btnRecharge.setClickListener {
            // This navigates without dismissing the dialog.
            viewerViewModel.navManager.navigate(ChatRoomDirections.defaultAction())
        }
        // Posting defers these steps until the view is attached, so focus and the keyboard request
        // take effect. The cursor is then placed at the end of any existing text.
        binding.content.post {
            binding.content.isFocusable = true
            binding.content.isFocusableInTouchMode = true
            binding.content.requestFocus()
            KeyboardUtils.showSoftInput(mActivity)
            val edt = binding.content
            edt.setSelection(edt.text?.toString()?.length ?: 0)
        }
        observeSafely(viewerViewModel.liveState, viewerInfoObserver)
    }
}
