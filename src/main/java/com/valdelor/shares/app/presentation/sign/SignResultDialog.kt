/*
 * Shows the outcome of a sign-in reward as a dialog. newInstance stores the reward type and an
 * optional gift animation in the arguments bundle, and onViewCreated reads them back to choose the
 * emoji drawn above the result text. Only a GIFT reward that has a non-null animation makes that
 * text clickable, and a click opens a GiftAnimDialog through the child fragment manager. The close
 * button dismisses the dialog in every case.
 */
package com.valdelor.shares.app.presentation.sign

import android.os.Bundle
import android.view.View
import app.ui.dialog.DialogFragmentBuilder
import app.ui.view.setClickListener
import com.valdelor.apollo.type.RewardType
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.databinding.DialogSignResultBinding
import com.valdelor.shares.message.presentation.gift.GiftAnimDialog

class SignResultDialog: DialogFragmentBuilder(R.layout.dialog_sign_result) {

    private val binding: DialogSignResultBinding by FragmentViewBindingDelegate(DialogSignResultBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments, no drawable or click handler is set, and only the close button does
        // anything.
        arguments?.let { bundle ->
            val rewardType = RewardType
                .fromValue(bundle.getString("rewardType", RewardType.COIN.rawValue))
            binding.tvResult.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, if (rewardType == RewardType.GIFT) R.drawable.emoji_party else R.drawable.emoji_money, 0, 0)
            if (rewardType == RewardType.GIFT) {
                val giftAnimation = bundle.getString("giftAnimation")
                if (giftAnimation != null) {
                    binding.tvResult.setClickListener {
                        GiftAnimDialog.newInstance(giftAnimation)
                            .showDialog(childFragmentManager)
                    }
                }
            }
        }

        binding.closeBtn.setClickListener {
            dismiss()
        }
    }

    companion object {
        fun newInstance(rewardType: String, giftAnimation: String?): SignResultDialog {
            return SignResultDialog().apply {
                arguments = Bundle().apply {
                    putString("rewardType", rewardType)
                    // A null animation is stored as null, and getString later returns null for it,
                    // so no click listener is attached.
                    putString("giftAnimation", giftAnimation)
                }
            }
        }
    }
}
