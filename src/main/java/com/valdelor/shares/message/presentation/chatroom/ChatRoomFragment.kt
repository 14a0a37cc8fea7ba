/*
 * Runs a chat screen over Tencent IM with a danmaku (bullet comment) overlay drawn above the
 * message list. Listeners registered in onCreate and removed in onDestroy filter incoming
 * messages, read receipts and revocations down to the conversation in args.chatInfo and hand them
 * to ChatMessageViewModel. onBindView wires views, the danmaku view, adapter click handlers and
 * observers, and logs in to IM on the first view creation only. Bullet chats come from the loaded
 * room state and from a subscription flow; both go through createDanmaku, which loads the avatar,
 * then drawDanmaku, which adds the item to the view. The asynchronously fetched role gates
 * admin-only actions and the quit-on-pause and rejoin-on-resume handling of "testMeeting".
 */
package com.valdelor.shares.message.presentation.chatroom

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import coil.ImageLoader
import coil.request.ImageRequest
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.VibrateUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.meett.dialog.ChoiceListDialog
import com.valdelor.shares.R
import com.valdelor.shares.app.subscribe.Subscribe
import com.valdelor.shares.app.presentation.redbag.RedBagDialogFragment
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.databinding.MessageFragmentChatRoomBinding
import com.valdelor.shares.message.data.MessageInfo
import com.valdelor.shares.message.presentation.chat.ChatMessageViewModel
import com.valdelor.shares.message.presentation.chat.ui.component.AudioPlayer
import com.valdelor.shares.message.presentation.chat.ui.component.NoticeLayout
import com.valdelor.shares.message.presentation.chat.ui.layout.message.MessageLayout
import com.valdelor.shares.message.presentation.chat.ui.layout.message.ChatMessageAdapter
import com.valdelor.shares.message.presentation.chat.ui.layout.message.content.MessageClickListener
import com.valdelor.shares.message.presentation.chatroom.danmaku.AvatarBubbleStuffer
import com.valdelor.shares.message.presentation.chatroom.danmaku.DanmakuInputDialog
import com.valdelor.shares.message.util.MessageBuilder
import com.valdelor.shares.message.util.MessageInfoUtil
import com.luck.picture.lib.tools.DoubleUtils
import com.tencent.imsdk.BaseConstants
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMValueCallback
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ui.view.setHiddenAsInvisible
import app.ui.view.setShownOrGone
import app.ui.fragment.BaseFragment
import app.access.prompt.UserPrefs
import app.res.theme.notch.NotchUtils
import app.ext.showConfirmDialog
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.transform.CircleCropTransformation
import com.valdelor.shares.NavigationDirections
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.controller.IDanmakuView
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import java.util.HashMap
import master.flame.danmaku.ui.widget.DanmakuTouchHelper
import master.flame.danmaku.ui.widget.DanmakuView
import org.json.JSONObject
import org.kodein.di.instance

@SuppressLint("SetTextI18n")
class ChatRoomFragment : BaseFragment(R.layout.message_fragment_chat_room) {
    private val tag: String = "ChatRoomFragment"
    private val bindingDelegate = FragmentViewBindingDelegate(MessageFragmentChatRoomBinding::class.java, this)
    private val args: ChatRoomFragmentArgs by navArgs()
    /**
     * Stays the plain-member value until a getGroupMembersInfo reply in onBindView or onPause
     * overwrites it, so admin-only paths are off until that reply arrives.
     */
    private var role: Int = V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER
    /**
     * Set in onPause when the quit path starts; onResume reads it once and clears it to decide
     * whether to rejoin.
     */
    private var quitOnPause = false

    private val adapter: ChatMessageAdapter by instance()
    private val viewerViewModel: ViewerViewModel by instance()
    private val viewModel: ChatMessageViewModel by instance()
    private val chatRoomViewModel: ChatRoomViewModel by instance()

    private val subscribe: Subscribe by instance()


    /**
     * Kept as fields so observeSafely in onBindView receives these exact observer instances.
     */
    private val messageObserver = Observer<ChatMessageViewModel.ViewState> {
        onMessageEvent(it)
    }
    private val roomObserver = Observer<ChatRoomViewModel.ViewState> {
        onChatRoomLoaded(it)
    }

