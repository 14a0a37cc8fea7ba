/*
 * Shows a paged, pull-to-refresh list of users for the uid passed in the arguments, loaded through
 * AttentionSubViewModel and drawn by a FollowAdapter. Every load goes through loadData, which
 * passes the uid, the type flag, the shared AttentionViewModel's loadingStatus and a paging
 * cursor, where null means the first page. Each ViewState comes back through stateLiveData into
 * onStateChanged, which fills the adapter, closes load-more and switches the progress, error and
 * refresh views. Pull-to-refresh, the error view, refresh signals from AttentionViewModel and
 * follow results from ViewerViewModel all reload from the first page.
 */
package com.valdelor.shares.profile.presentation.attention

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.LogUtils
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.usercenter.ReportFragmentDirections
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.LayoutRefreshRecyclerviewBinding
import com.valdelor.shares.profile.presentation.vip.VipDirections
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import app.graphql.FollowUserMutation
import app.graphql.fragments.User as UnionUser
import app.ui.fragment.BaseFragment
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ui.view.setShownOrGone
import app.access.prompt.UserPrefs
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.Instance

class AttentionFragment2 : BaseFragment(R.layout.layout_refresh_recyclerview) {

    private val viewerViewModel: ViewerViewModel by Instance(TT(ViewerViewModelRef()), null)
    private val aVm: AttentionViewModel by Instance(TT(AttentionViewModelRef()), null,
    )
    private val attentionVm: AttentionSubViewModel by Instance(TT(AttentionSubViewModelRef()), null
    )
    /**
     * Kept as a field so the same observer serves observeSafely and can also be called directly to
     * replay a cached state.
     */
    private val stateLiveData = Observer<AttentionSubViewModel.ViewState> {
        onStateChanged(it)
    }
    private val mAdapter: FollowAdapter by Instance(TT(AttentionAdapterRef()), null
    )
    private var isDefaultType = true

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        LogUtils.dTag("TIMLog",mAdapter)
        // A missing or zero "type" argument selects the default list, and any other value makes
        // this false; loadData forwards the flag.
        isDefaultType = (arguments?.getInt("type") ?: 0)==0
        initViews()
        binding.error.setClickListener {
            attentionVm.showLoading()
            loadData(null)
        }
        observeSafely(attentionVm.liveState,stateLiveData)
        // Any follow result reloads the list from the first page. Both observers live as long as
        // the fragment, so only its first view adds them.
        if (createCount<=1) {
            observeRefreshState()
            viewerViewModel.followResult.observe(this){
                onUserUpdated(it)
            }
        }
        // Recreated view: replay the cached state instead of reloading
        if (createCount>1){
            val state = attentionVm.liveState.value
            if (state==null) loadData(null)
            else {
                stateLiveData.onChanged(state)
            }
        }else loadData(null)
    }

    /**
     * Any non-null value reloads from the first page, whatever the number, and null is ignored.
     */
    private fun observeRefreshState() {
        aVm.loadingStatus.observe(this) {
            onRefreshSignal(it)
        }
    }

    private fun onRefreshSignal(integer: Int?) {
        if (integer!=null){
            loadData(null)
        }
    }

    private fun initViews() {
        binding.refreshLayout.setOnRefreshListener{
            onRefreshListener(it)
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener{
            onLoadMore()
        }
        // Edit mode is on only when the listed uid matches the stored user id, that is, when
        // viewing one's own list.
        mAdapter.editMode = arguments?.getString("uid")==UserPrefs.getUserId()
        // Clicks on child views go to onChildClick, and whole-row clicks go to onItemChildClick
        // despite its name.
        mAdapter.setOnItemChildClickListener(::onChildClick)
        mAdapter.setOnItemClickListener(::onItemChildClick)
        binding.recyclerView.adapter = mAdapter
    }

    private fun onChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Assumes every adapter item is a UnionUser, so any other type fails the cast.
        val unionUser: UnionUser = mAdapter.data[position] as UnionUser
        val fUser : UnionUser.Fragments = unionUser.fragments
        when(view.id){
            // FollowAdapter's user part: avatar, name, gender/age, city
            R.id.fa_item_uicontroller_avatar, R.id.fa_item_uicontroller_avatar_place_holder, R.id.card_name,
            R.id.fa_item_uicontroller_lifecycle, R.id.fa_item_uicontroller_location->{
                // The detail id prefers userItem and falls back to viewerItem, which must then be
                // non-null or this throws.
                attentionVm.navManager.navigate(
                    ReportFragmentDirections.actionToUserDetail(
                        fUser.userItem?.id ?: fUser.viewerItem!!.id, null
                    )
                )
            }
            // the VIP mark opens the VIP centre
            R.id.fa_item_uicontroller_vip->attentionVm.navManager.navigate(VipDirections.toVipPage())
            R.id.fa_item_uicontroller_follow ->{
                val user = fUser.userItem
                if (user!=null){
                    // The selection flips before the call, so followUser gets the new state: an
                    // unselected button becomes selected and sends true.
                    view.isSelected = !view.isSelected
                    viewerViewModel.followUser(user.id, view.isSelected)
                }
            }
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val unionUser: UnionUser = mAdapter.data[position] as UnionUser
        val fUser : UnionUser.Fragments = unionUser.fragments
        attentionVm.navManager.navigate(
            ReportFragmentDirections.actionToUserDetail(
                fUser.userItem?.id ?: fUser.viewerItem!!.id, null
            )
        )
    }

    private fun onRefreshListener(refreshLayout: RefreshLayout) {
        loadData(null)
    }


    /**
     * The cursor is the id of the last loaded user. An empty list requests nothing, because the
     * first page comes only from loadData(null).
     */
    private fun onLoadMore() {
        if (mAdapter.data.isNotEmpty()){
            val user = (mAdapter.data.lastOrNull() as UnionUser?)?.fragments
            val nextStartId = user?.userItem?.id ?: user?.viewerItem?.id
            loadData(nextStartId)
        }
    }


    /**
     * The uid argument is required, and the !! throws if it is missing; newInstance always sets
     * it.
     */
    private fun loadData(nextStartId: String?) {
        attentionVm.loadFollowList(
            uid = arguments?.getString("uid")!!,
            isDefaultType,
            aVm.loadingStatus.value,
            nextStartId
        )
    }

    private fun onUserUpdated(it: FollowUserMutation.Data) {
        LogUtils.dTag("attention",it.user)
        loadData(null)
    }

    /**
     * A null followListData leaves the adapter untouched and updates only the status views.
     * loadingStatus 1 shows the progress bar, and 2 with no data shows the error view. The empty
     * view is installed once, only when the list is empty and none exists yet.
     */
    private fun onStateChanged(it: AttentionSubViewModel.ViewState) {
        it.followListData?.let { list ->
            mAdapter.setList(list)
            if (it.noMoreFollow){
                mAdapter.loadMoreModule.loadMoreEnd()
            }else{
                mAdapter.loadMoreModule.loadMoreComplete()
            }
           if(mAdapter.data.isEmpty()&&mAdapter.emptyLayout==null){
               mAdapter.setEmptyView(R.layout.my_adapter_empty_layout)
               mAdapter.emptyLayout?.apply {
                   findViewById<TextView>(R.id.tv_empty).text = "暂无相关内容~"
               }
           }
        }
        binding.progressBar.setShownOrGone(it.loadingStatus == 1)
        binding.error.setShownOrGone(it.followListData == null && it.loadingStatus == 2)
        binding.refreshLayout.closeHeaderOrFooter()
    }

    override fun usesCachedView(): Boolean = false

    /**
     * These Kodein type references let Instance(TT(...)) resolve each dependency by its full
     * generic type.
     */
    class ViewerViewModelRef : TypeReference<ViewerViewModel>()
    class AttentionViewModelRef : TypeReference<AttentionViewModel>()
    class AttentionSubViewModelRef : TypeReference<AttentionSubViewModel>()

    class AttentionAdapterRef : TypeReference<FollowAdapter>(){

    }

    /**
     * The binding is taken from the current view through the delegate, so use it only while a view
     * exists.
     */
    private val binding: LayoutRefreshRecyclerviewBinding by FragmentViewBindingDelegate(
        LayoutRefreshRecyclerviewBinding::class.java, this
    )

    companion object Factory {
        // This writes the two arguments that the fragment reads later: "type" for the list kind
        // and "uid" for whose list to load.
        fun newInstance(type: Int, uid: String) : AttentionFragment2 {
            val fragment = AttentionFragment2()
            fragment.arguments = Bundle().apply {
                putInt("type", type)
                putString("uid", uid)
            }
            return fragment
        }
    }
}
