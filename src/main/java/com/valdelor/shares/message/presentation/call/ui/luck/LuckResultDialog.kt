/*
 * Shows one line describing a luck game outcome, built from the three arguments that newInstance
 * sets, and dismisses when its content is tapped. isSelf picks whether the text is worded from the
 * drawer's side or the other party's. isGift picks between a gift wording and an action wording,
 * which gives four templates around luckyStr.
 */
package com.valdelor.shares.message.presentation.call.ui.luck

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import app.ui.dialog.DialogFragmentBuilder
import app.ui.view.setClickListener
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.databinding.DialogGameLuckResultBinding

/**
 * 幸运游戏的结果
 */
@SuppressLint("SetTextI18n")
class LuckResultDialog : DialogFragmentBuilder(R.layout.dialog_game_luck_result) {
    private val binding by FragmentViewBindingDelegate(DialogGameLuckResultBinding::class.java, this)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If an argument is missing, both flags default to false, which selects the other party's
        // non-gift wording. A missing luckyStr appears as "null" inside the quotes.
        val isGift = arguments?.getBoolean("isGift")?:false  //false为普通抽奖
        val isSelf = arguments?.getBoolean("isSelf") == true //true为自己抽
        val target = arguments?.getString("luckyStr")
        binding.tvResult.text = if(isSelf){
            if(isGift){
                "送给对方一个“$target”礼物"
            }else{
                "抽中让对方“$target”"
            }
        }else{
            if(isGift){
                "收到对方一个“$target”礼物"
            }else{
                "对方抽中让你“$target”"
            }
        }
        // Tapping anywhere on the root view closes the dialog.
        binding.root.setClickListener {
            dismiss()
        }

    }

    companion object Factory{
        fun newInstance(luckyStr: String,isSelf:Boolean ,isGift:Boolean) : LuckResultDialog{
            val dialog = LuckResultDialog()
            val args = Bundle()
            args.putString("luckyStr",luckyStr)
            args.putBoolean("isSelf",isSelf)
            args.putBoolean("isGift",isGift)
            dialog.arguments = args
            return dialog
        }
    }
}
