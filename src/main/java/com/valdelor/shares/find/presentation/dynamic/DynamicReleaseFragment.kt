/*
 * Holds the typed text and a grid of picked files ending in an add tile, and re-enables the
 * release button whenever either changes. A tap on release first asks the view model whether
 * another release is allowed. Only on a true answer does release run, and it either posts the text
 * through the view model or enqueues the upload graph and closes the screen without waiting for
 * it. Picking goes through a permission request, the gallery and onActivityResult, whose result
 * replaces the grid.
 */
package com.valdelor.shares.find.presentation.dynamic

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.GridLayoutManager
import androidx.work.ArrayCreatingInputMerger
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkContinuation
import androidx.work.WorkManager
import app.access.prompt.PermissionHelper
import app.ext.getMediaPath
import app.ui.fragment.BaseFragment
import app.ui.view.setClickListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.common.work.MakeStorageUploadAuthWorker
import com.valdelor.common.work.SyncStorageWorker
import com.valdelor.common.work.UploadStorageWorker
import com.valdelor.shares.app.work.UploadType
import com.valdelor.shares.databinding.FindFragmentDynamicReleaseBinding
import com.valdelor.shares.find.presentation.dynamic.feed.DynamicController
import org.kodein.di.instance

/**
 * Publishing a moment: a text of up to 500 characters and up to 9 photos or one video. Text alone
 * is released at once; media are uploaded in the background, one authorise-then-upload chain per
 * file joined before the worker that releases the moment, whose id the moments screens follow.
 */
class DynamicReleaseFragment : BaseFragment(R.layout.find_fragment_dynamic_release) {

    private val binding by FragmentViewBindingDelegate(FindFragmentDynamicReleaseBinding::class.java, this)

    private val releaseVM: DynamicReleaseViewModel by instance()

    private val imageEngine: ImageEngine by instance()

    /**
     * Item type 0 is the add tile that opens the picker; type 1 carries a picked file in
     * localMedia.
     */
    private val mediaAdapter = DynamicController()

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { releaseVM.navManager.popBackStack() }
        // Three columns, so nine photos fill three rows.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = mediaAdapter
        // Starts with only the add tile, so the first tap on the grid opens the picker.
        mediaAdapter.setList(arrayListOf(DynamicController.SelectImgItem(0)))
        mediaAdapter.setOnItemChildClickListener { _, v, position ->
            val item = mediaAdapter.data[position]
            when {
                // Checked before the item type, so clearing works on any tile. The add tile
                // returns when none is left: clearing one of nine photos leaves eight plus the add
                // tile.
                v.id == R.id.btnClear -> {
                    mediaAdapter.removeAt(position)
                    if (mediaAdapter.data.none { it.itemType == 0 }) mediaAdapter.addData(DynamicController.SelectImgItem(0))
                    refreshReleaseButton()
                }
                item.itemType == 0 -> pickMedia()
            }
        }
        binding.etInput.doAfterTextChanged {
            // Shows the current character count, or 0 when the text is null.
            binding.tvNum.text = "${it?.length ?: 0}/500字"
            refreshReleaseButton()
        }
        // Sets the initial state: with empty text and only the add tile, the button starts
        // disabled.
        refreshReleaseButton()
        binding.btnRelease.setClickListener {
            // The limit query runs on every tap. Release starts only when it reports true; a false
            // result leaves the screen as it is.
            releaseVM.releaseDynamicLimitQuery().observe(viewLifecycleOwner) { allowed ->
                if (allowed) release()
            }
        }
    }

    private fun release() {
        // May be null or empty when only media were chosen.
        val text = binding.etInput.text?.toString()
        val media = mediaAdapter.selectedMedia()
        // With nothing to upload, the view model posts the text directly, and the screen closes
        // once that call emits.
        if (media.isEmpty()) {
            releaseVM.releaseDynamic(text).observe(viewLifecycleOwner) {
                releaseVM.navManager.popBackStack()
            }
            return
        }
        // Every worker waits for a connected network, so work queued offline starts once
        // connectivity returns.
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val workManager = WorkManager.getInstance(requireContext())
        // Builds one chain per file. index keeps the file's place in the selection and ratio holds
        // width over height: 1080 by 1920 gives 0.5625, and a height of 0 gives 1 instead of an
        // infinite ratio.
        val uploads = media.mapIndexed { index, localMedia ->
            val input = Data.Builder()
                .putString("mimeType", localMedia.mimeType)
                .putString("filePath", getMediaPath(localMedia))
                .putString("UploadType", UploadType.Dynamic.rawValue)
                .putString("text", text)
                .putInt("index", index)
                .putFloat("ratio", if (localMedia.height == 0) 1f else localMedia.width.toFloat() / localMedia.height)
                .build()
            // The upload worker is given no input of its own, because WorkManager passes it the
            // auth worker's output.
            workManager.beginWith(
                OneTimeWorkRequest.Builder(MakeStorageUploadAuthWorker::class.java).setConstraints(constraints).setInputData(input).build()
            ).then(OneTimeWorkRequest.Builder(UploadStorageWorker::class.java).setConstraints(constraints).build())
        }
        // The release worker gets every upload's output side by side, as arrays.
        val sync = OneTimeWorkRequest.Builder(SyncStorageWorker::class.java)
            .setConstraints(constraints)
            .setInputMerger(ArrayCreatingInputMerger::class.java)
            .build()
        // The sync worker starts only after every chain has succeeded; if any chain fails or is
        // cancelled, WorkManager does not run it.
        WorkContinuation.combine(uploads).then(sync).enqueue()
        // A request's id exists as soon as it is built, so it is published before any work runs,
        // and the screen closes without waiting for the uploads.
        releaseVM.releaseIdData.value = sync.id
        releaseVM.navManager.popBackStack()
    }

    private fun pickMedia() {
        // The gallery opens only once storage permission is granted. Preselecting the current
        // media makes the result the full new selection, limited to 9 files, 1 video and 300
        // seconds of video.
        PermissionHelper.requestStorage(
            onGranted = {
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofAll())
                    .imageEngine(imageEngine)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isOriginalImageControl(false)
                    .maxVideoSelectNum(1)
                    .maxSelectNum(9)
                    .videoMaxSecond(5 * 60)
                    .selectionData(mediaAdapter.selectedMedia())
                    .isCompress(true)
                    .minimumCompressSize(2048)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            },
            messageAction = "添加照片或视频需要访问你的"
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, a cancelled picker or a missing intent leave the grid unchanged.
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != Activity.RESULT_OK || data == null) return
        val result = PictureSelector.obtainMultipleResult(data)
        // An empty result also keeps the current grid instead of clearing it.
        if (result.isEmpty()) return
        val list = result.mapTo(ArrayList()) { DynamicController.SelectImgItem(1, localMedia = it) }
        // A video stands alone; photos leave room for more up to 9.
        if (!PictureMimeType.isHasVideo(result[0].mimeType) && list.size < 9) list.add(DynamicController.SelectImgItem(0))
        // Replaces the whole grid: four photos give four file tiles plus the add tile, and nine
        // give no add tile.
        mediaAdapter.setList(list)
        refreshReleaseButton()
    }

    private fun refreshReleaseButton() {
        // Release needs either text or at least one picked file; media alone are enough.
        binding.btnRelease.isEnabled = !binding.etInput.text.isNullOrEmpty() || mediaAdapter.selectedMedia().isNotEmpty()
    }
}
