package com.valdelor.message.chat

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.valdelor.api.chat.ChatDetail
import com.valdelor.api.fragment.GiftItem
import com.valdelor.api.fragment.OrderDetail
import com.valdelor.api.type.AccreditStatus
import com.valdelor.common.ui.vm.ChatViewModel
import com.valdelor.common.utils.AppPrefs
import com.valdelor.common.utils.ContentUtils
import com.valdelor.common.utils.image.ImageEngineProvider
import com.valdelor.common.widget.gift.panel.GiftPanel
import com.valdelor.common.meett.dialog.ComPopTips
import com.valdelor.message.R
import com.valdelor.message.databinding.MessageActivityChatBinding
import com.valdelor.message.insets.EditTextInsetsCallback
import com.valdelor.message.insets.RootInsetsCallback
import com.valdelor.message.insets.ViewInsetsCallback
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.ralrario.base.mvvm.activity.BaseActivity
import app.access.prompt.ResourceProvider as AppResources
import com.tencent.imsdk.v2.V2TIMMessage
import com.valdelor.shares.message.presentation.gift.GiftAnimDialog as GiftAniPlayDialog
import com.valdelor.shares.message.data.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.LogUtils
import com.tencent.qcloud.tim.uikit.TUIKit
import com.valdelor.shares.message.util.MessageBuilder
import com.valdelor.shares.message.util.BitmapSaver
import java.io.File
import java.util.ArrayList
import org.json.JSONObject
import com.tencent.mmkv.MMKV
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.valdelor.shares.message.data.MessageInfo
import com.valdelor.shares.message.presentation.chat.ui.component.TitleBarLayout
import com.valdelor.shares.message.presentation.chat.ui.layout.inputmore.ActionItem

/**
 * 聊天页面
 */
