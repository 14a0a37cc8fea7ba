/*
 * Shows the viewer's own album as a paged list fed by MyAlbumViewModel's liveState, which
 * stateObserver pushes into the injected AlbumPhotoAdapter. Taps, drags, deletions, uploads and
 * the paid-item choice call view-model methods, and most of their LiveData results end in
 * albumVM.refresh(), so fresh state comes back through stateObserver. The adapter's selectMode and
 * checkedCount are state shared by every handler. selectMode 1 turns off dragging, paging and the
 * header, and checkedCount holds the chosen item as a signed one-based index. pendingUploadCount
 * blocks refresh and load-more while uploads run, and onFragmentViewReady wires listeners and the
 * list before it observes state and refreshes.
 */
package com.valdelor.shares.profile.presentation.album

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.di.LoadingDialogManager
import com.valdelor.shares.app.preview.ImagePreviewUtils
import com.valdelor.shares.app.preview.model.ImageItem
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.app.work.UploadType
import com.valdelor.shares.databinding.MyFragmentAlbumBinding
import com.valdelor.shares.profile.presentation.album.adapter.AlbumPhotoAdapter
import com.valdelor.shares.profile.presentation.servers.ServersResultDirections
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.DoubleUtils
import com.tencent.mmkv.MMKV
import app.ext.getAppConfig
import app.ext.getMediaPath
import app.ext.showConfirmDialog
import app.ui.fragment.BaseFragment
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ui.view.setShownOrGone
import app.access.prompt.PermissionHelper
import app.access.prompt.ResourceProvider
import app.res.theme.notch.addFragmentTopPadding
import app.graphql.SetPayPhotoMutation
import org.kodein.di.instance
import java.io.File
import kotlin.math.absoluteValue

/**
 * Album screen of the viewer's own photos and videos. It supports drag reordering, deletion,
 * uploading, and marking one item as a red-packet (paid) item. The first albumVM.sectionCount items
 * are verification media and are handled apart.
 */
class MyAlbumFragment : BaseFragment(R.layout.my_fragment_album) {
    private val binding: MyFragmentAlbumBinding by FragmentViewBindingDelegate(MyFragmentAlbumBinding::class.java, this)

    /**
     * The view models, adapter and image engine come from the Kodein container. mAdapter's data,
     * selectMode and checkedCount act as the list state for every handler in this class.
     */
    private val viewerVM : ViewerViewModel by instance()
    private val albumVM : MyAlbumViewModel by instance()
    private val mAdapter : AlbumPhotoAdapter by instance()
    private val imageEngine : ImageEngine by instance()
    /**
     * Raised by the number of media picked in onActivityResult and lowered from the upload
     * callbacks. While it is above zero, pull-to-refresh and load-more finish without querying.
     * When it reaches zero, the loading dialog hides and the album reloads.
     */
    private var pendingUploadCount = 0
    /**
     * List contents, the no-more-data flag and the empty view change only when state.photos is
     * non-null. Progress, the error view and finishRefresh are applied for every emitted state.
     */
    private val stateObserver = Observer<MyAlbumViewModel.ViewState> {state->
        state.photos?.let {
            binding.refreshLayout.setNoMoreData(state.noMoreData)
            mAdapter.setItemsWithState(it, viewerVM.liveState.value?.viewerInfo)
            // The emptyLayout null check makes the empty view inflate only once, even if many
            // empty states arrive.
            if (mAdapter.data.isEmpty() && mAdapter.emptyLayout == null) {
                mAdapter.setEmptyView(R.layout.my_adapter_empty_layout)
                mAdapter.emptyLayout?.findViewById<TextView>(R.id.tv_empty)?.text = "暂无相关内容～"
            }
            refreshRedTips()
        }
        binding.progressBar.visibility = if (state.loadingStatus == 1) {View.VISIBLE} else {View.GONE}
        // The error view shows only for an empty list with loadingStatus 2. For example, a list of
        // 3 items with status 2 keeps it hidden.
        binding.error.visibility = if (mAdapter.data.isNotEmpty() || state.loadingStatus != 2) {
            View.GONE
        } else  {
            View.VISIBLE
        }
        // This runs even when photos is null, so a pull-to-refresh indicator stops whatever the
        // state holds.
        binding.refreshLayout.finishRefresh()
    }

