/*
 * Shows the user's album as a four-column grid that is loaded page by page through
 * MyAlbumViewModel, with an optional verification video row pinned at index 0. Photos or videos
 * picked from the gallery become local placeholder rows, and each is uploaded by three WorkManager
 * jobs whose states are mapped onto a 0–100 wave progress. Those uploads are counted in
 * photoCount, which holds back pull-to-refresh until they finish. An edit mode, driven by
 * checkMode and a signed 1-based selectedPosition, lets one item be chosen as the pay (red packet)
 * content, which is sent when the mode is left. Partial redraws are routed through the payload
 * strings the adapter's second convert handles.
 */
package com.valdelor.my.album

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.alibaba.android.arouter.facade.annotation.Route
import app.access.prompt.PermissionHelper
import com.ralrario.base.dialog.ConfirmDialog as TipDialog
import app.access.prompt.ResourceProvider as SkinManager
import com.ralrario.base.mvvm.activity.BaseActivity as BaseVmAppCompatActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.api.fragment.UserPhoto
import com.valdelor.api.type.AlbumResultStatus
import com.valdelor.shares.app.work.UploadType
import com.valdelor.common.ui.widget.waveview.WaveView
import com.valdelor.common.utils.ImageLoader as ImageLoadUtils
import com.valdelor.common.utils.ContentUtils as MediaUtils
import com.valdelor.common.utils.image.ImageEngineProvider as PictureImageEngine
import com.valdelor.common.ui.widget.preview.PreviewItem as ImagePreviewItem
import com.valdelor.common.ui.widget.preview.ImagePreviewBuilder as ImageViewer
import com.valdelor.common.ui.widget.preview.loader.DefaultPreviewLoader as PreviewImageLoader
import com.valdelor.common.ui.widget.preview.loader.DefaultMediaLoader as PreviewVideoLoader
import com.valdelor.common.work.MakeStorageUploadAuthWorker
import com.valdelor.my.R
import com.valdelor.my.album.vm.MyAlbumViewModel
import com.valdelor.my.databinding.MyActivityAlbumBinding
import com.valdelor.my.databinding.*
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.qcloud.tim.uikit.record.RecordActivity
import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import org.json.JSONObject
import java.util.IdentityHashMap
import java.util.UUID
import kotlin.math.absoluteValue

/**
 * Registered under this route path, so other modules can open the screen by path. The view model
 * and view binding come from the base activity's type arguments.
 */
@Route(path = "/my/MyAlbumActivity")
class MyAlbumActivity : BaseVmAppCompatActivity<MyAlbumViewModel, MyActivityAlbumBinding>() {

    private var checkMode = 0 // 0普通模式 1 编辑模式
    /**
     * A negative value means the item at index -value-1 was tapped again in edit mode to clear it;
     * the commit step reads the index with absoluteValue.
     */
    private var selectedPosition = 0 // 0未设置 第一张为1
    private var authAlbum = false // 是否开启认证相册
    /**
     * Counts only gallery uploads. It is decremented when an upload's third stage finishes,
     * and while it is above zero, pull-to-refresh does not reload.
     */
    private var photoCount = 0 // 上传中的数量
    /**
     * One adapter instance lives for the whole activity; its init block wires the drag, click and
     * child-click listeners that read this activity's state.
     */
    private val adapter = AlbumAdapter(R.layout.my_item_album)
    /**
     * Keyed by identity, not equals: MyAlbumBean is a data class whose upProgress changes during
     * upload, so its hashCode changes and a normal map could lose the entry. Holds the three work
     * ids per pending gallery upload so that deleting the row can cancel them.
     */
    private val uploadWorkIds = IdentityHashMap<MyAlbumBean, Array<UUID>>()

