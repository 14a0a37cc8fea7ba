/*
 * Hosts the app's main screen: a bottom navigation bar that switches four child fragments in one
 * container, a center action button, a floating red-packet button and a red-packet tip view.
 * Viewer state from ViewerViewModel sets the center button icon and registers two steps in the
 * shared PageEventChain, which run only once the fragment is started. Counts from ViewerViewModel
 * and ConversationViewModel drive the tab badges, the center-button badge and the tip, and the
 * shared scrolling LiveData hides or restores the whole bar. On the first view creation it also
 * sends the dating query and opens a chat from a stored offline push. On a later view creation it
 * replays the state it already holds.
 */
package com.valdelor.shares.app.presentation

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.button.MaterialButton
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.AudienceType
import com.valdelor.apollo.type.DatingWhereInput
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.StringFilter
import com.valdelor.apollo.type.UserGenderEnumFilter
import app.access.prompt.UserPrefs
import app.ext.getAppConfig
import app.ext.postDelayedInFragment
import app.network.auth.TokenStore
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import app.ui.view.isVisible
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ui.view.setShownOrGone
import app.ui.view.showView
import app.ui.fragment.BaseFragment
import com.valdelor.common.base.presentation.navigation.NavManager
import app.ui.event.PageEventChain
import com.valdelor.common.meett.widget.guideview.GuideBuilder
import com.valdelor.common.meett.widget.guideview.GuideContent
import com.valdelor.common.meett.widget.guideview.GuideStep
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.FragmentMainBinding
import com.valdelor.shares.find.presentation.find.OldFindFragment
import com.valdelor.shares.home.presentation.home.HomeFragment
import com.valdelor.shares.message.data.ChatInfo
import com.valdelor.shares.message.data.OfflineExt
import com.valdelor.shares.message.presentation.conversation.ConversationFragment
import com.valdelor.shares.message.presentation.conversation.ConversationViewModel
import com.valdelor.shares.menu.ProfileFragment
import com.luck.picture.lib.tools.DoubleUtils
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.mmkv.MMKV
import org.kodein.di.generic.instance

/**
 * The child fragments and selectedTab are fields of this fragment, not of its view, so they
 * outlive a view being destroyed and rebuilt; view work must go through binding and only run while
 * a view exists.
 */
class MainFragment : BaseFragment(R.layout.fragment_main) {
    private val binding by FragmentViewBindingDelegate(FragmentMainBinding::class.java, this)
    private val navManager: NavManager by instance()
    private val trigger: PageEventChain by instance()
    /**
     * A shared value from DI: Int.MAX_VALUE jumps to the message tab, a value above 1 hides the
     * bar and a value below -1 shows it again (see onTabVisibilityChanged).
     */
    private val scrolling: MutableLiveData<Int> by instance()
    private val viewerViewModel: ViewerViewModel by instance()

    /**
     * Back presses on this screen are handled by the callback registered in onViewCreated.
     */
    override fun useDefaultBackHandling() = false

    /**
     * Tab index 0 to 3. It matches the order of the fragments list and the index given to
     * FragmentUtils.showHide, and onViewStateRestored maps it back to a menu item id.
     */
    private var selectedTab = 0

    /**
     * Remembers whether the center-button badge should come back when the hidden bar is shown
     * again. Only onBadgeCountChanged changes it.
     */
    private var centerButtonShown = false