    /**
     * The paid-item button and its tips show only when at least one item lies beyond the first
     * sectionCount. For example, with sectionCount 2, two items hide them and three items show
     * them.
     */
    private fun refreshRedTips() {
        if (mAdapter.data.isNotEmpty() && mAdapter.data.size > albumVM.sectionCount) {
            binding.btnSetRed.visibility = View.VISIBLE
            binding.tvRedTips.visibility = View.VISIBLE
        } else {
            binding.btnSetRed.visibility = View.GONE
            binding.tvRedTips.visibility = View.GONE
        }
    }

    private fun onBackClick(view: View) {
        albumVM.navManager.popBackStack()
    }

    private fun setupListeners() {
        // Mode 0 is normal browsing, where taps open the preview and long-press drags are allowed.
        mAdapter.selectMode = 0

        mAdapter.draggableModule.setOnItemDragListener(object: OnItemDragListener {
            override fun onItemDragEnd(
                viewHolder: RecyclerView.ViewHolder?,
                pos: Int
            ) {
                // Ids are gathered from every server-backed item in the adapter's order after the
                // move, so the whole order is sent, not just the moved pair. Items that hold only
                // localMedia are left out of the list.
                val keys = arrayListOf<String>()
                mAdapter.data.forEach {
                    val serverPhoto = it.photo
                    if (serverPhoto != null) {
                        keys.add(serverPhoto.id)
                    }
                }
                // After the server stores the order, a refresh reloads the list so positions match
                // the server.
                albumVM.setPhotoOrderBy(keys).observe(this@MyAlbumFragment) {
                    albumVM.refresh()
                }
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder?,
                from: Int,
                target: RecyclerView.ViewHolder?,
                to: Int
            ) {
            }

            override fun onItemDragStart(
                viewHolder: RecyclerView.ViewHolder?,
                pos: Int
            ) {
            }
        })

        // the first authCount items belong to the verification album and keep their place
        mAdapter.draggableModule.itemTouchHelperCallback = object: DragAndSwipeCallback(mAdapter.draggableModule) {
            // Positions are adapter positions minus the header count, which gives data indices.
            // For example, with one header and sectionCount 2, a holder at adapter position 2 is
            // data index 1, so nothing can be dropped onto it or moved from it.
            override fun canDropOver(
                recyclerView: RecyclerView,
                current: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return mAdapter.selectMode == 0
                        && current.bindingAdapterPosition - mAdapter.headerLayoutCount >= albumVM.sectionCount
                        && target.bindingAdapterPosition - mAdapter.headerLayoutCount >= albumVM.sectionCount
            }

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // Returning 0 means ItemTouchHelper never starts a drag on a verification item,
                // and the toast explains why.
                if (viewHolder.bindingAdapterPosition - mAdapter.headerLayoutCount < albumVM.sectionCount) {
                    ToastUtils.showShort("认证相册不能变换位置")
                    return 0
                }
                return super.getMovementFlags(recyclerView, viewHolder)
            }

            override fun isLongPressDragEnabled(): Boolean {
                return mAdapter.selectMode == 0 && super.isLongPressDragEnabled()
            }
        }

