/*
 * Shows the user's personal tags grouped under their categories, lets the user pick some and
 * submits the picked ones. Once attached, the fragment observes TagViewModel state and asks it to
 * load; each loaded state is flattened into header and tag rows, pre-selected from the viewer's
 * current tags, and handed to the adapter. The adapter's selection-count flow drives the counter
 * label. The submit button sends the ids of the selected rows through TagViewModel.saveTags.
 * Toolbar navigation and system back both go through submitTags, which leaves the screen unless
 * the viewer's stored tag list is empty.
 */
package com.valdelor.shares.profile.presentation.tag

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.apollo.type.UserTagWhereUniqueInput
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import app.res.theme.notch.addFragmentTopPadding
import app.ui.event.PageEventChain
import app.ui.fragment.BaseFragment
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.MyFragmentTagEditBinding
import com.valdelor.shares.profile.presentation.tag.select.TagSelectAdapter
import com.valdelor.shares.profile.presentation.tag.select.TagItem
import kotlinx.coroutines.flow.FlowCollector
import org.kodein.di.instance

@SuppressLint("SetTextI18n")
class TagEditFragment : BaseFragment(R.layout.my_fragment_tag_edit) {
    private val binding by FragmentViewBindingDelegate(MyFragmentTagEditBinding::class.java, this)
    private val viewerViewModel: ViewerViewModel by instance()
    private val tagViewModel: TagViewModel by instance()
    private val mAdapter: TagSelectAdapter by instance()
    private val trigger: PageEventChain by instance()
    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        addFragmentTopPadding(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        binding.recyclerView.run {
            setHasFixedSize(true)
            adapter = mAdapter
        }
        // Each state posted by TagViewModel reaches onTagStateChanged through tagObserver.
        // refresh() starts the tag query whose result produces those states.
        observeSafely(tagViewModel.liveState, tagObserver)
        tagViewModel.refresh()


        // Collection pauses while the fragment is below STARTED. Each emitted count rewrites the
        // counter label through CheckedCountCollector.
        lifecycleScope.launchWhenStarted {
            mAdapter.selectedCount.collect(CheckedCountCollector(this@TagEditFragment))
        }

        binding.btnSubmit.setClickListener {
            // At least one selected tag is required. With zero selected, a toast is shown and no
            // mutation is sent.
            if (mAdapter.selectedCount.value > 0) {
                val tags = arrayListOf<UserTagWhereUniqueInput>()
                mAdapter.data
                    .forEach { item ->
                        // Category headers are skipped, only selected tags are submitted
                        if (!item.isHeader && item.isSelected) {
                            tags.add(UserTagWhereUniqueInput(Input.optional(item.id)))
                        }
                    }
                // The viewer view model is passed in so a successful save can replace the viewer
                // info with the server's result.
                tagViewModel.saveTags(tags, viewerViewModel)
            } else {
                ToastUtils.showShort("请选择你的个性标签")
            }
        }
    }

    /**
     * Holds a fragment reference and writes each emitted selection count into tvChecked as part of
     * an "n/5" style label.
     */
    class CheckedCountCollector(private val fragment: TagEditFragment) :
        FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            val checkedCount = value
            fragment.binding.tvChecked.text =
                "已选择的标签${checkedCount}/5(最多5个)"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        trigger.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to viewLifecycleOwner, so it is removed with the view. Because it
        // is created enabled, it intercepts every back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    submitTags()
                }
            }
        )
    }

    private fun submitTags() {
        // This checks the viewer's saved tags, not the adapter's current selection. An empty list
        // keeps the user here with a toast. A null viewer info or null tag list lets the screen
        // pop.
        val viewerInfo = viewerViewModel.liveState.value?.viewerInfo
        if (viewerInfo?.tags?.isEmpty() == true) {
            ToastUtils.showShort("请选择你的个性标签")
        } else {
            viewerViewModel.navManager.popBackStack()
        }
    }

    private fun onNavigationClick(view: View?) {
        submitTags()
    }

    private val tagObserver = Observer<TagViewModel.ViewState> {
        onTagStateChanged(it)
    }

    // Builds a flat list: each category header followed by its tags; categories without tags are dropped
    private fun onTagStateChanged(it: TagViewModel.ViewState) {
        // While data is null (initial loading state), the adapter keeps its current rows.
        val state = it.data ?: return
        val origins = state.service.categories
        val list = arrayListOf<TagItem>()
        var checkedCount = 0
        origins.forEach { origin ->
            val parent = (origin?.asParentServiceCategory) ?: return@forEach
            // Header rows have a null key. Tag rows below use the parent's name as their key.
            val categoryItem = TagItem(
                key = null,
                id = parent.id,
                text = parent.name
            )
            list.add(categoryItem)
            // Every user tag is scanned for each category. A tag belongs to the category whose id
            // matches its first listed category.
            val children = state.userTags.filterNotNull()
            var hasChild = false
            children.forEach { child ->
                if ((child.categories?.firstOrNull()?.id == parent.id)) {
                    hasChild = true
                    // A tag counts as selected when any viewer tag has the same name, and
                    // checkedCount grows by the number of such matches. For example, if the viewer
                    // has tags A and B and this category holds A and C, then A is selected, C is
                    // not, and the count rises by 1.
                    val isSelect = viewerViewModel.liveState.value?.viewerInfo?.tags
                        ?.filter { it.name == child.name }
                        ?.let { filterList -> checkedCount += filterList.size; filterList }
                        ?.isNotEmpty() == true
                    val tagItem =
                        TagItem(
                            key = parent.name,
                            id = child.id,
                            text = child.name,
                            isSelected = isSelect
                        )
                    list.add(tagItem)
                }
            }
            // A header is added before its children are known, so it is removed again when no tag
            // matched it.
            if (!hasChild) {
                list.remove(categoryItem)
            }
        }
        // The pre-selected count is passed along so the adapter's selection count starts from the
        // viewer's existing tags.
        mAdapter.setNewDataAndCount(
            list,
            checkedCount
        )
    }
}
