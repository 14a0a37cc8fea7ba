package com.valdelor.shares.app.presentation.redbag

import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.graphql.fragments.RedBagFragment
import app.ui.dialog.DialogFragmentBuilder
import app.ui.view.setClickListener
import app.ui.view.setShownOrGone
import coil.load
import coil.transform.CircleCropTransformation
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.R
import com.valdelor.shares.databinding.CommonDialogRedbagBinding
import org.kodein.di.instance

/**
 * The claim dialog of a red bag: who sent it, the wish or the password prompt, and the open
 * button. The bag is the one selected on RedBagViewModel, or the one of the given id, loaded
 * here. After a claim the callback gets the bag's new status text and, when the server sent it
 * back, the updated bag.
 */
class RedBagDialogFragment : DialogFragmentBuilder(R.layout.common_dialog_redbag) {

    private val binding by FragmentViewBindingDelegate(CommonDialogRedbagBinding::class.java, this)

    private val viewModel: RedBagViewModel by instance()

    private var onClaim: ((String, RedBagFragment?) -> Unit)? = null

    init {
        gravity(Gravity.CENTER)
    }

    fun setOnClaimCallback(callback: (String, RedBagFragment?) -> Unit): RedBagDialogFragment {
        onClaim = callback
        return this
    }

    /** The chat room's name for the same callback. */
    fun onClaimChanged(callback: (String, RedBagFragment?) -> Unit): RedBagDialogFragment = setOnClaimCallback(callback)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isAllowed = arguments?.getBoolean("isAllowed", true) ?: true
        binding.ivClose.setClickListener { dismiss() }
        viewModel.selectedRedBag.observe(viewLifecycleOwner) { bag ->
            val id = bag.fragments.redBagItem?.id ?: bag.fragments.pwdRedBagItem?.id ?: return@observe
            if (arguments?.getString("redBagId").let { it != null && it != id }) return@observe
            show(bag, id, isAllowed)
        }
        arguments?.getString("redBagId")?.let { viewModel.getRedBagDetail(it) }
    }

    private fun show(bag: RedBagFragment, id: String, isAllowed: Boolean) {
        val item = bag.fragments.redBagItem
        val pwdItem = bag.fragments.pwdRedBagItem
        binding.ivAvatar.load(item?.publisher?.asUser?.avatar?.url ?: pwdItem?.publisher?.asUser?.avatar?.url) {
            transformations(CircleCropTransformation())
            error(R.drawable.ic_avatar_anonymous)
        }
        val sender = item?.publisher?.asUser?.username ?: item?.publisher?.asViewer?.username
            ?: pwdItem?.publisher?.asUser?.username ?: pwdItem?.publisher?.asViewer?.username
        binding.tvTitle.text = "${sender}的红包"
        val message = item?.message ?: pwdItem?.message
        binding.tvTips.text = when {
            !isAllowed -> "该红包仅限指定用户领取"
            pwdItem != null -> pwdItem.passwordTips?.takeIf { it.isNotEmpty() }?.let { "口令提示：$it" } ?: "输入口令领取红包"
            message.isNullOrEmpty() -> "恭喜发财，大吉大利"
            else -> message
        }
        binding.etPwd.setShownOrGone(isAllowed && pwdItem != null)
        binding.btnOpen.setShownOrGone(isAllowed)
        binding.btnDetail.setClickListener {
            viewModel.navManager.navigate(NavigationDirections.actionToRedBagDetail(id))
            dismiss()
        }
        binding.btnOpen.setClickListener {
            val password = if (pwdItem != null) binding.etPwd.text?.toString().orEmpty() else null
            viewModel.receiveRedBagMutation(id, password).observe(viewLifecycleOwner) { result ->
                val receive = result?.receiveHongbao ?: return@observe
                binding.btnOpen.setShownOrGone(false)
                binding.etPwd.setShownOrGone(false)
                receive.asHongbaoCollection?.let {
                    binding.tvTips.text = "领取了${it.coin}金币"
                    onClaim?.invoke("已领取", it.hongbao.fragments.redBag)
                } ?: run {
                    binding.tvTips.text = "手慢了，红包派完了"
                    onClaim?.invoke("已抢光", null)
                }
            }
        }
    }

    companion object {
        /**
         * Without an id the dialog shows the bag selected on RedBagViewModel; isAllowed false only
         * tells the viewer the bag is not for them.
         */
        fun newInstance(redBagId: String? = null, isAllowed: Boolean = true): RedBagDialogFragment {
            return RedBagDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("redBagId", redBagId)
                    putBoolean("isAllowed", isAllowed)
                }
            }
        }
    }
}
