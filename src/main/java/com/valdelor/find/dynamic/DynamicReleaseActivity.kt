/*
 * Lets the user compose a post from text plus up to nine picked images or a video, and keeps an
 * unsent draft in key-value storage under findDraft1 (media JSON) and findDraft2 (text). Media
 * tiles live in a three-column grid adapter whose header holds the text box. Picker results come
 * back through onActivityResult and replace the whole list, and refreshReleaseButton re-evaluates
 * the button after every change. Releasing with media queues one WorkManager chain per file and a
 * shared sync step, then returns that step's id. Releasing text only goes through the view model.
 * Back press either clears an empty draft or asks whether to keep it.
 */
package com.valdelor.find.dynamic

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkContinuation
import androidx.work.WorkManager
import com.app.common.adapter.ReleaseImageAdapter
import com.app.common.type.UploadType
import com.app.common.utils.image.ImageEngineProvider
import com.app.common.utils.localPath
import com.app.find.R
import com.base.core.helper.DialogHelper
import com.base.core.helper.PermissionHelper
import com.base.core.ui.activity.BaseActivity
import com.data.api.result.RequestResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valdelor.common.work.MakeStorageUploadAuthWorker
import com.valdelor.common.work.SyncStorageWorker
import com.valdelor.common.work.UploadStorageWorker
import com.valdelor.find.databinding.FindActivityDynamicReleaseBinding
import com.valdelor.find.databinding.FindActivityDynamicReleaseHeadBinding
import com.valdelor.find.dynamic.vm.UserDynamicViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

class DynamicReleaseActivity : BaseActivity<UserDynamicViewModel, FindActivityDynamicReleaseBinding>() {

    private lateinit var headBinding: FindActivityDynamicReleaseHeadBinding

    /**
     * A single child-click listener serves both the tile image, which previews or adds media, and
     * the delete icon.
     */
    private val imageAdapter = ReleaseImageAdapter().apply {
        setOnItemChildClickListener { adapter, view, position ->
            val item = data[position] as ReleaseImageAdapter.ImageItem

            // For a single item this gives only its own media, or null if it has none. Otherwise
            // it collects the media of every type 1, non-single item in adapter order, skipping
            // null media. For example, [A, B, add tile] gives [A, B].
            val list = if (item.isSingle) {
                item.media?.let {
                    arrayListOf(it)
                }
            } else {
                arrayListOf<LocalMedia>().apply {
                    data.forEach {
                        if (it.type == 1 && !it.isSingle) {
                            add(it.media ?: return@forEach)
                        }
                    }
                }
            }

            when (view.id) {
                R.id.iv -> {
                    if (item.type == 1) {
                        list ?: return@setOnItemChildClickListener
                        // A lone video opens in the external player. Everything else opens the
                        // gallery preview, starting at 0 for a single item and otherwise at the
                        // tapped position.
                        if (list.size == 1 && PictureMimeType.isHasVideo(item.media?.mimeType)) {
                            PictureSelector.create(this@DynamicReleaseActivity)
                                .externalPictureVideo(item.media.localPath())
                        } else {
                            PictureSelector.create(this@DynamicReleaseActivity)
                                .themeStyle(R.style.picture_preview_style)
                                .isNotPreviewDownload(true)
                                .imageEngine(ImageEngineProvider.createImageEngine())
                                .openExternalPreview(if (item.isSingle) 0 else position, list)
                        }
                    } else {
                        // 添加
                        PermissionHelper.requestStoragePermission({
                            // Passing list as selectionData preselects what is already shown, so
                            // the picker returns the full new selection and onActivityResult
                            // replaces rather than appends. The limits are nine items, one video
                            // and five minutes of video.
                            PictureSelector.create(this@DynamicReleaseActivity)
                                .openGallery(PictureMimeType.ofAll())
                                .imageEngine(ImageEngineProvider.createImageEngine())
                                .isOriginalImageControl(false)
                                .maxVideoSelectNum(1)
                                .maxSelectNum(9)
                                .videoMaxSecond(5 * 60)
                                .selectionData(list)
                                .queryMaxFileSize(20f)
                                .theme(R.style.picture_memories_style)
                                .isCompress(true)
                                .minimumCompressSize(2048) // 小于2048KB 不压缩。
                                .compressFocusAlpha(true)
                                .cutOutQuality(90)
                                .synOrAsy(true)
                                .compressQuality(75)
                                .forResult(PictureConfig.CHOOSE_REQUEST)
                        }, "添加照片或视频需要访问你的")
                    }
                }
                R.id.iv_delete -> {
                    // Deleting can remove the add tile itself or free a slot below nine, so the
                    // check below restores a trailing add tile.
                    adapter.removeAt(position)
                    // 列表为空或末尾不是添加项时补回添加项
                    if (adapter.data.isEmpty() || (imageAdapter.data.last() as ReleaseImageAdapter.ImageItem).type != 0) {
                        imageAdapter.addData(ReleaseImageAdapter.ImageItem(0))
                    }
                }
            }
        }
    }