    /**
     * Does nothing until viewerInfo is non-null. Each delivery sets the center icon (order icon
     * for an accredited TaTa service status, normal icon otherwise), shows the red float button
     * and registers the two chain steps with the viewer captured at that moment.
     */
    private val stateObserver = Observer<ViewerViewModel.ViewState> { state ->
        state?.viewerInfo?.let { viewer ->
            if (viewer.serviceTataAuth?.status == ApprovalStatus.ACCREDITED) {
                binding.btnCenter.setImageResource(R.drawable.ic_center_order)
            } else {
                binding.btnCenter.setImageResource(R.drawable.ic_center_normal)
            }
            binding.floatBtnRed.setBackgroundResource(R.drawable.bg_float_red)
            binding.floatBtnRed.showView()

            // 未设置标签时先跳转设置，否则继续下一个触发
            trigger.register("标签") {
                // launchWhenStarted holds the step until the fragment is at least STARTED, so the
                // tag editor is not opened while this screen is in the background.
                lifecycleScope.launchWhenStarted {
                    if (viewer.tags.isNullOrEmpty()) {
                        viewerViewModel.navManager.navigate(SharesDeepLinkActions.editTags())
                    } else {
                        trigger.next()
                    }
                }
            }

            // This step reads the status again from liveState when it runs, not from the captured
            // viewer, so it uses whatever state is current at that time.
            trigger.register("TaTa新手聚光灯引导") {
                lifecycleScope.launchWhenStarted {
                    val mmkv = MMKV.defaultMMKV()
                    if (viewerViewModel.liveState.value?.viewerInfo?.serviceTataAuth?.status == ApprovalStatus.ACCREDITED) {
                        // Only a stored -1 skips the guide. This branch stores -1, so the guide
                        // shows once.
                        if ((mmkv?.decodeInt("homeTaTaGuide", 0) ?: 0) != -1) {
                            mmkv?.encode("homeTaTaGuide", -1)
                            showGuide()
                        } else {
                            trigger.next()
                        }
                    } else {
                        trigger.next()
                    }
                }
            }
        }
    }

    /**
     * Posting to the root view delays building the guide until btnCenter has been laid out, so the
     * highlight can take its position and size. The four content views share left and top margins
     * and differ only in bottom margin (-10, -40, -100, -240), which places them at separate
     * heights: a bar, the hint text, the next-step button and the heading.
     */
    private fun showGuide() {
        binding.root.post {
            GuideBuilder()
                .setTargetView(binding.btnCenter)
                .setAlpha(200)
                .setExtraPadding()
                .setHighTargetGraphStyle(1)
                .setHighTargetCorner(10)
                .setHighTargetPadding(10)
                .setAutoDismiss(false)
                .addGuideContent(object : GuideContent {
                    override fun getLeftMargin(): Int {
                        return 2
                    }

                    override fun getRightMargin(): Int {
                        return 0
                    }

                    override fun getBottomMargin(): Int {
                        return -10
                    }

                    override fun getTopMargin(): Int {
                        return 32
                    }

                    override fun createView(inflater: LayoutInflater, guide: GuideStep): View {
                        return AppCompatTextView(inflater.context).apply {
                            text = "|"
                            setTextColor(Color.WHITE)
                            textSize = 14f
                        }
                    }
                })
                .addGuideContent(object : GuideContent {
                    override fun getLeftMargin(): Int {
                        return 2
                    }

                    override fun getRightMargin(): Int {
                        return 0
                    }

                    override fun getBottomMargin(): Int {
                        return -40
                    }

                    override fun getTopMargin(): Int {
                        return 32
                    }

                    override fun createView(inflater: LayoutInflater, guide: GuideStep): View {
                        return AppCompatTextView(inflater.context).apply {
                            text = "点击抢单按钮，方便快捷"
                            setTextColor(Color.WHITE)
                            textSize = 14f
                        }
                    }
                })
                .addGuideContent(object : GuideContent {
                    override fun getLeftMargin(): Int {
                        return 2
                    }

                    override fun getRightMargin(): Int {
                        return 0
                    }

                    override fun getBottomMargin(): Int {
                        return -100
                    }

                    override fun getTopMargin(): Int {
                        return 32
                    }

                    override fun createView(inflater: LayoutInflater, guide: GuideStep): View {
                        return MaterialButton(inflater.context).apply {
                            text = "下一步"
                            strokeColor = ColorStateList.valueOf(Color.WHITE)
                            strokeWidth = 1
                            backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                            setTextColor(Color.WHITE)
                            // 70 dp is converted to pixels, so the side padding keeps the same
                            // physical width on every screen density.
                            val paddingHorizontal = SizeUtils.dp2px(70f)
                            setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
                            textSize = 14f
                            cornerRadius = 80
                            setOnClickListener {
                                // Setting selectedItemId runs the bar's selected listener, which
                                // calls onNavItemSelected. That sets selectedTab to 1 and shows
                                // the find fragment before the guide is dismissed.
                                binding.bottomNav.selectedItemId = R.id.navigation_find
                                guide.dismiss()
                            }
                        }
                    }
                })
                .addGuideContent(object : GuideContent {
                    override fun getLeftMargin(): Int {
                        return 2
                    }

                    override fun getRightMargin(): Int {
                        return 0
                    }

                    override fun getBottomMargin(): Int {
                        return -240
                    }

                    override fun getTopMargin(): Int {
                        return 32
                    }

                    override fun createView(inflater: LayoutInflater, guide: GuideStep): View {
                        return AppCompatTextView(inflater.context).apply {
                            text = "如何接单？"
                            setTextColor(Color.WHITE)
                            textSize = 16f
                        }
                    }
                })
                .build()
                .show(requireActivity())
        }
    }