        // The helper is built from the callback assigned just above, so the drag limits in its
        // overrides take effect.
        mAdapter.draggableModule.itemTouchHelper = ItemTouchHelper(mAdapter.draggableModule.itemTouchHelperCallback)

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(view, position)
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            onPhotoClick(view, position)
        }

    }

    /**
     * In mode 0 a tap opens the full-screen preview. In selection mode it moves the paid-item mark
     * instead.
     */
    private fun onPhotoClick(view: View, position: Int) {
        if (mAdapter.selectMode == 0) {
            val list = arrayListOf<ImageItem>()
            mAdapter.data.forEach {
                val serverPhoto = it.photo
                // added stays null when the item has no server photo or lacks the expected storage
                // variant, and the item then falls back to its localMedia path.
                var added: Boolean? = null
                if (serverPhoto != null) {
                    // Paid-show items the viewer has paid for get the full URL and a trailing 2.
                    // Unpaid ones get only the preview, an empty origin URL and a trailing 1.
                    // Ordinary items use the constructor without that argument.
                    if (serverPhoto.isPaidShow) {
                        if (serverPhoto.hasPaid) {
                            val mine = serverPhoto.storage.asStorage
                            if (mine != null) {
                                val isV = PictureMimeType.isHasVideo(mine.mimeType)
                                // For videos the thumbnail is video_snapshot while origin_url
                                // stays the playable source.
                                added = list.add(ImageItem(if (isV) mine.video_snapshot else mine.origin_url, mine.origin_url, isV, serverPhoto.id, 2))
                            }
                        } else {
                            val payed = serverPhoto.storage.asUserPhotoNotPayStorage
                            if (payed != null) {
                                added = list.add(
                                    ImageItem(
                                        payed.preview,
                                        "",
                                        PictureMimeType.isHasVideo(payed.mimeType),
                                        serverPhoto.id,
                                        1
                                    )
                                )
                            }
                        }
                    } else {
                        val mine = serverPhoto.storage.asStorage
                        if (mine !=null) {
                            val isV = PictureMimeType.isHasVideo(mine.mimeType)
                            added = list.add(
                                ImageItem(
                                    if (isV) mine.video_snapshot else mine.origin_url,
                                    mine.origin_url,
                                    isV,
                                    serverPhoto.id
                                )
                            )
                        }
                    }
                }
                if (added == null) {
                    val localMedia = it.localMedia
                    if (localMedia != null) {
                        list.add(
                            ImageItem(
                                getMediaPath(localMedia),
                                getMediaPath(localMedia),
                                PictureMimeType.isHasVideo(localMedia.mimeType)
                            )
                        )
                    }
                }
            }
            // The preview opens at the tapped position, using the tapped cell's iv_photo as its
            // starting view. The view provider finds the matching iv_photo in the recycler view
            // for each position the preview pages to.
            ImagePreviewUtils.ImagePreviewBuilder(view.context, list).setPosition(position)
                .setImageView(view.findViewById<ImageView>(R.id.iv_photo))
                .setViewProvider { position ->
                        ImagePreviewUtils.findView(
                            binding.recyclerView,
                            R.id.iv_photo,
                            list.size,
                            position
                        )
                }
                .show(this.childFragmentManager)
        } else {
            // Selection mode: the old row is redrawn, then checkedCount is updated, then the new
            // row is redrawn. A positive checkedCount is a one-based selected index and a negative
            // one marks a deselection. For example, tapping position 4 with checkedCount 2 stores
            // 5, and tapping position 4 again stores -5.
            mAdapter.notifyItemChanged(mAdapter.checkedCount - 1, "selectPosition")
            mAdapter.checkedCount = if (position ==this.mAdapter.checkedCount - 1) { - (position + 1) } else {position + 1}
            mAdapter.notifyItemChanged(mAdapter.checkedCount - 1, "selectPosition")
        }
    }

    /**
     * Handles the delete icon and the paid icon inside a row.
     */
    private fun onItemChildClick(view: View, position: Int) {
        if (view.id == R.id.iv_delete) {
            // Fast repeated taps are dropped so a second dialog or delete does not start.
            if (DoubleUtils.isFastDoubleClick()) {
                return
            }
            val vStatus = viewerVM.liveState.value?.viewerInfo?.serviceAuth?.status
            // Accredited viewers must keep more than four items outside the verification section.
            // For example, with sectionCount 1 and 5 items, only 4 are counted, so deletion is
            // refused.
            if (vStatus == ApprovalStatus.ACCREDITED && mAdapter.data.size - albumVM.sectionCount <= 4) {
                ToastUtils.showShort("TaTa用户必须保留4张照片或视频")
                return
            }

            // The index is checked before the dialog opens and again inside it, because the list
            // can change while the dialog is showing.
            if (position < 0 || position > mAdapter.data.size -1){
                return
            }
            this.childFragmentManager.showConfirmDialog(title = "提示",
                message = "确定删除该照片/视频吗？",
                sureText = "确定",
                cancelText = "再想一想",
                onResult = {which->
                    if (which == 1) {
                        if (position in 0..mAdapter.data.size - 1) {
                            val uiModel = mAdapter.data[position]
                            val serverPhoto = uiModel.photo
                            if (serverPhoto != null) {
                                // A server item's row is removed only after the delete result
                                // arrives. Local-only items are removed at once with no server
                                // call.
                                albumVM.delPhoto(position, serverPhoto.id).observe(this@MyAlbumFragment) {
                                    mAdapter.removeAt(position)
                                    // The answer names the deleted item; when it was the paid
                                    // one the stored selection is dropped.
                                    if (it.viewer.photo.delete.isPaidShow) {
                                        mAdapter.checkedCount = 0
                                    }
                                    refreshRedTips()
                                }
                            } else if (uiModel.localMedia != null) {
                                LoadingDialogManager.hide()
                                mAdapter.removeAt(position)
                                refreshRedTips()
                            }
                        }
                    }

                },
            )
        } else if (view.id == R.id.iv_paid) {
            // The paid icon does nothing in selection mode except show a toast.
            if (mAdapter.selectMode == 1) {
                ToastUtils.showShort("认证相册不能设置成红包")
                return
            }
            if (DoubleUtils.isFastDoubleClick()) {
                return
            }
            val uiModel = mAdapter.getItem(position)
            // An item with id "serviceAuth" asks for confirmation, then requests camera and
            // microphone access before opening the recorder, which is given this screen's
            // destination id. Other ids skip this step.
            if (uiModel.photo?.id == "serviceAuth") {
                this.childFragmentManager.showConfirmDialog(title = "提示",
                    message = "更换认证视频后需要审核1个工作日，确定更换吗？",
                    sureText = "确定",
                    cancelText = "取消",
                    onResult = {which->
                        if (which == 1) {
                            PermissionHelper.requestCameraAndMic({
                                albumVM.navManager.navigate(MyAlbumFragmentDirections.actionToRecord(R.id.MyAlbumFragment))
                            }, "视频认证需要访问你的")
                        }
                    },
                )
            }

            // An item with id "serviceTataAuth" opens the servers result screen directly, with no
            // dialog.
            if (uiModel.photo?.id == "serviceTataAuth") {
                albumVM.navManager.navigate(ServersResultDirections.actionDirect(R.id.ServersCenterFragment))
            }
        }
    }

    private fun setupRecyclerView() {
        binding.apply {
            // Refresh is refused, ending after 1000 ms, while uploads are pending or selection
            // mode is on. This keeps the list from changing under those operations.
            refreshLayout.setOnRefreshListener {
                if (pendingUploadCount >0) {
                    it.finishRefresh(1000)
                } else  {
                    if (mAdapter.selectMode == 1) {
                        it.finishRefresh(1000)
                    } else  {
                        albumVM.refresh()
                    }
                }
            }
            // Paging uses the last item's server id as the cursor. If the last item is local-only,
            // loading ends with no query. An empty list marks no more data.
            refreshLayout.setOnLoadMoreListener {
                if (pendingUploadCount >0) {
                    it.finishLoadMore(500)
                }  else {
                    if (mAdapter.selectMode == 1) {
                        it.finishLoadMore(500)
                    } else  {
                        if (mAdapter.data.isNotEmpty()) {
                            val lastItem = mAdapter.data.last()
                            val serverPhoto = lastItem.photo
                            if (serverPhoto != null) {
                                // The next page arrives through liveState, and stateObserver then
                                // sets the no-more-data flag.
                                albumVM.myAlbumQuery(serverPhoto.id)
                            } else {
                                it.finishLoadMore()
                            }
                        } else {
                            it.setNoMoreData(true)
                            it.finishLoadMore(1000)
                        }
                    }
                }
            }
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = mAdapter
            // Old headers are cleared first so running setup again does not stack them. The header
            // shifts adapter positions by headerLayoutCount, which the drag checks subtract.
            mAdapter.removeAllHeaderView()

            mAdapter.addHeaderView(TextView(binding.recyclerView.context).apply {
                text = "拖动以改变内容顺序"
                setTextColor(ResourceProvider.getInstance().getColor(R.color.color_text))
                val dp20 = SizeUtils.dp2px(20f)
                setPadding(dp20, dp20, dp20, dp20)
                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.app_ic_change_pic, 0, 0, 0)
                compoundDrawablePadding = 20
                gravity = Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT).apply {
                    gravity = Gravity.CENTER
                }
            })
        }
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        val toolbar = binding.toolbar
        addFragmentTopPadding(toolbar)
        toolbar.setNavigationOnClickListener {
            this.onBackClick(it)
        }

        // Clearing the icon makes the add menu item show as a text title.
        binding.toolbar.menu.findItem(R.id.add).setIcon(0).setTitle("+添加内容")
        binding.toolbar.setOnMenuItemClickListener { menu ->
            this.onMenuItemClick(menu)
        }

        // Toolbar keeps one navigation listener, so this replaces the one set above. Both of them
        // pop the back stack.
        binding.toolbar.setNavigationOnClickListener {
            this.onNavigationClick(it)
        }

        // The tips text is read from the app config JSON in the default MMKV store, under the key
        // redPhotoExplain.
        binding.tvRedTips.text = JsonUtils.getString(getAppConfig(MMKV.defaultMMKV()), "redPhotoExplain")

        binding.btnSetRed.setClickListener {
            if (mAdapter.selectMode == 0) {
                // Entering selection mode redraws every row with the check payload, offset by the
                // header count. It also removes the header and turns off refresh and load-more so
                // the list stays still while the user picks.
                mAdapter.selectMode = 1
                binding.btnSetRed.text = "完成"
                mAdapter.data.forEachIndexed { index, localImageViewerInfo ->
                    mAdapter.notifyItemChanged(index + mAdapter.headerLayoutCount, "check")
                }
                mAdapter.removeAllHeaderView()
                binding.refreshLayout.setEnableLoadMore(false)
                binding.refreshLayout.setEnableRefresh(false)
            } else {
                mAdapter.selectMode = 0
                binding.btnSetRed.text = "设置红包照片/视频"
                mAdapter.data.forEachIndexed { index, localImageViewerInfo ->
                    mAdapter.notifyItemChanged(index, "check")
                }
                // Leaving selection mode commits the choice. The absolute value minus one gives
                // the data index, so -5 gives index 4. A positive count sends that item's id and a
                // negative one sends null to clear the paid item. Verification ids reset the count
                // to 0 and send nothing.
                if (mAdapter.checkedCount != 0) run selection@{
                    val position = mAdapter.checkedCount.absoluteValue - 1
                    if (position in 0..mAdapter.data.size - 1) {
                        val uiModel = mAdapter.data[position]
                        val serverPhoto = uiModel.photo
                        if (serverPhoto != null) {
                            if (serverPhoto.id == "serviceAuth") {
                                mAdapter.checkedCount = 0
                                return@selection
                            }
                            if (serverPhoto.id == "serviceTataAuth") {
                                mAdapter.checkedCount = 0
                                return@selection
                            }

                            albumVM.setPayPhoto(if (mAdapter.checkedCount > 0) {
                                Input.optional(serverPhoto.id)
                            }  else {
                                Input.fromNullable(null)
                            }
                            ).observe(this@MyAlbumFragment) {
                                // Position here is the data index that was worked out above.
                                onSetRedPackResult(position, it)
                            }
                        }
                    }
                }
                // Paging is turned back on, and the same header built in setupRecyclerView is
                // added again.
                binding.refreshLayout.setEnableLoadMore(true)
                binding.refreshLayout.setEnableRefresh(true)
                mAdapter.addHeaderView(TextView(binding.recyclerView.context).apply {
                    text = "拖动以改变内容顺序"
                    setTextColor(ResourceProvider.getInstance().getColor(R.color.color_text))
                    val dp =  SizeUtils.dp2px(20f)
                    setPadding(dp, dp, dp, dp)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.app_ic_change_pic, 0, 0, 0)
                    compoundDrawablePadding = 20
                    gravity = Gravity.CENTER
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT).apply {
                        gravity = Gravity.CENTER
                    }
                })
            }
        }

        binding.error.setClickListener {
            // The retry tap reloads the album through loadAlbum rather than refresh.
            albumVM.loadAlbum()
        }
        setupListeners()
        setupRecyclerView()
        observeSafely(albumVM.liveState, stateObserver)
        // When the view is created again, cached photos from the view model are shown at once so
        // the list is not blank while the refresh runs. Every path still ends in a refresh.
        if (viewCreatedCount() > 1) {
            val state = albumVM.liveState.value

            val nodes = state?.photos
            if (state != null && nodes != null)  {
                binding.progressBar.setShownOrGone(false)
                mAdapter.setItemsWithState(nodes, viewerVM.liveState.value?.viewerInfo)
                refreshRedTips()
                albumVM.refresh()
            } else {
                albumVM.refresh()
            }
        } else {
            albumVM.refresh()
        }
    }

    /**
     * After the paid item is saved, the album reloads and the touched row is redrawn with the
     * setPayPhoto payload.
     */
    private fun onSetRedPackResult(position: Int, it: SetPayPhotoMutation.Data) {
        ToastUtils.showShort("设置红包内容成功!")
        albumVM.refresh()
        mAdapter.notifyItemChanged(position, "setPayPhoto")
    }

    private fun onMenuItemClick(it: MenuItem): Boolean {
        // The gallery opens only after storage permission is granted. It allows up to 9 mixed
        // images and videos with compression, and the picks return to onActivityResult under
        // CHOOSE_REQUEST.
        PermissionHelper.requestStorage(
            onGranted = {
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofAll())
                    .imageEngine(imageEngine)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isOriginalImageControl(false)
                    .filterMaxFileSize(50 * 1024L)
                    .maxVideoSelectNum(9)
                    .maxSelectNum(9)
                    .videoMaxSecond(300)
                    .isWithVideoImage(true)
                    .isCompress(true)
                    .minimumCompressSize(100)
                    .compressFocusAlpha(true)
                    .theme(com.luck.picture.lib.R.style.picture_WeChat_style)
                    .cutOutQuality(90)
                    .synOrAsy(true)
                    .compressQuality(75)
                    .isMaxSelectEnabledMask(false)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            },
            messageAction = "添加照片或视频需要访问你的"
        )

        // Returning false tells the toolbar that the click was not consumed.
        return false
    }

    private fun onNavigationClick(it: View) {
        albumVM.navManager.popBackStack()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // For request code 189, only the first returned file is uploaded, as video/mp4 with
        // UploadType.ServiceAuth. pendingUploadCount is not changed on this path.
        if (resultCode == RESULT_OK && requestCode == 189) {
            data?.let {
                val obtainMultipleResult = PictureSelector.obtainMultipleResult(data)
                if (obtainMultipleResult.isNotEmpty()) {
                    albumVM.uploadFile("video/mp4", File(getMediaPath(obtainMultipleResult[0])), UploadType.ServiceAuth)
                }
            }

        }
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            data?.let {
                try {
                    val list = arrayListOf<LocalMedia>()
                    list.addAll(PictureSelector.obtainMultipleResult(data))
                    // The counter is raised by the full number of picks before any upload starts,
                    // so an early callback cannot bring it to zero too soon.
                    pendingUploadCount+=list.size
                    LoadingDialogManager.showInFragment(this, false, "上传中")
                    list.forEach {
                        // Each upload emits a step whose storageId is passed to upAlbumMutation
                        // along with a fresh LiveData. The observer on that LiveData and the
                        // mutation's observer each lower the counter. Whichever one reaches zero
                        // hides the dialog and refreshes.
                        albumVM.uploadFile(it.mimeType, File(getMediaPath(it)))
                            .observe(this) {uploadStep->
                                val liveData = MutableLiveData<String>()
                                observeSafely(liveData) {
                                    pendingUploadCount--
                                    if (pendingUploadCount == 0) {
                                        LoadingDialogManager.hide()
                                        albumVM.refresh()
                                    }
                                }
                                albumVM.upAlbumMutation(uploadStep.storageId, liveData).observe(this) {b3->
                                    pendingUploadCount--
                                    if (pendingUploadCount == 0) {
                                        LoadingDialogManager.hide()
                                        albumVM.refresh()
                                    }
                                }
                            }
                    }
                    // This runs as soon as the uploads are queued, before any of them finishes.
                    refreshRedTips()
                } catch (e: Exception) {
                    // An exception thrown while reading the results or starting the uploads ends
                    // in a failure toast.
                    ToastUtils.showShort("添加失败，请重试")
                }
            }
        }
    }
}