    /**
     * The header and grid are built first because the draft restore below writes into the adapter
     * and the text box.
     */
    override fun initEventAndData() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        initHeadView()
        initImageList()

        // Restored media is capped by the add-tile rule. Nine restored items get no add tile,
        // while eight get one, making nine entries.
        val mediaListJson = defaultMMKV.decodeString("findDraft1")
        val list = arrayListOf<ReleaseImageAdapter.ImageItem>()
        if (!mediaListJson.isNullOrEmpty()) {
            Gson().fromJson<ArrayList<LocalMedia>>(mediaListJson, MediaListTypeToken().type).forEach {
                list.add(ReleaseImageAdapter.ImageItem(1, false, it))
            }
        }
        if (list.size < 9) {
            list.add(ReleaseImageAdapter.ImageItem(0))
        }

        imageAdapter.setList(list)

        // The watcher is already attached at this point, so restoring text also updates the
        // character counter and the button.
        headBinding.textEdit.setText(defaultMMKV.decodeString("findDraft2"))

        refreshReleaseButton()

        // This is handed to the view model on the text-only path. Any value posted to it
        // re-enables the button that the click handler disabled.
        val workInfoLiveData = MutableLiveData<RequestResult>().also {
            it.observe(this) {
                binding.btnRelease.isEnabled = true
            }
        }