@SuppressLint("SetTextI18n")
@Route(path = "/message/ChatActivity")
class ChatActivity :
    BaseActivity<ChatViewModel, MessageActivityChatBinding>() {
    private var chatInfo: ChatInfo? = null
    private var viewerWealth = 0

    private var comPopTips: ComPopTips? = null
    var messageLoaded = false
    private var giftDialog: GiftAniPlayDialog? = null
    private var giftPanel: GiftPanel? = null
    private val newMessageListener: IMEventListener = object : IMEventListener() {
        override fun onNewMessage(m: V2TIMMessage?) {
            // Only messages whose sender equals chatInfo.id can trigger a gift animation. The
            // unread count refresh below runs for every new message.
            if (m?.sender == chatInfo?.id) {
                m?.let {
                    if (it.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                        val customElem = it.customElem
                        val data = customElem.data
                        val message = String(data)
                        val giftId = JsonUtils.getString(message, "giftId")
                        // Only custom messages with a non-empty giftId and type "0" play an
                        // animation, so type "1" messages from sendGiftMsg never do. getString
                        // requires an "animation" key in the payload.
                        if (!giftId.isNullOrEmpty() && JsonUtils.getString(message, "type") == "0") {
                            val gift = JSONObject(message).getString("animation")
                            showGift(gift)
                        }
                    }
                }
            }

            // Runs one second after each new message. Any exception is swallowed, which leaves the
            // title as it was.
            binding.chatLayout.titleBar.postDelayed({
                try {
                    // A positive count is shown as text with 15 px horizontal padding. Zero or
                    // less clears the text and the padding.
                    if (ConversationManagerKit.getInstance().getUnreadTotal() > 0) {
                        binding.chatLayout.titleBar.leftTitle.text =
                            ConversationManagerKit.getInstance().getUnreadTotal().toString()
                        binding.chatLayout.titleBar.leftTitle.setPadding(15, 0, 15, 0)
                    } else {
                        binding.chatLayout.titleBar.leftTitle.text = ""
                        binding.chatLayout.titleBar.leftTitle.setPadding(0, 0, 0, 0)
                    }
                } catch (ignored: Exception) {
                }
            }, 1000)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        //判断点击的是否输入框以外的区域
        val inputLayout = binding.chatLayout.inputLayout
        val inputEmojiButton = inputLayout?.findViewById<View>(R.id.img_input_emoji)
        val inputVoice = inputLayout?.findViewById<View>(R.id.input_switch)
        val inputAudio = inputLayout?.findViewById<View>(R.id.send_audio)
        val inputGoneLayout = inputLayout?.findViewById<View>(R.id.input_gone_layout)
        val moreInputButton = inputLayout?.findViewById<View>(R.id.btn_more_input)
        val inputText = inputLayout?.findViewById<View>(R.id.input_text)
        // The first listed view that contains the touch point receives the event, and views not
        // found are skipped. Any non-null result is returned as is, even false, so
        // super.dispatchTouchEvent only runs when no listed view was hit.
        val handled =
            dispatchTouchToView(ev, inputEmojiButton)
                ?: dispatchTouchToView(ev, inputVoice)
                ?: dispatchTouchToView(ev, inputAudio)
                ?: dispatchTouchToView(ev, inputGoneLayout)
                ?: dispatchTouchToView(ev, moreInputButton)
                ?: dispatchTouchToView(ev, inputText)
        return handled ?: super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        // Runs before super.finish(). onDestroy calls it again, so both exit paths reach it.
        binding.chatLayout.exitChat()
        super.finish()
    }

    override fun initEventAndData() {
        LogUtils.eTag("TIMLog", intent.extras, intent.extras?.getString("ext"))
        // Without a chatInfo extra, the activity closes before any listener is registered.
        if (intent.getSerializableExtra("chatInfo") == null) {
            finish()
            return
        }
        chatInfo = intent.getSerializableExtra("chatInfo") as ChatInfo
        setupChat()
        TUIKit.addIMEventListener(newMessageListener)

        BusUtils.register(this)

        // WindowInsets.Type and insets animation callbacks exist only from API 30, so older
        // devices get none of these callbacks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val rootCallback = RootInsetsCallback(
                WindowInsets.Type.systemBars(),
                WindowInsets.Type.ime()
            )
            // The same callback object handles both the insets animation and applied insets for
            // the root.
            binding.root.setWindowInsetsAnimationCallback(rootCallback)
            binding.root.setOnApplyWindowInsetsListener(rootCallback)

            binding.chatLayout.inputLayout.setWindowInsetsAnimationCallback(
                ViewInsetsCallback(
                    binding.chatLayout.inputLayout,
                    WindowInsets.Type.systemBars(),
                    WindowInsets.Type.ime(),1
                )
            )
            binding.chatLayout.messageLayout.setWindowInsetsAnimationCallback(
                ViewInsetsCallback(
                    binding.chatLayout.messageLayout,
                    WindowInsets.Type.systemBars(),
                    WindowInsets.Type.ime()
                )
            )
            binding.chatLayout.inputLayout.inputText.setWindowInsetsAnimationCallback(
                EditTextInsetsCallback(
                    binding.chatLayout.inputLayout.inputText

                )
            )

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results of CHOOSE_REQUEST are handled. Each selected item is sent as its
        // own message in selection order.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                if (data != null) {
                    // 图片选择结果回调
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    for (i in selectList.indices) {
                        val message = pickedMediaMessage(selectList[i])

                        // The message is built either way but is only sent when a messageHandler
                        // is present.
                        if (binding.chatLayout.inputLayout?.messageHandler != null) {
                            binding.chatLayout.inputLayout?.messageHandler?.invoke(message)
                            binding.chatLayout.inputLayout?.hideInputMore()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.chatLayout.exitChat()
        TUIKit.removeIMEventListener(newMessageListener)

        BusUtils.unregister(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        TUIKit.removeIMEventListener(newMessageListener)
        BusUtils.unregister(this)
        binding.chatLayout.messages.removeObservers(this)
        mViewModel.chatInfo.removeObservers(this)
        //重新解析 Intent 数据
        initEventAndData()
    }

    fun onOrderStatusChange(orderDetail: OrderDetail?) {
        if (orderDetail != null) {
            // Removes every order with the same id. A null detail changes nothing.
            orders.removeAll { item -> item.id() == orderDetail.id() }
        }

    }

    fun onViewerInfoRefresh(refresh: Boolean?) {

        if (refresh == true) {
            binding.chatLayout.inputLayout.tvLimit.visibility = View.GONE
            comPopTips?.dismiss()
        }
        // A non-empty vip() string hides the limit banner and popup whatever the refresh flag was.
        mViewModel.myViewerQuery(
            HttpCachePolicy.NETWORK_ONLY
        ).observe(this, Observer {
            if (ContentUtils.isNotEmpty(it.viewer().vip()?.toString())) {
                binding.chatLayout.inputLayout.tvLimit.visibility = View.GONE
                comPopTips?.dismiss()
            }
        })
    }
    fun setupChat() {
        binding.chatLayout.initDefault()
        binding.chatLayout.setChatInfo(chatInfo!!, intent.getBooleanExtra("needCheckVideoCall", false))
        binding.chatLayout.messages.observe(this, Observer {
            // messageLoaded stays false while the list is rebuilt under the filteredMessages
            // monitor. Only entries whose k() is 64 or 32 are kept.
            messageLoaded = false
            synchronized(filteredMessages) {
                filteredMessages.clear()
                for (messageInfo in it) {
                    if (messageInfo.msgType == 64
                        || messageInfo.msgType == 32
                    ) {
                        filteredMessages.add(messageInfo)
                    }
                }
                messageLoaded = true
            }

        })
        // Accreditation or a non-empty vip() hides the banner. Later chatInfo data can show it
        // again.
        mViewModel.myViewerQuery()
            .observe(this, Observer {
                if (it.viewer().accreditation()?.status() == AccreditStatus.ACCREDITED) {
                    binding.chatLayout.inputLayout.tvLimit.visibility = View.INVISIBLE
                }
                if (ContentUtils.isNotEmpty(it.viewer().vip()?.toString())) {
                    binding.chatLayout.inputLayout.tvLimit.visibility = View.INVISIBLE
                }
            })
        // "system:star" is checked before the general "system" prefix. Both branches hide the
        // input layout.
        if (chatInfo?.id == "system:star") {
            setupTitleBar(0)
            setupMessageLayout(false)
            binding.chatLayout.inputLayout.visibility = View.GONE
        } else if (chatInfo?.id?.startsWith("system") == true) {
            setupTitleBar(0)
            setupMessageLayout(false)
            binding.chatLayout.inputLayout.visibility = View.GONE
        } else if (chatInfo?.id == "custom:customer-service") {
            setupTitleBar(0)
            setupMessageLayout(false)
            binding.chatLayout.inputLayout.visibility = View.VISIBLE
            binding.chatLayout.inputLayout.tvLimit.visibility = View.INVISIBLE
            binding.chatLayout.inputLayout.setBackgroundColor(Color.TRANSPARENT)
            binding.chatLayout.inputLayout.setSendPhotoListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    PictureSelector.create(this@ChatActivity)
                        .openGallery(
                            PictureMimeType.ofAll()
                        ) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .imageEngine(ImageEngineProvider.getInstance())
                        .isOriginalImageControl(false)
                        .maxVideoSelectNum(1)
                        .videoMaxSecond(300)
                        .queryMaxFileSize(20f)
                        .isCompress(true)
                        .minimumCompressSize(2048)
                        .compressFocusAlpha(true)
                        .theme(R.style.picture_selector_style)
                        .cutOutQuality(90)
                        .synOrAsy(true)
                        .compressQuality(75)
                        .forResult(PictureConfig.CHOOSE_REQUEST) //结果回调onActivityResult code
                }
            })
            binding.chatLayout.inputLayout.setAlbumEnable(true)
            val action = ActionItem()
            action.iconRes = com.valdelor.message.R.drawable.ic_more_location
            action.titleRes = com.valdelor.message.R.string.real_time
            action.listener = LocationSendClickListener(binding.chatLayout.inputLayout, this)
            binding.chatLayout.inputLayout.addAction(action)
            binding.chatLayout.inputLayout.btnGIft.visibility = View.GONE
            binding.chatLayout.inputLayout.btnCall.visibility = View.GONE
        } else {
            if (chatInfo?.id != null) {
                // The query runs only when chatInfo.id is non-null. The observer below then fills
                // the title, gift state and orders.
                mViewModel.chatInfoQuery(chatInfo!!.id!!)
            }
            showChatTips()
            setupTitleBar()
            setupMessageLayout(false)
            binding.chatLayout.inputLayout.visibility = View.VISIBLE
            setupInputLayout()
            mViewModel.chatInfo.observe(this, object : Observer<ChatDetail> {
                override fun onChanged(it: ChatDetail) {
                    val btnGift = binding.chatLayout.inputLayout.btnGIft
                    this@ChatActivity.hideLoading()
                    binding.chatLayout.titleBar.setTitle(
                        it.user().fragments().userInfo()?.nickname(), TitleBarLayout.Position.MIDDLE
                    )

                    val viewerStatus = it.viewer().accreditation()?.status()
                    val targetStatus = it.user().fragments().userInfo()?.accreditation()?.status()

                    binding.chatLayout.titleBar.leftImg.setImageResource(
                        if (targetStatus == AccreditStatus.ACCREDITED)
                            R.drawable.ic_accredited
                        else if (ContentUtils.isNotEmpty(it.user().fragments().userInfo()?.vip()?.toString()))
                            R.drawable.ic_official
                        else
                            0
                    )

                    // 双方都未认证或仅对方认证时可直接送礼，仅自己认证时为索要礼物
                    var canSendGift = true

                    // Both sides accredited: the backpack action is added to the input layout.
                    // This runs on every chatInfo emission, not once.
                    if (viewerStatus == AccreditStatus.ACCREDITED && targetStatus == AccreditStatus.ACCREDITED) {
                        btnGift.text = "送Ta礼物"
                        binding.chatLayout.inputLayout.tvLimit.visibility = View.INVISIBLE
                        val backpack = ActionItem()
                        backpack.iconRes = R.drawable.ic_more_backpack
                        backpack.titleRes = R.string.special_effects
                        backpack.listener = (object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                AppPrefs.openBackpack(chatInfo?.id)

                            }

                        }
                        )
                        binding.chatLayout.inputLayout.addAction(backpack)
                    }
                    // Only the viewer is accredited: canSendGift becomes false, so choosing a gift
                    // in the panel sends a type "1" message instead of calling sendGiftMutation.
                    if (viewerStatus == AccreditStatus.ACCREDITED && targetStatus != AccreditStatus.ACCREDITED) {
                        canSendGift = false
                        binding.chatLayout.inputLayout.tvLimit.visibility = View.INVISIBLE
                        btnGift.text = "索要礼物"
                    }
                    // Viewer not accredited: the limit banner is hidden for a non-empty vip(), for
                    // a chatPermits count above zero, or for a permit record whose user id matches
                    // the chat partner. Otherwise it is shown.
                    if (viewerStatus != AccreditStatus.ACCREDITED) {
                        if (targetStatus == AccreditStatus.ACCREDITED) {
                            val tvLimit = binding.chatLayout.inputLayout.tvLimit

                            if (ContentUtils.isNotEmpty(it.viewer().vip()?.toString())) {
                                tvLimit.visibility = View.INVISIBLE
                            } else if (it.chatPermits()?.count() ?: 0 > 0) {
                                tvLimit.visibility = View.INVISIBLE
                            } else {
                                var exist = false
                                val userId = it.user().fragments().userInfo()?.id()
                                val stickers = it.chatPermits()

                                val packs = stickers?.records()
                                if (userId != null && stickers != null && packs != null) {
                                    for (pack in packs) {
                                        if (pack.user()?.id() == userId) {
                                            exist = true
                                        }
                                    }
                                }

                                tvLimit.visibility = if (exist) View.INVISIBLE else View.VISIBLE
                            }
                            btnGift.text = "送Ta礼物"
                            val backpack = ActionItem()
                            backpack.iconRes = R.drawable.ic_more_backpack
                            backpack.titleRes = R.string.special_effects
                            backpack.listener = (object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    AppPrefs.openBackpack(chatInfo?.id)

                                }

                            }
                            )
                            binding.chatLayout.inputLayout.addAction(backpack)
                        } else {
                            val tvLimit = binding.chatLayout.inputLayout.tvLimit
                            if (ContentUtils.isNotEmpty(it.viewer().vip()?.toString())) {
                                tvLimit.visibility = View.INVISIBLE
                            } else if (it.chatPermits()?.count() ?: 0 > 0) {
                                tvLimit.visibility = View.INVISIBLE
                            } else {
                                var exist = false
                                val userId = it.user().fragments().userInfo()?.id()
                                val stickers = it.chatPermits()

                                val packs = stickers?.records()
                                if (userId != null && stickers != null && packs != null) {
                                    for (pack in packs) {
                                        if (pack.user()?.id() == userId) {
                                            exist = true
                                        }
                                    }
                                }

                                tvLimit.visibility = if (exist) View.INVISIBLE else View.VISIBLE
                            }

                            btnGift.text = "送Ta礼物"
                        }
                    }
                    // This overrides every earlier tvLimit decision in this observer: visibility
                    // here depends only on canChat(). A false value shows the banner, and true or
                    // null hides it.
                    binding.chatLayout.inputLayout.tvLimit.setVisibility(if (it.canChat() == false) View.VISIBLE else View.INVISIBLE)
                    // The popup is created and measured once with UNSPECIFIED specs, so its
                    // measured size is available before it is shown. It is centred on the gift
                    // button's right edge and placed above the button with a 10 px overlap. For a
                    // button at (200, 1500) with width 80 and a popup of 120 x 40, it is shown at
                    // (220, 1470).
                    if (binding.chatLayout.inputLayout.tvLimit.visibility == View.VISIBLE) {
                        if (comPopTips == null) {
                            comPopTips = ComPopTips(this@ChatActivity)
                            val spanBuilder = SpanUtils.with(comPopTips!!.binding.messageText)
                            spanBuilder.appendLine("送礼物")
                            spanBuilder.append("可聊天哟")
                            spanBuilder.create()
                            comPopTips!!.binding.root.measure(
                                View.MeasureSpec.UNSPECIFIED,
                                View.MeasureSpec.UNSPECIFIED
                            )
                        }
                        val height = comPopTips!!.binding.root.measuredHeight

                        val width = comPopTips!!.binding.root.measuredWidth

                        val location = IntArray(2)

                        btnGift.getLocationOnScreen(location)
                        comPopTips?.showAtLocation(
                            btnGift,
                            Gravity.NO_GRAVITY,
                            location[0] + btnGift.width - width / 2,
                            location[1] - height + 10
                        )

                    }
                    // A missing balance counts as 0. viewerWealthOnChangedSubscription updates the
                    // value later.
                    viewerWealth = it.viewer().wealth()?.balance() ?: 0
                    val gifts = ArrayList<GiftItem>()
                    for (item in it.gifts()) {
                        gifts.add(item.fragments().giftItem())
                    }
                    // The panel is created only once, and setup is run again on every chatInfo
                    // emission.
                    if (giftPanel == null){
                        giftPanel = GiftPanel()
                    }
                    mViewModel.messages.value = gifts

                    giftPanel?.setup(
                        canSendGift,
                        it.viewer().wealth()?.balance()
                    ) {
                        // canSendGift is captured from this emission, so a later emission's setup
                        // call replaces the behaviour.
                        if (canSendGift) {
                            chatInfo?.id?.let { receiverId ->
                                mViewModel.sendGiftMutation(it.id(), receiverId)
                                    .observe(this@ChatActivity, Observer {
                                        sendGiftMsg(it.sendGift().gift().fragments().giftItem(), "0")
                                    })
                            }

                        } else {
                            sendGiftMsg(it, "1")
                        }

                    }
                    // Orders are rebuilt from scratch on every emission, keeping only entries with
                    // this one typeId.
                    orders.clear()
                    it.orders()
                        ?.page()
                        ?.edges()
                        ?.let { edges ->
                            for (item in edges) {
                                if (item.fragments().orderDetail().typeId() == "99d016d6-4ba2-4e3d-8c69-6460525103f7") {
                                    orders.add(item.fragments().orderDetail())
                                }
                            }
                        }


                }

            })
            mViewModel.viewerWealthOnChangedSubscription()
                .observe(this, Observer {
                    viewerWealth = it.viewerWealthOnChanged().balance()
                    giftPanel?.updateWealth(it.viewerWealthOnChanged().balance())
                })
        }
    }

    /**
     * The keys "giftId", "type" and "animation" must match what newMessageListener reads on the
     * receiving side. money is sent as a string.
     */
    fun sendGiftMsg(item: GiftItem, type: String) {
        val giftJson = JSONObject()
            .put("giftId", item.id())
            .put("giftName", item.name())
            .put("money", item.money().toString())
            .put("animation", item.animation())
            .put("__allow_send", true)
            .put("type", type)
        binding.chatLayout.inputLayout.messageHandler?.invoke(
            MessageBuilder.createCustomMessage(giftJson.toString(), "[礼物消息]")
        )

        // Only type "0" (a gift actually sent through the mutation) plays the animation locally
        // and clears the chat limit banner and popup.
        if (type == "0") {
            showGift(item.animation())
            binding.chatLayout.inputLayout.tvLimit.visibility = View.GONE
            comPopTips?.dismiss()
        }
    }


    val filteredMessages: ArrayList<MessageInfo> = ArrayList()
    private val orders: ArrayList<OrderDetail> = ArrayList()

    /**
     * Synchronized on the activity. The first call creates the dialog with the url, and later
     * calls reshow the same dialog and pass the new url.
     */
    @Synchronized
    fun showGift(url: String) {
        if (giftDialog == null) {
            giftDialog = GiftAniPlayDialog.newInstance(url)
            giftDialog?.show(supportFragmentManager)
        } else {
            giftDialog?.show(supportFragmentManager)
            giftDialog?.showGift(url)
        }
    }

    // What the chat's listeners (gift, call, location, message taps and cards) read and do here.
    val viewModel: ChatViewModel get() = mViewModel
    val viewModelOf: ChatViewModel get() = mViewModel
    val chatInfoOf: ChatInfo? get() = chatInfo
    val ordersOf: List<OrderDetail> get() = orders
    val viewerWealthOf: Int get() = viewerWealth
    val comPopTipsOf: ComPopTips? get() = comPopTips
    val giftPanelOf: GiftPanel? get() = giftPanel
    val defaultMMKVOf: MMKV get() = defaultMMKV

    fun setGiftPanel(panel: GiftPanel) {
        giftPanel = panel
    }

    fun sendGiftFrom(item: GiftItem, type: String) = sendGiftMsg(item, type)

    companion object {
        fun sendGiftFrom(activity: ChatActivity, item: GiftItem, type: String) = activity.sendGiftMsg(item, type)

        fun showGiftFor(activity: ChatActivity, animation: String) = activity.showGift(animation)
    }

    fun dispatchTouchToView(ev: MotionEvent?, target: View?): Boolean? {
        if (target == null) return null
        val location = IntArray(2)
        target.getLocationInWindow(location)
        val x = location[0]
        val y = location[1]
        val bottomY = y + target.height
        val rightX = x + target.width
        // A null event is treated as the point (0, 0).
        val xMax = ev?.x?.toInt() ?: 0
        val yMax = ev?.y?.toInt() ?: 0
        // Hit test in window coordinates with every edge exclusive. For a target at x = 100 with
        // width 50, only event x values 101 to 149 count as inside. The top and bottom edges work
        // the same way.
        if (x + 1 > xMax || rightX <= xMax || yMax <= y || yMax >= bottomY) {
            return null
        }
        // Sends the event through the window first and falls back to the activity's onTouchEvent.
        // The result is never null, which ends the chain in dispatchTouchEvent.
        return if (window.superDispatchTouchEvent(ev)) true else onTouchEvent(ev)
    }

    fun setupInputLayout() {
        binding.chatLayout.inputLayout.setBackgroundColor(Color.TRANSPARENT)

        binding.chatLayout.inputLayout.setSendPhotoListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PictureSelector.create(this@ChatActivity)
                    .openGallery(
                        PictureMimeType.ofAll()
                    ) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .imageEngine(ImageEngineProvider.getInstance())
                    .isOriginalImageControl(false)
                    .maxVideoSelectNum(1)
                    .queryMaxFileSize(20f)
                    .videoMaxSecond(300)
                    .isCompress(true)
                    .minimumCompressSize(2048)
                    .compressFocusAlpha(true)
                    .theme(R.style.picture_selector_style)
                    .cutOutQuality(90)
                    .synOrAsy(true)
                    .compressQuality(75)
                    .forResult(PictureConfig.CHOOSE_REQUEST) //结果回调onActivityResult code
            }
        })
        binding.chatLayout.inputLayout.setAlbumEnable(true)
        val action = ActionItem()
        action.iconRes = com.valdelor.message.R.drawable.ic_more_location
        action.titleRes = com.valdelor.message.R.string.real_time
        action.listener = LocationShareClickListener(binding.chatLayout.inputLayout, this)
        binding.chatLayout.inputLayout.addAction(action)
        // Gift and call buttons are wired only for ordinary chats, not for system or
        // customer-service chats.
        binding.chatLayout.inputLayout.btnGIft.setOnClickListener(GiftClickListener(binding.chatLayout.inputLayout, this))
        binding.chatLayout.inputLayout.btnCall.setOnClickListener(
            VideoCallClickListener(
                binding.chatLayout.inputLayout,
                this
            )
        )
        // Tapping the limit banner uses VipCenterClickListener.
        binding.chatLayout.inputLayout.tvLimit.setOnClickListener(VipCenterClickListener)
    }

    fun setupMessageLayout(stack: Boolean) {
        // The message layout must use a non-null LinearLayoutManager. stackFromEnd and
        // reverseLayout always take the same value.
        val layoutManager = binding.chatLayout.messageLayout.layoutManager as LinearLayoutManager?
        layoutManager!!.stackFromEnd = stack
        layoutManager.reverseLayout = stack
        binding.chatLayout.messageLayout.setBackgroundColor(
            AppResources.getInstance().getColor(R.color.messageBgColor)
        )
        binding.chatLayout.messageLayout.setOnItemClickListener(MessageItemListener(binding.chatLayout.messageLayout, this))
        binding.chatLayout.messageLayout.setOnCustomMessageDrawListener(
            CustomMessageViewBinder(binding.chatLayout.messageLayout, this)
        ) // 自定义消息的显示

        // 22 is half of the 44 avatar size.
        binding.chatLayout.messageLayout.avatarRadius = 22
        binding.chatLayout.messageLayout.avatarSize = intArrayOf(44, 44)
        binding.chatLayout.messageLayout.chatContextFontSize = 12
        binding.chatLayout.messageLayout.rightChatContentFontColor =
            Color.WHITE
        binding.chatLayout.messageLayout.leftChatContentFontColor =
            Color.WHITE
    }

    /**
     * The report icon is the default. Passing 0 clears the right icon and attaches no click
     * listener.
     */
    fun setupTitleBar(res: Int = R.drawable.ic_more_report) {
        val titleBar = binding.chatLayout.titleBar
        titleBar.setLeftIcon(R.drawable.ic_back)
        titleBar.middleTitle.setTextColor(Color.WHITE)
        titleBar.middleTitle.textSize = 20f
        titleBar.leftTitle.setTextColor(Color.WHITE)
        titleBar.leftTitle.textSize = 14f
        titleBar.leftTitle.setBackgroundResource(R.drawable.bg_chat_message)
        titleBar.setBackgroundColor(Color.TRANSPARENT)
        titleBar.setRightIcon(res)
        if (res != 0) {
            titleBar.rightIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    chatInfo?.id?.let {
                        AppPrefs.openReport(it)

                    }

                }
            })
        }
    }

    fun showChatTips() {
        try {
            val prefs = defaultMMKV
            // Returns early once "isCloseSnackbar" is true. Any exception below, such as a missing
            // APPConfig, chatTips or title, leaves the notice hidden.
            if (prefs.decodeBool("isCloseSnackbar", false)) return
            val baseInfo = JSONObject(prefs.decodeString("APPConfig"))
            val tipsInfo = baseInfo.getJSONObject("chatTips")
            val noticeLayout = binding.chatLayout.noticeLayout
            if (noticeLayout != null) {
                val textView: TextView = noticeLayout.content
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_msg_info,
                    0,
                    0,
                    0
                )
                textView.compoundDrawablePadding = 10
                textView.textSize = 12.67f
                textView.setTextColor(Color.WHITE)
                val builder = SpanUtils.with(textView)

                builder.append(tipsInfo.getString("title"))
                builder.append(",")
                builder.append("点击阅读")

                builder.setClickSpan(
                    Color.parseColor("#F8E8B9"),
                    false,
                    ChatTipsClickListener(tipsInfo, prefs)
                )
                builder.append(" ")
                builder.create()

                noticeLayout.btnClose.setOnClickListener(
                    SnackbarCloseListener(noticeLayout, tipsInfo, prefs)
                )

                // The notice becomes visible only after its text and close listener are set.
                noticeLayout.setVisibility(View.VISIBLE)
            }
        } catch (ignored: Exception) {
        }
    }

}

/** The message that sends a picture or a video picked in the gallery (ChatActivity's and ChatFragment's album). */
fun pickedMediaMessage(media: LocalMedia): MessageInfo {
    val path = ContentUtils.getPath(media)
    // 图片消息更新
    return if (PictureMimeType.isHasVideo(media.mimeType)) {
        //获取缩略图
        val retriever = MediaMetadataRetriever()
        val bitmap = try {
            retriever.setDataSource(path)
            // The time is given in microseconds. With OPTION_CLOSEST_SYNC this
            // returns the sync frame nearest the start of the video, which is used
            // as the thumbnail.
            retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        } finally {
            retriever.release()
        }
        MessageBuilder.createVideoMessage2(
            BitmapSaver.saveBitmap("JCamera", bitmap),
            path,
            media.width,
            media.height,
            media.duration
        )

    } else {
        val uri = Uri.fromFile(File(path))
        MessageBuilder.createImageMessage2(
            uri,
            media.width,
            media.height,
            true
        )
    }
}
