/*
 * Shows a chat's MessageInfo list through one view provider per message type. getItemType works
 * out each message's type and stores it in msg.state, which then serves as the view type.
 * addProviders registers the providers whose itemViewType values must match those states. The list
 * given to setDataSource stays shared with its owner, so removeMessage edits it in place, and the
 * listed child views forward their clicks to the adapter's child click listener.
 */
package com.valdelor.shares.message.presentation.chat.ui.layout.message

import android.content.Context
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.ui.nav.NavHandler
import com.blankj.utilcode.util.JsonUtils
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.module.UpFetchModule
import com.valdelor.shares.R
import com.valdelor.shares.message.data.CallMessage
import com.valdelor.shares.message.data.MessageInfo
import com.valdelor.shares.message.presentation.chat.ui.layout.message.content.ActionButtonHolder
import com.valdelor.shares.message.presentation.chat.ui.layout.message.content.CallBillMessageProvider
import com.valdelor.shares.message.presentation.chat.ui.layout.message.content.CustomerServiceProvider
import com.valdelor.shares.message.presentation.chat.ui.layout.message.content.GiftMessageProvider
import com.valdelor.shares.message.presentation.chat.ui.layout.message.content.ImageMessageProvider
import com.valdelor.shares.message.presentation.chat.ui.layout.message.content.LocationMessageProvider
import com.valdelor.shares.message.presentation.chat.ui.layout.message.content.LocationMessageProvider2
import com.valdelor.shares.message.presentation.chat.ui.layout.message.content.MergeMessageProvider
import com.valdelor.shares.message.presentation.chat.ui.layout.message.content.MessageClickListener
import com.valdelor.shares.message.presentation.chat.ui.layout.message.content.MessageStarHolder
import com.valdelor.shares.message.presentation.chat.ui.layout.message.content.NoticeMessageProvider
import com.valdelor.shares.message.presentation.chat.ui.layout.message.content.RedPacketHolder
import com.valdelor.shares.message.presentation.chat.ui.layout.message.content.TextIconHolder
import com.valdelor.shares.message.presentation.chat.ui.layout.message.content.VideoMessageProvider
import com.valdelor.shares.message.presentation.chat.ui.layout.message.content.VoiceMessageProvider
import com.tencent.imsdk.v2.V2TIMMessage

class ChatMessageAdapter(
    private val navManager: NavHandler
) : BaseProviderMultiAdapter<MessageInfo>(), LoadMoreModule, UpFetchModule {


    init {
        loadMoreModule.enableLoadMoreEndClick = true
        // A preload number of 0 starts loading more only when the last item comes into view.
        loadMoreModule.preLoadNumber = 0

        addChildClickViewIds(
            R.id.txtPercentage,
            R.id.imgPicture,
            R.id.txtStatus,
            R.id.txtDelete,
            R.id.imgDelete,
            R.id.rootView,
            R.id.imgResend,
            R.id.vedLoadMoreEnd,
            R.id.imgAvatar
        )
        // txtDelete also reports long clicks, besides being in the child click list above.
        addChildLongClickViewIds(R.id.txtDelete)
    }

    /**
     * Besides returning the type, this overwrites msg.state (and, for gifts, msg.content) each
     * time the list asks for a type. Messages that are neither system nor custom return the state
     * they already carry, so that value must equal some provider's itemViewType, as 48 does for
     * voice.
     */
    override fun getItemType(data: List<MessageInfo>, position: Int): Int {
        val msg = data[position]

        if ("system:star" == msg.sourceId) {
            msg.state = 129
            return 129
        }

        // Any other sourceId starting with "system", such as "system:notice", maps to 130; the
        // exact "system:star" is caught first above.
        if (msg.sourceId != null && msg.sourceId?.startsWith("system") == true) {

            msg.state = 130
            return 130
        }

        if(msg.imMessage?.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            var elem = msg.imMessage!!.customElem
            val data = elem.data
            // The custom payload bytes are decoded as UTF-8 text and parsed as a Uri to choose a
            // branch.
            val stringData = String(data)
            val parsed = Uri.parse(stringData)

            // Uri.isOpaque holds when the text has a ':' that is not followed by '/', as in
            // {"giftId":"7"}; text without ':' counts as hierarchical. getQueryParameter throws on
            // opaque URIs, so only the else branch reads type.
            if (parsed!!.isOpaque) {
                val callMessage = CallMessage.fromTimMessage(msg.imMessage)
                if (callMessage != null) {
                    // Call messages with action 5 get 135; every other call action falls back to
                    // 0.
                    if (callMessage.action == 5) {
                        msg.state = 135

                    }else{
                        msg.state = 0

                    }
                } else {
                    if (stringData.contains("giftId")) {
                        val giftId = JsonUtils.getString(stringData, "giftId")?: ""
                        if (giftId.isNullOrEmpty()) {
                            msg.state = 0
                        } else {
                            val animation= JsonUtils.getString(stringData, "animation")
                            msg.content = "file:///android_asset/gift/${animation}_img.png"
                            msg.state = 133
                        }
                    }else{

                        msg.state = 0
                    }

                }

            } else {
                // Hierarchical payloads are typed by their type query parameter, e.g. "?type=1050"
                // gives 132; a missing or unlisted type gives 130.
                when (parsed.getQueryParameter("type")) {

                    "1027" -> {
                        msg.state = 131
                    }

                    "1050" -> {
                        msg.state = 132
                    }

                    "1051" -> {
                        msg.state = 137
                    }

                    "1045" -> {
                        msg.state = 136
                    }

                    else -> {

                        msg.state = 130
                    }
                }
            }
        }
        return msg.state
    }

    /**
     * A type returned by getItemType renders only if a provider with that itemViewType is
     * registered here.
     */
    fun addProviders(
        context: Context,
        chatId: String?,
        itemClickListener: MessageClickListener
    ) {
        addItemProvider(
            TextIconHolder(
                chatId,
                navManager,
                itemClickListener,

            )
        )
        addItemProvider(NoticeMessageProvider(navManager))
        addItemProvider(VideoMessageProvider(chatId, navManager, itemClickListener))
        addItemProvider(VoiceMessageProvider(chatId, navManager, itemClickListener))
        addItemProvider(
            ImageMessageProvider(
                chatId, navManager, itemClickListener
            )
        )
        addItemProvider(
            LocationMessageProvider2(
                chatId,
                navManager,
                itemClickListener
            )
        )
        addItemProvider(MessageStarHolder(navManager, itemClickListener))
        addItemProvider(ActionButtonHolder(chatId, navManager, itemClickListener))
        addItemProvider(LocationMessageProvider(chatId, navManager, itemClickListener))
        addItemProvider(CallBillMessageProvider(chatId, navManager, itemClickListener))

        addItemProvider(MergeMessageProvider(chatId,navManager, itemClickListener))

        addItemProvider(GiftMessageProvider( itemClickListener))
        addItemProvider(CustomerServiceProvider(chatId,navManager,itemClickListener,context))
        addItemProvider(RedPacketHolder(chatId,navManager,itemClickListener))
    }

    // The view model keeps the list and tells the adapter what changed, so the adapter shows that
    // very list rather than a copy.
    fun setDataSource(list: MutableList<MessageInfo>) {
        setNewInstance(list)
    }

    fun removeMessage(msg: MessageInfo) {
        // indexOf matches by equals, so an equal but different instance is removed too; a message
        // not in the list is ignored.
        val index = data.indexOf(msg)
        if (index >= 0) {
            removeAt(index)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Keeps up to five off-screen message views for reuse without rebinding.
        recyclerView.setItemViewCacheSize(5)
    }
}
