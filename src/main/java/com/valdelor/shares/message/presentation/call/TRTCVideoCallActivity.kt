/*
 * Runs the screen for one paid one-to-one video call. It covers dialing or ringing, the live call,
 * and the settlement dialog, all on top of the shared TRTCCallManager singleton. onCreate
 * validates the CallInfo extra, and initViews then wires three view models and registers
 * callCostView as the manager's listener. From there it either resumes a call the manager already
 * holds or starts the caller's outgoing path or the callee's incoming path. Once the peer joins,
 * startGameUi switches to the in-call controls and starts the timer observer, whose ticks drive
 * checkBalance. Every hang-up passes through showWarning, which settles the chat on the server,
 * fills callViewModel.callStats and opens the cost dialog; dismissing that dialog finishes the
 * activity.
 */
package com.valdelor.shares.message.presentation.call

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.core.view.postDelayed
import app.ext.getAppConfig
import app.ui.base.BaseActivity
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ui.view.setShownOrGone
import app.access.prompt.PermissionHelper
import app.access.prompt.ResourceProvider
import app.access.prompt.UserPrefs
import app.res.theme.notch.makeStatusBarTransparent
import app.graphql.PaidVideoChatIteratorSubscription
import app.graphql.TurntableGameOptionsQuery
import coil.load
import coil.size.Scale
import coil.size.ViewSizeResolver
import coil.transform.BlurTransformation
import coil.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.valdelor.common.base.delegate.ActivityViewBindingDelegate
import com.valdelor.common.meett.dialog.ToastDialog
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.VideocallActivityOnlineCallBinding
import com.valdelor.shares.message.data.CallInfo
import com.valdelor.shares.message.presentation.call.trtc.TRTCCallManager
import com.valdelor.shares.message.presentation.call.trtc.TrtcCallViewModel
import com.valdelor.shares.message.presentation.call.ui.TRTCVideoLayout
import com.valdelor.shares.message.presentation.call.ui.luck.LuckGameDialog
import com.valdelor.shares.message.presentation.call.ui.luck.LuckResultDialog
import com.valdelor.shares.message.presentation.chat.ChatViewModel
import com.valdelor.shares.message.presentation.gift.GiftListDialog
import com.valdelor.shares.message.presentation.gift.GiftAnimDialog
import com.luck.picture.lib.tools.DoubleUtils
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.mmkv.MMKV
import java.nio.charset.Charset
import java.util.Calendar
import org.json.JSONObject
import org.kodein.di.instance

