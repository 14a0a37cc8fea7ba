package com.valdelor.shares.message.presentation.chat.ui.layout.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.message.data.MessageInfo
import com.valdelor.shares.message.presentation.chat.ui.layout.inputmore.ActionItem
import com.valdelor.shares.message.presentation.chat.ui.layout.inputmore.MoreActionsAdapter
import com.valdelor.shares.message.util.MessageBuilder
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreFragment

/**
 * The bar under the messages: the text box with its send button, the gift and call buttons, and a
 * "more" panel of actions (album, camera, location, order, red bag, bullet chat) that each screen
 * switches on. A tap on an action hands its view id to the action listener; send hands a text
 * message to the message handler.
 */
class InputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.chat_input_layout, this, true)
    }

    val tvLimit: TextView = findViewById(R.id.tv_limit)
    val inputText: EditText = findViewById(R.id.chat_message_input)
    val btnGIft: TextView = findViewById(R.id.btn_gift)
    val btnCall: View = findViewById(R.id.btnCall)
    private val sendButton: View = findViewById(R.id.send_btn)
    private val moreButton: View = findViewById(R.id.more_btn)
    private val moreArea: ViewPager2 = findViewById(R.id.input_extra_area)

    // Every action the panel can offer: its view id, title and icon; each screen enables its own.
    private val allActions = listOf(
        Triple(R.id.btn_album, R.string.message_action_album, R.drawable.message_action_album),
        Triple(R.id.btn_camera, R.string.message_action_camera, R.drawable.message_action_camera),
        Triple(R.id.btn_location, R.string.message_action_location, R.drawable.message_action_location),
        Triple(R.id.btn_order, R.string.message_action_order, R.drawable.message_action_order),
        Triple(R.id.red_bag, R.string.message_action_red_bag, R.drawable.message_action_red_bag),
        Triple(R.id.btn_send_dm, R.string.message_action_bullet, R.drawable.message_action_bullet)
    )
    private val enabledActions = mutableSetOf<Int>()
    private val actionsAdapter = MoreActionsAdapter(mutableListOf())

    /** Where the bar hands the messages it makes; a screen may hand its own to it too. */
    var messageHandler: ((MessageInfo) -> Unit)? = null
        private set
    private var actionListener: ((Int) -> Unit)? = null

    init {
        sendButton.setOnClickListener {
            val text = inputText.text.toString()
            if (text.isNotBlank()) {
                messageHandler?.invoke(MessageBuilder.createTextMessage2(text))
                inputText.setText("")
            }
        }
        moreButton.setOnClickListener {
            moreArea.visibility = if (moreArea.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        moreArea.adapter = actionsAdapter
    }

    fun setMessageHandler(handler: (MessageInfo) -> Unit) {
        messageHandler = handler
    }

    fun setActionClickListener(listener: (Int) -> Unit) {
        actionListener = listener
    }

    fun setAlbumEnable(enable: Boolean) = showAction(R.id.btn_album, enable)

    fun setCameraEnable(enable: Boolean) = showAction(R.id.btn_camera, enable)

    fun setLocationEnable(enable: Boolean) = showAction(R.id.btn_location, enable)

    fun setOrderEnable(enable: Boolean) = showAction(R.id.btn_order, enable)

    fun setRedBagEnable(enable: Boolean) = showAction(R.id.red_bag, enable)

    fun setDanMuEnable(enable: Boolean) = showAction(R.id.btn_send_dm, enable)

    private fun showAction(id: Int, enable: Boolean) {
        if (enable) enabledActions.add(id) else enabledActions.remove(id)
        refreshActions()
    }

    private fun refreshActions() {
        val items = allActions.filter { it.first in enabledActions }.map { (actionId, title, icon) ->
            ActionItem().apply {
                titleRes = title
                iconRes = icon
                listener = OnClickListener {
                    moreArea.visibility = View.GONE
                    val photoListener = sendPhotoListener
                    if (actionId == R.id.btn_album && photoListener != null) photoListener.onClick(it) else actionListener?.invoke(actionId)
                }
            }
        } + addedActions
        actionsAdapter.setActions(items.toMutableList())
        moreButton.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The chat room's mute: while the end time (server time) lies ahead, nothing can be typed or
     * sent.
     */
    fun setGroupMute(muteEndAt: Any?) {
        val muted = muteEndAt != null && AppHelper.getFixTimeMillis(muteEndAt.toString()) > AppConfigViewModel.serverTime
        inputText.isEnabled = !muted
        sendButton.isEnabled = !muted
        inputText.hint = if (muted) context.getString(R.string.message_input_muted) else null
    }

    private var sendPhotoListener: OnClickListener? = null
    private val addedActions = mutableListOf<ActionItem>()

    /** What the album action does instead of handing its id to the action listener. */
    fun setSendPhotoListener(listener: OnClickListener?) {
        sendPhotoListener = listener
    }

    /** Adds a screen's own action after the enabled ones. */
    fun addAction(action: ActionItem) {
        addedActions.add(action)
        refreshActions()
    }

    /** Closes the more panel (after one of its actions sent something). */
    fun hideInputMore() {
        moreArea.visibility = View.GONE
    }

    /**
     * The headless fragment through which the panel's actions start other screens for a result;
     * it joins the screen's activity at first use.
     */
    val inputMoreFragment: InputMoreFragment by lazy {
        val manager = (context as FragmentActivity).supportFragmentManager
        (manager.findFragmentByTag(InputMoreFragment.TAG) as? InputMoreFragment)
            ?: InputMoreFragment().also { manager.beginTransaction().add(it, InputMoreFragment.TAG).commitNow() }
    }

    /** What the call button's screen does to start a paid video call (order id, coins a minute). */
    var videoCallHandler: ((String?, Int) -> Unit)? = null

    fun startVideoCall(orderId: String?, price: Int) {
        videoCallHandler?.invoke(orderId, price)
    }

    /** Shows a panel (the gifts) under the bar, or hides it when it is already shown. */
    fun showGiftPanel(panel: Fragment?) {
        val container = findViewById<View>(R.id.gift_panel_container)
        if (panel == null || container.visibility == View.VISIBLE) {
            container.visibility = View.GONE
            return
        }
        moreArea.visibility = View.GONE
        (context as FragmentActivity).supportFragmentManager.beginTransaction().replace(R.id.gift_panel_container, panel).commitNow()
        container.visibility = View.VISIBLE
    }
}
