/*
 * Hosts the app's four main tabs and coordinates the account-wide work around them: IM login and
 * unread badges, red bag alerts, deep links, offline push intents and forced logout.
 * initEventAndData builds the fragments and listeners. Once the viewer query fills
 * mViewModel.hotWords, its observer logs into IM, reports the location, picks the red bag filters
 * and relabels the third menu item. onMainRefresh reloads all data and, after ten seconds,
 * subscribes to red bag pushes, whose popups are shared through popupDialog. Helpers index
 * fragments by position, so the order Home, Find, Message, My must hold.
 */
package com.valdelor.shares

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import cn.jiguang.jmlinksdk.api.JMLinkAPI
import cn.jiguang.jmlinksdk.api.JMLinkResponse
import cn.jiguang.jmlinksdk.api.JMLinkResponseObj
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.graphql.MyViewerQuery
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.blankj.utilcode.util.ActivityUtils as TopActivities
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralrario.base.dialog.BaseDialog
import com.ralrario.base.dialog.ConfirmDialog
import com.ralrario.base.mvvm.activity.BaseActivity
import com.ralrario.base.user.UserManager
import com.ralrario.base.utils.ActivityUtils
import com.valdelor.apollo.type.ApprovalStatus as AccreditStatus
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.LocationGeoPointInput
import com.valdelor.apollo.type.RedBagTag
import com.valdelor.common.main.vm.MainViewModel
import com.valdelor.common.subscription.SubscriptionClient
import com.valdelor.common.ui.dialog.RedBagDialog
import com.valdelor.common.ui.dialog.TipsPopupWindow
import com.valdelor.common.utils.AppPrefs
import com.valdelor.common.utils.ContentUtils
import com.valdelor.common.utils.DistrictLoader
import com.valdelor.common.utils.OrderStatusText
import com.valdelor.find.FindFragment
import com.valdelor.home.HomeFragment
import com.valdelor.my.MyFragment
import com.valdelor.my.redbag.RedbagSendActivity
import com.valdelor.shares.databinding.ActivityMainBinding
import com.valdelor.shares.splash.SplashActivity
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.liteav.trtcvideocalldemo.ui.TRTCVideoCallActivity
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.record.RecordActivity
import com.tencent.qcloud.tim.uikit.utils.NetWorkUtils
import com.valdelor.message.MessageFragment
import java.util.ArrayList
import org.json.JSONObject

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {

    /**
     * Position in fragments of the tab now shown. Only the navigation listener sets it, and it
     * compares against it so that reselecting a tab does not call showHide again.
     */
    private var currentTabIndex = 0

    // 接单按钮上的角标
    private var redBagBadge: BadgeDrawable? = null

    /**
     * onMainRefresh sets it and onUnauthorized clears it, so the logout in onUnauthorized runs at
     * most once per refresh and never before the first refresh.
     */
    private var refreshPending = false

    /**
     * Filled once in initFragments as Home, Find, Message, My. Callers check size == 4 before
     * casting an entry by its index.
     */
    private val fragments = ArrayList<Fragment>()

    /**
     * The single red bag popup on screen. While it is non-null no further popup opens, and each
     * popup's dismiss listener sets it back to null.
     */
    private var popupDialog: RedBagDialog? = null

    // 抢红包提示气泡
    private var comPopTips: TipsPopupWindow? = null

    /**
     * Starts false, so a scroll-down does nothing until revealBottomBar has run once and set it to
     * true.
     */
    private var navVisible = false // 导航栏是否显示

    /**
     * Added to TUIKit on each hotWords emission and removed in onDestroy.
     */
    private val messageListener = ImMessageListener();

    /**
     * Kept so that onDestroy can remove the same watcher that initFragments registered.
     */
    private var unreadWatcher: ConversationManagerKit.MessageUnreadWatcher? = null

    /**
     * Attached to floatBtnOrder in initClickListeners. That button's tag also holds the back-press
     * state used by onBackPressed.
     */
    private object ReleaseClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            AppPrefs.openOrderList(4)
        }
    }


    /**
     * 发送红包点击事件监听器
     */
    private object SendRedBagClickListener : View.OnClickListener {
        /**
         * Uses the clicked view's context, so the object holds no reference to the activity.
         */
        override fun onClick(view: View) {
            // 跳转到发送红包页面
            RedbagSendActivity.launch(view.context)
        }
    }

    /**
     * 联系按钮点击事件监听器
     */
    private object ContactClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // The hotWords observer sets this on btnRelease when the viewer is not accredited.
            AppPrefs.openInvite()
        }
    }

    /**
     * 连按两次返回键退到后台
     */
    override fun onBackPressed() {
        //防止重复按，设置标志位
        if (binding.floatBtnOrder.tag != 1) {
            // Tag 1 marks a first press. The delayed task sets the tag to 2 after 1000 ms, so only
            // a second press within that second reaches the else branch.
            binding.floatBtnOrder.tag = 1
            binding.floatBtnOrder.postDelayed({
                binding.floatBtnOrder.tag = 2
            }, 1000)
            ToastUtils.showShort("再按就退出了")
        } else {
            //把程序挂在后台
            binding.floatBtnOrder.tag = 2
            // The argument is true exactly when this activity is not the task root, so the task is
            // moved back in both cases instead of the activity finishing.
            this.moveTaskToBack(!this.isTaskRoot)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate so the theme is in place before any view is inflated.
        setTheme(R.style.AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with BusUtils.register in initEventAndData, and with the unread watcher and IM
        // listener added during initFragments.
        BusUtils.unregister(this)
        unreadWatcher?.let { ConversationManagerKit.getInstance().removeUnreadWatcher(it) }
        unreadWatcher = null
        TUIKit.removeIMEventListener(messageListener)
    }

    fun onJoinBlackRefresh(uid: String) {
        // Removes the user only from HomeFragment's list. It does nothing until initFragments has
        // filled all four entries.
        if (fragments.size == 4 && fragments[0] is HomeFragment) {
            (fragments[0] as HomeFragment).removeUser(uid)
        }
    }

    /**
     * Hides the bar and the release button on a scroll-down and shows them again on a scroll-up,
     * always on the UI thread.
     */
    fun onMainListScroll(isScrollDown: Boolean) {
        runOnUiThread {
            // 在列表下滑时隐藏，上滑的时候显示
            if (isScrollDown) {
                if (navVisible) {
                    // The bar slides down by its own height. Its update listener is cleared so the
                    // tip repositioning set in revealBottomBar does not run while hiding.
                    // btnRelease moves 25 dp further than its own height.
                    binding.navView.animate()
                        .translationY(binding.navView.height.toFloat())
                        .setUpdateListener(null)
                    binding.btnRelease.animate()
                        .translationY(binding.btnRelease.height.toFloat() + ConvertUtils.dp2px(25f))
                    navVisible = false
                    // The bubble is dismissed but comPopTips is kept, so revealBottomBar's
                    // listener can show it again when the bar returns.
                    comPopTips?.dismiss()
                }
            } else {
                revealBottomBar()
            }
        }
    }


    /**
     * Bus entry for the "mainRefresh" tag; onResume also calls it when the user is logged in but
     * no viewer data is held. It arms refreshPending for onUnauthorized, closes every other
     * activity, refreshes the Home and My fragments, returns to the first tab, reloads data and
     * starts subscriptions.
     */
    @BusUtils.Bus(tag = "mainRefresh")
    fun onMainRefresh() {
        refreshPending = true
        TopActivities.finishOtherActivities(MainActivity::class.java)
        runOnUiThread {
            if (fragments.size == 4 && fragments[0] is HomeFragment) {
                (fragments[0] as HomeFragment).refresh()
            }
            if (fragments.size == 4 && fragments[3] is MyFragment) {
                (fragments[3] as MyFragment).refresh()
            }
            // Setting selectedItemId runs the navigation listener, which does the showHide and the
            // padding reset for tab 0.
            if (currentTabIndex != 0) {
                binding.navView.selectedItemId = R.id.enterprise
            }
        }
        // myViewerQuery writes into hotWords, and the observer in initFragments reacts to it with
        // the IM login and tab relabeling.
        mViewModel.queryHomeData();
        mViewModel.findData()
        mViewModel.myViewerQuery(HttpCachePolicy.CACHE_FIRST, mViewModel.hotWords);
        initSubscriptions()

        // 10秒后订阅红包推送
        binding.btnRelease.postDelayed({
            // The login check runs when the 10 second delay ends, not when the refresh starts.
            if (UserManager.isLogin()) {
                mViewModel.newRedBagSubscription {
                    val newTags = it.newRedBag.node.content.fragments.redBagFields
                    if (newTags != null) {
                        // Both flags read the latest viewer value. Bags are dropped unless the tag
                        // matches the viewer: PROVIDER needs accreditation, CONSUMER needs its
                        // absence, MALE and FEMALE need the matching gender, and any other tag
                        // passes. For an accredited female viewer, a PROVIDER bag goes on and a
                        // MALE bag returns early. If hotWords is still null, both flags are false,
                        // so PROVIDER and FEMALE bags are dropped and CONSUMER and MALE bags pass.
                        val auth = mViewModel.hotWords.value?.viewer?.fragments?.viewerItem?.serviceAuth?.status == AccreditStatus.ACCREDITED
                        val female = mViewModel.hotWords.value?.viewer?.fragments?.viewerItem?.gender == Gender.FEMALE;
                        // 不符合条件
                        if (newTags.tag == RedBagTag.PROVIDER && !auth) {
                            return@newRedBagSubscription
                        }
                        if (newTags.tag == RedBagTag.CONSUMER && auth) {
                            return@newRedBagSubscription
                        }
                        if (newTags.tag == RedBagTag.MALE && female) {
                            return@newRedBagSubscription
                        }
                        if (newTags.tag == RedBagTag.FEMALE && !female) {
                            return@newRedBagSubscription
                        }

                        newTags.detail.id?.let {
                            val currentActivity = TopActivities.getTopActivity()
                            // The popup goes on whatever activity is on top. It is skipped when
                            // that activity is not an AppCompatActivity, is finishing, or is a
                            // call, recording or splash screen, and also when a popup is already
                            // open.
                            if (currentActivity is AppCompatActivity &&
                                !currentActivity.isFinishing &&
                                // 视频通话和录制页面不展示
                                currentActivity !is TRTCVideoCallActivity &&
                                currentActivity !is RecordActivity &&
                                currentActivity !is SplashActivity &&
                                popupDialog == null
                            ) {
                                popupDialog = RedBagDialog.newInstance(newTags.sponsor)
                                popupDialog?.setOnDismissListener {
                                    popupDialog = null
                                }
                                popupDialog?.show(currentActivity.supportFragmentManager)
                            }
                            // Posted whether or not the popup was shown, so the tips bubble and
                            // the Find count still update.
                            BusUtils.post("redBagMessage", 1)
                        }
                    }

                    // Popup content is checked on its own, without the tag filter above. One push
                    // can enter both paths, but popupDialog lets at most one dialog show.
                    val newPopInfo = it.newRedBag.node.content.fragments.popupFields
                    if (newPopInfo != null && newPopInfo.detail.id != null) {
                        val currentActivity = TopActivities.getTopActivity()
                        if (currentActivity is AppCompatActivity &&
                            !currentActivity.isFinishing &&
                            // 视频通话和录制页面不展示
                            currentActivity !is TRTCVideoCallActivity &&
                            currentActivity !is RecordActivity &&
                            currentActivity !is SplashActivity &&
                            popupDialog == null
                        ) {
                            popupDialog = RedBagDialog.newInstance(newPopInfo.sponsor)
                            popupDialog?.setOnDismissListener {
                                popupDialog = null
                            }
                            popupDialog?.show(currentActivity.supportFragmentManager)
                        }
                        BusUtils.post("redBagMessage", 1)
                    }
                }
            }
        }, 10000)
        // 请求悬浮窗权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.isGrantedDrawOverlays()) {
                val dialog = ConfirmDialog.newInstance(
                    ConfirmDialog.Params(
                        title = "提示",
                        message = "MEETT在接听视频通话时需要在应用上层显示",
                        confirmText = "去设置",
                        cancelText = "取消",
                    )
                )
                // Only confirming opens the system request. Both permission callbacks are empty,
                // so the outcome is not acted on here.
                dialog.setOnResultListener { confirmed ->
                    if (confirmed) PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {}
                        override fun onDenied() {
                        }
                    })
                }
                dialog.show(supportFragmentManager)
            }
        }
    }

    /**
     * Starts the same red bag subscription and filtering as the delayed block in onMainRefresh,
     * but at once and without the login check. A change to the filter rules has to be made in both
     * places.
     */
    fun onNewSubscribeApolloClient() {
        mViewModel.newRedBagSubscription {
            val newTags = it.newRedBag.node.content.fragments.redBagFields
            if (newTags != null) {
                val auth = mViewModel.hotWords.value?.viewer?.fragments?.viewerItem?.serviceAuth?.status == AccreditStatus.ACCREDITED
                val female = mViewModel.hotWords.value?.viewer?.fragments?.viewerItem?.gender == Gender.FEMALE;
                // 不符合条件
                if (newTags.tag == RedBagTag.PROVIDER && !auth) {
                    return@newRedBagSubscription
                }
                if (newTags.tag == RedBagTag.CONSUMER && auth) {
                    return@newRedBagSubscription
                }
                if (newTags.tag == RedBagTag.MALE && female) {
                    return@newRedBagSubscription
                }
                if (newTags.tag == RedBagTag.FEMALE && !female) {
                    return@newRedBagSubscription
                }

                newTags.detail.id?.let {
                    val currentActivity = TopActivities.getTopActivity()
                    if (currentActivity is AppCompatActivity &&
                        !currentActivity.isFinishing &&
                        // 视频通话和录制页面不展示
                        currentActivity !is TRTCVideoCallActivity &&
                        currentActivity !is RecordActivity &&
                        currentActivity !is SplashActivity &&
                        popupDialog == null
                    ) {
                        popupDialog = RedBagDialog.newInstance(newTags.sponsor)
                        popupDialog?.setOnDismissListener {
                            popupDialog = null
                        }
                        popupDialog?.show(currentActivity.supportFragmentManager)
                    }
                    BusUtils.post("redBagMessage", 1)
                }
            }

            val newPopInfo = it.newRedBag.node.content.fragments.popupFields
            if (newPopInfo != null && newPopInfo.detail.id != null) {
                val currentActivity = TopActivities.getTopActivity()
                if (currentActivity is AppCompatActivity &&
                    !currentActivity.isFinishing &&
                    // 视频通话和录制页面不展示
                    currentActivity !is TRTCVideoCallActivity &&
                    currentActivity !is RecordActivity &&
                    currentActivity !is SplashActivity &&
                    popupDialog == null
                ) {
                    popupDialog = RedBagDialog.newInstance(newPopInfo.sponsor)
                    popupDialog?.setOnDismissListener {
                        popupDialog = null
                    }
                    popupDialog?.show(currentActivity.supportFragmentManager)
                }
                BusUtils.post("redBagMessage", 1)
            }
        }
    }

    /**
     * A count below 1 removes the bubble. Otherwise the bubble is created once, measured and
     * anchored above the second bottom item, and FindFragment receives the count.
     */
    fun onRedBagMessage(unreadCount: Int) {
        runOnUiThread {
            if (unreadCount < 1) {
                comPopTips?.dismiss()
                comPopTips = null
            } else {
                if (comPopTips == null) {
                    comPopTips = TipsPopupWindow(this)
                    val span = SpanUtils.with(comPopTips!!.binding.tvTips)
                    span.append("抢红包")
                    span.create()
                    comPopTips!!.binding.root.setOnClickListener {
                        comPopTips?.dismiss()
                        comPopTips = null
                        AppPrefs.navigate("/find/FindRedBagActivity")
                    }
                    // measure(0, 0) passes UNSPECIFIED in both axes. This gives the popup's
                    // natural size before it is shown, which the position math below needs.
                    comPopTips!!.binding.root.measure(0, 0)
                }
                val marginTop = comPopTips!!.binding.root.measuredHeight
                val marginLeft = comPopTips!!.binding.root.measuredWidth
                val location = IntArray(2)
                val navigationView = binding.navView.let {
                    // navView's first child is taken as the menu view, and that view's child at
                    // index 1 as the second tab item.
                    val tabView = it[0] as BottomNavigationMenuView
                    val itemView = tabView[1]
                    itemView.getLocationOnScreen(location)
                    itemView
                }

                // Horizontally, the bubble starts at the item's center and shifts left by a
                // quarter of its own width. Vertically, its bottom sits 10 px below the item's
                // top. With the item at (200, 1800) and 180 px wide, and a 240 by 100 popup: x =
                // 200 + 90 - 60 = 230, y = 1800 - 100 + 10 = 1710.
                comPopTips?.showAtLocation(
                    navigationView, Gravity.NO_GRAVITY,
                    location[0] + navigationView.width / 2 - marginLeft / 4,
                    location[1] - marginTop + 10
                )
            }
        }
        // Runs outside runOnUiThread, on the caller's thread.
        if (fragments.size == 4 && fragments[1] is FindFragment) {
            (fragments[1] as FindFragment).updateRedBagCount(unreadCount)
        }
    }

    /**
     * Reloads both home lists through the view model. uid is not used.
     */
    fun onRemoveBlackRefresh(uid: String) {
        mViewModel.queryHomeUsers(isPosters = false) // 刷新邀约
        mViewModel.queryHomeUsers(isPosters = true) // 刷新海报
    }

    override fun onResume() {
        super.onResume()
        // 数据丢失重新请求
        if (UserManager.isLogin() && mViewModel.hotWords.value == null) {
            onMainRefresh()
        }
    }

    fun onUnauthorized() {
        // Acts only after onMainRefresh has set the flag, and clears it, so repeated calls log out
        // once.
        if (refreshPending) {
            TUIKit.removeIMEventListener(null)
            TopActivities.finishOtherActivities(MainActivity::class.java)
            OrderStatusText.logout()
            AppPrefs.toLogin()
            refreshPending = false
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (null != intent) {
            // setIntent makes getIntent return this intent from now on. The link is routed and the
            // push payload is handled with onResume true, the only case that lets isAccept be
            // true.
            setIntent(intent)
            JMLinkAPI.getInstance().routerV2(intent.data)
            handleOfflinePushIntent(true, intent);
        }
    }

    fun onViewerInfoRefresh() {
        mViewModel.myViewerQuery(HttpCachePolicy.CACHE_FIRST, mViewModel.hotWords);
    }

    /**
     * Builds the tag list for the query: ALL, then PROVIDER or CONSUMER by accreditation, then
     * FEMALE or MALE. A male viewer who is not accredited gets [ALL, CONSUMER, MALE], the same
     * rule the push filter applies.
     */
    private fun observeRedBagFilter(data: MyViewerQuery.Data) {
        // 红包过滤条件
        val filters = ArrayList<RedBagTag>()
        filters.add(RedBagTag.ALL)
        val auth = data.viewer.fragments.viewerItem.serviceAuth?.status == AccreditStatus.ACCREDITED
        if (auth) {
            filters.add(RedBagTag.PROVIDER)
        } else {
            filters.add(RedBagTag.CONSUMER)
        }
        val female = data.viewer.fragments.viewerItem.gender == Gender.FEMALE
        if (female) {
            filters.add(RedBagTag.FEMALE)
        } else {
            filters.add(RedBagTag.MALE)
        }
        mViewModel.queryRedBag(
            data.viewer.fragments.viewerItem.id, Input.optional(filters)
        ).observe(this, Observer {
            // Any matching bag raises the bubble through the bus; an empty result removes it.
            if (!it.redBags.isEmpty()) {
                BusUtils.post("redBagMessage", 1)
            } else {
                comPopTips?.dismiss()
                comPopTips = null
            }
        })
    }

    /**
     * Reads the "ext" extra as JSON that should hold an entity object with sender and action. A
     * chat opens only for a non-empty sender. isAccept is true only when called from onNewIntent
     * and action equals 2. Any parse failure, such as malformed JSON or a non-integer action, is
     * caught and ignored.
     */
    private fun handleOfflinePushIntent(onResume: Boolean, intent: Intent?) {
        if (null == intent) return;
        try {
            val ext = intent.getStringExtra("ext")
            LogUtils.eTag("offlinePush", ext)
            if (!ext.isNullOrEmpty()) {
                val json = JSONObject(ext)
                val entity = json.getJSONObject("entity")
                if (entity.has("sender") && entity.has("action")) {
                    val sender = entity.getString("sender")
                    if (!sender.isNullOrEmpty()) {
                        AppPrefs.startChat(sender, isAccept = onResume && entity.getInt("action") == 2)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun initClickListeners() {
        binding.floatBtnOrder.setOnClickListener(ReleaseClickListener)
        binding.floatBtnRed.setOnClickListener(SendRedBagClickListener)
    }

    /**
     * The order of the adds fixes the indices used by every fragments[i] check. FragmentUtils.add
     * shows index 0 and hides the rest.
     */
    private fun initFragments() {
        fragments.add(HomeFragment())
        fragments.add(FindFragment())
        fragments.add(MessageFragment())
        fragments.add(MyFragment())

        FragmentUtils.add(
            supportFragmentManager, fragments, binding.contentContainer.id, 0
        )

        binding.navView.setOnNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.enterprise -> {
                    if (currentTabIndex != 0) {
                        currentTabIndex = 0
                        FragmentUtils.showHide(
                            currentTabIndex, fragments
                        )
                        // The first tab gets no bottom padding, so its content runs under the bar.
                        // The other tabs are padded by the bar's height and also bring the bar
                        // back into view.
                        binding.contentContainer.setPadding(0, 0, 0, 0)
                    }
                }

                R.id.seminar -> {
                    if (currentTabIndex != 1) {
                        currentTabIndex = 1
                        FragmentUtils.showHide(
                            currentTabIndex, fragments
                        )
                        binding.contentContainer.setPadding(0, 0, 0, binding.navView.height)
                    }

                    revealBottomBar()
                }

                R.id.training -> {
                    if (currentTabIndex != 2) {
                        currentTabIndex = 2
                        FragmentUtils.showHide(
                            currentTabIndex, fragments
                        )
                        binding.contentContainer.setPadding(0, 0, 0, binding.navView.height)
                    }
                    revealBottomBar()
                }

                // The release item does not switch tabs. It forwards to btnRelease, whose click
                // handler the hotWords observer sets.
                R.id.release -> {
                    binding.btnRelease.performClick()
                }

                R.id.me -> {
                    if (currentTabIndex != 3) {
                        currentTabIndex = 3
                        FragmentUtils.showHide(
                            currentTabIndex, fragments
                        )
                        binding.contentContainer.setPadding(0, 0, 0, binding.navView.height)
                    }
                    revealBottomBar()
                }
            }
            // Returning false for release keeps the previously selected item highlighted.
            return@setOnNavigationItemSelectedListener menuItem.itemId != R.id.release
        }

        // Unread counts go to the badge on the training item. The watcher is saved so onDestroy
        // can remove it.
        ConversationManagerKit.getInstance().addUnreadWatcher(object : ConversationManagerKit.MessageUnreadWatcher {
            override fun updateUnread(count: Int) {
                // 更新未读消息角标
                showBadge(R.id.training, count)
            }
        }.also { unreadWatcher = it })

        mViewModel.hotWords.observe(this) {
            // floatBtnRed.isSelected acts as a once-only flag. Location reporting and the red bag
            // query run for the first emission only, while the steps below run for every emission.
            if (!binding.floatBtnRed.isSelected) {
                val parentCode = it.viewer.fragments.viewerItem.addressCode
                if (null != parentCode) {
                    reportLocation(parentCode)
                }
                observeRedBagFilter(it)
                binding.floatBtnRed.isSelected = true
            }

            TUIKit.addIMEventListener(messageListener)

            // 登录IM
            if (!NetWorkUtils.sIMSDKConnected ||
                V2TIMManager.getInstance().loginUser != it.viewer.fragments.viewerItem.id
            ) {
                // Logs in only when IM is not connected or is logged in as a different user, so
                // repeated emissions for the same user do not log in again.
                OrderStatusText.login(it.viewer.fragments.viewerItem.id, UserManager.getUserSig(), ImLoginCallback);
            }

            // 认证用户Tab值变为接单，否则Tab值为约Ta
            val auth = it.viewer.fragments.viewerItem.serviceAuth?.status == AccreditStatus.ACCREDITED
            // The third menu item's title doubles as state: onNewMessage shows the order badge
            // only while it reads "接单".
            if (auth) {
                val menuItem = binding.navView.menu.getItem(2)
                menuItem.title = "接单"

                binding.btnRelease.setImageResource(R.drawable.ic_nav_redbag_icon)
                binding.btnRelease.setOnClickListener {
                    redBagBadge?.setVisible(false)
                    AppPrefs.openOrderList(2)
                }
            } else {
                redBagBadge?.setVisible(false)
                binding.btnRelease.setImageResource(R.drawable.ic_nav_contact)
                val menuItem = binding.navView.menu.getItem(2)
                menuItem.title = "约Ta"

                binding.btnRelease.setOnClickListener(ContactClickListener)
            }
        }
    }

    private fun initSubscriptions() {
        SubscriptionClient.getInstance().connect()

        mViewModel.startSubscriptions(this@MainActivity)
    }


    /**
     * Sends coordinates only when a location arrives with errorCode 0. Latitude and longitude are
     * sent as strings.
     */
    private fun reportLocation(parentCode: String) {
        // 定位采集
        DistrictLoader.startLocation { aMapLocation ->
            if (null != aMapLocation) {
                if (aMapLocation.errorCode == 0) {
                    mViewModel.updateUserData(
                        parentCode, LocationGeoPointInput(
                            latitude = Input.optional(aMapLocation.latitude.toString()),
                            longitude = Input.optional(aMapLocation.longitude.toString())
                        )
                    )
                }
            }
        }
    }

    /**
     * index is a menu item id. number defaults to the total unread count. With update false the
     * shown number stays, but visibility still follows number, so 0 hides the badge.
     */
    private fun showBadge(index: Int, number: Int = ConversationManagerKit.getInstance().getUnreadTotal(), update: Boolean = true) {
        binding.navView.getOrCreateBadge(index).let {
            // 设置角标数字颜色为白色
            it.setBadgeTextColor(Color.WHITE)
            // 设置角标背景颜色为红色
            it.setBackgroundColor(Color.parseColor("#FF4444"))
            // 设置角标垂直偏移
            it.setVerticalOffset(20)
            if (update) {
                it.setNumber(number)
            }
            // 设置是否可见
            it.setVisible(number > 0)
        }
    }

    /**
     * Slides the bar and the button back to 0. It does nothing if navVisible is already true.
     */
    private fun revealBottomBar() {
        if (!navVisible) {
            // 显示动画
            binding.navView.animate()
                .translationY(0f)
                .setUpdateListener {
                    // The update listener gets the animated fraction. When it reaches 1, the kept
                    // bubble is placed again with the same math as onRedBagMessage, because its
                    // anchor item has moved.
                    if (it.animatedValue == 1.0f && null != comPopTips) {
                        val marginTop = comPopTips!!.binding.root.measuredHeight
                        val marginLeft = comPopTips!!.binding.root.measuredWidth
                        val location = IntArray(2)
                        val navigationView = binding.navView.let { bottom ->
                            val tabView = bottom[0] as BottomNavigationMenuView
                            val itemView = tabView[1]
                            itemView.getLocationOnScreen(location)
                            itemView
                        }

                        comPopTips?.showAtLocation(
                            navigationView, Gravity.NO_GRAVITY,
                            location[0] + navigationView.width / 2 - marginLeft / 4,
                            location[1] - marginTop + 10
                        )
                    }
                }
            binding.btnRelease.animate()
                .translationY(0f)

            navVisible = true
        }
    }

    /**
     * Starts the splash on top of this activity with no transition, so the main screen is built
     * behind it.
     */
    private fun openSplash() {
        startActivity(Intent(this, SplashActivity::class.java))
        // 禁用Activity切换动画
        overridePendingTransition(0, 0)
    }

    /**
     * Sets debug mode, initializes, registers the response listener, and only then routes the
     * launch intent's data.
     */
    private fun registerJMLink() {
        // 配置debug模式
        JMLinkAPI.getInstance().setDebugMode(AppUtils.isAppDebug())
        // 初始化
        JMLinkAPI.getInstance().init(application)
        // 注册路由监听
        JMLinkAPI.getInstance()
            .register(object : JMLinkResponse {
                override fun response(resObj: JMLinkResponseObj) {
                    // The id comes from the first non-null of four sources: "nanoId" and then
                    // "u_id" from getParam, then the same keys from paramMap. It is stored only
                    // when not empty, so an empty string from an early source ends the search
                    // without anything being stored.
                    var nanoId = JMLinkAPI.getInstance().getParam("nanoId")
                    if (nanoId == null) {
                        nanoId = JMLinkAPI.getInstance().getParam("u_id")
                    }
                    if (nanoId == null) {
                        nanoId = resObj.paramMap["nanoId"]
                    }
                    if (nanoId == null) {
                        nanoId = resObj.paramMap["u_id"]
                    }
                    // 储存nanoId
                    if (!nanoId.isNullOrEmpty()) {
                        defaultMMKV.encode("nanoId", nanoId)
                    }

                    // 已经登陆才主动跳转
                    if (UserManager.isLogin()) {
                        // Without a login the link only updates the stored id; the uri is not
                        // opened.
                        ContentUtils.openUri(this@MainActivity, resObj.uri)
                    }

                    LogUtils.eTag(
                        "TIMLog",
                        nanoId,
                        resObj.paramMap,
                        resObj.uri,
                        resObj.source,
                        resObj.type
                    )
                }
            })
        JMLinkAPI.getInstance().routerV2(intent.data)
    }

    /**
     * Callback for OrderStatusText.login. Code 0 counts as success; any other code logs and toasts
     * the message.
     */
    private val ImLoginCallback = { code: Int, msg: String ->
        if (code == 0) {
            LogUtils.eTag("TIMLog", "IM登陆成功")
        } else {
            LogUtils.eTag("TIMLog", msg)
            ToastUtils.showShort("IM登陆失败：${msg}")
        }
        Unit
    }

    /**
     * The cold-start push payload is handled with onResume false, so isAccept stays false. The
     * splash opens before the fragments and listeners are built. Bus registration comes last.
     */
    override fun initEventAndData() {
        ActivityUtils.initStatusBar(this)

        handleOfflinePushIntent(false, intent);
        openSplash()

        initFragments()
        initClickListeners()
        registerJMLink()

        BusUtils.register(this)
    }

    /**
     * IM事件监听
     */
    inner class ImMessageListener : IMEventListener() {
        /**
         * The dialog from handleUri, if any. While it is non-null, later handleUri calls return
         * early.
         */
        private var activeDialog: BaseDialog<*>? = null

        /**
         * Logs out at once, then shows a notice on the top activity; dismissing it closes every
         * other activity and opens login. A top activity that is not an AppCompatActivity gets a
         * MaterialAlertDialog. If showing either dialog throws, login opens directly.
         */
        override fun onForceOffline() {
            super.onForceOffline()
            OrderStatusText.logout()

            try {
                val activity = TopActivities.getTopActivity()
                if (activity is AppCompatActivity) {
                    val dialog = ConfirmDialog.newInstance(
                        ConfirmDialog.Params(
                            title = "提示",
                            message = "你的账号当前在另一台设备上通过登录安全验证。若非本人操作，请立刻重新登录或联系客服冻结账号！"
                        )
                    ).setOnDismissListener {
                        TopActivities.finishOtherActivities(MainActivity::class.java)
                        AppPrefs.toLogin()
                    }
                    dialog.show(activity.supportFragmentManager)
                } else {
                    val dialog = MaterialAlertDialogBuilder(activity)
                    dialog.setTitle("提示")
                        .setMessage("你的账号当前在另一台设备上通过登录安全验证。若非本人操作，请立刻重新登录或联系客服冻结账号！")
                        .setCancelable(true)
                        .setOnDismissListener(DialogInterface.OnDismissListener {
                            TopActivities.finishOtherActivities(MainActivity::class.java)
                            AppPrefs.toLogin()
                        })
                        .show()
                }
            } catch (e: Exception) {
                AppPrefs.toLogin()
            }
            TUIKit.removeIMEventListener(null)
        }

        override fun onNewMessage(msg: V2TIMMessage?) {
            // Messages from "system:order" raise a badge on btnRelease, but only while the third
            // menu item reads "接单". The badge is made once, sized to the button's drawing rect and
            // offset by 20% of the button's width and height: a 120 px button gives 24 px offsets.
            if (msg?.sender == "system:order") {
                // 更新未接单订单数UI
                val menuItem = binding.navView.menu.getItem(2)
                if (menuItem.title == "接单") {
                    if (redBagBadge == null) {
                        redBagBadge = BadgeDrawable.create(this@MainActivity)
                        val bounds = Rect()
                        binding.btnRelease.getDrawingRect(bounds)
                        redBagBadge?.bounds = bounds
                        redBagBadge?.updateBadgeCoordinates(binding.btnRelease, null)
                        binding.btnRelease.overlay.add(redBagBadge!!)

                        redBagBadge?.setBadgeTextColor(Color.WHITE)
                        redBagBadge?.setBackgroundColor(Color.parseColor("#FF4444"))
                        redBagBadge?.setHorizontalOffset((binding.btnRelease.width * 0.2).toInt())
                        redBagBadge?.setVerticalOffset((binding.btnRelease.height * 0.2).toInt())
                    }
                    if (redBagBadge != null) {
                        redBagBadge?.setVisible(true)
                    }
                }
            }
            // 系统消息刷新相应内容
            if (msg?.sender == "system:system" && msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                // The custom data bytes become a String in the platform default charset and are
                // parsed as a Uri. Only hierarchical Uris have query parameters, so opaque ones
                // are skipped. The type parameter selects handleUri or a ViewerInfoRefresh bus
                // post; other values do nothing.
                val json = String((msg.customElem.data))

                val data = json.toUri()

                if (!data.isOpaque) {
                    when (data.getQueryParameter("type")) {
                        "1039" -> {
                            handleUri(data)
                        }

                        "1040" -> {
                            BusUtils.post("ViewerInfoRefresh")
                        }
                    }
                }
            }
            // Runs for every message and refreshes the unread badge with the default total.
            showBadge(R.id.training)
        }

        override fun onRefreshConversation(conversations: List<V2TIMConversation>) {
            super.onRefreshConversation(conversations)
            showBadge(R.id.training)
        }

        /**
         * Shows the "message" parameter as a notice; dismissing it logs out, closes the other
         * activities, opens login and removes IM listeners. While a video call is on top, it
         * retries every 1000 ms until the call is gone. activeDialog is set only in the
         * AppCompatActivity branch. Any exception logs out without a dialog.
         */
        fun handleUri(data: Uri) {
            try {
                // 视频通话中延后展示
                val currentActivity = TopActivities.getTopActivity()
                if (currentActivity is TRTCVideoCallActivity
                ) {
                    binding.contentContainer.postDelayed({
                        handleUri(data)
                    }, 1000)
                    return;
                }

                if (activeDialog != null) {
                    return;
                }

                if (currentActivity is AppCompatActivity) {
                    val dialog = ConfirmDialog.newInstance(
                        ConfirmDialog.Params(title = "提示", message = data.getQueryParameter("message") ?: "")
                    ).setOnDismissListener {
                        activeDialog = null
                        OrderStatusText.logout()
                        TopActivities.finishOtherActivities(MainActivity::class.java)
                        AppPrefs.toLogin()
                        TUIKit.removeIMEventListener(null)
                    }
                    activeDialog = dialog
                    dialog.show(currentActivity.supportFragmentManager)
                } else {
                    val dialog = MaterialAlertDialogBuilder(currentActivity)
                    dialog.setTitle("提示")
                        .setMessage(data.getQueryParameter("message") ?: "")
                        .setCancelable(true)
                        .setOnDismissListener(DialogInterface.OnDismissListener {
                            OrderStatusText.logout()
                            TopActivities.finishOtherActivities(MainActivity::class.java)
                            AppPrefs.toLogin()
                            TUIKit.removeIMEventListener(null)
                        })
                        .show()
                }
            } catch (e: Exception) {
                OrderStatusText.logout()
                AppPrefs.toLogin()
                TUIKit.removeIMEventListener(null)
            }
        }
    }
}
