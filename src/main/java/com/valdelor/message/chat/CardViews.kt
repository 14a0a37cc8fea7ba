package com.valdelor.message.chat

import android.widget.TextView
import com.valdelor.message.databinding.MessageChatCustomCallCostBinding
import com.valdelor.message.databinding.MessageChatCustomGiftBinding
import com.valdelor.message.databinding.MessageChatCustomOrderBinding

// The card bindings name their views after their places; CustomMessageViewBinder names them after
// what they show.

/** Gift card: the message, the note under it (reply in time / the gift goes back) and the send button. */
val MessageChatCustomGiftBinding.message: TextView get() = titleText
val MessageChatCustomGiftBinding.tvTemporary: TextView get() = countText
val MessageChatCustomGiftBinding.btnSend: TextView get() = priceText

/** Order card: theme, place, time, price and the detail button. */
val MessageChatCustomOrderBinding.themes: TextView get() = titleText
val MessageChatCustomOrderBinding.address: TextView get() = orderIdText
val MessageChatCustomOrderBinding.time: TextView get() = timeText
val MessageChatCustomOrderBinding.price: TextView get() = priceText
val MessageChatCustomOrderBinding.btnDetail: TextView get() = statusText

/**
 * Call bill: the call's length and coins, then three rows of label, count and coins (games, gifts
 * sent, gifts received); the totals are textTwelve.
 */
val MessageChatCustomCallCostBinding.tvD12: TextView get() = textOne
val MessageChatCustomCallCostBinding.tvD13: TextView get() = textTwo
val MessageChatCustomCallCostBinding.tvD2: TextView get() = textThree
val MessageChatCustomCallCostBinding.tvD22: TextView get() = textFour
val MessageChatCustomCallCostBinding.tvD23: TextView get() = textFive
val MessageChatCustomCallCostBinding.tvD3: TextView get() = textSix
val MessageChatCustomCallCostBinding.tvD32: TextView get() = textSeven
val MessageChatCustomCallCostBinding.tvD33: TextView get() = textEight
val MessageChatCustomCallCostBinding.tvD4: TextView get() = textNine
val MessageChatCustomCallCostBinding.tvD42: TextView get() = textTen
val MessageChatCustomCallCostBinding.tvD43: TextView get() = textEleven