    /**
     * Builds the filters from the cached viewer and does nothing if viewerInfo is null. The
     * audience list always has three entries. For example, an accredited female viewer gives [ALL,
     * PROVIDER, FEMALE], and a non-accredited viewer with null gender gives [ALL, CONSUMER, MALE].
     */
    private fun requestDating() {
        viewerViewModel.liveState.value?.viewerInfo?.let { viewer ->
            val audienceList = ArrayList<AudienceType>()
            audienceList.add(AudienceType.ALL)
            audienceList.add(
                if (viewer.serviceAuth?.status == ApprovalStatus.ACCREDITED) AudienceType.PROVIDER else AudienceType.CONSUMER
            )
            audienceList.add(if (viewer.gender == Gender.FEMALE) AudienceType.FEMALE else AudienceType.MALE)

            val genderWhere: Input<UserGenderEnumFilter>
            val datingWhere: Input<List<DatingWhereInput>>
            // requestAllDating is read from the app config JSON stored in MMKV. When it is missing
            // or false, the gender and address filters are added. When it is true, both are left
            // out.
            if (!JsonUtils.getBoolean(getAppConfig(MMKV.defaultMMKV()), "requestAllDating", false)) {
                // The viewer's own gender plus UNKNOWN is accepted. For example, FEMALE gives in
                // [FEMALE, UNKNOWN], and a null gender falls back to [MALE, UNKNOWN].
                genderWhere = Input.optional(
                    UserGenderEnumFilter(
                        in_ = Input.optional(
                            listOf(
                                viewer.gender ?: Gender.MALE,
                                Gender.UNKNOWN
                            )
                        )
                    )
                )
                // Province is matched on the first two characters of city; a shorter city is used
                // whole. A null city passes a null contains value.
                datingWhere = Input.optional(
                    listOf(
                        DatingWhereInput(
                            addressCode = Input.optional(
                                StringFilter(
                                    contains = Input.optional(viewer.addressCode?.take(2))
                                )
                            )
                        ),
                        DatingWhereInput(
                            addressCode = Input.optional(
                                StringFilter(
                                    not = Input.optional(StringFilter(equals = Input.optional("      ")))
                                )
                            )
                        )
                    )
                )
            } else {
                // Input.absent() leaves the field out of the GraphQL variables entirely, so no
                // gender or address condition is sent.
                genderWhere = Input.absent()
                datingWhere = Input.absent()
            }

            // The query is sent after a 1000 ms delay. It uses the viewer id and filters captured
            // when requestDating ran, not state read later.
            postDelayedInFragment(1000L) {
                viewerViewModel.haveRedBagAndDatingQuery(
                    viewer.id,
                    Input.optional(audienceList),
                    genderWhere,
                    datingWhere
                )
            }
        }
    }

    /**
     * Order is fixed by setupFragments: home, find, conversation, profile. Index equals tab index.
     * The list is filled once and cleared only in onDestroy.
     */
    private val fragments = ArrayList<Fragment>()

    /**
     * The observers are attached to the view lifecycle, so they are attached again each time the
     * view is created. setupFragments must run before any tab selection, because onNavItemSelected
     * indexes into the fragments list.
     */
    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        observeSafely(viewerViewModel.liveState, stateObserver)
        setupFragments()
        setupListeners()

        binding.floatBtnRed.setClickListener {
            navManager.navigate(SharesDeepLinkActions.redPackageCenter(R.id.mainFragment))
        }

        scrolling.observe(viewLifecycleOwner) {
            onTabVisibilityChanged(it)
        }

        ConversationViewModel.unreadCountLiveData.observe(viewLifecycleOwner) {
            onMessageUnreadChanged(it)
        }

