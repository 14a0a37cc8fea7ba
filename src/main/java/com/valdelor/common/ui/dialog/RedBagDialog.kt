/*
 * Loads one red bag by the id stored in its arguments and fills the sender, avatar and wish. A
 * password red bag also reveals the password field. The button sends the receive mutation; an
 * error in it shows a toast and enables the button again. A success shows the label, passes it to
 * the receive listener, and closes the dialog.
 */
package com.valdelor.common.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.graphql.RedbagOneQuery
import coil.load
import com.apollographql.apollo.api.Error
import com.blankj.utilcode.util.ToastUtils
import com.ralrario.base.dialog.BaseDialog
import com.valdelor.common.databinding.CommonDialogRedbagBinding
import com.valdelor.common.ui.vm.GetRedBagViewModel

/**
 * Opens a red bag: shows who sent it and its wish, asks for the password of a password red bag,
 * and receives it. The receive listener gets the row's new label ("领取N金币" or "已领完").
 */
class RedBagDialog : BaseDialog<CommonDialogRedbagBinding>() {

    private var receiveListener: ((String) -> Unit)? = null
    /**
     * Created on first use and scoped to this dialog.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(GetRedBagViewModel::class.java) }

    fun setOnReceiveListener(listener: (String) -> Unit): RedBagDialog {
        receiveListener = listener
        return this
    }

    override fun initEventAndData() {
        val redBagId = arguments?.getString(KEY_ID)
        binding.ibClose.setOnClickListener { dismiss() }
        // Hidden until show finds a password red bag; the button's check relies on this visibility
        // to decide whether a password is required.
        binding.input.visibility = View.GONE
        viewModel.redBagOneQuery(redBagId).observe(this) { show(it) }
        // Handed to the receive mutation; each error it posts shows its message.
        val errors = MutableLiveData<Error>()
        errors.observe(this) { ToastUtils.showShort(it.message) }
        binding.btn.setOnClickListener {
            val password = binding.input.text?.toString()
            if (binding.input.visibility == View.VISIBLE && password.isNullOrEmpty()) {
                ToastUtils.showShort("请输入口令")
                return@setOnClickListener
            }
            // Held disabled while a receive is in flight, so a second tap cannot send it again;
            // only an error enables it.
            binding.btn.isEnabled = false
            viewModel.receiveRedBagMutation(redBagId ?: return@setOnClickListener, password, errors).observe(this) { data ->
                val received = data.receiveHongbao.asHongbaoCollection
                // A collection in the answer means this user got coins; otherwise the bag has none
                // left.
                val label = if (received != null) "领取${received.coin}金币" else "已领完"
                ToastUtils.showShort(label)
                receiveListener?.invoke(label)
                dismiss()
            }
            errors.observe(this) { binding.btn.isEnabled = true }
        }
    }

    private fun show(data: RedbagOneQuery.Data) {
        // With no red bag fragment, the dialog keeps its empty views.
        val fragments = data.redbag?.fragments?.redBag?.fragments ?: return
        fragments.redBagItem?.let { item ->
            val sender = item.publisher.asUser?.let { it.username to it.avatar?.url }
                ?: item.publisher.asViewer?.let { it.username to it.avatar?.url }
            showSender(sender?.first, sender?.second, item.message)
        }
        fragments.pwdRedBagItem?.let { item ->
            val sender = item.publisher.asUser?.let { it.username to it.avatar?.url }
                ?: item.publisher.asViewer?.let { it.username to it.avatar?.url }
            showSender(sender?.first, sender?.second, item.message)
            binding.input.visibility = View.VISIBLE
            // Without tips from the bag, the hint is the same prompt the button shows for an empty
            // password.
            binding.input.hint = item.passwordTips ?: "请输入口令"
        }
    }

    private fun showSender(name: String?, avatar: String?, message: String) {
        // A missing name leaves only the suffix as the title.
        binding.tvTitle.text = "${name ?: ""}的红包"
        binding.tvTip.text = message
        binding.sivSpecial.load(avatar)
    }

    companion object {
        private const val KEY_ID = "redBagId"

        /**
         * The id goes into the arguments, so initEventAndData reads it under KEY_ID.
         */
        fun newInstance(redBagId: String?): RedBagDialog = RedBagDialog().apply {
            arguments = Bundle().apply { putString(KEY_ID, redBagId) }
        }
    }
}
