package com.valdelor.shares.home.presentation.album

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.preview.ImagePreviewUtils
import com.valdelor.shares.app.preview.model.ImageItem
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.HomeFragmentUserAlbumBinding
import com.luck.picture.lib.config.PictureMimeType
import app.ui.fragment.BaseFragment
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ui.view.setHiddenAsInvisible
import app.ui.view.setShownOrGone
import app.res.theme.notch.NotchUtils
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.Instance

class UserAlbumFragment : BaseFragment(R.layout.home_fragment_user_album) {

  private val bindingDelegate =
    FragmentViewBindingDelegate(HomeFragmentUserAlbumBinding::class.java, this)
  private val binding by bindingDelegate

  private val sharedViewModel by navArgs<UserAlbumFragmentArgs>()

  private val viewModel: UserAlbumViewModel by Instance(TT(UserAlbumViewModelType()))

  private val viewerViewModel: ViewerViewModel by Instance(TT(ViewerViewModelType()))

  // loadingStatus: 1 = loading, 2 = failed
  private val stateObserver =
    Observer<UserAlbumViewModel.ViewState> { state ->
      mAdapter.showLifePhoto =
        state.userTataStatus == ApprovalStatus.ACCREDITED
      state.userAlbum?.let {
        mAdapter.setList(it)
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
      binding.refreshLayout.finishLoadMore()
    }

  override fun usesCachedView(): Boolean = false

  override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
    NotchUtils.addFragmentTopPadding(this, binding.toolbar)
    binding.toolbar.setNavigationOnClickListener { viewModel.navManager.popBackStack() }
    binding.toolbar.title = "${sharedViewModel.username ?: "Ta"}的颜值空间"
    initViews()

    observeSafely(viewModel.liveState, stateObserver)

    viewerViewModel.photoBuyResult.observe(viewLifecycleOwner){
      if (it == null) return@observe
      mAdapter.data.forEachIndexed { index, photo ->
        if (photo.id == it.id){
          mAdapter.data[index] = it
          mAdapter.notifyItemChanged(index)
        }
      }
    }

    binding.error.setClickListener {
      viewModel.showLoading()
      viewModel.getUserAlbum(sharedViewModel.uid)
    }

    if (createCount > 1) {
      val state = viewModel.liveState.value
      mAdapter.showLifePhoto =
        state?.userTataStatus == ApprovalStatus.ACCREDITED
      val album = state?.userAlbum
      if (state != null && album != null) {
        binding.progressBar.setHiddenAsInvisible()
        mAdapter.setList(album)
      } else {
        viewModel.getUserAlbum(sharedViewModel.uid)
      }
    } else {
      viewModel.getUserAlbum(sharedViewModel.uid)
    }
  }

  private fun initViews() {
    // photoType: 2 = paid, 1 = not paid yet, 0 = free
    mAdapter.setOnItemClickListener { _, view, position ->
      val allList = ArrayList<ImageItem>()
      mAdapter.data.forEach {
        // The verified tile is marked paid but holds its picture as a free photo does, so it keeps its page.
        if (it.isPaidShow && it.id != "serviceTataAuth"){
          if (it.hasPaid == true){
            val data = it.storage.asStorage ?: return@forEach
            val isVideo = PictureMimeType.isHasVideo(data.mimeType)
            allList.add(
              ImageItem(
                url = if (isVideo) data.origin_url else data.watermark_url,
                videoUrl = data.origin_url,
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
              url = if (isVideo) data.origin_url else data.watermark_url,
              videoUrl = data.origin_url,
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
      viewModel.getUserAlbum(uid = sharedViewModel.uid)
    }

    binding.refreshLayout.setOnLoadMoreListener {
      if (mAdapter.data.isNotEmpty()) {
        viewModel.getUserAlbum(uid = sharedViewModel.uid, mAdapter.data.last().id)
      } else {
        it.setNoMoreData(true)
        it.finishLoadMore(1_000)
      }
    }
    binding.recyclerView.setHasFixedSize(true)
    binding.recyclerView.adapter = mAdapter
  }

  class ViewerViewModelType : TypeReference<ViewerViewModel>()

  class UserAlbumViewModelType : TypeReference<UserAlbumViewModel>()

  class UserAlbumAdapterType : TypeReference<AlbumAdapter>()

  private val mAdapter: AlbumAdapter by Instance(TT(UserAlbumAdapterType()))
}
