/*
 * Runs the chat screen for the single conversation named by args.chatInfo.id. An IM SDK listener,
 * registered in onCreate and removed in onDestroy, keeps only events for that peer and passes new,
 * deleted, read and revoked messages to ChatMessageViewModel. onBindView wires the chat layout,
 * the input bar and the LiveData observers, then starts the first history and user-info loads.
 * Every outgoing message goes through messageViewModel.sendMessage, whether typed, picked from the
 * gallery, captured by CameraFragment through its static pendingCallback, or a gift chosen in the
 * gift dialog. Confirmation dialogs report through (Int) -> Unit action classes, and each one acts
 * only when the result is 1.
 */
package com.valdelor.shares.message.presentation.chat

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import app.access.prompt.PermissionHelper
import app.graphql.fragments.GiftItem
import app.ui.fragment.BaseFragment
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.utils.AppPrefs
import com.valdelor.message.chat.LocationShareClickListener
import com.valdelor.message.chat.pickedMediaMessage
import com.valdelor.common.meett.dialog.ToastDialog
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.R
import com.valdelor.shares.databinding.MessageFragmentChatBinding
import com.valdelor.shares.message.presentation.camera.CameraFragment
import com.valdelor.shares.message.presentation.chat.ui.callback.ChatListener
import com.valdelor.shares.message.presentation.chat.ui.component.AudioPlayer
import com.valdelor.shares.message.presentation.chat.ui.layout.message.MessageLayout
import com.valdelor.shares.message.presentation.chat.ui.layout.message.content.MessageClickListener
import com.valdelor.shares.message.presentation.gift.GiftAnimDialog
import com.valdelor.shares.message.presentation.gift.GiftListDialog
import com.valdelor.shares.message.util.MessageBuilder
import com.valdelor.shares.message.util.MessageInfoUtil
import org.json.JSONObject
import org.kodein.di.Instance
import org.kodein.di.TT
import java.io.File
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.message.data.CallInfo
import com.valdelor.shares.message.data.MessageInfo
import com.valdelor.shares.message.presentation.call.TRTCVideoCallActivity
import com.valdelor.shares.message.presentation.chat.ui.layout.message.ChatMessageAdapter
import com.valdelor.shares.order.presentation.OrderViewModel
import com.valdelor.shares.order.presentation.create.OrderCreateViewModel
import com.luck.picture.lib.engine.ImageEngine
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.kodein.di.TypeReference

class ChatFragment : BaseFragment(R.layout.message_fragment_chat) {
    /**
     * Each private TypeReference subclass fixes one concrete type argument so it stays readable at runtime
     * despite erasure.
     */
    private class OrderViewModelType : TypeReference<OrderViewModel>()
    private class OrderCreateViewModelType : TypeReference<OrderCreateViewModel>()
    private class ViewerViewModelType : TypeReference<ViewerViewModel>()
    private class ChatViewModelType : TypeReference<ChatViewModel>()
    private class ChatMessageViewModelType : TypeReference<ChatMessageViewModel>()
    private class ImageEngineType : TypeReference<ImageEngine>()
    private class ChatLayoutViewModelType : TypeReference<ChatMessageAdapter>()

    val binding by FragmentViewBindingDelegate(MessageFragmentChatBinding::class.java, this)
    /**
     * Reading args throws IllegalStateException through ArgumentsBundleProvider if the fragment
     * has no arguments bundle.
     */
    val args: ChatFragmentArgs by NavArgsLazy(ChatFragmentArgs::class, ArgumentsBundleProvider(this))
    val messageViewModel: ChatMessageViewModel by Instance(TT(ChatMessageViewModelType()))
    private val chatViewModel: ChatViewModel by Instance(TT(ChatViewModelType()))
    private val viewerViewModel: ViewerViewModel by Instance(TT(ViewerViewModelType()))
    private val adapter: ChatMessageAdapter by Instance(TT(ChatLayoutViewModelType()))
    private val imageEngine: ImageEngine by Instance(TT(ImageEngineType()))

    /** The customer-service account's chat: its questions arrive as cards, nobody can be called. */
    val isServiceOpen: Boolean get() = args.chatInfo.id == "custom:customer-service"

