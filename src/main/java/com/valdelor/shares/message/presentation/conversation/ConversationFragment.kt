/*
 * Builds the messages tab from the view model's state: each ViewState fills the conversation list
 * and the unread badges of the order, star and wealth rows. Taps are routed by id. The notice
 * rows, and conversations whose id starts with "system:" or "custom:", open the chat room; other
 * conversations open the chat screen; the attention row opens the user's attention list. Each
 * resume updates the connection line and refreshes the view model. Mark-all-read asks the IM SDK
 * to mark each unread entry read, then refreshes.
 */
package com.valdelor.shares.message.presentation.conversation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.access.prompt.UserPrefs
import app.ui.fragment.BaseFragment
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ui.view.setShownOrGone
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMConversation
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.MainFragmentDirections
import com.valdelor.shares.databinding.FragmentMessageBinding
import com.valdelor.shares.databinding.MessageConversionCustomItemBinding
import com.valdelor.shares.message.data.ChatInfo
import com.valdelor.shares.message.data.ConversationInfo
import com.valdelor.shares.message.presentation.conversation.adapter.ConversationAdapter
import com.valdelor.common.meett.dialog.ToastDialog
import org.kodein.di.instance

/**
 * The messages tab: the order, like and wealth notices on top, then the conversations, newest and
 * pinned first. A row opens its chat (system and customer-service accounts open as a chat room); a
 * long press offers to delete the conversation; the button on top marks everything read.
 */
class ConversationFragment : BaseFragment(R.layout.fragment_message) {

    private val binding by FragmentViewBindingDelegate(FragmentMessageBinding::class.java, this)
    private val viewModel: ConversationViewModel by instance()
    private val adapter: ConversationAdapter by instance()

    private val stateObserver = Observer<ConversationViewModel.ViewState> { onStateChanged(it) }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.title = getString(R.string.message_tab_title)
        binding.conAttention.conversationTitle.setText(R.string.message_attention_title)
        binding.conOrder.conversationTitle.setText(R.string.message_order_title)
        binding.conStar.conversationTitle.setText(R.string.message_star_title)
        binding.conWealth.conversationTitle.setText(R.string.message_wealth_title)
        binding.conAttention.root.setClickListener {
            viewModel.navManager.navigate(NavigationDirections.actionToAttention(UserPrefs.getUserId()))
        }
        // These fixed ids are the conversation ids of the notice accounts; each opens as a
        // one-to-one chat room under the row's title.
        binding.conOrder.root.setClickListener { openNotice("system:order", getString(R.string.message_order_title)) }
        binding.conStar.root.setClickListener { openNotice("system:star", getString(R.string.message_star_title)) }
        binding.conWealth.root.setClickListener { openNotice("system:wallth", getString(R.string.message_wealth_title)) }
        binding.btnReadAll.setClickListener { markAllRead() }

        binding.conversationList.adapter = adapter
        // The item is read from the adapter at tap time, so it matches whatever list the last
        // state set.
        adapter.setOnItemClickListener { _, _, position -> openConversation(adapter.getItem(position)) }
        adapter.setOnItemLongClickListener { _, _, position ->
            val info = adapter.getItem(position)
            ToastDialog.Builder()
                .setMessage(getString(R.string.message_delete_conversation))
                .setSureText(getString(R.string.message_delete))
                .setCancelText(getString(R.string.message_cancel))
                .setListener { choice -> if (choice == 1) viewModel.deleteConversation2(position, info) }
                .build()
                .showDialog(childFragmentManager)
            true
        }
        // Each load-more request ends at once, so the list never asks for a further page.
        adapter.loadMoreModule.setOnLoadMoreListener { adapter.loadMoreModule.loadMoreEnd() }

        observeSafely(viewModel.liveState, stateObserver)
        viewModel.initialize()
    }

    override fun onResume() {
        super.onResume()
        val loggedIn = V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED
        // The "not connected" line shows whenever the IM SDK is not logged in, and is checked
        // again on every resume.
        binding.tvStatus.setShownOrGone(!loggedIn)
        binding.tvStatus.setText(R.string.message_not_connected)
        viewModel.refresh()
    }

    private fun onStateChanged(state: ConversationViewModel.ViewState) {
        adapter.setList(state.infos)
        showNotice(binding.conOrder, state.order)
        showNotice(binding.conStar, state.star)
        showNotice(binding.conWealth, state.wealth)
    }

    private fun showNotice(item: MessageConversionCustomItemBinding, info: ConversationInfo?) {
        // A missing notice counts as 0 unread, which hides its badge.
        val unread = info?.unRead ?: 0
        item.conversationUnread.setShownOrGone(unread > 0)
        // The count is capped for display: 5 shows "5" and 150 shows "99+".
        item.conversationUnread.text = if (unread > 99) "99+" else unread.toString()
    }

    private fun openNotice(id: String, name: String) {
        viewModel.navManager.navigate(MainFragmentDirections.openChatRoom(ChatInfo().also {
            it.type = V2TIMConversation.V2TIM_C2C
            it.id = id
            it.name = name
        }))
    }

    private fun openConversation(info: ConversationInfo) {
        val chatInfo = ChatInfo().also {
            it.id = info.id
            // With no showName, the title falls back to the raw id.
            it.name = info.showName ?: info.id
            // Only a String first face becomes the avatar; any other type, or an empty list,
            // leaves it null.
            it.avatar = info.faces.firstOrNull() as? String
            // Type 2 marks a group and 1 a one-to-one chat.
            it.type = if (info.isGroup) 2 else 1
        }
        if (info.id.startsWith("system:") || info.id.startsWith("custom:")) {
            viewModel.navManager.navigate(MainFragmentDirections.openChatRoom(chatInfo))
        } else {
            viewModel.navManager.navigate(NavigationDirections.actionToChat(chatInfo))
        }
    }

    private fun markAllRead() {
        val manager = V2TIMManager.getMessageManager()
        // Covers the listed conversations plus whichever of the three notice entries exist, all
        // taken from the last state.
        for (info in viewModel.liveState.value?.infos.orEmpty() +
            listOfNotNull(viewModel.liveState.value?.order, viewModel.liveState.value?.star, viewModel.liveState.value?.wealth)) {
            // Entries with no unread messages send no request.
            if (info.unRead == 0) continue
            val done = object : V2TIMCallback {
                override fun onSuccess() {}
                override fun onError(code: Int, desc: String?) {}
            }
            // Groups and one-to-one chats use different SDK calls; their results are ignored.
            if (info.isGroup) manager.markGroupMessageAsRead(info.id, done) else manager.markC2CMessageAsRead(info.id, done)
        }
        // The refresh runs right after the requests are sent, not from their callbacks.
        viewModel.refresh()
    }
}