    /**
     * Must run after initRecyclerAndRefresh, because the observer writes into the adapter and
     * reads refreshLayout state to tell a refresh from a load-more.
     */
    fun initData() {
        mViewModel.albumResult.observe(this, Observer {
            val result = ArrayList<MyAlbumBean>()
            // Only a full refresh forgets the old selection; a load-more page keeps it and may
            // overwrite it if the page contains a pay photo.
            if (!binding.refreshLayout.isLoading) selectedPosition = 0
            it.album.photos?.forEachIndexed { index, myAlbum ->
                val userPhoto = myAlbum.fragments.userPhoto
                result.add(MyAlbumBean(userPhoto))
                if (userPhoto.isPayPhoto) {
                    // This is 1-based, matching the encoding of selectedPosition. An appended
                    // page is offset by the rows already in the adapter.
                    selectedPosition = index + 1 + (if (binding.refreshLayout.isLoading) adapter.data.size else 0)
                }
            }
            // A load-more page is appended as is; the verification row is only built on a full
            // refresh, so it appears once and at index 0.
            if (binding.refreshLayout.isLoading) {
                adapter.addData(result)
            } else {
                // The title shown on the verification row is chosen from its status; any status
                // other than ACCREDITED or AWAITING gets the rejected title.
                val serviceAuth = it.album.serviceAuth
                if (serviceAuth != null) {
                    authAlbum = true
                    serviceAuth.photo?.let { photoAuth ->
                        val userPhoto = UserPhoto(
                            when (serviceAuth.status) {
                                AlbumResultStatus.ACCREDITED -> "已认证"
                                AlbumResultStatus.AWAITING -> "审核中"
                                else -> "已拒绝"
                            },
                            "serviceAuth",
                            false,
                            true,
                            UserPhoto.Extend(
                                "UserPhoneHasPaidStorageUnion",
                                null,
                                UserPhoto.AsStorage(
                                    "Storage",
                                    photoAuth.originUrl,
                                    photoAuth.imageUrl,
                                    photoAuth.thumbnailUrl,
                                    photoAuth.videoSnapshot,
                                    photoAuth.mimeType,
                                )
                            )
                        )
                        // Inserting at 0 shifts every row by one, so the stored 1-based position
                        // is moved with it, e.g. a pay photo at index 2 (stored 3) is stored as 4
                        // and still points at it.
                        result.add(0, MyAlbumBean(userPhoto))
                        selectedPosition++
                    }
                }
                // setList replaces every row, including local upload placeholders, which is why
                // refreshes are held back while photoCount is above zero.
                adapter.setList(result)
            }
            // The empty view is created once; later empty results reuse it.
            if (adapter.data.isEmpty() && adapter.emptyLayout == null) {
                adapter.setEmptyView(R.layout.layout_empty)
                adapter.emptyLayout?.run {
                    findViewById<TextView>(R.id.tvEmpty)?.run {
                        text = "暂无相关内容"
                    }
                }
            }
            // An empty list turns off load-more, and a non-empty one turns it back on.
            binding.refreshLayout.setNoMoreData(adapter.data.isEmpty())
            updateSetRedVisibility()
            binding.refreshLayout.closeHeaderOrFooter()
        })
        // Reads the tips text from a stored JSON config; a missing value, a null (the !! throws)
        // or bad JSON is swallowed and the layout's own text stays.
        try {
            val cfg = defaultMMKV.decodeString("APPConfig")
            val jsonObject = JSONObject(cfg!!)
            val content = jsonObject.getString("redPhotoExplain")
            binding.tvRedTips.text = content
        } catch (e: Exception) {
        }
    }

    /**
     * The recycler and listeners are set up before initData starts observing, and autoRefresh
     * comes last because it fires the refresh listener that asks the view model for the first
     * page.
     */
    override fun initEventAndData() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        // 添加图片/视频
        binding.titleText.setOnClickListener {
            // The picker opens only after the storage permission callback runs; up to nine images
            // and nine videos may be chosen, videos up to 300 seconds, and images are compressed.
            // Its result arrives in onActivityResult under CHOOSE_REQUEST.
            PermissionHelper.requestStorage({
                PictureSelector.create(this@MyAlbumActivity)
                    .openGallery(PictureMimeType.ofAll())
                    .imageEngine(PictureImageEngine.getInstance())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isOriginalImageControl(false)
                    .queryMaxFileSize(20f)
                    .maxVideoSelectNum(9)
                    .maxSelectNum(9)
                    .videoMaxSecond(300)
                    .isWithVideoImage(true)
                    .isCompress(true)
                    .minimumCompressSize(2048)
                    .compressFocusAlpha(true)
                    .theme(R.style.PictureSelectorStyle)
                    .cutOutQuality(90)
                    .synOrAsy(true)
                    .compressQuality(75)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }, "添加照片或视频需要访问你的")
        }