class TRTCVideoCallActivity : BaseActivity() {

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start this screen.
         * onCreate reads the extra back under the same "callInfo" key with getSerializableExtra
         * and closes the screen if it is not a CallInfo.
         */
        fun start(context: Context, callInfo: CallInfo) {
            context.startActivity(Intent(context, TRTCVideoCallActivity::class.java).apply {
                putExtra("callInfo", callInfo)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }

    /**
     * The back key is routed through the hang-up button, so leaving always goes through
     * showWarning's settlement and never just pops the screen.
     */
    override fun onBackPressed() {
        binding.imgHangup.performClick()
    }

    /**
     * Every exit path ends here. Passing 0 and 0 removes the closing animation, and the stack
     * trace is logged so the caller that closed the screen can be found.
     */
    override fun finish() {
        super.finish()
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
        Log.i("finish", Log.getStackTraceString(Throwable()))
    }

    val binding by ActivityViewBindingDelegate(VideocallActivityOnlineCallBinding::class.java)
    /**
     * Assigned in onCreate before initViews runs. When the extra is not a CallInfo, the activity
     * finishes without calling initViews, so no listener or button that reads args gets wired.
     */
    lateinit var args: CallInfo
    /**
     * Set once the callee's camera preview has started, either from the first permission grant or
     * on answer. This keeps the answer button from starting the preview a second time.
     */
    private var localPreviewStarted = false
    /**
     * onTotalCoin sets this when the peer's end of the call arrives, and onDuration clears it when
     * the peer joins. The order subscription in startCallOutgoing shows the cost dialog on its own
     * only while this flag is true.
     */
    private var isRemoteHangup = false
    /**
     * Read from the app config in initViews, with false as the default. While it is false, the
     * callee never sees the camera-off button; the caller always does.
     */
    private var tataAllowCloseCamera = false
    /**
     * Limits the low-balance recharge tip to one showing for the life of the activity. Both
     * branches of checkBalance set it, and nothing in this class clears it.
     */
    private var warned = false
    /**
     * The vibrator and ringtone are created only on the callee path, in startIncomingRing.
     * Answering, finishCall and onDestroy stop them.
     */
    var vibrator: Vibrator? = null
    var ringtone: Ringtone? = null
    /**
     * Holds the caller's looping dial tone. startGameUi releases it once the peer joins, and
     * onDestroy releases it again.
     */
    private var soundPool: SoundPool? = null
    private var soundId: Int? = null
    /**
     * Makes startGameUi run its setup only once, because both the resume path in initViews and
     * onDuration call it. The camera-off toggle also reads it to decide whether the blurred shade
     * covers the preview.
     */
    private var initialized = false
    private var isAudioMuted = false
    private var isVideoMuted = false
    /**
     * Every place that creates a game dialog registers a dismiss listener that nulls this field. A
     * null value therefore means no game dialog is open, and the same holds for the result
     * dialog's visibility checks below.
     */
    private var luckGameDialog: LuckGameDialog? = null
    private var luckResultDialog: LuckResultDialog? = null
    /**
     * Created once by showCallEnd; later calls show the same instance again. showLowBalanceTip
     * reads it so the recharge tip never opens over the cost dialog.
     */
    private var callEndDialog: CallCostDialogFragment? = null

    private val viewerViewModel: ViewerViewModel by instance()
    private val viewerObserver = Observer<ViewerViewModel.ViewState> {
        onViewerInfoChanged(it)
    }
    private val chatViewModel: ChatViewModel by instance()
    private val chatObserver = Observer<ChatViewModel.ViewState> {
        onChatChanged(it)
    }
    val callViewModel: TrtcCallViewModel by instance()
    val viewModel: TrtcCallViewModel get() = callViewModel
    // The V1 call is always a video call.
    val isAudioOnly = false
    private val callObserver = Observer<TrtcCallViewModel.ViewState> {

    }
    /**
     * Fires on each change of timeCount. It shows the elapsed time and calls checkBalance with
     * fromGame false. startGameUi registers it with observeForever, so onDestroy has to remove it
     * by hand.
     */
    private val timeObserver = Observer<Int> {
        runOnUiThread {
            binding.tvTime.text = formatTime(it)
            checkBalance(false)
        }
    }

    /**
     * Read once when the activity is constructed. initViews pulls tataAllowCloseCamera from this
     * JSON.
     */
    private val appConfig = getAppConfig(MMKV.defaultMMKV())

    /**
     * A getter, not a stored value: every access returns TRTCCallManager.instance. Its trtcCloud
     * and call state are therefore shared beyond this activity.
     */
    val callManager: TRTCCallManager
        get() = TRTCCallManager.instance

    // 转盘游戏回调：index 为 0 时是抽中的选项，其余为发给对方的游戏指令
    private val onCallStatus: (index: Int, option: TurntableGameOptionsQuery.ChatTurntableGameOption?) -> Unit =
        { index, option ->
            if (index != 0) {
                // A nonzero index sends a game command. A callee's index 1 is sent as type "5" so
                // the peer opens the callee variant of the invitation. For example, a callee sends
                // {"type":"5"} and a caller sends {"type":"1"}.
                val payload = JSONObject().put(
                    "type",
                    if (!args.isCaller && index == 1) "5" else index.toString()
                ).toString()
                val bytes = payload.toByteArray(Charset.defaultCharset())
                // Command id 1 is the channel onPayload treats as game traffic. The two true flags
                // ask TRTC for reliable, ordered delivery.
                callManager.trtcCloud?.sendCustomCmdMsg(
                    1,
                    bytes, // 自定义命令字节
                    true, true
                )
            } else if (option != null) {
                var found = false
                // Index 0 carries the option that was drawn. It is matched by id against the
                // options loaded into callViewModel's state. Each match replaces any visible
                // result dialog and stores the item in selectedGameOption, whose observer in
                // startGameUi then plays that gift's animation.
                callViewModel.liveState.value?.gameOptions?.chatTurntableGameOptions?.forEach { item ->
                    if (item.id == option.id) {
                        if (luckResultDialog?.isVisible == true) {
                            luckResultDialog?.dismiss()
                        }
                        luckResultDialog = LuckResultDialog.newInstance(option.name, args.isCaller, true)
                        luckResultDialog?.showDialog(supportFragmentManager)
                        chatViewModel.selectedGameOption.value = item
                        found = true
                    }
                }
                // When no loaded option matches, a result dialog flagged not-found is shown and no
                // balance check follows. A match instead runs checkBalance(true).
                if (!found) {
                    if (luckResultDialog?.isVisible == true) {
                        luckResultDialog?.dismiss()
                    }
                    luckResultDialog = LuckResultDialog.newInstance(option.name, args.isCaller, found)
                    luckResultDialog?.showDialog(supportFragmentManager)
                } else {
                    checkBalance(true)
                }
            }
        }

    /**
     * Built lazily, once, and not cancelable. showLowBalanceTip is the only place that shows it,
     * and showCallEnd dismisses it if it is visible.
     */
    private val tipDialog by lazy {
        ToastDialog.Builder()
            .setMessage("当前金币余额不足以通话5分钟")
            .setSureText("充值")
            .setCancelText("取消")
            .setCancelable(false)
            .setListener(ShowRechargeDialog(this))
            .build()
    }

    /**
     * initViews registers this with callManager, and onDestroy removes it. Several callbacks post
     * their UI work with runOnUiThread and then call finish() straight away, so the toast still
     * runs while the activity is closing. Events about a user other than args.uid are ignored
     * wherever a userId is checked.
     */
    private val callCostView = object : CallCostView {

        // Holds the invitation dialog that is currently open. While it is non-null, a second
        // invitation of type "1" or "5" is dropped, and its dismiss listener sets the field back
        // to null.
        private var dialog: ToastDialog? = null

        // Shows the cancelled-call toast for the peer, then closes the screen.
        override fun onCallStart() {
            runOnUiThread {
                onCallCancelledUi()
            }
            finish()
        }

        // When the event is for the peer, removes the peer's layout, shows the busy toast and
        // closes.
        override fun onChatStartAt(userId: String?) {
            if (userId != null && userId == args.uid) {
                runOnUiThread {
                    onLineBusyUi(userId)
                }
                finish()
            }
        }

        // When the event is for the peer, removes the peer's layout, shows the rejected toast and
        // closes.
        override fun onChatEndAt(userId: String?) {
            if (userId != null && userId == args.uid) {
                runOnUiThread {
                    onCallRejectedUi(userId)
                }
                finish()
            }
        }

        // Marks the user's layout as having video or not. It starts or stops drawing that user's
        // remote stream into the layout's videoView. A user without an allocated layout is
        // skipped.
        override fun onCoinUpdate(userId: String?, available: Boolean) {
            val layout = binding.trtcLayoutManager.getLayout(userId)
            layout?.apply {
                setVideoAvailable(available)
                if (available) {
                    callManager.trtcCloud?.startRemoteView(userId, videoView)
                } else {
                    callManager.trtcCloud?.stopRemoteView(userId)
                }
            }
        }

        // Handles the peer's end of the call. It records the remote hang-up and stops the timer,
        // then onCallHangupUi either settles or shows the stats it already has.
        override fun onTotalCoin(userId: String?) {
            if (userId != null && userId == args.uid) {
                isRemoteHangup = true
                callViewModel.stopTimer()
                runOnUiThread {
                    onCallHangupUi(userId)
                }
            }
        }

        // A negative result closes the screen after showing the code. Zero or positive values do
        // nothing.
        override fun onTimeUpdate(result: Long) {
            if (result < 0) {
                ToastUtils.showShort("进房失败：${result}")
                finish()
            }
        }

        // When the event is for the peer, removes the peer's layout, shows the no-response toast
        // and closes.
        override fun onNumGame(userId: String?) {
            if (userId != null && userId == args.uid) {
                runOnUiThread {
                    onNoResponseUi(userId)
                }
                finish()
            }
        }

        // Each entry maps a user id to a level that drives that user's volume bar. The !! holds
        // because only the map's own keys are iterated. Users without a layout are skipped.
        override fun onGiftCounts(volumeMap: Map<String, Int>) {
            for (userId in volumeMap.keys) {
                val layout = binding.trtcLayoutManager.getLayout(userId) ?: continue
                layout.setAudioVolumeProgress(volumeMap[userId]!!)
            }
        }

        // The bytes are decoded with the default charset, the same charset onCallStatus and
        // onGameButtonClick use to encode them.
        override fun onPayload(userId: String?, cmdId: Int, seq: Int, message: ByteArray?) {
            if (message == null) return
            val data = String(message, Charset.defaultCharset())

            // type：1/5 邀请玩游戏，2/7 对方同意，3/6 对方拒绝
            if (cmdId == 1) {
                // Any type not listed here, including a missing one, matches no branch and is
                // ignored.
                when (JsonUtils.getString(data, "type")) {
                    "1" -> {
                        if (luckResultDialog?.isVisible == true) {
                            luckResultDialog?.dismiss()
                        }
                        // Invitation type "1" closes any open result dialog and asks the user to
                        // accept or refuse. SendCallAcceptedCmd handles the answer.
                        if (dialog == null) {
                            dialog = ToastDialog.Builder()
                                .setMessage("对方邀你一起玩游戏")
                                .setSureText("同意")
                                .setCancelText("拒绝")
                                .setCancelable(false)
                                .setListener(SendCallAcceptedCmd(this@TRTCVideoCallActivity))
                                .build()
                            dialog?.onDismissListener { dialog = null }
                            dialog?.showDialog(supportFragmentManager)
                        }
                    }

                    "5" -> {
                        // Type "5" is the callee's invitation and is handled the same way, except
                        // that SendCallHangupCmd handles the answer.
                        if (luckResultDialog?.isVisible == true) {
                            luckResultDialog?.dismiss()
                        }
                        if (dialog == null) {
                            dialog = ToastDialog.Builder()
                                .setMessage("对方邀请你和他玩游戏")
                                .setSureText("同意")
                                .setCancelText("拒绝")
                                .setCancelable(false)
                                .setListener(SendCallHangupCmd(this@TRTCVideoCallActivity))
                                .build()
                            dialog?.onDismissListener { dialog = null }
                            dialog?.showDialog(supportFragmentManager)
                        }
                    }

                    "2", "7" -> {
                        // On acceptance, requestSent is cleared so the open game dialog leaves its
                        // waiting state, and the dialog is shown again. If no game dialog exists,
                        // both calls are skipped.
                        ToastUtils.showLong("对方已经同意玩游戏")
                        luckGameDialog?.requestSent = false
                        luckGameDialog?.showDialog(supportFragmentManager)
                    }

                    "3", "6" -> {
                        // On refusal, the notice's dismiss listener also closes the game dialog.
                        ToastDialog.Builder()
                            .setMessage("对方不想跟你玩游戏")
                            .setSureText("知道了")
                            .build()
                            .onDismissListener { luckGameDialog?.dismiss() }
                            .showDialog(supportFragmentManager)
                    }

                    "4" -> Unit
                }
            }
            // Command id 2 is parsed, but none of its types triggers any action.
            if (cmdId == 2) {
                when (JsonUtils.getString(data, "type")) {
                    "0" -> Unit

                    "1" -> Unit
                }
            }
        }

        // Shows the timeout toast, then closes.
        override fun onCallEnd() {
            runOnUiThread {
                onCallTimeoutUi()
            }
            finish()
        }

        // Only stops the timer; the screen stays open.
        override fun onCount(reason: Int) {
            callViewModel.stopTimer()
        }

        // Shows the message and code as "msg:code", then closes.
        override fun onError(code: Int, msg: String?) {
            ToastUtils.showShort("$msg:$code")
            finish()
        }

        // Fires for any user; only the peer joining starts the in-call state.
        override fun onDuration(userId: String?) {
            if (userId != null && userId == args.uid) {
                // The peer has joined: the call stats are reset so a previous call's totals cannot leak
                // into this one, and the timer starts from here.
                isRemoteHangup = false
                callViewModel.callStats.clear()
                callViewModel.startTimer()
                runOnUiThread {
                    onCallSubscribedUi(userId)
                }
            }
        }

        override fun onStatusChange(userId: String?, available: Boolean) {

        }
    }

    /**
     * The observer is attached while the activity is being constructed. The outgoing-call
     * subscriptions and the retry paths use this LiveData, and any string posted to it is shown as
     * a toast and closes the screen.
     */
    val errorLiveData = MutableLiveData<String>().apply {
        observe(this@TRTCVideoCallActivity) {
            ToastUtils.showShort(it)
            finish()
        }
    }

    /**
     * Reused by formatTime on every tick so that formatting does not allocate a new builder each
     * second.
     */
    private val timeBuilder = StringBuilder(8)

    /**
     * FLAG_KEEP_SCREEN_ON is added before super.onCreate so the screen stays on for the whole
     * call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        // A non-null saved state means the system recreated this screen. Instead of restoring it,
        // the whole app is relaunched.
        if (savedInstanceState != null) {
            LogUtils.eTag("printEvent", savedInstanceState)
            AppUtils.relaunchApp()
        }
        setContentView(binding.root)
        // Only a CallInfo extra continues. Anything else shows an error toast and finishes, and
        // initViews is never called.
        val callInfo = intent.getSerializableExtra("callInfo")
        if (callInfo is CallInfo) {
            args = callInfo
            makeStatusBarTransparent()
            initViews(savedInstanceState)
            // The IM listener is added only on the success path. onDestroy removes it without a
            // check, which also covers the failure path.
            V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener)
        } else {
            ToastUtils.showShort("参数错误！")
            finish()
        }

        LogUtils.eTag("viewerViewModel", viewerViewModel)
    }

    /**
     * Teardown stops the ring, vibration and dial tone, releases the sound pool and stops the
     * local preview. It then resets callViewModel and detaches from callManager. The timer
     * observer must be removed here because it was registered with observeForever and is not bound
     * to the lifecycle.
     */
    override fun onDestroy() {
        super.onDestroy()
        vibrator?.cancel()
        ringtone?.stop()
        soundId?.let { soundPool?.stop(it) }
        soundPool?.release()
        val trtcCloud = callManager.trtcCloud
        trtcCloud?.stopLocalPreview()
        callViewModel.refresh()
        callManager.removeListener()
        callViewModel.timeCount.removeObserver(timeObserver)
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener)
    }

    /**
     * Order matters here. Observers are attached before each view model initializes, and the
     * control listeners exist before callManager can deliver events to callCostView.
     */
    fun initViews(savedInstanceState: Bundle?) {
        Log.d("trtcVideoCall", "onBindView: $args")

        // Records which side this user is on in the stats that the cost dialog later shows.
        callViewModel.callStats.isCaller = args.isCaller

        observeSafely(chatViewModel.liveState, chatObserver)
        // The peer's profile loads into currentUser. Until it arrives, isInQuietTime returns false
        // and the peer toasts are skipped because the username is null.
        chatViewModel.getUserInfo(args.uid)
        chatViewModel.initialize()

        observeSafely(callViewModel.liveState, callObserver)
        // The callee's screen opens on the invitation the call manager holds: only a caller starts from a clean state.
        if (args.isCaller) callViewModel.initialize()

        observeSafely(viewerViewModel.liveState, viewerObserver)
        viewerViewModel.initialize()
        viewerViewModel.viewerWealthOnChangedSubscription()

        // Missing keys fall back to false. The value decides whether the callee may turn the
        // camera off.
        tataAllowCloseCamera = JsonUtils.getBoolean(appConfig, "tataAllowCloseCamera", false)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Clears all of this app's notifications as the call screen opens.
        notificationManager.cancelAll()
        setupCallControls() // 控制按钮事件
        callManager.addListener(callCostView)
        // When the manager already holds a call model, both layouts are allocated with video off
        // and the in-call UI starts at once, with no ringing or dialing. Otherwise the caller or
        // callee setup runs.
        if (callManager.getLastCallModel() != null) {
            loadLayout(
                args.uid,
                chatViewModel.currentUser.value?.username,
                chatViewModel.currentUser.value?.avatar?.url
            )?.setVideoAvailable(false)
            val myUid = UserPrefs.getUserId()
            loadLayout(
                myUid,
                viewerViewModel.liveState.value?.viewerInfo?.username,
                viewerViewModel.liveState.value?.viewerInfo?.avatar?.url
            )?.setVideoAvailable(false)
            startGameUi()
        } else {
            initIncomingOrOutgoing()
        }
    }

    /**
     * Creates the game dialog with requestSent false when none exists. An open dialog only has
     * requestSent reset to false, so it stops waiting for a reply.
     */
    fun showLuckGameDialog() {
        val current = luckGameDialog
        if (current == null) {
            luckGameDialog = LuckGameDialog.newInstance(args.isCaller)
            luckGameDialog?.onResult = onCallStatus
            luckGameDialog?.requestSent = false
            luckGameDialog?.onDismissListener { luckGameDialog = null }
            luckGameDialog?.showDialog(supportFragmentManager)
        } else {
            current.requestSent = false
        }
    }

    /**
     * The initialized guard means a second call returns at once, so the observers are never
     * registered twice.
     */
    private fun startGameUi() {
        if (initialized) return
        initialized = true
        // Server pushes addressed to this user arrive here. A gift whose giver has an id plays
        // that gift's animation. A selected turntable option closes the result dialog and opens
        // the game dialog if none is showing.
        callViewModel.forMeSubscription().observe(this) { data ->
            LogUtils.iTag(callViewModel.logTag, data)
            if (data == null) return@observe
            val giftMessage = data.forme?.asVideoChatGiftWith
            if (giftMessage != null && giftMessage.giver.user?.id != null) {
                showGiftDialog(giftMessage.gift.id)
            }
            val gameMessage = data.forme?.asChatTurntableGameOptionSelected
            if (gameMessage != null && gameMessage.from.user?.id != null) {
                luckResultDialog?.dismiss()
                if (luckGameDialog == null) {
                    luckGameDialog = LuckGameDialog.newInstance(args.isCaller)
                    luckGameDialog?.onResult = onCallStatus
                    luckGameDialog?.onDismissListener { luckGameDialog = null }
                    luckGameDialog?.showDialog(supportFragmentManager)
                }
            }
        }
        chatViewModel.selectedGameOption.observe(this) {
            if (it != null) {
                showGiftDialog(it.id)
            }
        }
        // The timer observer is registered only here, so the time display and balance checks begin
        // when the in-call UI starts.
        callViewModel.timeCount.observeForever(timeObserver)
        // Stops the callee's ringtone and the caller's looping dial tone now that the call is
        // live.
        ringtone?.stop()
        soundPool?.release()

        binding.apply {
            groupSponsor.visibility = View.GONE
            shadeSponsor.visibility = View.GONE
            llWaiting.visibility = View.GONE
            imgHangup.visibility = View.VISIBLE
            imgHangup.text = "挂断"
            imgDialing.visibility = View.GONE

            groupActionViews.visibility = View.VISIBLE

            // 开启时隐藏 拨打开通不隐藏
            imgMuteVideo.visibility = if (!args.isCaller && !tataAllowCloseCamera) View.GONE else View.VISIBLE

            btnGame.visibility = View.VISIBLE
            btnGift.visibility = View.VISIBLE
            imgSwitchCamera.visibility = if (!isVideoMuted) View.VISIBLE else View.GONE

            // Tapping the large video view shows or hides the call controls through
            // onBigViewClick.
            trtcLayoutManager.setBigViewListener {
                onBigViewClick(it)
            }

            tvHint.visibility = View.VISIBLE
            // The hint hides itself after 10 seconds or when tapped.
            setHideHintLater()
            tvHint.setClickListener(HideViewAction)

            btnGame.setClickListener { onGameButtonClick() }
            btnGift.setClickListener {
                // The flag passed to the gift list is whether the button still carries the label
                // that both setup paths assign before the call connects.
                val giftList = GiftListDialog.newInstance(btnGift.text == "礼物打赏")
                giftList.showDialog(supportFragmentManager)
            }
        }
    }

    /**
     * Each call posts a new delayed hide. Earlier posts are not cancelled, and hiding an already
     * hidden hint has no effect.
     */
    private fun setHideHintLater() {
        binding.root.postDelayed(10000L) {
            binding.tvHint.visibility = View.GONE
        } // 默认10s后隐藏
    }

    /**
     * The controls are toggled together. The camera-off button follows the same caller-or-config
     * rule as startGameUi. While video is muted, the switch-camera button is left as it is,
     * because the mute toggle has already hidden it.
     */
    private fun onBigViewClick(view: View) {
        // 隐藏提示
        binding.tvHint.visibility = View.GONE

        // 切换群组可见性：如果当前不可见，显示所有控件；否则隐藏所有控件
        if (binding.groupActionViews.visibility != View.VISIBLE) {
            binding.groupActionViews.visibility = View.VISIBLE
            binding.imgMuteVideo.visibility = if (args.isCaller || tataAllowCloseCamera) View.VISIBLE else View.GONE
            binding.btnGame.visibility = View.VISIBLE
            binding.btnGift.visibility = View.VISIBLE
            binding.imgHangup.visibility = View.VISIBLE
            if (!isVideoMuted) {
                binding.imgSwitchCamera.visibility = View.VISIBLE
            }
        } else {
            binding.groupActionViews.visibility = View.GONE
            binding.imgMuteVideo.visibility = View.GONE
            binding.btnGame.visibility = View.GONE
            binding.btnGift.visibility = View.GONE
            binding.imgHangup.visibility = View.GONE
            if (!isVideoMuted) {
                binding.imgSwitchCamera.visibility = View.GONE
            }
        }
    }

    /**
     * Any open game dialog is replaced by a new one with requestSent true, meaning this side is
     * waiting for an answer.
     */
    private fun onGameButtonClick() {
        if (luckGameDialog != null) {
            luckGameDialog?.dismiss()
            luckGameDialog = null
        }
        luckGameDialog = LuckGameDialog.newInstance(args.isCaller)
        luckGameDialog?.onResult = onCallStatus
        luckGameDialog?.onDismissListener { luckGameDialog = null }
        luckGameDialog?.requestSent = true
        luckGameDialog?.showDialog(supportFragmentManager)

        // Only a callee sends the type "5" invitation from here. On the caller's side this method
        // sends no command.
        if (!args.isCaller) {
            callManager.trtcCloud?.sendCustomCmdMsg(
                1, "{\"type\":\"5\"}".toByteArray(Charset.defaultCharset()), true, true
            )
        }
    }

    // 通话中余额检查：不足一分钟结束通话，不足五分钟提示充值
    private fun checkBalance(fromGame: Boolean) {
        // Runs only once the timer has a nonzero value, and only for the caller, since only the
        // caller's coin balance is read here.
        val duration = callViewModel.timeCount.value ?: return
        if (callViewModel.timeCount.value != 0) {
            if (args.isCaller) {
                val consumed = callViewModel.chargeAmount.value ?: 0
                val coin = viewerViewModel.liveState.value?.viewerWealth?.coin ?: 0
                // Fires in the last two seconds of each minute after the first five seconds. For
                // example, 118 % 60 = 58 and 119 % 60 = 59. With chargeInterval 40, a left value
                // under 40 hangs up through showWarning. The tip shows only when left is strictly
                // between 160 and 200, so 170 warns and 160 does not.
                if (duration > 5 && duration % 60 >= 58) {
                    val left = coin - consumed
                    if (left < callViewModel.chargeInterval) {
                        showWarning()
                    } else if (left < callViewModel.chargeInterval * 5 && left > callViewModel.chargeInterval * 4 && !warned) {
                        showLowBalanceTip()
                        warned = true
                    }
                } else if (fromGame) {
                    // After a game result, the check is skipped while a visible game dialog is
                    // still waiting for its request. Otherwise any balance under five minutes'
                    // charge shows the tip once.
                    if (luckGameDialog?.isVisible == true) {
                        if (luckGameDialog?.requestSent != false) {
                            return
                        }
                    }
                    if (!warned && coin - consumed < callViewModel.chargeInterval * 5) {
                        showLowBalanceTip()
                        warned = true
                    }
                }
            }
        }
    }

    /**
     * The tip is never stacked on itself, and it never opens over the cost dialog.
     */
    private fun showLowBalanceTip() {
        if (!tipDialog.isVisible) {
            if (callEndDialog?.isVisible != true) {
                tipDialog.showDialog(supportFragmentManager)
            }
        }
    }

    /**
     * Returns without showing anything when DoubleUtils.isFastDoubleClick reports true, so calls
     * that arrive close together can drop all but the first.
     */
    @Synchronized
    private fun showGiftDialog(giftId: String) {
        if (DoubleUtils.isFastDoubleClick()) {
            return
        }
        // Nothing is shown when the gift list has not loaded or no gift has this id. The first
        // matching entry's animation is used.
        val gift = chatViewModel.liveState.value?.gift?.videoChatGiftAll?.firstOrNull { it.fragments.giftItem.id == giftId } ?: return
        GiftAnimDialog.newInstance(gift.fragments.giftItem.animation).showDialog(supportFragmentManager)
    }

    private fun onTimerTick() {}

    /**
     * The caller gets a looping dial tone and the outgoing setup; the callee gets the ringing UI.
     */
    private fun initIncomingOrOutgoing() {
        if (args.isCaller) {
            soundPool = SoundPool.Builder().build()
            // play() runs from the load-complete listener because SoundPool cannot play a sample
            // before it finishes loading. A loop of -1 repeats the tone until startGameUi or
            // onDestroy releases the pool.
            soundId = soundPool?.load(binding.root.context, 2131886081, 100)
            soundPool?.setOnLoadCompleteListener { pool, id, _ ->
                pool.play(id, 1f, 1f, 100, -1, 1f)
            }
            // Starts the server-side chat and the outgoing call first, then builds the caller's
            // waiting screen.
            startCallOutgoing()
            startCallIncomingState()
        } else {
            startIncomingUi()
            startIncomingRing()
        }

    }

    /**
     * Sets up the callee's ringing screen: the hang-up button becomes reject, the user's own
     * layout shows a camera preview, and the answer button is wired.
     */
    private fun startIncomingUi() {
        binding.imgHangup.text = "拒绝"
        binding.trtcLayoutManager.setMySelfUserId(UserPrefs.getUserId())
        // If no layout can be allocated, the rest of the callee setup is skipped, including the
        // answer button.
        val layout = loadLayout(UserPrefs.getUserId()) ?: return
        layout.setVideoAvailable(true)
        // The preview starts only after camera and microphone permission is granted.
        // localPreviewStarted records that it has started.
        PermissionHelper.requestCameraAndMic({
            localPreviewStarted = true
            callManager.trtcCloud?.startLocalPreview(true, layout.videoView)
        }, "视频聊天需要访问你的")
        binding.groupSponsor.visibility = View.VISIBLE
        binding.shadeSponsor.visibility = View.INVISIBLE
        binding.tvSponsorVideoTag.text = "邀请你视频"
        binding.tvSponsorVideoTag.text = "邀请你视频"
        binding.btnGift.text = "礼物打赏"
        binding.imgHangup.visibility = View.VISIBLE
        binding.imgDialing.visibility = View.VISIBLE
        binding.groupActionViews.visibility = View.GONE
        binding.imgMuteVideo.visibility = View.GONE
        binding.btnGame.visibility = View.GONE
        binding.btnGift.visibility = View.GONE
        binding.imgSwitchCamera.visibility = View.GONE
        // Answering asks for permission again, stops the ring, starts the preview if the first
        // grant never came, and then runs StartCallAction with this layout.
        binding.imgDialing.setClickListener {
            PermissionHelper.requestCameraAndMic({
                vibrator?.cancel()
                ringtone?.stop()
                if (!localPreviewStarted) {
                    localPreviewStarted = true
                    callManager.trtcCloud?.startLocalPreview(true, layout.videoView)
                }
                StartCallAction(this, layout).invoke()
            }, "接听视频聊天需要访问你的")
        }
    }

    /**
     * Vibrates and plays the default ringtone until answering, finishCall or onDestroy stops them.
     */
    private fun startIncomingRing() {
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        ringtone = RingtoneManager.getRingtone(
            binding.root.context,
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        )
        // Wait 0 ms, vibrate 1000 ms, pause 1000 ms. Repeat index 0 makes the pattern loop until
        // the vibration is cancelled.
        val pattern = longArrayOf(0, 1000, 1000)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createWaveform(pattern, 0))
        } else {
            @Suppress("DEPRECATION") vibrator?.vibrate(pattern, 0)
        }
        ringtone?.play()
    }

    /**
     * Shows the connecting text, then follows one of two paths depending on whether the call
     * belongs to an existing order.
     */
    private fun startCallOutgoing() {
        val color = ResourceProvider.getInstance().getColor(2131099698)
        SpanUtils.with(binding.calling)
            .appendLine("接通中...")
            .setForegroundColor(color)
            .append("请耐心等待")
            .create()
        // Without an order, a paid chat is created for the peer. Its coin value becomes the
        // per-minute charge, and the call is placed only after creation succeeds.
        if (args.orderId.isNullOrEmpty()) {
            callViewModel.createPaidVideoChat(args.uid).observe(this) { data ->
                callViewModel.chargeInterval = data.createPaidVideoChat.coin
                SpanUtils.with(binding.callPrice)
                    .appendLine("本次通话")
                    .setForegroundColor(color)
                    .append("${data.createPaidVideoChat.coin}金币/分钟")
                    .create()
                // The quiet-time flag tells the manager whether the peer is inside their
                // do-not-disturb hours right now. Updates from the chat's iterator subscription
                // then flow into onPaidChatUpdate.
                callManager.startOutgoingCall(args.uid, args.orderId, isInQuietTime())
                callViewModel.paidVideoChatIteratorSubscription(data.createPaidVideoChat.id, errorLiveData)
                    .observe(this) { subData ->
                        LogUtils.iTag(callViewModel.logTag, subData)
                        onPaidChatUpdate(subData)
                    }
            }
        } else {
            // With an order, a confirm subscription tracks the order's chat, and its errors go to
            // errorLiveData.
            callViewModel.confirmStartVideoChatSubscription(args.orderId!!, errorLiveData).observe(this) { data ->
                LogUtils.iTag(callViewModel.logTag, data)
                val chat = data.confirmStartVideoChat.fragments.orderVideoChatEndInfo
                // Each update replaces the charge with the order's own coin value, or 40 when the
                // order carries none.
                callViewModel.chargeInterval =
                    chat.order.fragments.orderItem.extends_?.asServiceOrderVideoChat?.coin ?: 40
                // An update with chatEndAt for this same order means the chat is settled. The peer
                // layout is removed, and the server's times and coins are copied into callStats.
                if (chat.chatEndAt != null) {
                    if (args.orderId == chat.order.fragments.orderItem.id) {
                        binding.shadeSponsor.setShownOrGone(false)
                        binding.trtcLayoutManager.removeLayout(args.uid)
                        val item = data.confirmStartVideoChat.fragments.orderVideoChatEndInfo
                        callViewModel.callStats.chatStartAt = item.chatStartAt?.toString()
                        callViewModel.callStats.chatEndAt = item.chatEndAt?.toString()
                        callViewModel.callStats.duration = callViewModel.timeCount.value ?: 0
                        callViewModel.callStats.totalCoinConsume = item.totalCoin ?: 0
                        callViewModel.callStats.totalCoin = item.providerTotalCoin ?: 0
                        // The cost dialog and the hang-up are triggered here only after the peer
                        // has hung up. Otherwise the stats wait for showWarning, which finds
                        // chatEndAt set and shows them.
                        if (isRemoteHangup) {
                            showCallEnd()
                            callManager.hangUpWithInfo(args.uid, callViewModel.callStats)
                        }
                    }
                }
            }
            // Until the subscription delivers, the charge comes from args.price, and the call is
            // placed right away.
            callViewModel.chargeInterval = args.price
            SpanUtils.with(binding.callPrice)
                .appendLine("本次通话")
                .setForegroundColor(color)
                .append("${callViewModel.chargeInterval}金币/分钟")
                .create()
            callManager.startOutgoingCall(args.uid, args.orderId, isInQuietTime())
        }
    }

    /**
     * Despite its name, builds the caller's waiting screen: the hang-up button becomes cancel and
     * the user's own preview starts without a permission prompt.
     */
    private fun startCallIncomingState() {
        val myUid = UserPrefs.getUserId()
        binding.imgHangup.text = "取消"
        binding.llWaiting.visibility = View.VISIBLE
        binding.trtcLayoutManager.setMySelfUserId(myUid)
        val layout = loadLayout(
            myUid,
            viewerViewModel.liveState.value?.viewerInfo?.username,
            viewerViewModel.liveState.value?.viewerInfo?.avatar?.url
        ) ?: return
        layout.setVideoAvailable(true)
        // btnMuteVideo forwards to imgMuteVideo so both share one toggle.
        callManager.trtcCloud?.startLocalPreview(true, layout.videoView)
        binding.btnMuteVideo.setClickListener {
            binding.imgMuteVideo.performClick()
        }
        // The forced click starts the caller with the camera off. isVideoMuted becomes true, local
        // video is muted, the user's own layout shows no video, the button offers to turn the
        // camera on, and, since initialized is still false, the blurred shade is shown.
        binding.imgMuteVideo.performClick()
        binding.tvSponsorVideoTag.text = "正在邀请对方接听视频..."
        binding.groupSponsor.visibility = View.VISIBLE
        binding.btnGift.text = "礼物打赏"
        binding.imgHangup.visibility = View.VISIBLE
        binding.imgDialing.visibility = View.GONE
        binding.groupActionViews.visibility = View.GONE
        binding.imgMuteVideo.visibility = View.GONE
        binding.btnGift.visibility = View.GONE
        binding.btnGame.visibility = View.GONE
        binding.imgSwitchCamera.visibility = View.GONE
    }

    /**
     * DateUtils gives MM:SS, or H:MM:SS once past an hour. For example, 125 seconds formats as
     * "02:05".
     */
    private fun formatTime(count: Int): String {
        return DateUtils.formatElapsedTime(timeBuilder, count.toLong())
    }

    // 对方设置的时段格式为 "HH:00-HH:00,x,1"，第三项为 1 时生效
    private fun isInQuietTime(): Boolean {
        // Any parse failure is swallowed and the result stays false. That covers fewer than three
        // fields, a non-numeric hour or a missing dash. Equal hours such as "08:00-08:00" take the
        // wrap branch over an empty range and match every hour.
        var result = false
        if (chatViewModel.currentUser.value?.notDisturb != null) {
            try {
                val list = chatViewModel.currentUser.value?.notDisturb?.split(",")
                if (list?.get(2) == "1") {
                    val hours = list[0].replace(":00", "").split("-")
                    val start = hours[0].toInt()
                    val end = hours[1].toInt()
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = AppConfigViewModel.serverTime
                    val hour = calendar.get(Calendar.HOUR_OF_DAY)
                    // "09:00-18:00,x,1" gives start 9 and end 18, matching hours 9 through 18.
                    // "22:00-08:00,x,1" wraps midnight and matches hours outside 8..21, that is 22,
                    // 23 and 0-7. Hours come from server time, not the device clock.
                    if (if (start < end) hour in start..end else hour !in end until start) {
                        result = true
                    }
                }
            } catch (e: Exception) {
            }
        }
        return result
    }

    /**
     * Acts only on a completed update. It removes the peer layout and copies the server's times
     * and coins into callStats, then leaves showing the result to showWarning, which finds
     * chatEndAt set.
     */
    fun onPaidChatUpdate(subData: PaidVideoChatIteratorSubscription.Data) {
        if (subData.paidVideoChatIterator.fragments.videoChatEndInfo.completed) {
            binding.shadeSponsor.setShownOrGone(false)
            binding.trtcLayoutManager.removeLayout(args.uid)
            val info = subData.paidVideoChatIterator.fragments.videoChatEndInfo
            callViewModel.callStats.chatStartAt = info.startAt?.toString()
            callViewModel.callStats.chatEndAt = info.endAt?.toString()
            callViewModel.callStats.duration = callViewModel.timeCount.value ?: 0
            callViewModel.callStats.totalCoinConsume = info.consumerTotalCoin ?: 0
            callViewModel.callStats.totalCoin = info.providerTotalCoin ?: 0
        }
    }

    // 挂断：已有结算信息时直接展示，否则先结算通话
    fun showWarning(message: String? = null, isError: Boolean = false, noReTry: Boolean = false) {
        // Once stats are settled, every hang-up path only shows the cost dialog.
        if (callViewModel.callStats.chatEndAt != null) {
            showCallEnd()
            return
        }
        // With no call model and no error, no chat is settled; finishCall cancels the call
        // instead.
        if (callManager.getLastCallModel() == null && !isError) {
            finishCall()
        } else if (!binding.imgHangup.isSelected) {
            // isSelected on the hang-up button marks a settlement request in flight, so repeated
            // taps do nothing until the error observer clears it.
            binding.imgHangup.isSelected = true
            // A paid chat without an order is settled with donePaidVideoChat. On a first error the
            // whole method runs once more with noReTry true, and a second error closes the screen.
            if (args.orderId.isNullOrEmpty() && !callViewModel.orderId.isNullOrEmpty()) {
                callViewModel.donePaidVideoChat(MutableLiveData<String>().apply {
                    observe(this@TRTCVideoCallActivity) {
                        binding.imgHangup.isSelected = false
                        if (noReTry) {
                            finish()
                        } else {
                            showWarning(message, isError, true)
                        }
                    }
                }).observe(this) { data ->
                    LogUtils.iTag("TIMLog", data)
                    val info = data.donePaidVideoChat.fragments.videoChatEndInfo
                    // A completed settlement fills callStats and shows the cost dialog. On the
                    // error path the peer also gets hangUpWithInfo with those stats. An incomplete
                    // one just closes the screen.
                    if (info.completed) {
                        callViewModel.callStats.chatStartAt = info.startAt?.toString()
                        callViewModel.callStats.chatEndAt = info.endAt?.toString()
                        callViewModel.callStats.duration = callViewModel.timeCount.value ?: 0
                        callViewModel.callStats.totalCoinConsume = info.consumerTotalCoin ?: 0
                        callViewModel.callStats.totalCoin = info.providerTotalCoin ?: 0
                        showCallEnd(message)
                        if (isError) {
                            callManager.hangUpWithInfo(args.uid, callViewModel.callStats)
                        }
                    } else {
                        finish()
                    }
                }
                return
            }
            // Order chats are settled with doneVideoChat, and error handling matches the branch
            // above. Only the returned entry whose order id equals args.orderId is used.
            callViewModel.doneVideoChat(MutableLiveData<String>().apply {
                observe(this@TRTCVideoCallActivity) {
                    binding.imgHangup.isSelected = false
                    if (noReTry) {
                        finish()
                    } else {
                        showWarning(message, isError, true)
                    }
                }
            }).observe(this) { data ->
                LogUtils.iTag("TIMLog", data)
                // An empty result is only logged.
                if (data.doneVideoChat.isNotEmpty()) {
                    for (item in data.doneVideoChat) {
                        val chat = item.fragments.orderVideoChatEndInfo
                        if (chat.order.fragments.orderItem.id == args.orderId) {
                            callViewModel.callStats.chatStartAt = chat.chatStartAt?.toString()
                            callViewModel.callStats.chatEndAt = chat.chatEndAt?.toString()
                            callViewModel.callStats.duration = callViewModel.timeCount.value ?: 0
                            callViewModel.callStats.totalCoinConsume = chat.totalCoin ?: 0
                            callViewModel.callStats.totalCoin = chat.providerTotalCoin ?: 0
                            showCallEnd(message)
                            if (isError) {
                                callManager.hangUpWithInfo(args.uid, callViewModel.callStats)
                            }
                        }
                    }
                } else {
                    Log.d("TRTCVideoCall", "hangup: doneVideoChat 空数组")
                }
            }
        }
    }

    /**
     * Cancels a call that was never settled. Both sides close at once when the network is down.
     */
    private fun finishCall() {
        if (args.isCaller) {
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showLong("网络开小差")
                finish()
                return
            }
            Log.d("TRTCVideoCall", "sendCancelMsg: ${callManager.callStatus}")
            // For the caller, manager status 0, 8 or 2 returns without closing the screen. Status
            // 1 or 6 leaves the call and closes it out. Any other status just finishes.
            if (callManager.callStatus == 0) return
            if (callManager.callStatus == 8) return
            if (callManager.callStatus == 2) return
            // Leaving with status 1 or 6 also marks a created paid chat as done before closing.
            if (callManager.callStatus != 1 && callManager.callStatus != 6) {
                finish()
            } else {
                callManager.leaveCall(args.uid, true, isInQuietTime())
                if (!callViewModel.orderId.isNullOrEmpty()) {
                    callViewModel.donePaidVideoChat()
                }
                finish()
            }
        } else {
            // The callee stops ringing, leaves the call and closes.
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showLong("网络开小差")
                finish()
                return
            }
            vibrator?.cancel()
            ringtone?.stop()
            callManager.leaveCall(args.uid, args.isCaller, isInQuietTime())
            finish()
        }
    }

    /**
     * Synchronized so that concurrent calls do not both create the cost dialog.
     */
    @Synchronized
    private fun showCallEnd(message: String? = null) {
        // Dismisses every other dialog fragment so the cost dialog stands alone;
        // CallCostDialogFragment is excluded so a re-show keeps its instance.
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is DialogFragment && fragment !is CallCostDialogFragment) {
                fragment.dismiss()
            }
        }
        luckResultDialog?.dismiss()
        luckGameDialog?.dismiss()
        if (tipDialog.isVisible) {
            tipDialog.dismiss()
        }
        // The dialog is created once from the current stats. Its dismissal finishes the activity,
        // which makes it the normal way out after a settled call.
        if (callEndDialog == null) {
            callEndDialog = CallCostDialogFragment.newInstance(callViewModel.callStats)
            callEndDialog?.onDismissListener { finish() }
            callEndDialog?.showDialog(supportFragmentManager)
        } else {
            callEndDialog?.showDialog(supportFragmentManager)
        }
        // The call controls are hidden so no further game, gift, mute or hang-up action can start.
        binding.btnGame.visibility = View.GONE
        binding.btnGift.visibility = View.GONE
        binding.imgMute.visibility = View.GONE
        binding.imgMuteVideo.visibility = View.GONE
        binding.imgHangup.visibility = View.GONE
        binding.groupActionViews.visibility = View.GONE
        // An optional message, such as the system text from messageListener, is shown in a
        // separate notice built with the fragment manager.
        if (message != null) {
            ToastDialog.Builder().setTitle("提示").setMessage(message).build(supportFragmentManager)
        }
    }

    /**
     * Fills this user's own layout once the viewer info arrives. If no layout exists yet, nothing
     * changes, so loadLayout also takes the name and URL at allocation time.
     */
    private fun onViewerInfoChanged(current: ViewerViewModel.ViewState) {
        val user = current.viewerInfo ?: return
        binding.trtcLayoutManager.getLayout(user.id)?.apply {
            userNameTv.text = user.username
            headImg.load(user.avatar?.url) {
                scale(Scale.FILL)
                placeholder(2131231170)
                error(2131231170)
            }
        }
    }

    /**
     * Shows the peer on the ringing or dialing screen: a rounded avatar, a blurred copy as the
     * shade background, and the peer's layout if one is allocated.
     */
    private fun onChatChanged(current: ChatViewModel.ViewState) {
        val user = current.userInfo?.user?.findUnique?.fragments?.userItem ?: return
        binding.tvSponsorUserName.text = user.username
        binding.imgSponsorAvatar.load(user.avatar?.url) {
            placeholder(2131231168)
            transformations(RoundedCornersTransformation(30f))
            size(ViewSizeResolver(binding.imgSponsorAvatar))
        }
        binding.shadeSponsor.load(user.avatar?.url) {
            placeholder(null)
            error(2131231170)
            size(ViewSizeResolver(binding.shadeSponsor))
            transformations(BlurTransformation(this@TRTCVideoCallActivity))
        }
        binding.trtcLayoutManager.getLayout(user.id)?.apply {
            userNameTv.text = user.username
            headImg.load(user.avatar?.url) {
                scale(Scale.FILL)
                placeholder(2131231170)
                error(2131231170)
            }
        }
    }

    /**
     * Returns null when allocateLayout gives no layout, and callers then skip their own setup.
     */
    private fun loadLayout(uid: String?, name: String? = null, url: String? = null): TRTCVideoLayout? {
        val layout = binding.trtcLayoutManager.allocateLayout(uid) ?: return null
        layout.userNameTv.text = name
        layout.headImg.load(url) {
            scale(Scale.FILL)
            placeholder(2131231170)
            error(2131231170)
        }
        return layout
    }

    /**
     * The peer toasts below are skipped while the peer's profile has not loaded.
     */
    private fun onCallCancelledUi() {
        if (chatViewModel.currentUser.value?.username != null) {
            ToastUtils.showLong("${chatViewModel.currentUser.value?.username}取消了通话")
        }
    }

    private fun onCallTimeoutUi() {
        if (chatViewModel.currentUser.value?.username != null) {
            ToastUtils.showLong("${chatViewModel.currentUser.value?.username}通话超时")
        }
    }

    /**
     * The busy, rejected and no-response handlers all hide the shade and drop the peer layout
     * before showing their toast.
     */
    private fun onLineBusyUi(userId: String) {
        binding.shadeSponsor.setShownOrGone(false)
        binding.trtcLayoutManager.removeLayout(userId)
        if (chatViewModel.currentUser.value?.username != null) {
            ToastUtils.showLong("${chatViewModel.currentUser.value?.username}忙线")
        }
    }

    private fun onCallRejectedUi(userId: String) {
        binding.shadeSponsor.setShownOrGone(false)
        binding.trtcLayoutManager.removeLayout(userId)
        if (chatViewModel.currentUser.value?.username != null) {
            ToastUtils.showLong("${chatViewModel.currentUser.value?.username}拒绝通话")
        }
    }

    private fun onNoResponseUi(userId: String) {
        binding.shadeSponsor.setShownOrGone(false)
        binding.trtcLayoutManager.removeLayout(userId)
        if (chatViewModel.currentUser.value?.username != null) {
            ToastUtils.showLong("${chatViewModel.currentUser.value?.username}无响应")
        }
    }

    /**
     * Starts the in-call UI, then allocates the peer layout with video off; onCoinUpdate turns
     * remote video on later.
     */
    private fun onCallSubscribedUi(userId: String) {
        startGameUi()
        // If the profile arrives within two seconds, the delayed task fills the name and avatar
        // into the peer layout. Any exception inside that task is swallowed.
        if (chatViewModel.currentUser.value == null) {
            // 对方资料尚未加载，稍后再补充显示
            binding.root.postDelayed(2000L) {
                try {
                    if (chatViewModel.currentUser.value != null) {
                        val layout = binding.trtcLayoutManager.getLayout(userId)
                        if (layout != null) {
                            layout.userNameTv.text = chatViewModel.currentUser.value?.username
                            layout.headImg.load(chatViewModel.currentUser.value?.avatar?.url) {
                                scale(Scale.FILL)
                                placeholder(2131231170)
                                error(2131231170)
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
        val layout = loadLayout(
            userId,
            chatViewModel.currentUser.value?.username,
            chatViewModel.currentUser.value?.avatar?.url
        ) ?: return
        layout.setVideoAvailable(false)
    }

    /**
     * Hides the peer and closes out the call after the peer hangs up.
     */
    private fun onCallHangupUi(userId: String) {
        binding.shadeSponsor.setShownOrGone(false)
        binding.trtcLayoutManager.removeLayout(userId)
        // When no settlement is stored yet, showWarning settles with isError true, which also
        // calls hangUpWithInfo. When stats exist, they are shown and sent at once.
        if (callViewModel.callStats.chatEndAt.isNullOrEmpty()) {
            showWarning(null, isError = true, noReTry = false)
        } else {
            showCallEnd()
            callManager.hangUpWithInfo(userId, callViewModel.callStats)
        }
    }

    private fun setupCallControls() {
        // The camera toggle uses trtcCloud!!. The rotation flips between 360 and 0 degrees on each
        // tap, only as visual feedback.
        binding.imgSwitchCamera.setClickListener {
            callManager.trtcCloud!!.switchCamera()
            it.isSelected = !it.isSelected
            val animator = it.animate()
            if (it.isSelected) {
                animator.rotationY(360f)
            } else {
                animator.rotationY(0f)
            }
            animator.setDuration(500).start()
        }
        // 静音按钮
        binding.imgMute.setClickListener {
            // Flips the local microphone mute and mirrors the state on the button.
            isAudioMuted = !isAudioMuted
            callManager.trtcCloud?.muteLocalAudio(isAudioMuted)
            binding.imgMute.isActivated = isAudioMuted
        }

        // 关闭摄像头按钮
        binding.imgMuteVideo.setClickListener {
            // Flips local video for the camera toggle and the button text.
            isVideoMuted = !isVideoMuted
            callManager.trtcCloud?.muteLocalVideo(isVideoMuted)
            binding.imgMuteVideo.isActivated = isVideoMuted
            binding.btnMuteVideo.isActivated = isVideoMuted
            binding.trtcLayoutManager.getLayout(UserPrefs.getUserId())?.setVideoAvailable(!isVideoMuted)
            binding.btnMuteVideo.text = if (isVideoMuted) "开启摄像头" else "关闭摄像头"
            // Before the call connects, the blurred shade covers the user's own preview while
            // video is muted. Afterwards the shade stays hidden, and the switch-camera button is
            // shown only while video is on.
            if (!initialized) {
                binding.shadeSponsor.visibility = if (isVideoMuted) View.VISIBLE else View.GONE
            } else {
                binding.shadeSponsor.visibility = View.GONE
                binding.imgSwitchCamera.visibility = if (isVideoMuted) View.GONE else View.VISIBLE
            }
        }

        // Sets the buttons' initial look from the current mute flags.
        binding.imgMute.isActivated = isAudioMuted
        binding.imgMuteVideo.isActivated = isVideoMuted
        binding.btnMuteVideo.isActivated = isVideoMuted

        //挂断
        binding.imgHangup.setClickListener {
            showWarning(null, false, false)
        }
    }

    /**
     * Listens to all incoming IM messages and reacts only to custom ones whose data parses as a
     * URI.
     */
    private val messageListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage?) {
            if (msg?.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                val uri = Uri.parse(String(msg.customElem.data, Charsets.UTF_8))
                // Opaque URIs are skipped because Uri.getQueryParameter throws on them.
                if (!uri.isOpaque) {
                    // Only messages from sender "system:system" whose type parameter is "1041" are
                    // handled.
                    if (msg.sender == "system:system" && uri.getQueryParameter("type") == "1041") {
                        val text = uri.getQueryParameter("message")
                        // Text containing "对方" is only shown as a notice. Any other text ends the
                        // call through showWarning, which settles and shows the cost dialog with
                        // that text as its message.
                        if (text?.contains("对方") == true) {
                            ToastDialog.Builder().setTitle("提示").setMessage(text).build(supportFragmentManager)
                        } else {
                            showWarning(text, isError = false, noReTry = false)
                        }
                    }
                }
            }
        }
    }
}