    /**
     * Added in onCreate and removed in onDestroy, so it keeps receiving messages while the
     * fragment has no view.
     */
    private val advancedMsgListener =
        object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(msg: V2TIMMessage) {
                // Inside the object expression, this is the listener itself, so new-message
                // callbacks on this listener run one at a time.
                synchronized(this) {
                    LogUtils.iTag(tag, "onRecvNewMessage msgID:${msg.msgID}")
                    // Custom payloads are screened first: typing and AV-call payloads are dropped
                    // outright, and a delete notice ends here instead of becoming a chat row.
                    if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                        if (MessageBuilder.isTypingData(msg.customElem.data)) {
                            return
                        }
                        if (MessageBuilder.isAvCallData(msg.customElem.data)) {
                            LogUtils.iTag(tag, "ignore online invitee message")
                            return
                        }

                        // Payloads that are not JSON throw here and are swallowed, so they fall
                        // through to normal message handling below.
                        try {
                            val str = String(msg.customElem.data)
                            val json = JSONObject(str)
                            // Matches the notice onDelete builds, with msgID and type "3". The
                            // type is compared as the string "3": a payload carrying the number 3
                            // comes back from JSONObject as an Integer, does not match, and is
                            // shown as an ordinary message.
                            if (json.has("msgID") && json.has("type") && json["type"] == "3") {
                                val id = json.getString("msgID")
                                revokeIfSentByAdmin(id, msg)
                                return
                            }
                        } catch (e: Exception) {
                        }
                    }
                    // A null or empty conversion result means the message is ignored entirely.
                    val messageInfo: List<MessageInfo>? = MessageInfoUtil.toMessageInfoList(msg)
                    if (!messageInfo.isNullOrEmpty()) {
                        if (!TextUtils.isEmpty(msg.groupID)) {
                            // A group message is dropped when this screen is a C2C chat, or when
                            // it is a group chat for a different group ID.
                            if (args.chatInfo.type == V2TIMConversation.V2TIM_C2C ||
                                args.chatInfo.id != msg.groupID) {
                                return
                            }
                            // 如果消息来自群，则只处理来自该群的消息
                            viewModel.markReadLimited(false, msg.groupID)
                        } else if (!TextUtils.isEmpty(msg.userID)) {
                            // Mirror of the group check: a C2C message is dropped on a group
                            // screen or when it comes from a different peer.
                            if (args.chatInfo.type == V2TIMConversation.V2TIM_GROUP ||
                                args.chatInfo.id != msg.userID) {
                                return
                            }
                            viewModel.markReadLimited(true, msg.userID)
                        } else {
                            // A message with neither a group ID nor a user ID is dropped.
                            return
                        }
                        LogUtils.dTag(tag, "addMessageInfoList:" + msg.groupID, messageInfo)
                        viewModel.addMessages(messageInfo)
                        // The read flag is set only after the list has been handed to addMessages.
                        for (info in messageInfo) {
                            info.isRead = true
                        }
                    }
                }
            }

            override fun onRecvC2CReadReceipt(receiptList: MutableList<V2TIMMessageReceipt>) {
                if (receiptList.size == 0) {
                    return
                }
                // Keeps the newest receipt from this chat's peer. If no receipt in the list is
                // from the peer, nothing is passed on.
                var lastReceipt: V2TIMMessageReceipt? = null
                for (receipt in receiptList) {
                    // 收到对方已读消息的回执
                    if (TextUtils.equals(receipt.userID, args.chatInfo.id)) {
                        // Example: peer receipts with timestamps 100 and 250 in either order leave
                        // the 250 receipt; receipts from other users are skipped.
                        if (lastReceipt == null || lastReceipt.timestamp < receipt.timestamp) {
                            lastReceipt = receipt
                        }
                    }
                }
                viewModel.onReadReceipt(lastReceipt ?: return)
            }

            // A revocation without an ID is ignored; otherwise the view model marks the matching
            // message as revoked.
            override fun onRecvMessageRevoked(msgID: String?) {
                if (msgID == null) {
                    return
                }
                viewModel.markRevoked(msgID)
            }
        }

    /**
     * Installed with setGroupListener in onCreate, and onDestroy sets the group listener back to
     * null.
     */
    private val groupListener =
        object : V2TIMGroupListener() {
            override fun onGrantAdministrator(
                groupID: String?,
                opUser: V2TIMGroupMemberInfo?,
                memberList: MutableList<V2TIMGroupMemberInfo>?
            ) {
                LogUtils.dTag(tag, groupID, opUser, memberList)
            }

            override fun onMemberInfoChanged(
                groupID: String?,
                v2TIMGroupMemberChangeInfoList: MutableList<V2TIMGroupMemberChangeInfo>?
            ) {
                LogUtils.dTag(tag, groupID, v2TIMGroupMemberChangeInfoList)
                refreshMembers()
            }

            override fun onMemberKicked(
                groupID: String?,
                opUser: V2TIMGroupMemberInfo?,
                memberList: MutableList<V2TIMGroupMemberInfo>?
            ) {
                LogUtils.dTag(tag, groupID, opUser, memberList)
                refreshMembers()
            }
        }

    private var danmakuContext: DanmakuContext? = null

    /**
     * Handles a delete notice: it looks up the notice sender's role in the group, and only a role
     * above plain member marks the referenced message deleted. Notices with no group ID or sender,
     * such as C2C ones, a lookup error or an empty result leave the message untouched.
     */
    private fun revokeIfSentByAdmin(id: String, msg: V2TIMMessage) {
        val groupID: String? = msg.groupID
        val sender: String? = msg.sender
        if (groupID.isNullOrEmpty() || sender.isNullOrEmpty()) {
            return
        }
        V2TIMManager.getGroupManager().getGroupMembersInfo(groupID, listOf(sender),
            object : V2TIMValueCallback<MutableList<V2TIMGroupMemberFullInfo>> {
                override fun onSuccess(v2TIMGroupMemberFullInfos: MutableList<V2TIMGroupMemberFullInfo>?) {
                    val senderRole = v2TIMGroupMemberFullInfos?.firstOrNull()?.role ?: return
                    // Any role value greater than the member constant counts as an administrator
                    // here.
                    if (senderRole > V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER) {
                        viewModel.markDeleted(id, msg)
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    LogUtils.dTag(tag, "onError $code=$desc")
                }
            })
    }

    /**
     * Calls viewModel.initialize only once IM is logged in. If already logged in it initializes at
     * once; otherwise it logs in and initializes only on ERR_SUCC, and any other code shows a
     * toast and is logged. Runs on the first view creation and again when the error view is
     * tapped.
     */
    private fun loginIm() {
        val loginStatus = V2TIMManager.getInstance().loginStatus
        if (loginStatus != V2TIMManager.V2TIM_STATUS_LOGINED) {
            viewerViewModel.loginIm { code, desc ->
                if (code == BaseConstants.ERR_SUCC) {
                    viewModel.initialize()
                } else {
                    ToastUtils.showShort("登录im服务器失败：$code,$desc")
                    LogUtils.d("登录im服务器失败：$desc")
                }
            }
        } else {
            viewModel.initialize()
        }
    }

    private fun refreshMembers() {

    }

    /**
     * Leaving is deferred: navigation happens only when the LiveData from liveTimeMutation emits,
     * which then calls onRoomReset.
     */
    private fun exitRoom() {
        chatRoomViewModel.liveTimeMutation().observe(
            this,
            ::onRoomReset
        )
    }

    /**
     * The emitted value is ignored. The danmaku view is released before popping the back stack.
     */
    private fun onRoomReset(result: Any?) {
        binding.danmakuView.release()
        viewModel.navManager.popBackStack()
    }

    /**
     * Marks an up-fetch as in progress before requesting a refresh; onMessageEvent clears the flag
     * when the next message state arrives.
     */
    private fun onMessageListReady() {
        adapter.upFetchModule.isUpFetching = true
        viewModel.refresh()
    }

    /**
     * A null hasError counts as no error, and the error view is only considered while the adapter
     * holds no rows.
     */
    private fun updateErrorVisibility(hasError: Boolean?) {
        val error = binding.error
        // only show error if list is empty
        val show = adapter.data.isNullOrEmpty() && hasError == true
        error.setHiddenAsInvisible(show)
    }

    /**
     * Writing false back notifies this observer again, and that false value is ignored, so a
     * scroll request is handled once.
     */
    private fun onScrollRequested(scroll: Boolean?) {
        // scroll to bottom
        if (scroll == true) {
            binding.chatLayout.messageLayout.scrollToEnd()
            viewModel.messagesChanged.value = false
        }
    }

    /**
     * Configures the input bar: album, camera, location and order actions are turned off, red bag
     * and danmaku actions are on, and the gift and call buttons are hidden.
     */
    private fun setupInputLayout() {
        val inputLayout = binding.chatLayout.inputLayout
        inputLayout.visibility = View.VISIBLE
        inputLayout.tvLimit.visibility = View.GONE
        inputLayout.setBackgroundColor(Color.TRANSPARENT)
        inputLayout.setAlbumEnable(false)
        inputLayout.setCameraEnable(false)
        inputLayout.setLocationEnable(false)
        inputLayout.setOrderEnable(false)
        inputLayout.setRedBagEnable(true)
        inputLayout.setDanMuEnable(true)
        inputLayout.setActionClickListener {
            when (it) {
                R.id.btn_send_dm -> {
                    // Fast double taps are ignored so only one dialog or navigation starts.
                    if (DoubleUtils.isFastDoubleClick()) {
                        return@setActionClickListener
                    }
                    // A null text from the dialog sends nothing; otherwise the bullet chat is
                    // created and a toast shows each time the returned LiveData emits while the
                    // fragment is active.
                    DanmakuInputDialog.newInstance()
                        .withOnSend { text ->
                            text ?: return@withOnSend
                            chatRoomViewModel.createBulletChat(text)
                                .observe(this@ChatRoomFragment) {
                                    ToastUtils.showShort("弹幕发送成功")
                                }
                        }.showDialog(childFragmentManager)
                }
                R.id.red_bag -> {
                    if (DoubleUtils.isFastDoubleClick()) {
                        return@setActionClickListener
                    }
                    // Opens the red-bag send screen and passes this fragment's destination ID as
                    // its argument.
                    viewModel.navManager.navigate(
                        NavigationDirections.actionToRedBagSend(R.id.ChatRoomFragment)
                    )
                }
            }
        }
        val btnGIft = inputLayout.btnGIft
        btnGIft.setShownOrGone(false)
        val btnCall = inputLayout.btnCall
        btnCall.setShownOrGone(false)

        // Prefills the text box with chatInfo.name when that is non-empty.
        if (!args.chatInfo.name.isNullOrEmpty()) {
            inputLayout.inputText.setText(args.chatInfo.name)
        }
    }

    /**
     * Styles the title bar in white on a transparent background; the right title opens a confirm
     * dialog that shows the rules text with start gravity.
     */
    private fun setupTitleBar() {
        val titleBar = binding.chatLayout.titleBar
        titleBar.setLeftIcon(R.drawable.ic_back_white)

        titleBar.middleTitle.setTextColor(Color.WHITE)
        titleBar.middleTitle.setTextSize(20f)
        titleBar.leftTitle.setTextColor(Color.WHITE)
        titleBar.leftTitle.setTextSize(20f)

        //规范
        titleBar.rightTitle.text = "规范"
        titleBar.rightTitle.setTextSize(14f)
        titleBar.rightTitle.setClickListener {
            childFragmentManager.showConfirmDialog(
                "规范",
                "来都来了，规矩遵守一下呗：\n" +
                        "\n" +
                        "1、文明聊天，不涉黄赌毒，不涉政，不发表任何违法违纪的言论。\n" +
                        "\n" +
                        "2、说归说，闹归闹，千万不要打广告，你一发就封号，不跟你开玩笑。\n" +
                        "\n" +
                        "3、平台事平台聊，联系方式咱不要，要了就是挖墙脚，这好吗？这不好",
                "我知道了",
                gravity = Gravity.START
            )
        }
        titleBar.setRightIcon(0)
        titleBar.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * With null state data nothing happens. Otherwise every stored bullet chat is drawn as a
     * non-live danmaku not marked as the user's own, with the avatar background only when
     * AppHelper.isFuture reports the creator's VIP expiry as in the future, and the mute end time
     * goes to the input bar.
     */
    private fun onChatRoomLoaded(state: ChatRoomViewModel.ViewState) {
        state.data?.let { lr ->
            lr.worldChannelExtend.bulletChats.forEach { cr ->
                cr ?: return@forEach
                createDanmaku(cr.content, cr.createrId,cr.creater.avatar?.url,false,false,
                    AppHelper.isFuture(cr.creater.vipExpiredAt?.toString()))
            }
            binding.chatLayout.inputLayout.setGroupMute(lr.worldChannelExtend.mute?.endAt)
            chatRoomViewModel.liveTimeMutation()
        }
    }

    /**
     * Every state emission clears the up-fetch flag set in onMessageListReady.
     */
    private fun onMessageEvent(state: ChatMessageViewModel.ViewState) {
        state.infos
        adapter.upFetchModule.isUpFetching = false
    }


    /**
     * Builds the extra map that travels with a danmaku and hands it to drawDanmaku. The avatar is
     * loaded through Coil with a circle crop, and a failed load leaves a null bitmap rather than
     * skipping the item. userHash is passed on as drawDanmaku's text argument.
     */
    private fun createDanmaku(
        content: String?,
        userHash: String?,
        avatarUrl: String?,
        isLive: Boolean,
        isMe: Boolean,
        showAvatarBg: Boolean
    ) {
        // The coroutine runs in the fragment's lifecycleScope and suspends while the fragment is
        // below STARTED, so items created in the background appear on return.
        lifecycleScope.launchWhenStarted {
            // 创建图片请求
            val request = ImageRequest.Builder(mActivity)
                .data(avatarUrl) // 头像的图片链接
                .transformations(CircleCropTransformation())
                .build()

            val imageLoader: ImageLoader = Coil.imageLoader(mActivity)
            val result = imageLoader.execute(request)

            val bitmap = result.drawable?.let { ImageUtils.drawable2Bitmap(it) }

            val extra: MutableMap<String, Any?> = HashMap(16)
            extra["content"] = content
            extra["avatar"] = bitmap
            // Stored as an empty string because onDanmakuClick calls toString on it, and a null
            // would become the text "null".
            extra["avatarUrl"] = avatarUrl?:""
            extra["isMe"] = isMe
            // The background bitmap is decoded from resources on every call that asks for it.
            if (showAvatarBg) {
                val avatarBgBitmap = BitmapFactory.decodeResource(resources,R.drawable.danmaku_avatar_bg)
                extra["avatarBg"] = avatarBgBitmap
            }
            drawDanmaku(userHash, extra, isLive, isMe)
        }
    }

    /**
     * The text parameter carries the creator's user hash, not the message; onDanmakuClick reads it
     * back from userHash to open that user's page.
     */
    private fun drawDanmaku(
        text:String?,
        extra: Map<String, Any?>,
        islive: Boolean,
        isme: Boolean
    ) {
        // Items requested before setupDanmaku has created the context are dropped silently.
        val config = danmakuContext ?: return
        val danmaku = config.mDanmakuFactory.createDanmaku(1)
            ?: return
        danmaku.userHash = text
        // The extra map is kept as the tag; the cache proxy in setupDanmaku clears it on release,
        // and onDanmakuClick reads avatarUrl from it.
        danmaku.tag = extra

        // A null content becomes the literal text "null" through toString.
        danmaku.text = extra["content"].toString()
        danmaku.padding = 5
        // The user's own items get priority 1 and all others 0.
        danmaku.priority = if (isme) 1 else 0
        danmaku.isLive = islive
        // Scheduled 200 after the view's current time, so the item enters just after the present
        // position.
        danmaku.time = binding.danmakuView.currentTime + 200
        danmaku.textSize = 25F
        danmaku.textColor = Color.WHITE
        danmaku.textShadowColor = Color.TRANSPARENT
        danmaku.borderColor = Color.GREEN
        binding.danmakuView.addDanmaku(danmaku)
    }

    private val binding: MessageFragmentChatRoomBinding by bindingDelegate

    fun isSwipeEnabled(): Boolean = false
    /**
     * Wires the title bar back icon to exitRoom, the message action callbacks, the title bar and
     * input bar, hides the keyboard and the notice bar, and routes outgoing messages through
     * guard.
     */
    private fun setupViews() {
            binding.chatLayout.titleBar.leftIcon.setClickListener {
            exitRoom()
        }
            binding.chatLayout.setMessageActionListener(MessageActionListener())
            setupTitleBar()
            KeyboardUtils.hideSoftInput(binding.chatLayout.inputLayout.inputText)

            val noticeLayout: NoticeLayout? = binding.chatLayout.noticeLayout
            noticeLayout?.visibility = View.GONE
            setupInputLayout()
            // Chat info is set only when the layout holds a different conversation ID, so an
            // unchanged conversation is not reset.
            if (binding.chatLayout.chatInfo?.id != args.chatInfo.id) {
                binding.chatLayout.setChatInfo(args.chatInfo)
            }
            binding.chatLayout.inputLayout.setMessageHandler { info: MessageInfo -> guard(info) }

    }

    /**
     * Sends with false as the second argument; the retry path in onContentRetry passes true.
     */
    private fun guard(info: MessageInfo){
        viewModel.sendMessage(info, false)
    }

    /**
     * Creates the danmaku context and prepares the view with an empty parser, so the view starts
     * blank and every item comes from drawDanmaku. Map keys are danmaku type values as the library
     * takes them: key 1 is limited to 8 lines, and keys 1 and 5 have overlap prevention turned on.
     */
    private fun setupDanmaku() {
        val mapOfMaxLines: MutableMap<Int, Int> = HashMap(16)

        mapOfMaxLines[1] = 8
        val mapOfOverlappingEnabled: MutableMap<Int, Boolean> = HashMap(16)
        mapOfOverlappingEnabled[1] = true
        mapOfOverlappingEnabled[5] = true

        // 设置最大显示行数
        danmakuContext = DanmakuContext.create()
        danmakuContext
            ?.setDuplicateMergingEnabled(false)
            ?.setScrollSpeedFactor(1.2f)
            ?.setScaleTextSize(1.2f)
            ?.setCacheStuffer(AvatarBubbleStuffer(), object : BaseCacheStuffer.Proxy() {
                // Dropping the tag on release lets go of the extra map and the avatar bitmaps it
                // references.
                override fun releaseResource(danmaku: BaseDanmaku?) {
                    danmaku?.tag = null
                }

                override fun prepareDrawing(danmaku: BaseDanmaku?, flag: Boolean) {}
            })
            ?.setMaximumLines(mapOfMaxLines)
            ?.preventOverlapping(mapOfOverlappingEnabled)

        val danmakuParser = object : BaseDanmakuParser() {
            override fun parse(): IDanmakus {
                return Danmakus()
            }
        }

        binding.danmakuView.setCallback(object : DrawHandler.Callback {
            // Playback starts only once preparation finishes, not right after prepare is called.
            override fun prepared() {
                binding.danmakuView.start()
            }
            override fun drawingFinished() {}
            override fun danmakuShown(danmaku: BaseDanmaku?) {
            }
            override fun updateTimer(timer: DanmakuTimer?) {
            }
        })

        binding.danmakuView.prepare(danmakuParser, danmakuContext)
        binding.danmakuView.enableDanmakuDrawingCache(true)
        var helper: DanmakuTouchHelper? = null
        // Reads the view's private mTouchHelper field by reflection; if the field is missing,
        // unreadable or of another type, helper stays null and only the message list receives
        // touches.
        try {
            val callbackField = binding.danmakuView.javaClass.getDeclaredField("mTouchHelper")
            callbackField.isAccessible = true
            val tmpHelper: Any? = callbackField.get(binding.danmakuView)
            if (tmpHelper is DanmakuTouchHelper) {
                helper = tmpHelper
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Both handlers see every event, because each result is computed before they are combined;
        // the event counts as consumed if either one handled it.
        binding.danmakuView.setOnTouchListener { _, event ->
            // dispatchTouchEvent
            val danmakuTouchEvent = binding.chatLayout.messageLayout.dispatchTouchEvent(event)
            // 需要处理弹幕点击事件
            val helperTouch = helper?.onTouchEvent(event) ?: false
            // 处理了消息或弹幕点击事件 则返回， 否则在底层处理
            danmakuTouchEvent || helperTouch
        }
        binding.danmakuView.setOnDanmakuClickListener(object :
            IDanmakuView.OnDanmakuClickListener {
            override fun onDanmakuClick(danmakus: IDanmakus): Boolean {
                // With several overlapping danmakus under the finger, the last one in the
                // collection opens the user center with its creator hash and avatar URL.
                val latest = danmakus.last()
                return if (latest != null) {
                    val extra = latest.tag as Map<*, *>
                    val avatarUrl = extra["avatarUrl"].toString()
                    chatRoomViewModel.navManager.navigate(
                        NavigationDirections.actionToUserCenter(latest.userHash, avatarUrl)
                    )
                    true
                } else {
                    false
                }
            }

            override fun onViewClick(view: IDanmakuView?): Boolean {
                return false
            }

            override fun onDanmakuLongClick(danmakus: IDanmakus?): Boolean {
                return false
            }
        })
    }
    /**
     * Order matters here: views and danmaku are set up before adapter providers are registered,
     * the adapter is attached after them, and login runs only on the first view creation. The
     * own-role lookup is asynchronous, so role can still be the member default while the rest of
     * the setup runs.
     */
    override fun onBindView(view: View, savedInstanceState: Bundle?) {


        V2TIMManager.getGroupManager().getGroupMembersInfo(args.chatInfo.id, listOf(UserPrefs.getUserId()),
            object : V2TIMValueCallback<MutableList<V2TIMGroupMemberFullInfo>> {
                override fun onSuccess(v2TIMGroupMemberFullInfos: MutableList<V2TIMGroupMemberFullInfo>?) {
                    if (!v2TIMGroupMemberFullInfos.isNullOrEmpty()) {
                        role = v2TIMGroupMemberFullInfos[0].role
                        LogUtils.dTag(tag, role)
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    LogUtils.dTag(tag, "onError $code=$desc")
                }
            })
        NotchUtils.addFragmentTopPadding(this, binding.chatLayout.titleBar)
        viewModel.updateChatInfo(args.chatInfo)
        setupViews()
        setupDanmaku()
        // Row Adapter
        adapter.addProviders(view.context, null, object  :
            MessageClickListener() {
            override fun onContentClick(view: View, pos: Int, msg: MessageInfo) {
                // deal with redpacket
                if (msg.state == 137) {
                    if (DoubleUtils.isFastDoubleClick()) {
                        return
                    }
                    val localCustomData = msg.imMessage?.localCustomData
                    // Local custom data wins when non-blank; otherwise the cloud value is used.
                    val cloudCustomData = if (localCustomData.isNullOrBlank()) msg.imMessage?.cloudCustomData else localCustomData
                    if (cloudCustomData == "已过期"){
                        ToastUtils.showLong("红包已过期")
                        return
                    }
                    val dataRaw = msg.imMessage?.customElem?.data ?:return
                    val dataJson = Uri.parse(String(dataRaw))
                    if (dataJson.isOpaque || dataJson.getQueryParameter("type") != "1051") {
                        return
                    }
                    val id = dataJson.getQueryParameter("id")?: return
                    // A blank status or the default status text opens the claim dialog, and every
                    // other status opens the detail screen. The claim callback writes the new
                    // status into both local and cloud data and redraws the row, so the next click
                    // follows the new status.
                    if (cloudCustomData.isNullOrBlank() || cloudCustomData == "点击领取红包") {
                        RedBagDialogFragment.newInstance(id)
                            .onClaimChanged { status, _ ->
                                msg.imMessage?.cloudCustomData = status
                                msg.imMessage?.localCustomData = status
                                adapter.notifyItemChanged(pos)
                            }.showDialog(childFragmentManager)
                    }else{
                        chatRoomViewModel.navManager.navigate(NavigationDirections.actionToRedBagDetail(id))
                    }
                }
            }

            override fun onContentAction(view: View, pos: Int, msg: MessageInfo) {
                // Only roles above plain member react: a short vibration, then the same scroll
                // call as a long click.
                if (role > V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER){
                    VibrateUtils.vibrate(10L)
                    val messageLayout: MessageLayout? = binding.chatLayout.messageLayout
                    messageLayout?.scrollToPosition(pos - 1, msg, view)
                }
            }

            // Asks for confirmation; only result 1 resends, with true as the second argument.
            override fun onContentRetry(view: View, pos: Int, msg: MessageInfo) {
                childFragmentManager.showConfirmDialog(
                    "提示",
                    "确定重发此消息吗", "重发", "取消",
                    onResult = { i ->
                        if (i == 1) {
                            viewModel.sendMessage(msg, true)
                        }
                    }
                )
            }

            override fun onContentLongClick(view: View, pos: Int, msg: MessageInfo) {
                val messageLayout: MessageLayout? = binding.chatLayout.messageLayout
                messageLayout?.scrollToPosition(pos - 1, msg, view)
            }
        })
        // Pulling for older messages at the top runs onMessageListReady.
        adapter.upFetchModule.setOnUpFetchListener {
            onMessageListReady()
        }

        observeSafely(viewModel.liveState, messageObserver)
        observeSafely(chatRoomViewModel.liveState, roomObserver)

        chatRoomViewModel.initialize()

        // bind status
        viewModel.historyError.observe(viewLifecycleOwner) { updateErrorVisibility(it) }
        binding.error.setClickListener { loginIm() }

        binding.chatLayout.messageLayout.adapter = adapter

        // scroll to bottom on new edition
        viewModel.messagesChanged.observe(viewLifecycleOwner) { onScrollRequested(it) }

        // Only the first view creation records the start time and logs in; later recreations skip
        // this, and onResume's rejoin check tests for a count above 1.
        if (viewCreatedCount() == 1) {
            viewModel.startTime = System.currentTimeMillis()
            loginIm()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // A null subscription means no live bullet chats. Each response with a bullet chat is
            // drawn as live, marked as the user's own when the creator ID equals the stored user
            // ID.
            subscribe.getBulletChatSubscription()?.collect { response ->
                val bulletChat = response.data?.createBulletChatIterator ?: return@collect
                createDanmaku(
                    bulletChat.content,
                    bulletChat.createrId,
                    bulletChat.creater.avatar?.url,
                    true,
                    bulletChat.createrId == UserPrefs.getUserId(),
                    AppHelper.isFuture(bulletChat.creater.vipExpiredAt?.toString())
                )
            }
        }

    }

    /**
     * The listeners are tied to the fragment's lifetime, not the view's, so they are in place
     * before the first view is bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //增加V2TIMAdvancedMsgListener监听
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener)
        //增加V2TIMGroupListener监听
        V2TIMManager.getInstance().setGroupListener(groupListener)
    }

    /**
     * Undoes onCreate's registrations, clears the conversation in the view model, hides the
     * keyboard and stops and releases the shared AudioPlayer instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener)
        V2TIMManager.getInstance().setGroupListener(null)
        viewModel.onConversationCleared(args.chatInfo)
        KeyboardUtils.hideSoftInput(mActivity)
        //释放对象
        AudioPlayer.getInstance().stop()
        AudioPlayer.getInstance().release()
    }

    override fun onDestroyView() {
        // Found through the view before super runs, while the view still exists.
        view?.findViewById<DanmakuView>(R.id.danmakuView)?.release()
        super.onDestroyView()
    }

    /**
     * Pauses danmaku playback if the view is prepared. For "testMeeting" while the cached role is
     * member, it re-checks the role and quits the group only if the fresh answer is still member;
     * a failed lookup quits anyway.
     */
    override fun onPause() {
        super.onPause()
        if (binding.danmakuView.isPrepared()){
            binding.danmakuView.pause()
        }
        if (args.chatInfo.id == "testMeeting" && role == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER) {
            quitOnPause = true
            V2TIMManager.getGroupManager().getGroupMembersInfo(args.chatInfo.id, listOf(UserPrefs.getUserId()),object : V2TIMValueCallback<MutableList<V2TIMGroupMemberFullInfo>> {
                override fun onSuccess(v2TIMGroupMemberFullInfos: MutableList<V2TIMGroupMemberFullInfo>?) {
                    if (!v2TIMGroupMemberFullInfos.isNullOrEmpty()) {
                        role = v2TIMGroupMemberFullInfos[0].role
                        LogUtils.dTag(tag, role)
                        if (role == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER){
                            V2TIMManager.getInstance().quitGroup(
                                "testMeeting",
                                object : V2TIMCallback {
                                override fun onSuccess() {
                                    LogUtils.dTag(tag, "quitGroup onSuccess")
                                }
                                override fun onError(code: Int, desc: String?) {
                                    LogUtils.dTag(tag, "quitGroup onError code:$code desc:$desc")
                                }
                            })
                        }
                    }
                }
                // The lookup failure path quits without knowing the role.
                override fun onError(code: Int, desc: String?) {
                    LogUtils.dTag(tag, "onError $code=$desc")
                    V2TIMManager.getInstance().quitGroup("testMeeting", object : V2TIMCallback {
                        override fun onSuccess() {
                            LogUtils.dTag(tag, "quitGroup onSuccess")
                        }
                        override fun onError(code: Int, desc: String?) {
                            LogUtils.dTag(tag, "quitGroup onError code:$code desc:$desc")
                        }
                    })
                }
            })
        }
    }


    override fun onResume() {
        super.onResume()
        // Playback resumes only for a prepared view that is actually paused.
        if (binding.danmakuView.isPrepared() && binding.danmakuView.isPaused()){
            binding.danmakuView.resume()
        }
        // Rejoins "testMeeting" after a pause or on a later view bind, mirroring the quit in
        // onPause. The first bind goes through loginIm instead.
        val rejoin = quitOnPause
        // Cleared right away so one pause leads to at most one rejoin. Example: first bind with no
        // pause gives count 1 and rejoin false, so no join; after a pause rejoin is true, so the
        // group is joined.
        quitOnPause = false
        if (args.chatInfo.id == "testMeeting" && (viewCreatedCount() > 1 || rejoin) && role == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER) {
            //加入群
            V2TIMManager.getInstance().joinGroup("testMeeting", "进入世界频道", object : V2TIMCallback {
                override fun onError(code: Int, desc: String?) {
                    LogUtils.dTag(tag, "joinGroup onError code:$code desc:$desc")
                }
                override fun onSuccess() {
                    LogUtils.dTag(tag, "joinGroup onSuccess")
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner and enabled from the start, so back presses go through
        // exitRoom while the view exists.
        mActivity.onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object :OnBackPressedCallback(true)
            {
                override fun handleOnBackPressed() {
                    exitRoom()
                }
            }

        )
    }

    /**
     * Receives the message layout's action callbacks and turns them into view model calls, confirm
     * dialogs or group calls.
     */
    private inner class MessageActionListener : MessageLayout.MessageActionCallback {
        /**
         * The text flag is passed straight through as sendMessage's second argument.
         */
        override fun onReply(msg: MessageInfo, text: Boolean) {
            viewModel.sendMessage(msg, text)
        }

        override fun onRecall(pos: Int, msg: MessageInfo) {
            viewModel.revokeMessage(pos, msg)
        }

        /**
         * Deletion happens only after confirmation with result 1.
         */
        override fun onDeleteRequest(pos: Int, msg: MessageInfo) {
            childFragmentManager.showConfirmDialog(
                "提示", "是否删除该条消息？",
                "确定", "取消",
                onResult = { i ->
                    if (i == 1) {
                        viewModel.deleteMessage(pos, msg)
                    }
                }
            )
        }


        /**
         * Messages without an IM message get no dialog. Choice 0 gives 3600 seconds, choice 1
         * gives 24*60*60 = 86400, choice 2 gives 365*24*60*60 = 31536000, which fits in an Int;
         * the last choice or any other index returns without muting.
         */
        override fun onMute(pos: Int, msg: MessageInfo) {
            if (msg.imMessage != null) {
                val choices = arrayListOf("1小时","24小时","永久","取消")
                ChoiceListDialog.newInstance(-1, choices).setOnItemClick {
                    val time: Int = when (it) {
                        0 -> 60 * 60
                        1 -> 24 * 60 * 60
                        2 -> 365 * 24 * 60 * 60
                        else -> return@setOnItemClick
                    }
                    muteMember(msg, time, choices[it])
                }.showDialog(childFragmentManager)
            }
        }

        /**
         * Mutes the sender in the message's group for the given seconds. On success it toasts with
         * the label and also calls setMute without observing the result. On error, code 10004
         * falls back to setMute and toasts when that emits, code 10007 shows a toast, and every
         * error is logged.
         */
        private fun muteMember(info: MessageInfo, seconds: Int, label: String) {
            val message = info.imMessage ?: return
            V2TIMManager.getGroupManager().muteGroupMember(
                message.groupID, message.sender, seconds,
                object : V2TIMCallback {
                    override fun onError(code: Int, desc: String) {
                        when(code){
                            10004 -> {
                                message.sender?.let { user ->
                                    chatRoomViewModel.setMute(user, seconds).observe(this@ChatRoomFragment){
                                        ToastUtils.showShort("已将对方禁言$label")
                                    }
                                }
                            }
                            10007 ->{
                                ToastUtils.showShort("操作权限不足,无法禁言")
                            }
                        }
                        LogUtils.dTag("ChatViewModel", "禁言onError ",code, desc)

                    }

                    override fun onSuccess() {
                        LogUtils.dTag("ChatViewModel", "禁言onSuccess")
                        ToastUtils.showLong("已将对方禁言$label")
                        message.sender?.let { user ->
                            chatRoomViewModel.setMute(user, seconds)
                        }

                    }
                }
            )
        }

        /**
         * After confirmation it sends a group notice whose JSON holds the target's uuid as msgID
         * and type "3". Receivers handle it in onRecvNewMessage, and revokeIfSentByAdmin deletes
         * the message only when this sender's role is above member.
         */
        override fun onDelete(pos: Int, msg: MessageInfo) {
            childFragmentManager.showConfirmDialog(
                "提示",
                "是否删除该条消息？删除后全部成员不可见",
                "确定", "取消",
                onResult = { i ->
                    if (i == 1) {
                        val data = JSONObject()
                        data.put("msg", "管理员删除了一条消息")
                        data.put("msgID", msg.uuid)
                        data.put("type", "3")
                        val customData = data.toString()
                        val deleteMessage = MessageBuilder.createCustomMessage(customData,"管理员删除了一条消息")
                        viewModel.sendGroupMessage(deleteMessage, false,msg)
                    }
                }
            )
        }

        override fun onCopy(pos: Int, msg: MessageInfo) {
            val clipboard =
                mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies only rows whose state is 0 and that carry a text element; anything else
            // leaves the clipboard unchanged.
            if (msg.state == 0) {
                val textElem = msg.imMessage?.textElem
                if (textElem != null) {
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(
                            "message", textElem.text
                        )
                    )
                }
            }
        }

        /**
         * Bans the sender through the view model; messages without a sender do nothing, and the
         * toast shows on each emission.
         */
        override fun onMuteUser(pos: Int, msg: MessageInfo) {
            msg.imMessage?.sender?.let { user ->
                chatRoomViewModel.banUser(user).observe(this@ChatRoomFragment){
                    ToastUtils.showShort("已将对方封号")
                }
            }
        }
    }
}
