/*
 * Shows a non-cancelable dialog of recommended users that can be checked and followed. The view
 * model sends pages of users through liveState. renderState wraps each user in a RecommendItem,
 * checks them all on page 0, and resets the adapter's selectedPosition counter to match. Item
 * taps, the select-all box and the follow button all read and write that counter and each item's
 * selected flag, so they must change together. Following calls viewerModel.followUser for each
 * checked item and then dismisses.
 */
package com.valdelor.shares.home.presentation.home.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.ui.dialog.DialogFragmentBuilder
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ui.view.setShownOrGone
import app.ext.postDelayedInFragment
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.HomeDialogRecommendBinding
import org.kodein.di.TT
import org.kodein.di.Instance
import org.kodein.di.instance

class RecommendDialog : DialogFragmentBuilder(R.layout.home_dialog_recommend) {

    init {
        horizontalMargin(40).cancelable(false)
    }

    private val binding by FragmentViewBindingDelegate(HomeDialogRecommendBinding::class.java, this)
    private val mAdapter: SelectableAdapter by Instance(TT(AdapterTypeToken()))
    private val viewModel: RecommendViewModel by Instance(TT(RecommendViewModelTypeToken()))
    private val viewerModel: ViewerViewModel by Instance(TT(ViewerViewModelTypeToken()))
    /**
     * Kept as a field so one observer instance is registered with liveState.
     */
    private val stateObserver =
        Observer<RecommendViewModel.ViewState> { state -> renderState(state) }

    /**
     * 换一批 旋转
     */
    private val rotateAnimator by lazy {
        // Spins the refresh icon one full turn per second until it is cancelled.
        ObjectAnimator.ofFloat(binding.ivReplace, "rotation", 0f, 360f).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 1000
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mAdapter.setOnItemClickListener { _, _, position ->
            toggleItemSelection(position)
        }
        /**
         * 换一批
         */
        binding.btnReplace.setClickListener {
            rotateAnimator.start()
            // Lets the spin play for one second before asking for the next page, whose list then
            // arrives through stateObserver.
            postDelayedInFragment(1000) {
                rotateAnimator.cancel()
                viewModel.nextPage()
            }
        }
        /**
         * 关注选中
         */
        binding.btnFollow.setClickListener {
            // selectedPosition is used as a count of checked items, so zero means nothing is
            // checked.
            if (mAdapter.selectedPosition == 0) {
                ToastUtils.showShort("请勾选要关注的用户")
                return@setClickListener
            }
            for (data in mAdapter.data) {
                if (data.selected) {
                    viewerModel.followUser(data.user.id, true)
                }
            }
            dismiss()
        }
        /**
         * 全选
         */
        binding.checkAll.setClickListener {
            // Sets every item to the opposite of the box's current state before the box flips, so
            // a box showing unchecked checks all items.
            for (data in mAdapter.data.indices) {
                mAdapter.data[data].selected = !it.isSelected
            }
            mAdapter.notifyDataSetChanged()
            // Keeps the counter in line with toggleItemSelection, where a count of 9 marks the
            // select-all box.
            mAdapter.selectedPosition = if (!it.isSelected) 9 else 0
            it.isSelected = !it.isSelected
        }
        binding.btnCancel.setClickListener {
            dismiss()
        }

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = mAdapter
        // Starts observing before the first page is requested.
        observeSafely(viewModel.liveState, stateObserver)
        viewModel.refresh()
    }

    /**
     * 选择当前的item
     */
    private fun toggleItemSelection(position: Int) {
        // Flips one item, redraws only that row with the "ItemSelect" payload and moves the
        // counter by one. Unchecking any item clears the select-all box, while checking sets it
        // once the count reaches 9.
        if (mAdapter.data[position].selected) {
            mAdapter.data[position].selected = false
            mAdapter.notifyItemChanged(position, "ItemSelect")
            mAdapter.selectedPosition--
            binding.checkAll.isSelected = false
        } else {
            mAdapter.data[position].selected = true
            mAdapter.notifyItemChanged(position, "ItemSelect")
            mAdapter.selectedPosition++
            if (mAdapter.selectedPosition == 9) {
                binding.checkAll.isSelected = true
            }
        }
    }

    private fun renderState(state: RecommendViewModel.ViewState) {
        val list = arrayListOf<RecommendItem>()
        // A null userList yields an empty list, which clears the adapter.
        state.userList?.forEach {
            list.add(RecommendItem(it, viewModel.page == 0))
        }
        mAdapter.setList(list)
        // On page 0 every item starts checked, so the box is set and the counter becomes 9. Later
        // pages start with nothing checked and a counter of 0.
        binding.checkAll.isSelected = viewModel.page == 0
        mAdapter.selectedPosition = if (viewModel.page == 0) 9 else 0
        // The error view shows only when there is no list and loadingStatus is 2. The progress bar
        // shows only while loadingStatus is 1.
        binding.error.setShownOrGone(
            state.userList == null && state.loadingStatus == 2
        )
        binding.progressBar.setShownOrGone(
            state.loadingStatus == 1
        )
    }

    companion object {
        fun create() = RecommendDialog()
    }
}
