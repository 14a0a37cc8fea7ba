/*
 * Hosts a two-tab pager of circle feeds with a toolbar for back and filter navigation, a release
 * button, and a scrolling hint banner built on a view switcher. When the shared release view model
 * publishes a work id, the fragment watches that WorkManager job and swaps the banner text as it
 * succeeds or fails, then restores the configured announcement ten seconds later. Refresh,
 * double-tapping the toolbar, a finished release and a succeeded job each signal through
 * releaseVM.limitCount, using the values 1 or 2. onPause clears the filter in both view models,
 * and onDestroy resets the release view model's observable values so a later instance starts from
 * null.
 */
package com.valdelor.shares.find.presentation.dynamic

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.meett.exoplayer.ExoPlayerManager
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.filter.FilterViewModel
import com.valdelor.shares.databinding.FindFragmentDynamicCircleBinding
import com.luck.picture.lib.tools.DoubleUtils
import com.tencent.mmkv.MMKV
import app.res.theme.notch.addFragmentTopPadding
import app.ext.createFragmentAdapter
import app.ext.getAppConfig
import app.ext.postDelayedInFragment
import app.ext.setupTabLayout
import app.ui.fragment.BaseFragment
import app.ui.view.setClickListener
import app.ui.view.setShownOrGone
import app.ui.view.showView
import org.kodein.di.instance

class DynamicCircleFragment : BaseFragment(R.layout.find_fragment_dynamic_circle) {

    private val binding: FindFragmentDynamicCircleBinding by FragmentViewBindingDelegate(
        FindFragmentDynamicCircleBinding::class.java,
        this
    )

    /**
     * Supplies the navigation manager, the current filter, and the releaseIdData,
     * releaseResultData and limitCount values that this screen both reads and writes.
     */
    private val releaseVM: DynamicReleaseViewModel by instance()

    private val filterViewModel: FilterViewModel by instance()

    /**
     * Returning false also makes setupViewPager turn the pager's state saving on.
     */
    override fun usesCachedView(): Boolean = false

