package com.valdelor.shares.home.presentation.album

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.navArgs
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.preview.ImagePreviewUtils
import com.valdelor.shares.app.preview.model.ImageItem
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.HomeFragmentUserAlbumBinding
import com.luck.picture.lib.config.PictureMimeType
import app.ui.fragment.BaseFragment
import core.app.common.kit.ui.view.observeSafely
import core.app.common.kit.ui.view.setClickListener
import core.app.common.kit.ui.view.setHiddenAsInvisible
import core.app.common.kit.ui.view.setShownOrGone
import core.app.common.kit.util.NotchUtils
import k.a.a.f0
import k.a.a.j0
import k.a.a.q

class UserAlbumFragment : BaseFragment(R.layout.home_fragment_user_album) {

  private val bindingDelegate =
    FragmentViewBindingDelegate(HomeFragmentUserAlbumBinding::class.java, this)
  private val binding by bindingDelegate

  private val sharedViewModel by navArgs<UserAlbumFragmentArgs>()

  private val viewModel: UserAlbumViewModel by q.a(
    this,
    j0.b(UserAlbumViewModelType()), null
  )

  private val viewerViewModel: ViewerViewModel by q.a(
    this,
    j0.b(ViewerViewModelType()), null
  )

  // loadingStatus: 1 = loading, 2 = failed
  private val stateObserver =
    Observer<UserAlbumViewModel.ViewState> { state ->
      mAdapter.showLifePhoto =
        state.userTataStatus == ApprovalStatus.ACCREDITED
      state.userAlbum?.let {
        mAdapter.setNewData(it)
        if (mAdapter.data.isEmpty() && (mAdapter.emptyLayout == null)){
          mAdapter.setEmptyView(R.layout.view_empty)
          mAdapter.emptyLayout?.findViewById<TextView>(R.id.emptyView)?.text = "暂无相关内容～"
        }
      }
      binding.progressBar.setShownOrGone(state.loadingStatus == 1)
      binding.error.setShownOrGone(mAdapter.data.isEmpty() &&
        (state.loadingStatus == 2))
      binding.refreshLayout.setNoMoreData(state.noMoreAlbum)
      binding.refreshLayout.finishRefresh()
    }

  override val usesCachedView: Boolean
    get() = false

  override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
    NotchUtils.addFragmentTopPadding(this, binding.toolbar)
    binding.toolbar.setNavigationOnClickListener { viewModel.navManager.popBackStack() }
    binding.toolbar.title = "${sharedViewModel.username ?: "Ta"}的颜值空间"
    initViews()

    observeSafely(this, viewModel.liveState, stateObserver)

    viewerViewModel.photoBuyResult.observe(this){
      if (it == null) return@observe
      mAdapter.data.forEachIndexed { index, it1 ->
        if (it1.id == it.id){
          mAdapter.data[index] = it
          mAdapter.notifyItemChanged(index)
        }
      }
    }

    binding.error.setClickListener {
      viewModel.showLoading()
      viewModel.loadUserAlbum(sharedViewModel.uid)
    }

    if (createCount > 1) {
      val state = viewModel.liveState.value
      mAdapter.showLifePhoto =
        state?.userTataStatus == ApprovalStatus.ACCREDITED
      val r = state?.userAlbum
      if (state != null && r != null) {
        binding.progressBar.setHiddenAsInvisible()
        mAdapter.setNewData(r)
      } else {
        viewModel.loadUserAlbum(sharedViewModel.uid)
      }
    } else {
      viewModel.loadUserAlbum(sharedViewModel.uid)
    }
  }

  private fun initViews() {
    // photoType: 2 = paid, 1 = not paid yet, 0 = free
    mAdapter.setOnItemClickListener { _, view, position ->
      val allList = ArrayList<ImageItem>()
      mAdapter.data.forEach {
        if (it.isPaidShow){
          if (it.hasPaid == true){
            val data = it.storage.asStorage ?: return@forEach
            val isVideo = PictureMimeType.isHasVideo(data.mimeType)
            allList.add(
              ImageItem(
                url = if (isVideo) data.originUrl else data.watermarkUrl,
                videoUrl = data.originUrl,
                isVideo = isVideo,
                photoId = it.id,
                photoType = 2
              )
            )
          } else {
            val data = it.storage.asUserPhotoNotPayStorage ?: return@forEach
            val isVideo = PictureMimeType.isHasVideo(data.mimeType)
            allList.add(
              ImageItem(
                url = "",
                videoUrl = "",
                isVideo = isVideo,
                photoId = it.id,
                photoType = 1
              )
            )
          }

        } else {
          val data = it.storage.asStorage ?: return@forEach
          val isVideo = PictureMimeType.isHasVideo(data.mimeType)
          allList.add(
            ImageItem(
              url = if (isVideo) data.originUrl else data.watermarkUrl,
              videoUrl = data.originUrl,
              isVideo = isVideo,
              photoId = it.id,
              photoType = 0
            )
          )
        }
      }

      ImagePreviewUtils.ImagePreviewBuilder(
        view.context,
        allList
      )
        .setPosition(position)
        .setImageView(view.findViewById(R.id.imageView))
        .setViewProvider {
          ImagePreviewUtils.findView(binding.recyclerView, R.id.imageView, allList.size, it)
        }
        .show(childFragmentManager)


    }

    binding.refreshLayout.setOnRefreshListener {
      viewModel.loadUserAlbum(uid = sharedViewModel.uid)
    }

    binding.refreshLayout.setOnLoadMoreListener {
      if (mAdapter.data.isNotEmpty()) {
        viewModel.loadUserAlbum(uid = sharedViewModel.uid, mAdapter.data.last().id)
      } else {
        it.setNoMoreData(true)
        it.finishLoadMore(1_000)
      }
    }
    binding.recyclerView.setHasFixedSize(true)
    binding.recyclerView.adapter = mAdapter
  }

  class ViewerViewModelType : f0<ViewerViewModel>()

  class UserAlbumViewModelType : f0<UserAlbumViewModel>()

  class UserAlbumAdapterType : f0<UserAlbumAdapter>()

  private val mAdapter by q.a(
    this, j0.b(UserAlbumAdapterType()), null
  )
}
