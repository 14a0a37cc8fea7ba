/*
 * Shows a gift picker that either sends or requests a gift, depending on the isSendGift argument
 * set by newInstance. onFragmentViewReady reads that argument, stores the picker and balance views
 * in fields, wires the recharge and send buttons, and then subscribes to the chat and viewer
 * view-model states. Chat state updates feed the gift list into InputGiftLayout, and viewer state
 * updates render the coin balance. The send button reads the chat state's current gift and the
 * picker's selected position before calling sendGiftMutation. Static helpers in the companion
 * object take the fragment explicitly and read its private fields.
 */
package com.valdelor.shares.message.presentation.gift

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.graphql.fragments.GiftItem
import app.ui.fragment.BaseFragment
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import com.blankj.utilcode.util.SpanUtils
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.message.presentation.chat.ChatViewModel
import com.valdelor.shares.NavigationDirections
import org.kodein.di.TypeReference
import org.kodein.di.Instance
import org.kodein.di.TT

class GiftFragment : BaseFragment(R.layout.message_send_gift) {

    /**
     * Subclassed so the generic type argument survives erasure and Kodein can resolve
     * ChatViewModel through TT.
     */
    class ChatViewModelType : TypeReference<ChatViewModel>()

    class ViewerViewModelType : TypeReference<ViewerViewModel>()

    /**
     * Both view models are resolved through Kodein with the type tokens above; the send button and
     * both observers reach the view models through these fields.
     */
    private val mViewModel: ChatViewModel by Instance(TT(ChatViewModelType()))

    private val viewerViewModel: ViewerViewModel by Instance(TT(ViewerViewModelType()))

    /**
     * Null until onFragmentViewReady assigns it; the chat observer and send button use safe calls,
     * so while it is null nothing is bound or sent.
     */
    private var inputGiftLayout: InputGiftLayout? = null

    private var balanceLabel: TextView? = null

    /**
     * Overwritten from the arguments on each view setup, so this default only matters before the
     * first setup.
     */
    private var sendGift = true

    // Kept as fields so every view setup registers the same observer instances
    private val viewerStateObserver = Observer<ViewerViewModel.ViewState> { state ->
        onViewerStateChanged(this, state)
    }

    private val chatStateObserver = Observer<ChatViewModel.ViewState> { state ->
        onChatStateChanged(this, state)
    }

    companion object {

        /**
         * The flag stored under "isSendGift" is the one onFragmentViewReady reads back; a fragment
         * built without this factory has no arguments and gets the request variant (false).
         */
        fun newInstance(isSendGift: Boolean): GiftFragment {
            val args = Bundle()
            args.putBoolean("isSendGift", isSendGift)
            val fragment = GiftFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Only a non-null gift changes the picker: each entry of videoChatGiftAll is unwrapped to
         * its GiftItem and the whole list is rebound, so a null gift leaves the previous list in
         * place.
         */
        private fun onChatStateChanged(
            fragment: GiftFragment,
            state: com.valdelor.shares.message.presentation.chat.ChatViewModel.ViewState
        ) {
            val gift = state.gift
            if (gift != null) {
                val videoChatGiftAll = gift.videoChatGiftAll
                val gifts = ArrayList<GiftItem>()
                for (item in videoChatGiftAll) {
                    gifts.add(item.fragments.giftItem)
                }
                fragment.inputGiftLayout?.bindGifts(gifts)
                return
            }
        }

        /**
         * When wealth is present, renders a two-part label into balanceLabel: the caption line at
         * 11sp, then the coin count at 14sp in bold; create() writes the result to the TextView. A
         * null viewerWealth leaves the label untouched.
         */
        private fun onViewerStateChanged(
            fragment: GiftFragment,
            state: ViewerViewModel.ViewState
        ) {
            val viewerWealth = state.viewerWealth
            if (viewerWealth != null) {
                val spanUtils = SpanUtils.with(fragment.balanceLabel)
                spanUtils
                    .appendLine("你的金币余额：")
                    .setFontSize(11, true)
                    .append(viewerWealth.coin.toString())
                    .setFontSize(14, true)
                    .setBold()
                    .create()
                return
            }
        }

        private fun chatViewModelOf(gift: GiftFragment): ChatViewModel {
            return gift.mViewModel
        }

        private fun viewerViewModelOf(gift: GiftFragment): ViewerViewModel {
            return gift.viewerViewModel
        }

        private fun getInputGiftLayout(gift: GiftFragment): InputGiftLayout? {
            return gift.inputGiftLayout
        }
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        val fragment = this
        val args = fragment.arguments
        // Missing arguments fall back to false, which selects the request layout below.
        fragment.sendGift = args?.getBoolean("isSendGift") ?: false
        val sendButton = view.findViewById<TextView>(R.id.send_button)
        val inputGift = view.findViewById<InputGiftLayout>(R.id.input_gift)
        fragment.inputGiftLayout = inputGift
        val textNumber = view.findViewById<TextView>(R.id.text_number)
        fragment.balanceLabel = textNumber
        // The flag only decides the banner's visibility and the button label, give versus ask; the
        // send handler below issues the same call in both cases.
        if (fragment.sendGift) {
            view.findViewById<TextView>(R.id.banner).visibility = View.VISIBLE
            sendButton.text = "赠送"
        } else {
            view.findViewById<TextView>(R.id.banner).visibility = View.GONE
            sendButton.text = "索要"
        }
        // The recharge button navigates through the viewer view model's navManager to the account
        // recharge destination.
        view.findViewById<TextView>(R.id.btnPay).setClickListener {
            val fragmentManager = viewerViewModelOf(fragment).navManager
            val guideNav = NavigationDirections.actionToAccountRecharge()
            fragmentManager.navigate(guideNav)
        }
        // Nothing happens unless the chat state already holds a gift list and the picker reports a
        // selected position; the position is always passed with false as the second argument.
        sendButton.setClickListener {
            val state = chatViewModelOf(fragment).liveState.value
            val currentGift = state?.gift
            if (currentGift != null) {
                val selectedPosition: Int? = getInputGiftLayout(fragment)?.getSelectedPosition()
                if (selectedPosition != null) {
                    chatViewModelOf(fragment).sendGiftMutation(selectedPosition.toInt(), false)
                }
            }
        }
        // Registered after the view fields are assigned, because both observers write into
        // inputGiftLayout and balanceLabel; the observers are the field instances declared above.
        fragment.observeSafely(fragment.mViewModel.liveState, fragment.chatStateObserver)
        fragment.observeSafely(fragment.viewerViewModel.liveState, fragment.viewerStateObserver)
    }

    override fun usesCachedView(): Boolean {
        return false
    }
}