        // 设置红包内容
        binding.btnSetRed.setOnClickListener {
            // Entering edit mode redraws every row with the "check" payload so the checkboxes
            // appear; nothing is sent to the server yet.
            if (checkMode == 0) {
                checkMode = 1
                // 从普通模式切换到设置红包模式
                adapter.data.forEachIndexed { index, _ ->
                    adapter.notifyItemChanged(index, "check")
                }
            } else {
                // 将相册内容设置为红包内容
                checkMode = 0
                // Leaving edit mode redraws the rows first, then commits whatever selectedPosition
                // holds.
                adapter.data.forEachIndexed { index, _ ->
                    adapter.notifyItemChanged(index, "check")
                }
                if (selectedPosition != 0) {
                    // Both signs map to the same index, e.g. 3 and -3 both give row 2.
                    val selectedAlbumPosition = selectedPosition.absoluteValue - 1
                    val model = adapter.data[selectedAlbumPosition].userPhoto
                    if (model != null) {
                        // 认证视频不能设置成红包
                        if (model.id == "serviceAuth") {
                            selectedPosition = 0
                            return@setOnClickListener
                        }
                        // A positive value sets the tapped item's id as pay content. A negative
                        // value goes to the Input.fromNullable(null) call instead.
                        if (selectedPosition > 0) {
                            // On success the toast is shown and only the pay-icon payload is
                            // redrawn for that row.
                            mViewModel.setPayPhoto(Input.optional(model.id)).observe(this, Observer {
                                ToastUtils.showShort("设置红包内容成功!")
                                adapter.notifyItemChanged(
                                    selectedAlbumPosition, "setPayPhoto"
                                )
                            })
                        } else {
                            mViewModel.setPayPhoto(Input.fromNullable(null)).observe(this, Observer {
                                ToastUtils.showShort("设置红包内容成功!")
                                adapter.notifyItemChanged(selectedAlbumPosition, "setPayPhoto")
                            })
                        }
                    }
                }
            }
        }
        initRecyclerAndRefresh()
        initData()
        binding.refreshLayout.autoRefresh()
    }

    /**
     * The button and tips need at least one row besides the verification row: with authAlbum set,
     * a list holding only that row (size 1) hides them, while two rows show them.
     */
    private fun updateSetRedVisibility() {
        if (adapter.data.isNotEmpty() && (!authAlbum || adapter.data.size > 1)) {
            binding.btnSetRed.visibility = View.VISIBLE
            binding.tvRedTips.visibility = View.VISIBLE
        } else {
            binding.btnSetRed.visibility = View.GONE
            binding.tvRedTips.visibility = View.GONE
        }
    }

    /**
     * Looks the bean up by identity, so a row that moved by drag or insert still gets its
     * progress, and two equal-looking beans are never confused.
     */
    private fun updateProgress(bean: MyAlbumBean, progress: Int) {
        val position = adapter.data.indexOfFirst { it === bean }
        if (position >= 0) {
            // Only the "progress" payload is sent, so the row's image is not reloaded on every
            // state change.
            adapter.data[position].upProgress = progress
            adapter.notifyItemChanged(position, "progress")
        }
    }

    /**
     * Three request codes are handled: 4002 carries a recorded video path in the "output_path"
     * extra, CHOOSE_REQUEST + 1 carries a gallery video, and CHOOSE_REQUEST carries the
     * multi-select used to add album items. The first two both go to uploadVideo.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4002 && resultCode == RESULT_OK && data != null) {
            val videoPath = data.getStringExtra("output_path")
            if (videoPath != null) {
                uploadVideo(videoPath)
            }
        }
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST + 1 && data != null) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList.isNotEmpty()) {
                // Only the first selected item is uploaded as the verification video.
                val videoPath = MediaUtils.getRealPath(selectList[0])
                uploadVideo(videoPath)
            }
        }
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            try {
                val list = arrayListOf<LocalMedia>()
                val photos = PictureSelector.obtainMultipleResult(data)
                list.addAll(photos)
                // Counted up front, before any job is enqueued, so a refresh started in between is
                // already blocked.
                photoCount += list.size
                val result = ArrayList<MyAlbumBean>()
                list.forEachIndexed { index, localMedia ->
                    val bean = MyAlbumBean(null, localMedia, 1)
                    result.add(bean)
                    val videoPath: String = MediaUtils.getRealPath(localMedia)
                    // Returns three work ids, one per upload stage, read below as indexes 0, 1 and
                    // 2.
                    val ids: Array<UUID> = MakeStorageUploadAuthWorker.enqueueUpload(
                        this,
                        videoPath,
                        localMedia.mimeType
                    )
                    uploadWorkIds[bean] = ids
                    // The first stage maps its states into the 1–15 band; FAILED and CANCELLED
                    // give 0, which hides the wave overlay.
                    WorkManager.getInstance(this).getWorkInfoByIdLiveData(ids[0])
                        .observe(this, Observer {
                            val progress = when (it.state) {
                                WorkInfo.State.ENQUEUED -> 1
                                WorkInfo.State.RUNNING -> 5
                                WorkInfo.State.BLOCKED -> 10
                                WorkInfo.State.FAILED -> 0
                                WorkInfo.State.CANCELLED -> 0
                                WorkInfo.State.SUCCEEDED -> 15
                            }
                            // Writes to the row holding this bean, wherever it now sits. A row no
                            // longer in the list is skipped.
                            updateProgress(bean, progress)
                        })
                    // The second stage covers 15–80, e.g. a SUCCEEDED second stage shows 80
                    // percent.
                    WorkManager.getInstance(this).getWorkInfoByIdLiveData(ids[1])
                        .observe(this, Observer {
                            val progress = when (it.state) {
                                WorkInfo.State.ENQUEUED -> 15
                                WorkInfo.State.RUNNING -> 20
                                WorkInfo.State.BLOCKED -> 25
                                WorkInfo.State.FAILED -> 0
                                WorkInfo.State.CANCELLED -> 0
                                WorkInfo.State.SUCCEEDED -> 80
                            }
                            updateProgress(bean, progress)
                        })
                    // The third stage covers 80–100 and is the only one that ends the upload's
                    // count.
                    WorkManager.getInstance(this).getWorkInfoByIdLiveData(ids[2])
                        .observe(this, Observer {
                            val progress = when (it.state) {
                                WorkInfo.State.ENQUEUED -> 80
                                WorkInfo.State.RUNNING -> 85
                                WorkInfo.State.BLOCKED -> 90
                                WorkInfo.State.FAILED -> 0
                                WorkInfo.State.CANCELLED -> 0
                                WorkInfo.State.SUCCEEDED -> 100
                            }
                            updateProgress(bean, progress)
                            // isFinished is true for SUCCEEDED, FAILED and CANCELLED, so a
                            // cancelled upload (from deleting its row) also lowers the count here.
                            // When the last pending upload ends, one refresh swaps all
                            // placeholders for server rows.
                            if (it.state.isFinished) {
                                uploadWorkIds.remove(bean)
                                photoCount--
                                if (photoCount == 0) {
                                    mViewModel.refresh()
                                }
                            }
                        })
                }
                // New rows go after the verification row when one exists, so it stays at index 0.
                adapter.addData(if (authAlbum) 1 else 0, result)
                updateSetRedVisibility()
            } catch (e: Exception) {
                // Any exception while reading the result or enqueuing shows a retry toast; rows
                // and counts added before the failure are not rolled back.
                ToastUtils.showShort("添加失败，请重试！")
            }
        }
    }

    /**
     * Sets up refresh, paging, the grid and a footer hint; it must run before initData and
     * autoRefresh in initEventAndData.
     */
    private fun initRecyclerAndRefresh() {
        // 刷新和加载更多逻辑
        binding.refreshLayout.setOnRefreshListener {
            // A refresh would replace local placeholders whose uploads are still running. So the
            // refresh is ended with b(1000) instead.
            if (photoCount > 0) {
                it.finishRefresh(1000)
            } else {
                mViewModel.refresh()
            }
        }
        binding.refreshLayout.setOnLoadMoreListener {
            if (adapter.data.isNotEmpty()) {
                // The last row's server id is the paging cursor; when the last row is a local
                // placeholder it has no id, so loading ends at once without a request.
                val photoId = adapter.data.last().userPhoto?.id
                photoId?.let { id ->
                    mViewModel.loadMore(id)
                }
                if (photoId == null) it.finishLoadMore()
            } else {
                // With no rows there is no cursor, so paging is marked finished.
                it.setNoMoreData(true)
                it.finishLoadMore(1000)
            }
        }

        // Four columns; the payload and position logic all use adapter positions, which match the
        // data indexes.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.adapter = adapter

        // A footer telling the user that items can be dragged to reorder; it is added once, so it
        // sits below the grid.
        val textView = TextView(this@MyAlbumActivity).apply {
            text = "拖动以改变内容顺序"
            setTextColor(SkinManager.getInstance().getColor(R.color.text_tips))
            val padding = ConvertUtils.dp2px(20f)
            setPadding(padding, padding, padding, padding)
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_drag, 0, 0, 0)
            // Unlike the padding above, which goes through dp2px, this gap is in raw pixels.
            compoundDrawablePadding = 20
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER
            }
        }
        adapter.addFooterView(textView)
    }

    /**
     * Uploads a verification video as UploadType.ServiceAuth with a fixed MIME type. It is not
     * counted in photoCount and not stored in uploadWorkIds, so it neither blocks refresh nor gets
     * cancelled by a delete.
     */
    private fun uploadVideo(videoPath: String) {
        // 开始上传等待认证
        val ids = MakeStorageUploadAuthWorker.enqueueUpload(
            this,
            videoPath,
            "video/mp4",
            UploadType.ServiceAuth
        )

        // All progress here is written to row 0, the position the verification row takes when
        // initData builds it, with the same stage bands as gallery uploads.
        WorkManager.getInstance(this).getWorkInfoByIdLiveData(ids[0]).observe(this, Observer {
            val progress = when (it.state) {
                WorkInfo.State.ENQUEUED -> 1
                WorkInfo.State.RUNNING -> 5
                WorkInfo.State.BLOCKED -> 10
                WorkInfo.State.FAILED -> 0
                WorkInfo.State.CANCELLED -> 0
                WorkInfo.State.SUCCEEDED -> 15
            }
            adapter.data[0].upProgress = progress
            adapter.notifyItemChanged(0, "progress")
        })

        WorkManager.getInstance(this).getWorkInfoByIdLiveData(ids[1]).observe(this, Observer {
            val progress = when (it.state) {
                WorkInfo.State.ENQUEUED -> 15
                WorkInfo.State.RUNNING -> 20
                WorkInfo.State.BLOCKED -> 25
                WorkInfo.State.FAILED -> 0
                WorkInfo.State.CANCELLED -> 0
                WorkInfo.State.SUCCEEDED -> 80
            }
            adapter.data[0].upProgress = progress
            adapter.notifyItemChanged(0, "progress")
        })

        // The last stage repeats the 80–100 band but also swaps in the uploaded video on success.
        WorkManager.getInstance(this).getWorkInfoByIdLiveData(ids[2]).observe(this, Observer {
            when (it.state) {
                WorkInfo.State.ENQUEUED -> {
                    adapter.data[0].upProgress = 80
                    adapter.notifyItemChanged(0, "progress")
                }
                WorkInfo.State.RUNNING -> {
                    adapter.data[0].upProgress = 85
                    adapter.notifyItemChanged(0, "progress")
                }
                WorkInfo.State.BLOCKED -> {
                    adapter.data[0].upProgress = 90
                    adapter.notifyItemChanged(0, "progress")
                }
                WorkInfo.State.FAILED -> {
                    adapter.data[0].upProgress = 0
                    adapter.notifyItemChanged(0, "progress")
                }
                WorkInfo.State.CANCELLED -> {
                    adapter.data[0].upProgress = 0
                    adapter.notifyItemChanged(0, "progress")
                }
                WorkInfo.State.SUCCEEDED -> {
                    adapter.data[0].upProgress = 100
                    adapter.notifyItemChanged(0, "progress")
                    // A missing or empty origin_url leaves the row as it was, showing 100 percent.
                    val originUrl: String? = it.outputData.getString("origin_url")
                    if (!originUrl.isNullOrEmpty()) {
                        val userAuthVerify = adapter.data
                        // The new row uses the same title that the AWAITING status maps to in
                        // initData; image_url fills both the image and thumbnail fields, and
                        // missing outputs become empty strings.
                        userAuthVerify[0] = MyAlbumBean(
                            userPhoto = UserPhoto(
                                "审核中", "serviceAuth",
                                false,
                                true,
                                UserPhoto.Extend(
                                    "UserPhoneHasPaidStorageUnion",
                                    null,
                                    UserPhoto.AsStorage(
                                        "Storage",
                                        originUrl,
                                        it.outputData.getString("image_url") ?: "",
                                        it.outputData.getString("image_url") ?: "",
                                        it.outputData.getString("video_snapshot") ?: "",
                                        "video/mp4"
                                    )
                                )
                            )
                        )
                        // A full rebind, not a payload, so the status text and re-record button
                        // that the "progress" payload hid are shown again.
                        adapter.notifyItemChanged(0)
                    }
                }
            }
        })

    }

    // 拖动监听
    inner class AlbumDragListener : OnItemDragListener {
        /**
         * After any drop, sends the complete order of rows that have a server photo; local
         * placeholders are skipped, and with authAlbum the verification row's "serviceAuth" id is
         * included.
         */
        override fun onItemDragEnd(holder: RecyclerView.ViewHolder, pos: Int) {
            val list = arrayListOf<String>()
            adapter.data.forEach {
                it.userPhoto?.let { ser ->
                    list.add(ser.id)
                }
            }
            mViewModel.updateSort(list)
        }

        override fun onItemDragMoving(
            source: RecyclerView.ViewHolder,
            from: Int,
            target: RecyclerView.ViewHolder,
            to: Int
        ) {
            // Only warns; the move itself is refused by AlbumDragCallback.canDropOver.
            if (authAlbum && to == 0) {
                ToastUtils.showShort("认证相册不能变换位置！")
            }
        }

        /**
         * The drag still starts here; canDropOver stops the row from leaving position 0.
         */
        override fun onItemDragStart(holder: RecyclerView.ViewHolder, pos: Int) {
            if (authAlbum && pos == 0) {
                ToastUtils.showShort("认证相册不能变换位置！")
            }
        }
    }

    // 拖动回调
    inner class AlbumDragCallback(module: BaseDraggableModule) : DragAndSwipeCallback(module) {
        /**
         * With authAlbum, a drop is refused whenever the dragged row or the target sits at
         * position 0, e.g. dragging row 3 over row 0 returns false, so the verification row stays
         * first. Without it every drop is allowed.
         */
        override fun canDropOver(
            recyclerView: RecyclerView,
            current: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            return !authAlbum || (current.adapterPosition != 0 && target.adapterPosition != 0)
        }
    }

    // 子item的点击监听
    inner class AlbumChildClickListener : OnItemChildClickListener {
        /**
         * Handles the two child views registered in AlbumAdapter's init: the delete icon and the
         * re-record button.
         */
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            if (view.id == R.id.ivDelete) {
                // 确定删除此照片/视频吗？
                TipDialog.newInstance(
                    TipDialog.Params(
                        "提示",
                        "确定删除该照片/视频吗？",
                        "确定",
                        "再想一想"
                    )
                ).apply {
                    // position was taken at click time and is reused after the dialog closes and
                    // after the server replies.
                    setOnResultListener { isTrue ->
                        if (isTrue) {
                            this@MyAlbumActivity.showLoading()
                            val photo = this@MyAlbumActivity.adapter.data[position].userPhoto
                            if (photo != null) {
                                // The row is removed only after the server answers; if the deleted
                                // photo was the pay content (isPaidShow), the selection is
                                // cleared.
                                mViewModel.delPhoto(photo.id).observe(this@MyAlbumActivity, {
                                    this@MyAlbumActivity.hideLoading()
                                    this@MyAlbumActivity.adapter.removeAt(position)
                                    it?.viewer?.photo?.delete?.run {
                                        if (isPaidShow) {
                                            //选中项被删除 红包内容为默认 status设置为 未设置
                                            selectedPosition = 0
                                        }
                                    }
                                    updateSetRedVisibility()
                                })
                            } else {
                                val localMedia = this@MyAlbumActivity.adapter.data[position].localMedia
                                if (localMedia != null) {
                                    // A pending upload is cancelled by all three of its work ids.
                                    // The third stage's observer then sees CANCELLED and lowers
                                    // photoCount, and later progress for the removed bean is
                                    // skipped because the identity lookup finds nothing.
                                    this@MyAlbumActivity.uploadWorkIds.remove(this@MyAlbumActivity.adapter.data[position])?.forEach { id ->
                                        WorkManager.getInstance(this@MyAlbumActivity).cancelWorkById(id)
                                    }
                                    this@MyAlbumActivity.hideLoading()
                                    this@MyAlbumActivity.adapter.removeAt(position)
                                    updateSetRedVisibility()
                                }
                            }
                        }
                    }
                }.show(supportFragmentManager)
            } else if (view.id == R.id.btnReRecord) {
                // The re-record button only shows on the verification row, so in edit mode tapping
                // it just explains that the row cannot be pay content.
                if (checkMode == 1) {
                    ToastUtils.showShort("认证相册不能设置成红包")
                } else {
                    TipDialog.newInstance(
                        TipDialog.Params(
                            "提示",
                            "更换认证视频后需要审核1个工作日，这期间你将不能接单哟！确定更换吗？",
                            "确定",
                            "取消"
                        )
                    ).apply {
                        setOnResultListener { isTrue ->
                            if (isTrue) {
                                // Starts the recorder after confirmation; a recorded path returned
                                // under request code 4002 is passed to uploadVideo.
                                RecordActivity.requestPermissionsAndStart(this@MyAlbumActivity)
                            }
                        }
                    }.show(supportFragmentManager)
                }
            }
        }
    }

    /**
     * A grid row: userPhoto is set for server items and localMedia for pending uploads, and each
     * construction here sets one of them. upProgress is a 0–100 upload percent, where 0 and 100
     * both hide the wave overlay.
     */
    data class MyAlbumBean(
        var userPhoto: UserPhoto? = null,
        val localMedia: LocalMedia? = null,
        var upProgress: Int = 0
    )

    // 每一项的监听
    inner class AlbumItemClickListener : OnItemClickListener {
        /**
         * In normal mode this opens a previewer over every row; in edit mode it moves the
         * pay-content selection.
         */
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            if (checkMode == 0) {
                val data = ArrayList<ImagePreviewItem>()
                this@MyAlbumActivity.adapter.data.forEach {
                    val userPhoto = it.userPhoto
                    if (userPhoto != null) {
                        var isAdded = false
                        // A pay photo is previewed from its stored media once paid, or from the
                        // asOnlyOnce url otherwise; for videos the origin URL is used, for images
                        // imageUrl.
                        if (userPhoto.isPayPhoto) {
                            if (userPhoto.hasPaid) {
                                userPhoto.extend.asStorage?.run {
                                    val isVideo: Boolean = PictureMimeType.isHasVideo(mimeType)
                                    data.add(
                                        ImagePreviewItem(
                                            if (isVideo) originUrl else imageUrl,
                                            null,
                                            isVideo
                                        )
                                    )
                                    isAdded = true
                                }
                            } else {
                                userPhoto.extend.asOnlyOnce?.let { onlyOnce ->
                                    data.add(
                                        ImagePreviewItem(
                                            onlyOnce.url,
                                            null,
                                            PictureMimeType.isHasVideo(onlyOnce.mimeType)
                                        )
                                    )
                                    isAdded = true
                                }
                            }
                        } else {
                            userPhoto.extend.asStorage?.run {
                                val isVideo: Boolean = PictureMimeType.isHasVideo(mimeType)
                                data.add(
                                    ImagePreviewItem(
                                        if (isVideo) originUrl else imageUrl,
                                        null,
                                        isVideo
                                    )
                                )
                                isAdded = true
                            }
                        }
                        // Works as a continue: a server row that produced a preview item skips the
                        // local-media fallback below.
                        if (isAdded) {
                            return@forEach
                        }
                    }
                    // Rows with no usable server media fall back to the local file path, which
                    // covers pending uploads.
                    val localMedia = it.localMedia
                    if (localMedia != null) {
                        data.add(
                            ImagePreviewItem(
                                MediaUtils.getRealPath(localMedia),
                                null,
                                PictureMimeType.isHasVideo(localMedia.mimeType),
                            )
                        )
                    }
                }

                ImageViewer(this@MyAlbumActivity).run {
                    setImageList(data)
                    setIndicatorEnabled(true)
                    // The previewer opens at the tapped adapter position inside the list built
                    // above.
                    setCurrentPosition(position)
                    bindRecyclerView(this@MyAlbumActivity.adapter.recyclerView, R.id.ivPhoto)
                    setImageLoader(PreviewImageLoader())
                    setVideoLoader(PreviewVideoLoader())
                    // Each page loads the URL from the list built above by its index.
                    setOnDisplayListener { view, index ->
                        view?.displayImage(data[index].url)
                    }
                    show()
                }
            } else {
                // 选中或取消红包内容
                this@MyAlbumActivity.adapter.notifyItemChanged(selectedPosition - 1, "selectPosition")
                selectedPosition = if (position == selectedPosition - 1) -(position + 1) else position + 1
                this@MyAlbumActivity.adapter.notifyItemChanged(selectedPosition - 1, "selectPosition")
            }
        }
    }

    inner class AlbumAdapter(
        layoutResId: Int
    ) : BaseQuickAdapter<MyAlbumBean, BaseViewHolder>(layoutResId), DraggableModule {
        /**
         * The custom callback is assigned before the ItemTouchHelper is built from it, so the
         * helper uses canDropOver. Swipe stays off, so rows can only be reordered, not swiped
         * away.
         */
        init {
            draggableModule.isDragEnabled = true
            draggableModule.isSwipeEnabled = false
            draggableModule.setOnItemDragListener(AlbumDragListener())
            draggableModule.itemTouchHelperCallback = AlbumDragCallback(draggableModule)
            draggableModule.itemTouchHelper = ItemTouchHelper(draggableModule.itemTouchHelperCallback)
            // Without registering these ids, taps on the delete icon and re-record button would
            // not reach AlbumChildClickListener.
            addChildClickViewIds(R.id.ivDelete, R.id.btnReRecord)
            setOnItemChildClickListener(AlbumChildClickListener())
            setOnItemClickListener(AlbumItemClickListener())
        }

        /**
         * Full bind: server rows show a thumbnail (the video snapshot for videos) plus the pay and
         * edit-mode markers, and local rows show the file with the wave progress and no controls.
         */
        override fun convert(holder: BaseViewHolder, item: MyAlbumBean) {
            val photo = item.userPhoto
            if (photo != null) {
                // The verification row gets the re-record button and its status title in place of
                // the delete icon.
                if (photo.id == "serviceAuth") {
                    holder.setVisible(R.id.btnReRecord, true)
                    holder.setVisible(R.id.ivDelete, false)
                    holder.setVisible(R.id.tvAuthStatus, true)
                    holder.setText(
                        R.id.tvAuthStatus,
                        photo.title
                    )
                } else {
                    holder.setVisible(R.id.btnReRecord, false)
                    holder.setVisible(R.id.ivDelete, true)
                    holder.setVisible(R.id.tvAuthStatus, false)
                }
                val isVideo: Boolean = PictureMimeType.isHasVideo(photo.extend.asStorage?.mimeType)
                ImageLoadUtils.loadImage(
                    holder.getView(R.id.ivPhoto),
                    if (isVideo) photo.extend.asStorage
                        ?.videoSnapshot else photo.extend.asStorage?.thumbnailUrl
                )
                holder.setVisible(R.id.ivCheck, checkMode != 0)
                holder.setVisible(R.id.ivRedPacket, photo.isPayPhoto)
                holder.setVisible(R.id.viewRedMask, photo.isPayPhoto)
                holder.setVisible(R.id.ivVideoTag, isVideo)
                holder.setVisible(R.id.waveView, false)
                (holder.getView(R.id.ivCheck) as ImageView).isSelected =
                    holder.adapterPosition == selectedPosition - 1
            } else {
                val localMedia = item.localMedia
                if (localMedia != null) {
                    holder.setVisible(R.id.tvAuthStatus, false)
                    holder.setVisible(R.id.btnReRecord, false)
                    holder.setVisible(R.id.ivDelete, false)
                    // Pending uploads are drawn from the local file with a corner radius of 14.
                    ImageLoadUtils.loadRoundImage(
                        holder.getView(R.id.ivPhoto),
                        MediaUtils.getRealPath(localMedia),
                        14f
                    )
                    holder.setVisible(
                        R.id.ivVideoTag,
                        PictureMimeType.isHasVideo(localMedia.mimeType)
                    )
                    // Visible only during an upload: 0 (not started, failed or cancelled) and 100
                    // (done) both hide it.
                    holder.setVisible(R.id.waveView, item.upProgress in 1..99)
                    holder.getView<WaveView>(R.id.waveView).setProgress(item.upProgress)
                    holder.setVisible(R.id.ivRedPacket, false)
                    holder.setVisible(R.id.viewRedMask, false)
                    holder.setVisible(R.id.ivCheck, false)
                }
            }
        }

        /**
         * Partial redraws keyed by payload string; each payload touches only the views it names,
         * so the image is not reloaded.
         */
        override fun convert(holder: BaseViewHolder, item: MyAlbumBean, payloads: List<Any>) {
            super.convert(holder, item, payloads)
            payloads.forEach {
                if (it == "check") {
                    val userPhoto = item.userPhoto
                    // The verification row keeps its re-record button and status in either mode.
                    if (userPhoto != null && userPhoto.id == "serviceAuth") {
                        // 认证视频不参与红包设置
                    } else {
                        holder.setVisible(R.id.ivCheck, checkMode != 0)
                        (holder.getView(R.id.ivCheck) as ImageView).isSelected =
                            holder.adapterPosition == selectedPosition - 1
                        // Outside edit mode the pay icon and mask follow the selected row; inside
                        // edit mode they are hidden and the checkbox is shown instead.
                        holder.setVisible(
                            R.id.ivRedPacket,
                            checkMode == 0 && holder.adapterPosition == selectedPosition - 1
                        )
                        holder.setVisible(
                            R.id.viewRedMask,
                            checkMode == 0 && holder.adapterPosition == selectedPosition - 1
                        )
                        // Deleting is turned off in edit mode.
                        holder.setVisible(R.id.ivDelete, checkMode == 0)
                    }
                } else if (it == "selectPosition") {
                    // 选中或者取消选择 更新UI
                    (holder.getView(R.id.ivCheck) as ImageView).isSelected =
                        holder.adapterPosition == selectedPosition - 1
                } else if (it == "setPayPhoto") {
                    // After a successful commit only the selected row shows the pay icon.
                    holder.setVisible(R.id.ivRedPacket, holder.adapterPosition == selectedPosition - 1)
                } else if (it == "progress") {
                    // Progress redraws also hide the delete, pay, checkbox and status views, so a
                    // row being uploaded, including row 0 during a verification upload, shows only
                    // the wave until a full rebind.
                    val isVisible = item.upProgress in 1..99
                    holder.setVisible(R.id.waveView, isVisible)
                    holder.getView<WaveView>(R.id.waveView).setProgress(item.upProgress)
                    holder.setVisible(R.id.ivDelete, false)
                    holder.setVisible(R.id.ivRedPacket, false)
                    holder.setVisible(R.id.viewRedMask, false)
                    holder.setVisible(R.id.ivCheck, false)
                    holder.setVisible(R.id.tvAuthStatus, false)
                }
            }
        }
    }

}