        observeViewModel()

        // One-time work on the first view only. A rebuilt view skips the dating request, the
        // wealth subscription and the offline-push handling.
        if (viewCreatedCount() == 1) {
            requestDating()
            viewerViewModel.viewerWealthOnChangedSubscription()
            try {
                // 离线推送附带的会话信息，单聊时直接打开聊天页
                MMKV.defaultMMKV()?.decodeString("offlineExt")?.let {
                    if (it.isNotEmpty()) {
                        GsonUtils.fromJson(it, OfflineExt::class.java).apply {
                            LogUtils.v("offline", this.entity)
                            // The key is removed after the JSON has been parsed, so a push is only
                            // handled once. If parsing throws, the exception is caught and the key
                            // stays for the next first-view run.
                            MMKV.defaultMMKV()?.removeValueForKey("offlineExt")
                            val chat = this.entity
                            if (chat != null && chat.chatType == 1) {
                                val chart = ChatInfo().apply {
                                    id = chat.userId
                                    // An empty nickname or avatar leaves ChatInfo's own default in
                                    // place instead of writing an empty value.
                                    if (chat.nickname.isNotEmpty()) {
                                        name = chat.nickname
                                    }

                                    if (chat.avatar.isNotEmpty()) {
                                        avatar = chat.avatar
                                    }
                                }

                                navManager.navigate(SharesDeepLinkActions.chartInfoPage(chart))
                            }
                        }
                    }
                }

            } catch (e: Exception) {

            }
        } else {
            // If no viewer is loaded yet, it is fetched. Otherwise the cached state is sent
            // through stateObserver by hand, so the icon, float button and chain steps are set up
            // on the new view.
            if (viewerViewModel.liveState.value?.viewerInfo == null) {
                viewerViewModel.getViewerInfo()
            } else {
                stateObserver.onChanged(viewerViewModel.liveState.value)
            }

            // Restores the message badge on the new view from the last unread count. A null count
            // becomes 0, which hides the badge.
            updateBadge(R.id.navigation_msg, ConversationViewModel.unreadCountLiveData.value ?: 0)
        }

    }

    /**
     * Dropping the references means a new instance of this fragment builds and adds a fresh set of
     * children.
     */
    override fun onDestroy() {
        super.onDestroy()
        fragments.clear()
    }

    /**
     * Each resume logs into the IM SDK if it is not logged in, using the stored user id and
     * signature, and only logs the result. It also shows the bar again if a scroll had hidden it,
     * and restores the center badge and a pending red-packet tip.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (V2TIMManager.getInstance().loginStatus != V2TIMManager.V2TIM_STATUS_LOGINED) {
                V2TIMManager.getInstance().login(UserPrefs.getUserId(),
                    TokenStore.userSig,
                    object : V2TIMCallback {
                        override fun onSuccess() {
                            Log.d("loginIM", "onResume:onSuccess ")
                        }

                        override fun onError(code: Int, desc: String?) {
                            Log.d("loginIM", "onResume: code $code, desc $desc")
                        }
                    })
            }
            if (!binding.bottomNav.isVisible()) {
                binding.bottomNav.showView()
                binding.btnCenter.showView()
                if (centerButtonShown) {
                    binding.btnCenterBadge.showView()
                }
            }
            showRedBagTips()
        } catch (e: Exception) {

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to viewLifecycleOwner, so it is removed along with the view. The
        // first press shows a toast, and a second press soon after (per
        // DoubleUtils.isFastDoubleClick) sends the task to the back instead of finishing the
        // activity. If anything throws, it also sends the task back.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    if (DoubleUtils.isFastDoubleClick()) {
                        requireActivity().moveTaskToBack(true)
                    } else {
                        ToastUtils.showShort("再按就退出了")
                    }
                } catch (e: Exception) {
                    requireActivity().moveTaskToBack(true)
                }
            }
        })
    }

    /**
     * Selecting the item for the saved tab runs onNavItemSelected, which shows the matching child.
     * The item is only set when it differs, and a tab value outside 0 to 3 changes nothing.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        when (selectedTab) {
            0 -> if (binding.bottomNav.selectedItemId != R.id.navigation_home) {
                binding.bottomNav.selectedItemId = R.id.navigation_home
            }
            1 -> if (binding.bottomNav.selectedItemId != R.id.navigation_find) {
                binding.bottomNav.selectedItemId = R.id.navigation_find
            }
            2 -> if (binding.bottomNav.selectedItemId != R.id.navigation_msg) {
                binding.bottomNav.selectedItemId = R.id.navigation_msg
            }
            3 -> if (binding.bottomNav.selectedItemId != R.id.navigation_profile) {
                binding.bottomNav.selectedItemId = R.id.navigation_profile
            }
        }

    }

    private fun setupListeners() {
        // With a reselected listener set, tapping the current tab comes here and does not call
        // onNavItemSelected again.
        binding.bottomNav.setOnItemReselectedListener {
            // NO OP
        }

        binding.bottomNav.setOnItemSelectedListener(::onNavItemSelected)

        // Accredited viewers go to the order list. Everyone else goes to their profile info.
        binding.btnCenter.setClickListener {
            if (viewerViewModel.liveState.value?.viewerInfo?.serviceTataAuth?.status == ApprovalStatus.ACCREDITED) {
                navManager.navigate(SharesDeepLinkActions.orderList())
            } else {
                navManager.navigate(SharesDeepLinkActions.profileInfo(R.id.mainFragment))
            }
        }
    }

    /**
     * Returning true marks the item as selected. The placeholder item forwards to the center
     * button and returns false, so the bar stays on the previous tab. An exception also returns
     * false and leaves the selection unchanged.
     */
    private fun onNavItemSelected(it: MenuItem): Boolean {
        return try {
            when (it.itemId) {
                R.id.navigation_home -> {
                    selectedTab = 0
                    FragmentUtils.showHide(0, fragments)
                    true
                }

                R.id.navigation_find -> {
                    selectedTab = 1
                    FragmentUtils.showHide(1, fragments)
                    true
                }

                R.id.placeholder -> {
                    binding.btnCenter.performClick()
                    false
                }

                R.id.navigation_msg -> {
                    selectedTab = 2
                    FragmentUtils.showHide(2, fragments)
                    true
                }

                R.id.navigation_profile -> {
                    selectedTab = 3
                    FragmentUtils.showHide(3, fragments)
                    true
                }

                else -> true
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * On first use it creates the four children and adds each with a tag. Each is hidden unless
     * its index equals selectedTab, which is reset to 0 here, so only home is visible. Back stack
     * is off for all of them. Later calls reuse the existing children and only show the saved tab.
     */
    private fun setupFragments() {
        if (fragments.isEmpty()) {
            selectedTab = 0
            fragments.add(HomeFragment())
            fragments.add(OldFindFragment())
            fragments.add(ConversationFragment())
            fragments.add(ProfileFragment())

            FragmentUtils.add(childFragmentManager,
                fragments[0],
                binding.viewPager.id,
                "HomeFragment",
                selectedTab != 0,
                false
            )
            FragmentUtils.add(childFragmentManager,
                fragments[1],
                binding.viewPager.id,
                "FindFragment",
                selectedTab != 1,
                false
            )
            FragmentUtils.add(
                childFragmentManager,
                fragments[2],
                binding.viewPager.id,
                "MessageFragment",
                selectedTab != 2,
                false
            )
            FragmentUtils.add(childFragmentManager,
                fragments[3],
                binding.viewPager.id,
                "ProfileFragment",
                selectedTab != 3,
                false
            )
        } else {
            FragmentUtils.showHide(selectedTab, fragments)
        }
    }

    /**
     * Example: MAX_VALUE opens the message tab and resets the shared value to 0, so the jump does
     * not fire again. A value of 5 hides the bar, the center button, its badge and the tip. A
     * value of -3 shows them again. Values from -1 to 1 change nothing. A null value throws at
     * it!! inside the try and changes nothing.
     */
    private fun onTabVisibilityChanged(it: Int?) {
        if (it == Int.MAX_VALUE) {
            binding.bottomNav.selectedItemId = R.id.navigation_msg
            scrolling.value = 0
        } else {
            try {
                if (it!! > 1) {
                    binding.bottomNav.setShownOrGone(false)
                    binding.btnCenter.setShownOrGone(false)
                    binding.btnCenterBadge.setShownOrGone(false)
                    binding.redBagPopTips.setShownOrGone(false)
                }
                if (it < -1) {
                    binding.bottomNav.showView()
                    binding.btnCenter.showView()
                    if (centerButtonShown) {
                        binding.btnCenterBadge.showView()
                    }
                    showRedBagTips()
                }
            } catch (e: Exception) {

            }

        }
    }

    private fun onMessageUnreadChanged(it: Int) {
        updateBadge(R.id.navigation_msg, it)
    }

    /**
     * redBagCount drives the red-packet tip, datingCount drives the center-button badge, and
     * vipCount drives the find-tab badge.
     */
    private fun observeViewModel() {
        viewerViewModel.redBagCount.observe(viewLifecycleOwner) {
            onRedBagCountChanged(it)
        }
        viewerViewModel.datingCount.observe(viewLifecycleOwner) {
            onBadgeCountChanged(it)
        }
        viewerViewModel.vipCount.observe(viewLifecycleOwner) {
            onChatCountChanged(it)
        }
    }

    private fun onRedBagCountChanged(it: Int) {
        updateRedBagTips(it)
    }

    /**
     * A positive count only has an effect for an accredited viewer. It sets the flag, brings the
     * bar back if it was hidden and shows the badge. A zero or negative count clears the flag and
     * hides the badge for every viewer.
     */
    private fun onBadgeCountChanged(it: Int) {
        if (it > 0) {
            try {
                if (viewerViewModel.liveState.value?.viewerInfo?.serviceTataAuth?.status == ApprovalStatus.ACCREDITED) {
                    centerButtonShown = true
                    if (!binding.bottomNav.isVisible()) {
                        binding.bottomNav.showView()
                        binding.btnCenter.showView()
                    }
                    binding.btnCenterBadge.showView()
                }
            } catch (e: Exception) {

            }
        } else {
            centerButtonShown = false
            binding.btnCenterBadge.setShownOrGone(false)
        }

    }

    private fun onChatCountChanged(it: Int) {
        // animate is false, so no number is set. The find badge is only shown or hidden, and keeps
        // any number set on it before.
        updateBadge(R.id.navigation_find, it, false)
    }

    /**
     * redBagPopTips.isSelected works as a "tip pending" flag. A count below 1 clears it and hides
     * the tip. A count of 1 or more sets it, attaches the click handler only on the change from
     * unselected, and shows the tip. A click clears the flag, so showRedBagTips will not bring the
     * tip back until the count sets it again, and then opens the balance page.
     */
    private fun updateRedBagTips(it: Int) {
        try {
            if (it < 1) {
                binding.redBagPopTips.isSelected = false
                binding.redBagPopTips.setShownOrGone(false)
            } else {
                if (!binding.bottomNav.isVisible()) {
                    binding.bottomNav.showView()
                    binding.btnCenter.showView()
                    if (centerButtonShown) {
                        binding.btnCenterBadge.showView()
                    }
                }
                if (!binding.redBagPopTips.isSelected) {
                    binding.redBagPopTips.isSelected = true
                    binding.redBagPopTips.setClickListener {
                        binding.redBagPopTips.isSelected = false
                        viewerViewModel.navManager.navigate(SharesDeepLinkActions.balancePage())
                    }
                }
                showRedBagTips()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Any non-zero count, negative included, shows a styled badge. A maxCharacterCount of 3 caps
     * the displayed number, so 150 shows as "99+". A zero count only hides an existing badge and
     * never creates one.
     */
    private fun updateBadge(id: Int, count: Int = 0, animate: Boolean = true) {
        if (count != 0) {
            val badge = binding.bottomNav.getOrCreateBadge(id)
            badge.badgeTextColor = Color.WHITE
            badge.backgroundColor = Color.parseColor("#FF4444")
            badge.verticalOffset = 20
            badge.maxCharacterCount = 3
            if (animate) {
                badge.number = count
            }
            badge.isVisible = true
        } else {
            val badge = binding.bottomNav.getBadge(id)
            badge?.isVisible = false
        }
    }

    /**
     * Used wherever the bar comes back. The tip only reappears while the pending flag set in
     * updateRedBagTips is still on.
     */
    private fun showRedBagTips() {
        if (binding.redBagPopTips.isSelected) {
            binding.redBagPopTips.showView()
        }
    }

}