        binding.btnRelease.setOnClickListener {
            // The button is disabled at once so that repeated taps cannot queue duplicate uploads
            // or requests.
            it.isEnabled = false

            val mediaList = imageAdapter.getMediaList()
            if (mediaList.isNotEmpty()) {
                val uploadWorkRequests = arrayListOf<WorkContinuation>()
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

                mediaList.forEachIndexed { index, localMedia ->
                    val file = File(localMedia.localPath())
                    // The file at localPath is preferred when it exists and is non-empty;
                    // otherwise realPath is used.
                    val filePath = if (file.exists() && file.length() != 0L) {
                        file.absolutePath
                    } else {
                        localMedia.realPath
                    }

                    // The index records each file's position in the post. The ratio is width over
                    // height in float division, so 1080×1920 gives 0.5625.
                    val data = Data.Builder()
                        .putString("mimeType", localMedia.mimeType)
                        .putString("filePath", filePath)
                        .putString("UploadType", UploadType.Dynamic.value)
                        .putString("text", headBinding.textEdit.text?.toString())
                        .putInt("index", index)
                        .putFloat("ratio", localMedia.width.toFloat() / localMedia.height.toFloat())
                        .build()

                    val uploadRequest = OneTimeWorkRequest.Builder(MakeStorageUploadAuthWorker::class.java)
                        .setConstraints(constraints)
                        .setInputData(data)
                        .build()

                    // This worker gets no input data of its own. WorkManager feeds it the output
                    // data of the auth worker it follows.
                    val uploadWorkRequest = OneTimeWorkRequest.Builder(UploadStorageWorker::class.java)
                        .setConstraints(constraints)
                        .build()

                    val workContinuation = WorkManager.getInstance(this)
                        .beginWith(uploadRequest)
                        .then(uploadWorkRequest)

                    uploadWorkRequests.add(workContinuation)
                }

                val syncWorkRequest = OneTimeWorkRequest.Builder(SyncStorageWorker::class.java)
                    .setConstraints(constraints)
                    .build()

                // Combining makes the sync worker wait for every per-file chain to finish
                // successfully; the chains themselves may run in parallel.
                val continuation = WorkContinuation.combine(uploadWorkRequests)
                    .then(syncWorkRequest)
                continuation.enqueue()

                // The draft is kept after queuing, with text saved only when non-empty, so an
                // earlier findDraft2 value survives an empty text box.
                defaultMMKV.encode("findDraft1", Gson().toJson(mediaList))
                if (!headBinding.textEdit.text.isNullOrEmpty()) {
                    defaultMMKV.encode("findDraft2", headBinding.textEdit.text.toString())
                }

                // The caller receives the sync request's id and can use it to look up the
                // release's WorkManager state.
                setResult(Activity.RESULT_OK, Intent().putExtra("releaseUUID", syncWorkRequest.id))
                hideLoading()
                finish()
            } else {
                // Text only: no media means nothing to upload, so the post goes straight to the
                // view model.
                submitDynamic(workInfoLiveData)
            }
        }
    }

    private fun initHeadView() {
        headBinding = FindActivityDynamicReleaseHeadBinding.inflate(LayoutInflater.from(this)).apply {
            textEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Shows a live count such as "12/500字"; nothing here caps the input at 500.
                    tvNum.text = "${s?.length ?: 0}/500字"

                    refreshReleaseButton()
                }
            })
        }.apply {
            // As an adapter header, the text box scrolls together with the media grid.
            imageAdapter.addHeaderView(root)
        }
    }

    private fun initImageList() {
        binding.selectImgLayout.layoutManager = GridLayoutManager(this, 3)
        binding.selectImgLayout.adapter = imageAdapter
    }

    /**
     * The subclass keeps the generic type at runtime, so Gson builds a list of LocalMedia instead
     * of untyped maps.
     */
    private class MediaListTypeToken : TypeToken<ArrayList<LocalMedia>>()

    /**
     * The draft is cleared before the request is sent. The observer closes the screen with
     * RESULT_OK on the first emission, whatever its value.
     */
    private fun submitDynamic(workInfoLiveData: MutableLiveData<RequestResult>) {
        defaultMMKV.removeValueForKey("findDraft1")
        defaultMMKV.removeValueForKey("findDraft2")

        showLoading(false)

        mViewModel.releaseDynamic(headBinding.textEdit.text?.toString(), workInfoLiveData)
            .observe(this) {
                hideLoading()

                setResult(Activity.RESULT_OK)
                finish()
            }
    }

    private fun refreshReleaseButton() {
        // Release is allowed whenever there is text, or, with empty text, when at least one media
        // item is present.
        if (headBinding.textEdit.text?.length ?: 0 == 0) {
            binding.btnRelease.isEnabled = imageAdapter.getMediaList().isNotEmpty()
        } else {
            binding.btnRelease.isEnabled = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // CHOOSE_REQUEST is the request code passed to forResult in the picker call.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            data ?: return
            // Whether an add tile is shown depends on the first pick. An image selection under
            // nine gets one, so four images give five entries; a selection starting with a video
            // gets none.
            val result = PictureSelector.obtainMultipleResult(data)
            val firstData = result[0]
            val isVideo = PictureMimeType.isHasVideo(firstData.mimeType)

            val list = arrayListOf<ReleaseImageAdapter.ImageItem>()
            result.forEach {
                list.add(ReleaseImageAdapter.ImageItem(1, false, it))
            }
            if (isVideo && list.size == 0) {
                list.add(ReleaseImageAdapter.ImageItem(0))
            }
            if (!isVideo && list.size < 9) {
                list.add(ReleaseImageAdapter.ImageItem(0))
            }

            imageAdapter.setList(list)
            refreshReleaseButton()
        }
    }

    override fun onBackPressed() {
        // With nothing to keep, any stored draft is dropped without asking.
        if (imageAdapter.getMediaList().isEmpty() && headBinding.textEdit.text.isNullOrEmpty()) {
            defaultMMKV.removeValueForKey("findDraft1")
            defaultMMKV.removeValueForKey("findDraft2")

            super.onBackPressed()
            return
        }

        // Both answers end by leaving the screen. "Keep" writes the current parts, and "discard"
        // clears both keys.
        DialogHelper.showConfirmDialog("提示", "将此次编辑保留？", "保留", "不保留", callback = {
            if (it) {
                // An empty part removes its key, so no value saved earlier under that key stays.
                if (!imageAdapter.getMediaList().isEmpty()) {
                    defaultMMKV.encode("findDraft1", Gson().toJson(imageAdapter.getMediaList()))
                } else {
                    defaultMMKV.removeValueForKey("findDraft1")
                }
                if (!headBinding.textEdit.text.isNullOrEmpty()) {
                    defaultMMKV.encode("findDraft2", headBinding.textEdit.text.toString())
                } else {
                    defaultMMKV.removeValueForKey("findDraft2")
                }
            } else {
                defaultMMKV.removeValueForKey("findDraft1")
                defaultMMKV.removeValueForKey("findDraft2")
            }

            super.onBackPressed()
        })
    }

    companion object {
        fun start(activity: Activity?) {
            // Request code 10001 lets the caller match the result in its own onActivityResult. A
            // null activity starts nothing.
            activity?.startActivityForResult(Intent(activity, DynamicReleaseActivity::class.java), 10001)
        }
    }
}