    override fun onFragmentViewReady(
        fragmentView: View,
        savedInstanceState: Bundle?
    ) {
        binding.toolbar.also { toolbar ->
            addFragmentTopPadding(toolbar)
            toolbar.setNavigationOnClickListener {
                releaseVM.navManager.popBackStack()
            }
            // The menu listener below ignores which item was tapped, so any menu item opens the
            // filter screen with this fragment's id, true and the current releaseVM.filter.
            toolbar.menu.findItem(R.id.search).setIcon(R.drawable.shares_ic_120_toolbar_filter)
            toolbar.setOnMenuItemClickListener {
                releaseVM.navManager.navigate(
                    DynamicCircleDirections.toFilterFragment(
                        R.id.DynamicCircleFragment,
                        true,
                        releaseVM.filter
                    )
                )
                false
            }
            // A fast double tap on the toolbar writes 1 to limitCount, while refresh and release
            // completion write 2.
            toolbar.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick()) {
                    releaseVM.limitCount.value = 1
                }
            }
        }
        binding.btnRelease.setClickListener {
            releaseVM.navManager.navigate(DynamicCircleDirections.toDynamicRelease())
        }
        binding.btnHintClose.setClickListener {
            binding.tvHint.setShownOrGone(false)
            binding.btnHintClose.setShownOrGone(false)
        }
        setupViewPager()
        // Releases players tagged "dynamicList" before any feed page plays media.
        ExoPlayerManager.instance.releasePlayers("dynamicList")
        //滚动公告通知
        setupHintSwitcher()

        // Only a non-null id starts watching, so the null written back after success or failure
        // does not retrigger this block. The work observer is bound to viewLifecycleOwner and is
        // dropped with the view.
        releaseVM.releaseIdData.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.tvHint.showView()
                binding.btnHintClose.showView()
                binding.tvHint.setText("你有一条朋友圈正在发送中···")
                // The banner text views are focusable and use marquee ellipsizing, so focus is
                // requested after each text change to let long text scroll.
                binding.tvHint.currentView.requestFocus()
                requireActivity().let { hostActivity -> WorkManager.getInstance(hostActivity) }.getWorkInfoByIdLiveData(it)
                    .observe(viewLifecycleOwner) { workInfo ->
                        when (workInfo.state) {
                            // Enqueued, running, cancelled and blocked states leave the banner
                            // unchanged, so it keeps showing the sending message.
                            WorkInfo.State.ENQUEUED -> {

                            }
                            WorkInfo.State.SUCCEEDED -> {
                                binding.tvHint.showView()
                                binding.btnHintClose.showView()
                                binding.tvHint.setText("你有一条朋友圈发送完成")
                                binding.tvHint.currentView.requestFocus()
                                // Writes 2 to limitCount to signal a reload, then clears the id so
                                // a later post can be tracked.
                                releaseVM.limitCount.value = 2
                                releaseVM.releaseIdData.value = null
                                // After 10 × 1000 = 10000 ms the banner returns to the configured
                                // announcement, or hides if none is set.
                                postDelayedInFragment(10 * DateUtils.SECOND_IN_MILLIS) {
                                    updateHintVisibility()
                                }
                            }
                            WorkInfo.State.FAILED -> {
                                binding.tvHint.showView()
                                binding.btnHintClose.showView()
                                // A non-empty "code" from the worker output is appended in
                                // parentheses; a null or empty code gives the plain failure text.
                                val code = workInfo.outputData.getString("code")
                                binding.tvHint.setText(
                                    if (code.isNullOrEmpty()) {
                                        "你有一条朋友圈发布失败"
                                    } else {
                                        "你有一条朋友圈发布失败($code)"
                                    }
                                )
                                binding.tvHint.currentView.requestFocus()
                                releaseVM.releaseIdData.value = null
                                postDelayedInFragment(10 * DateUtils.SECOND_IN_MILLIS) {
                                    updateHintVisibility()
                                }
                            }
                            WorkInfo.State.RUNNING -> {

                            }
                            WorkInfo.State.CANCELLED -> {

                            }
                            WorkInfo.State.BLOCKED -> {

                            }
                        }
                    }
            }
        }

        // Observed with the fragment itself as owner. A non-null result writes 2 to limitCount and
        // is reset to null, so each result is handled once.
        releaseVM.releaseResultData.observe(this) {
            if (it != null) {
                releaseVM.limitCount.value = 2
                releaseVM.releaseResultData.value = null
            }
        }
        binding.refreshLayout.apply {
            setOnRefreshListener {
                releaseVM.limitCount.value = 2
                // Writes 2 to limitCount and closes the refresh indicator after 2000 ms.
                it.finishRefresh(2000)
            }
        }
    }

    /**
     * Nulls the shared values so that stale ids, results or counts are not replayed to the next
     * observer.
     */
    override fun onDestroy() {
        ExoPlayerManager.instance.releasePlayers("dynamicList")
        releaseVM.releaseIdData.value = null
        releaseVM.releaseResultData.value = null
        releaseVM.limitCount.value = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pauses players tagged "dynamicList" and clears the filter held by both view models.
        ExoPlayerManager.instance.pauseOthers("dynamicList")
        releaseVM.filter = null
        filterViewModel.setDynamicFilter(null)
    }

    private fun setupViewPager() {
        val tabTitles = arrayOf("朋友圈", "关注")
        // Because usesCachedView returns false, this sets state saving to true.
        binding.viewPager.isSaveEnabled = !usesCachedView()
        binding.viewPager.adapter = createFragmentAdapter(
            count = tabTitles.size,
            factory = TabFragmentFactory
        )
        // The tab count comes from tabTitles, so the factory is asked for positions 0 and 1.
        binding.tabLayout.setupTabLayout(binding.viewPager, tabTitles)
    }

    /**
     * Attaches the in and out animations and a factory for the switcher's text views, then shows
     * the initial announcement. The switcher must be configured before updateHintVisibility calls
     * setText on it.
     */
    private fun setupHintSwitcher() {
        // 加载动画
        val inAnimation = AnimationUtils.loadAnimation(binding.root.context, R.anim.shares_anim_top_in)
        val outAnimation = AnimationUtils.loadAnimation(binding.root.context, R.anim.shares_anim_bottom_out)
        // 设置切换的动画
        binding.tvHint.inAnimation = inAnimation
        binding.tvHint.outAnimation = outAnimation
        // 设置switcher用来创建具体View的工厂类
        binding.tvHint.setFactory {
            // 显示的 文本View
            AppCompatTextView(binding.root.context).also {
                it.setTextColor(Color.WHITE)
                it.isFocusable = true
                it.isFocusableInTouchMode = true
                it.gravity = Gravity.CENTER_VERTICAL
                it.textSize = 12f
                it.maxLines = 1
                it.isSingleLine = true
                it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.shares_shape_ic_16_points_orange, 0, 0, 0
                )
                // The value 6 is passed straight to the padding setter, which takes pixels.
                it.compoundDrawablePadding = 6
                it.ellipsize = TextUtils.TruncateAt.MARQUEE
                it.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            }
        }
        // 更新显示
        updateHintVisibility()
    }


    /**
     * Reads the app config from the default MMKV store and shows its "friendsNotification" text. A
     * missing config, a missing key, or null or blank content each hide both the banner and its
     * close button.
     */
    private fun updateHintVisibility() {
        getAppConfig(MMKV.defaultMMKV())?.let {
            if (it.has("friendsNotification")) {
                val content = it.getString("friendsNotification")
                if (content.isNullOrBlank()) {
                    binding.tvHint.setShownOrGone(false)
                    binding.btnHintClose.setShownOrGone(false)
                } else {
                    binding.tvHint.showView()
                    binding.btnHintClose.showView()
                    binding.tvHint.setText(content)
                    binding.tvHint.currentView.requestFocus()
                }
            } else {
                binding.tvHint.setShownOrGone(false)
                binding.btnHintClose.setShownOrGone(false)
            }
        } ?: run {
            binding.tvHint.setShownOrGone(false)
            binding.btnHintClose.setShownOrGone(false)
        }
    }

    /**
     * Maps each pager position to DynamicCircleSubFragment.create(position), so position 0 builds
     * the first tab and position 1 the second.
     */
    private object TabFragmentFactory : Function1<Int, Fragment> {
        override fun invoke(position: Int): Fragment {
            return DynamicCircleSubFragment.create(position)
        }
    }
}