    /**
     * This lives as long as the fragment rather than its view, so callbacks can arrive while no
     * view exists. That is why they only touch the view model.
     */
    private val messageListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            // Group messages are matched by group ID and one-to-one messages by user ID. For
            // example, a message from user "u1" with an empty groupID has peer "u1", and it is
            // dropped unless this chat's id is "u1".
            val peer = if (msg.groupID.isNullOrEmpty()) msg.userID else msg.groupID
            if (peer != args.chatInfo.id) return
            if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                // Typing indicators and call signalling travel as custom data but are never shown
                // as messages.
                if (MessageBuilder.isTypingData(msg.customElem.data) || MessageBuilder.isAvCallData(msg.customElem.data)) return
                // Custom data that is not JSON, or JSON without a delete notice, falls through and
                // is converted like any other message.
                try {
                    val json = JSONObject(String(msg.customElem.data))
                    // A delete notice names the message it removes.
                    if (json.has("msgID") && json.opt("type") == "3") {
                        messageViewModel.markDeleted(json.getString("msgID"), msg)
                        return
                    }
                } catch (e: Exception) {
                }
            }
            val infos = MessageInfoUtil.toMessageInfoList(msg)
            // Messages that convert to nothing are skipped and do not mark the chat as read. The
            // first argument is true only for one-to-one messages.
            if (!infos.isNullOrEmpty()) {
                messageViewModel.addMessages(infos)
                messageViewModel.markReadLimited(msg.groupID.isNullOrEmpty(), msg.userID)
            }
        }

        override fun onRecvC2CReadReceipt(receiptList: MutableList<V2TIMMessageReceipt>) {
            // Only receipts from this chat's peer count, and only the newest by timestamp is
            // forwarded. An empty or unrelated list does nothing.
            receiptList.filter { it.userID == args.chatInfo.id }.maxByOrNull { it.timestamp }?.let {
                messageViewModel.onReadReceipt(it)
            }
        }

        override fun onRecvMessageRevoked(msgID: String?) {
            // Revocations are not filtered by peer; any non-null ID goes to the view model, and a
            // null ID is ignored.
            msgID?.let { messageViewModel.markRevoked(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener)
        // Stops the shared audio player so a voice message does not keep playing after the chat is
        // gone.
        AudioPlayer.getInstance().stop()
    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        val chatInfo = args.chatInfo
        val chatLayout = binding.chatLayout
        chatLayout.setChatInfo(chatInfo)
        chatLayout.titleBar.setLeftIcon(R.drawable.ic_back_white)
        chatLayout.titleBar.leftIcon.setOnClickListener { messageViewModel.navManager.popBackStack() }
        chatLayout.titleBar.setRightIcon(0)
        chatLayout.noticeLayout.visibility = View.GONE

        // Message providers get the peer's avatar and the click listener that handles location
        // taps, resend prompts and long presses.
        adapter.addProviders(view.context, chatInfo.avatar, ContentClickListener(this))
        chatLayout.messageLayout.adapter = adapter
        chatLayout.setMessageActionListener(MessageActions(this))

        val inputLayout = chatLayout.inputLayout
        inputLayout.tvLimit.visibility = View.GONE
        inputLayout.setAlbumEnable(true)
        // The customer-service chat gets no camera, gift or call buttons. Album and location stay
        // available in every chat.
        inputLayout.setCameraEnable(!isServiceOpen)
        inputLayout.setLocationEnable(true)
        inputLayout.setOrderEnable(false)
        inputLayout.setRedBagEnable(false)
        inputLayout.setDanMuEnable(false)
        // Typed messages are sent with false; only the resend path in this class passes true.
        inputLayout.setMessageHandler { info -> messageViewModel.sendMessage(info, false) }
        // Buttons other than album, camera and location are ignored here.
        inputLayout.setActionClickListener { id ->
            when (id) {
                R.id.btn_album -> openAlbum()
                R.id.btn_camera -> openCamera()
                // The map picker's place comes back through the input bar as a location message.
                R.id.btn_location -> LocationShareClickListener(inputLayout, mActivity).onClick(null)
            }
        }
        inputLayout.btnGIft.visibility = if (isServiceOpen) View.GONE else View.VISIBLE
        inputLayout.btnCall.visibility = if (isServiceOpen) View.GONE else View.VISIBLE
        inputLayout.btnGIft.setOnClickListener {
            GiftListDialog.newInstance(true).showDialog(childFragmentManager)
        }
        // A gift paid for in the dialog goes out as a gift message (the animation dialog then clears it).
        chatViewModel.giftLiveData.observe(viewLifecycleOwner) { gift -> gift?.let { sendGift(it) } }
        inputLayout.btnCall.setOnClickListener { askToCall() }

        messageViewModel.messagesChanged.observe(viewLifecycleOwner) { changed ->
            if (changed == true) chatLayout.messageLayout.scrollToEnd()
        }
        messageViewModel.historyError.observe(viewLifecycleOwner) { failed ->
            binding.error.visibility = if (failed == true && adapter.data.isEmpty()) View.VISIBLE else View.GONE
        }
        binding.error.setOnClickListener { messageViewModel.refresh() }

        // The chat info is given to the view model before refresh, so the load has a conversation
        // to work on.
        messageViewModel.updateChatInfo(chatInfo)
        messageViewModel.refresh()
        // Peer profile info is fetched only for real users. An id such as
        // "custom:customer-service" or one starting with "system" skips it.
        if (!chatInfo.id.startsWith("system") && !chatInfo.id.startsWith("custom")) {
            chatViewModel.getUserInfo(chatInfo.id)
        }
        chatViewModel.refresh()
    }

    /** The gift card both sides show (type "0": given), and its animation here. */
    private fun sendGift(gift: GiftItem) {
        // The coin value is sent as a string, alongside the gift's id, name and animation.
        val giftJson = JSONObject()
            .put("giftId", gift.id)
            .put("giftName", gift.name)
            .put("money", gift.coin.toString())
            .put("animation", gift.animation)
            .put("__allow_send", true)
            .put("type", "0")
        messageViewModel.sendMessage(MessageBuilder.createCustomMessage(giftJson.toString(), "[礼物消息]"), false)
        // The animation plays locally right after sending is requested, without waiting for the
        // send to finish.
        GiftAnimDialog.newInstance(gift.animation).showDialog(childFragmentManager)
    }

    /** Pictures, or one video, from the gallery; each goes out as its own message. */
    private fun openAlbum() {
        // The gallery opens only after storage permission is granted. It allows mixed media but at
        // most one video, and its result returns to onActivityResult under CHOOSE_REQUEST.
        PermissionHelper.requestStorage({
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .imageEngine(imageEngine)
                .maxVideoSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }, "发送图片需要访问你的")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled picks are ignored.
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != Activity.RESULT_OK) return
        // Each picked item becomes its own message, sent in the order the picker returns them.
        for (media in PictureSelector.obtainMultipleResult(data)) {
            messageViewModel.sendMessage(pickedMediaMessage(media), false)
        }
    }

    /** The camera hands back a photo path or a video (as an Intent), which goes out as a message. */
    private fun openCamera() {
        // The callback is stored before navigating so CameraFragment finds it when a capture
        // finishes.
        CameraFragment.pendingCallback = object : ChatListener {
            override fun onSuccess(data: Any?) {
                // A String is a photo path and is sent with zero width and height. An Intent is a
                // video, and it is dropped if it lacks the video path. Any other type sends
                // nothing, because return here leaves onSuccess.
                val info = when (data) {
                    is String -> MessageBuilder.createImageMessage2(Uri.fromFile(File(data)), 0, 0, false)
                    is Intent -> MessageBuilder.createVideoMessage2(
                        data.getStringExtra("camera_image_path"),
                        data.getStringExtra("camera_video_path") ?: return,
                        data.getIntExtra("image_width", 0),
                        data.getIntExtra("image_height", 0),
                        data.getLongExtra("video_time", 0)
                    )
                    else -> return
                }
                messageViewModel.sendMessage(info, false)
            }
        }
        PermissionHelper.requestCameraAndMic({
            // Navigation to the camera happens only after camera and microphone permission is
            // granted.
            messageViewModel.navManager.navigateTo(R.id.action_ChatFragment_to_CameraFragment)
        }, "拍摄需要访问你的")
    }

    /** The per-minute price is the peer's video-chat price; calling asks first, then needs the camera. */
    private fun askToCall() {
        // If the peer's profile or its video-chat price has not loaded, 40 is shown and used.
        val price = chatViewModel.currentUser.value?.servicePrice?.videoChatPrice?.toInt() ?: 40
        ToastDialog.Builder()
            .setMessage(getString(R.string.message_call_price, price))
            .setSureText(getString(R.string.message_call))
            .setCancelText(getString(R.string.message_cancel))
            .setListener(RequestCallPermissionAction(this, price))
            .build()
            .showDialog(childFragmentManager)
    }

    private class ContentClickListener(private val fragment: ChatFragment) : MessageClickListener() {
        /** A place opens on the map. */
        override fun onContentClick(v: View, position: Int, messageInfo: MessageInfo) {
            // Only location messages react to a tap; other content returns at once.
            val place = messageInfo.imMessage?.locationElem ?: return
            AppPrefs.openMap(place.latitude, place.longitude, place.desc)
        }

        override fun onContentRetry(v: View, position: Int, messageInfo: MessageInfo) {
            // Retry asks first, and a confirmation resends through ResendMessageAction with the
            // resend flag set to true.
            ToastDialog.Builder()
                .setMessage(fragment.getString(R.string.message_resend))
                .setSureText(fragment.getString(R.string.message_resend_sure))
                .setCancelText(fragment.getString(R.string.message_cancel))
                .setListener(ResendMessageAction(fragment, messageInfo))
                .build()
                .showDialog(fragment.childFragmentManager)
        }

        override fun onContentLongClick(v: View, position: Int, messageInfo: MessageInfo) {
            // Passes the previous position together with the pressed view to the message layout.
            fragment.binding.chatLayout.messageLayout.scrollToPosition(position - 1, messageInfo, v)
        }
    }

    private class MessageActions(private val fragment: ChatFragment) : MessageLayout.MessageActionCallback {
        /**
         * A reply goes out unchanged as a new send with false; the text flag is not used.
         */
        override fun onReply(msg: MessageInfo, text: Boolean) = fragment.messageViewModel.sendMessage(msg, false)

        override fun onRecall(pos: Int, msg: MessageInfo) = fragment.messageViewModel.revokeMessage(pos, msg)

        /**
         * Both a delete request and a direct delete end in the same deleteMessage call.
         */
        override fun onDeleteRequest(pos: Int, msg: MessageInfo) = fragment.messageViewModel.deleteMessage(pos, msg)

        override fun onMute(pos: Int, msg: MessageInfo) {}

        override fun onDelete(pos: Int, msg: MessageInfo) = fragment.messageViewModel.deleteMessage(pos, msg)

        override fun onCopy(pos: Int, msg: MessageInfo) {
            // Only text messages are copied, and other content leaves the clipboard untouched.
            val text = msg.imMessage?.textElem?.text ?: return
            val clipboard = fragment.mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("message", text))
        }

        override fun onMuteUser(pos: Int, msg: MessageInfo) {}
    }

    // Dialog result handler that ignores the choice.
    object NoOpAction : (Int) -> Unit {
        override fun invoke(result: Int) {}
    }
    /**
     * Result 1 means the user confirmed the call price. Camera and microphone permission is then
     * requested before the call starts.
     */
    class RequestCallPermissionAction(
            private val fragment: ChatFragment,
            private val price: Int
    ) : (Int) -> Unit {
        override fun invoke(result: Int) {
            if (result == 1)
                PermissionHelper.requestCameraAndMic(
                        StartVideoCallAction(fragment, price),
                        "视频聊天需要访问你的"
                ) }

        /**
         * This runs once permissions are granted.
         */
        private class StartVideoCallAction(
                private val fragment: ChatFragment,
                private val price: Int
        ) : () -> Unit {
            override fun invoke() {
                // The extension below needs the activity companion as its receiver, so it is
                // called inside with.
                with(TRTCVideoCallActivity) {
                    startVideoCall()
                }
            }

            private fun TRTCVideoCallActivity.Companion.startVideoCall() {
                with(fragment) {
                    start(mActivity, CallInfo(
                            uid = args.chatInfo.id,
                            isCaller = true,
                            price = price,
                            orderId = null
                    ))
                }
            }
        }
    }
    class NavigateAction(
            private val fragment: ChatFragment
    ) : (Int) -> Unit {
        override fun invoke(result: Int) {
            if (result == 1) {
                // Opens account recharge only after the dialog was confirmed with 1.
                fragment.messageViewModel.navManager.navigate(NavigationDirections.actionToAccountRecharge())
            }
        }
    }
    class SendMessageAction(
            private val fragment: ChatFragment,
            private val position: Int,
            private val message: MessageInfo
    ) : (Int) -> Unit {
        override fun invoke(result: Int) {
            if (result == 1){
                fragment.messageViewModel.sendMessage(message, false)
            }
        }
    }
    class ResendMessageAction(
            private val fragment: ChatFragment,
            private val message: MessageInfo
    ) : (Int) -> Unit {
        override fun invoke(result: Int) {
            if (result == 1)
                // true marks this send as a retry of a message that failed before.
                fragment.messageViewModel.sendMessage(message, true)
        }
    }
    class SendCallback(
            private val view: View,
            private val message: MessageInfo
    ) : V2TIMValueCallback<String> {
        /**
         * The view is enabled again on both success and error. Only success stores the returned
         * remark on the message.
         */
        override fun onSuccess(remark: String?) {
            view.isEnabled = true
            message.remark = remark
        }

        override fun onError(code: Int, desc: String?) {
            view.isEnabled = true
        }
    }
    class MessageLayoutUpdater(
            private val fragment: ChatFragment,
            private val message: MessageInfo
    ) : (Int) -> Unit {
        override fun invoke(result: Int) {
            // Redraws the message only when the dialog returns 1.
            if (result == 1) with(fragment.binding) { chatLayout.messageLayout.updateMessage(message) }
        }
    }

    // Supplies the fragment's arguments bundle for its navigation args.
    class ArgumentsBundleProvider(
            private val fragment: Fragment
    ) : () -> Bundle {
        override fun invoke(): Bundle {
            // Navigation args need a bundle, so a fragment opened without arguments fails here
            // with its own name in the message.
            return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
    }

}
