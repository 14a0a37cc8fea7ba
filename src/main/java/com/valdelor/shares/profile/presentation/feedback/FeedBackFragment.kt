/*
 * Runs the feedback screen: text entry with a length counter, up to three screenshots picked with
 * PictureSelector, and a release button that uploads every selected image before submitting. Each
 * upload returns its own LiveData, and every result funnels into onUploadResult, which counts down
 * pendingUploads and gathers storage ids in one shared list. Only when the count reaches zero does
 * it decide whether to submit. The fragment is its own View click callback and routes every click
 * through onClick.
 */
package com.valdelor.shares.profile.presentation.feedback

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.apollo.type.StorageWhereUniqueInput
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.di.LoadingDialogManager
import com.valdelor.shares.databinding.MyFragmentFeedBackBinding
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.Instance
import app.ui.view.setClickListener
import app.ui.fragment.BaseFragment
import app.res.theme.notch.NotchUtils
import app.access.prompt.PermissionHelper
import app.ext.getMediaPath

@SuppressLint("SetTextI18n")
class FeedBackFragment : BaseFragment(R.layout.my_fragment_feed_back), (View) -> Unit {
    private val binding by FragmentViewBindingDelegate(MyFragmentFeedBackBinding::class.java, this)
    private val viewModel: FeedbackViewModel by Instance(TT(FeedbackViewModelProvider()), null)
    private val imageEngine: ImageEngine by Instance(TT(FeedBackImageEngineProvider()), null)
    /**
     * Current picked media; the grid, the photo count label and the upload loop all read this
     * list, and the picker both receives it and replaces it.
     */
    private var selectImgAdapter: ArrayList<LocalMedia> = ArrayList()
    /**
     * Uploads still outstanding for the current release tap; set in onClick and decremented once
     * per result.
     */
    private var pendingUploads = 0
    /**
     * Example: with three images where one upload returns "error", after the third result the
     * counter is 0 but connect holds 2 ids, and 2 < 3, so nothing is submitted and only the
     * loading dialog closes.
     */
    private fun onUploadResult(connect: ArrayList<StorageWhereUniqueInput>, result: String) {
        pendingUploads--
        if (result != "error") {
            connect.add(StorageWhereUniqueInput(id = result))
        }
        if (pendingUploads == 0) {
            // 安全检查：确保所有图片都上传成功
            if (connect.size >= selectImgAdapter.size) {
                // The toast and popBackStack follow right away; the LiveData returned by
                // submitFeedback is not observed here.
                viewModel.submitFeedback(binding.textEdit.text.toString(), connect)
                ToastUtils.showShort("我们已收到你的意见反馈，将尽快处理")
                viewModel.navManager.popBackStack()
            }
            // Runs once the last result is in, whether or not a submission happened.
            LoadingDialogManager.hide()
        }
    }

    private fun onNavigationClick(view: View) {
        viewModel.navManager.popBackStack()
    }
    /**
     * The index comes from the delete button's tag, and the grid and the "n/3" label are rebuilt
     * from the shortened list.
     */
    private fun removeImage(index: Int){
        selectImgAdapter.removeAt(index)
        binding.selectImgLayout.setImages(imageEngine,  selectImgAdapter,"添加内容",this)
        binding.tvPhotoNum.text = "添加照片(${selectImgAdapter.size}/3)"
    }
    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        NotchUtils.addFragmentTopPadding(this, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it)}
        binding.textEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.tvNum.text = "${s?.length ?: 0}/500字"
                binding.btnRelease.isEnabled = (s?.length ?: 0) != 0
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.selectImgLayout.apply {
            setColumnCount(3)
            setMaxSize(3)
            // Passing this fragment as the click target sends the grid's clicks into invoke and
            // from there to onClick.
            setImages(imageEngine, null, "添加内容",this@FeedBackFragment)
        }
        binding.btnRelease.setClickListener(this)
    }

    fun onClick(v: View) {
        when (v.id) {
            // a thumbnail's delete button in SelectedImageLayout (common_photo_select_item)
            R.id.buttonId -> {
                val index = v.tag.toString().toInt()
                removeImage(index)
            }

            R.id.btn_release -> {
                // The counter starts at the number of images before any upload begins, and
                // onUploadResult counts down from here.
                pendingUploads = selectImgAdapter.size

                if (pendingUploads == 0) {
                    ToastUtils.showShort("至少上传一张截图")
                    return
                }

                LoadingDialogManager.showInFragment(this, false, "上传中")

                // One list is shared by every upload's observer, so each successful id lands in
                // the same connect.
                val connect = ArrayList<StorageWhereUniqueInput>()
                for (media in selectImgAdapter) {
                    // Each upload gets its own LiveData, observed with this fragment as lifecycle
                    // owner, so results come in whatever order the uploads finish.
                    viewModel.uploadFile(media.mimeType, File(getMediaPath(media))).observe(this) {
                        onUploadResult(connect, it)
                    }
                }

            }

            else -> PermissionHelper.requestStorage({
                // Any other click first asks for storage permission, then opens an image-only
                // gallery capped at 3 picks. The gallery is preloaded with the current selection,
                // so its result replaces the list as a whole, and request code 188 matches
                // onActivityResult.
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(imageEngine)
                    .isOriginalImageControl(false)
                    .maxSelectNum(3)
                    .selectionData(selectImgAdapter)
                    .filterMaxFileSize(50 * 1024L)
                    .isWithVideoImage(true)
                    .theme(com.luck.picture.lib.R.style.picture_WeChat_style)
                    .isCompress(true)
                    .minimumCompressSize(100)
                    .compressFocusAlpha(true)
                    .cutOutQuality(90)
                    .synOrAsy(true)
                    .compressQuality(75)
                    .isMaxSelectEnabledMask(false)
                    .forResult(188)
            }, "添加照片需要访问你的")

        }
    }

    /**
     * Makes the fragment usable as a (View) -> Unit listener for setImages and setClickListener.
     */
    override fun invoke(v: View) {
        onClick(v)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                188 -> {
                    if (data != null) {
                        // The picker returns the full selection, so the list is cleared and
                        // refilled rather than appended to.
                        val result: MutableList<LocalMedia> =
                            PictureSelector.obtainMultipleResult(data)
                        selectImgAdapter.clear()
                        result.forEach { selectImgAdapter.add(it) }
                        binding.selectImgLayout.setImages(imageEngine,selectImgAdapter,"添加内容",this)
                        binding.tvPhotoNum.text = "添加照片(${selectImgAdapter.size}/3)"
                    }
                }
            }
        }
    }
    /**
     * These subclasses fix the generic types that TT passes to the Instance delegates for the view
     * model and the image engine.
     */
    class FeedbackViewModelProvider : TypeReference<FeedbackViewModel>()
    class FeedBackImageEngineProvider : TypeReference<ImageEngine>()

}
