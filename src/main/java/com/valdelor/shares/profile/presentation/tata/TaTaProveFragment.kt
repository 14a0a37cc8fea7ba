/*
 * Hosts the multi-step TaTa flow: a swipe-disabled ViewPager2 fed by TaTaPagerAdapter, a row of
 * step indicators, and exit handling shared by the toolbar and system back. TaTaViewModel's state
 * drives the current page, because every emitted ViewState and every resume posts a page switch
 * onto the pager. onDestroy resets the model to page 0. Leaving from page index 1 requires
 * confirmation, and photos the second page reports as uploaded are deleted through
 * ViewerViewModel. Where exit leads depends on enterFragmentId: home when the flow was entered
 * from mainFragment, otherwise a back-stack pop.
 */
package com.valdelor.shares.profile.presentation.tata

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import app.res.theme.notch.addFragmentTopPadding
import app.ui.event.PageEventChain
import app.ui.fragment.BaseFragment
import app.ui.view.observeSafely
import app.ext.showConfirmDialog
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.MyFragmentTataProveBinding
import com.valdelor.shares.profile.presentation.tata.TaTaViewModel.ViewState
import com.valdelor.shares.profile.presentation.tata.photo.TaTaStep2Fragment
import org.kodein.di.generic.instance

class TaTaProveFragment : BaseFragment(R.layout.my_fragment_tata_prove) {

    private val binding: MyFragmentTataProveBinding by FragmentViewBindingDelegate(MyFragmentTataProveBinding::class.java, this)
    private val viewModel: TaTaViewModel by instance()
    private val viewerViewModel: ViewerViewModel by instance()
    private val navArgs: TaTaProveFragmentArgs by navArgs()
    private val trigger: PageEventChain by instance()

    /**
     * The adapter is attached before the state observer is registered, and only then are the
     * viewer model and its album query started.
     */
    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        addFragmentTopPadding(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onExitRequested() }

        setupViewPager()
        observeSafely(viewModel.liveState, viewModelObserver)

        viewerViewModel.initialize()
        viewerViewModel.myPayAlbumQuery()
    }

    /**
     * Called from the toolbar icon and the back-press callback. Index 1, the TaTaStep2Fragment
     * page, asks for confirmation first; the other pages leave at once.
     */
    fun onExitRequested() {
        val step = binding.viewPager.currentItem
        if (step == 1) {
            childFragmentManager.showConfirmDialog(
                "提示",
                "完善资料就能成为TaTa了,确定要退出吗？",
                "再想想",
                "坚持退出",
                onResult = { which ->
                    if (which == 0) {
                        // Finds the second page among the child fragments and deletes each storage
                        // id it returns. Any exception here is caught, so the navigation below
                        // still runs.
                        try {
                            val fragments = childFragmentManager.fragments
                            for (fragment in fragments) {
                                if (fragment is TaTaStep2Fragment) {
                                    val uploadedStorageIds = fragment.getUploadedStorageIds()
                                    uploadedStorageIds.forEach {
                                        viewerViewModel.delPhoto(it)
                                    }
                                }
                            }
                        } catch (e: Exception) {

                        }

                        // When entered from mainFragment, exit navigates home; otherwise
                        // trigger.next() is called and the back stack is popped.
                        if (navArgs.enterFragmentId == R.id.mainFragment) {
                            viewModel.navManager.navigate(TaTaProveNavDirections.actionToHome())
                        } else {
                            trigger.next()
                            viewModel.navManager.popBackStack()
                        }
                    }
                }
            )

        } else {
            if (navArgs.enterFragmentId == R.id.mainFragment) {
                viewModel.navManager.navigate(TaTaProveNavDirections.actionToHome())
            } else {
                // Only page indices 0 and 2 reach here. Index 0 calls trigger.next() before
                // popping, while index 2 only pops.
                if (step == 0) {
                    trigger.next()
                }
                viewModel.navManager.popBackStack()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted, so the switch runs after the current message; a null state falls back to page 0.
        binding.viewPager.post {
            try {
                binding.viewPager.currentItem = viewModel.liveState.value?.page ?: 0
            } catch (e: Exception) {
            }
        }
    }

    // ========= 生命周期 =========
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so the callback is removed with the view and a recreated
        // view does not add a second one.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@TaTaProveFragment.onExitRequested()
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Puts the shared model back on page 0, so its next observed state points at the first
        // step.
        viewModel.loadPage(0)
    }

    override fun usesCachedView(): Boolean = false

    // ========= ViewPager2 & Indicators =========
    private fun setupViewPager() {
        updateStepIndicators(1)

        // usesCachedView returns false, so the pager's own state saving is enabled.
        binding.viewPager.isSaveEnabled = !usesCachedView()
        binding.viewPager.adapter = TaTaPagerAdapter(navArgs.enterFragmentId, this)
        // Keeps all three pages alive off-screen, so the second page can still be found in
        // childFragmentManager when onExitRequested runs.
        binding.viewPager.offscreenPageLimit = 3
        // Swiping is off, so pages change only through the model's state.
        binding.viewPager.isUserInputEnabled = false

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Pager positions start at 0 and indicator steps at 1, so position 2 selects step
                // 3.
                updateStepIndicators(position + 1)
            }
        })
    }

    /**
     * Maps a 1-based step to the selected flags of four step views and three vStep views; any
     * value outside 1 to 3 leaves them unchanged. Step 2 selects step3 as well, so steps 2 and 3
     * differ only in step4.
     */
    private fun updateStepIndicators(step: Int) {
        when (step) {
            1 -> {
                binding.step1.isSelected = true
                binding.step2.isSelected = false
                binding.step3.isSelected = false
                binding.step4.isSelected = false

                binding.vStep1.isSelected = true
                binding.vStep2.isSelected = false
                binding.vStep3.isSelected = false
            }

            2 -> {
                binding.step1.isSelected = true
                binding.step2.isSelected = true
                binding.step3.isSelected = true
                binding.step4.isSelected = false

                binding.vStep1.isSelected = true
                binding.vStep2.isSelected = true
                binding.vStep3.isSelected = true
            }

            3 -> {
                // 最后一页
                binding.step1.isSelected = true
                binding.step2.isSelected = true
                binding.step3.isSelected = true
                binding.step4.isSelected = true

                binding.vStep1.isSelected = true
                binding.vStep2.isSelected = true
                binding.vStep3.isSelected = true
            }
        }
    }

    // ========= State 切换 =========

    private fun setPageDeferred(state: ViewState) {
        // Each emitted state queues its own switch, so the last one posted decides the page; an
        // exception from setting currentItem is ignored.
        binding.viewPager.post {
            try {
                binding.viewPager.currentItem = state.page
            } catch (e: Exception) {
            }
        }
    }

    // ========= ViewModel Observer =========
    private fun onStateChanged(state: ViewState) {
        setPageDeferred(state)
    }

    /**
     * Stored in a field, so one Observer instance is handed to observeSafely.
     */
    private val viewModelObserver = Observer<ViewState> {
        onStateChanged(it)
    }
}
