/*
 * setup and updateWealth only store the mode and the coins and call bindTexts, which writes to the
 * views when they exist; onCreateView ends with bindTexts too, so setup may come before or after
 * the view is made. The view is built in code: the gift layout first, then a bar of coin text and
 * button. onViewCreated finds the gift layout as that first child and feeds it from the shared
 * ChatViewModel, and a click hands the gift at the layout's selected position to the stored
 * onPick.
 */
package com.valdelor.common.widget.gift.panel

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.graphql.fragments.GiftItem
import com.valdelor.common.ui.vm.ChatViewModel
import com.valdelor.shares.message.presentation.gift.InputGiftLayout

/**
 * The gift panel under a chat's input bar: the gifts of the screen's ChatViewModel, the viewer's
 * coins and a button that hands the chosen gift to the screen (to send it, or to ask for it).
 */
class GiftPanel : Fragment() {

    /**
     * True until setup says otherwise, so the button starts as "give".
     */
    private var canSend = true
    /**
     * Null shows an empty coin text.
     */
    private var wealth: Int? = null
    private var onPick: ((GiftItem) -> Unit)? = null
    private var wealthText: TextView? = null
    private var sendButton: Button? = null

    /**
     * Scoped to the activity, so the panel sees the same ChatViewModel as its chat screen.
     */
    private val chatViewModel: ChatViewModel by activityViewModels()

    /** canSend false makes the button ask for the gift; wealth null keeps the coins shown before. */
    fun setup(canSend: Boolean, wealth: Int?, onPick: (GiftItem) -> Unit) {
        this.canSend = canSend
        if (wealth != null) this.wealth = wealth
        this.onPick = onPick
        bindTexts()
    }

    fun updateWealth(wealth: Int) {
        this.wealth = wealth
        bindTexts()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val gifts = InputGiftLayout(context, null)
        val bar = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            // View.setPadding takes pixels, not dp.
            setPadding(24, 8, 24, 8)
        }
        wealthText = TextView(context).apply { setTextColor(Color.WHITE) }
        sendButton = Button(context).apply {
            setOnClickListener {
                // A click does nothing without a gift list, a selection, or a gift at that
                // position.
                val list = gifts.gifts ?: return@setOnClickListener
                val position = gifts.getSelectedPosition() ?: return@setOnClickListener
                list.getOrNull(position)?.let { gift -> onPick?.invoke(gift) }
            }
        }
        // Width 0 with weight 1 lets the coin text fill the row, leaving the button its own width
        // at the end.
        bar.addView(wealthText, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(sendButton)
        bindTexts()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.parseColor("#2A2A2A"))
            addView(gifts, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on onCreateView having added the gift layout as the root's first child.
        val gifts = (view as ViewGroup).getChildAt(0) as InputGiftLayout
        // Tied to the view's lifecycle, so the observer stops when the view is destroyed.
        chatViewModel.messages.observe(viewLifecycleOwner) { gifts.bindGifts(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fields drop the destroyed views; setup and updateWealth still store values, and
        // bindTexts skips the views until the next onCreateView.
        wealthText = null
        sendButton = null
    }

    private fun bindTexts() {
        // A wealth of 120 shows "金币：120".
        wealthText?.text = wealth?.let { "金币：$it" } ?: ""
        sendButton?.text = if (canSend) "赠送" else "索要"
    }
}
