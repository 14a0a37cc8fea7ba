/*
 * Lets the user pick one square-cropped image, checks its size, and sends it to the face
 * comparison screen, then acts on the comparison result. The selection lives in selectedMedia,
 * which the picker result, the delete button and the next button all read or overwrite. The picker
 * is opened through a storage permission request and answers in onActivityResult with
 * CHOOSE_REQUEST. The next button navigates first and then registers a one-shot
 * FaceCompareFragment callback that either shows a toast or passes the returned imageId to the
 * view model.
 */
package com.valdelor.shares.profile.presentation.tata.photo

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.apollo.type.Gender
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.databinding.MyTataStep1FragmentBinding
import com.valdelor.shares.profile.presentation.tata.FaceCompareFragment
import com.valdelor.shares.profile.presentation.tata.TaTaProveNavDirections
import com.valdelor.shares.profile.presentation.tata.TaTaViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.DoubleUtils
import com.tencent.mmkv.MMKV
import app.access.prompt.PermissionHelper
import app.access.prompt.UserPrefs
import app.ext.getAppConfig
import app.ext.getMediaPath
import app.ui.fragment.BaseFragment
import app.ui.view.setClickListener
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.Instance
import org.json.JSONObject
import java.io.File

class TataStep1Fragment : BaseFragment(R.layout.my_tata_step1_fragment) {
    private val binding by FragmentViewBindingDelegate(MyTataStep1FragmentBinding::class.java, this)

    private val viewModel: TaTaViewModel by Instance(TT(object : TypeReference<TaTaViewModel>() {}), null)

    private val imageEngine: ImageEngine by Instance(TT(object : TypeReference<ImageEngine>() {}), null)
    /**
     * Read once when the fragment is constructed from the default MMKV instance; it may be null,
     * and the reads in onFragmentViewReady use safe calls on it.
     */
    private val tataConfig: JSONObject? = getAppConfig(MMKV.defaultMMKV())
    private val imageClickListener = ImageClickListener()
    /**
     * Kept as a fragment field rather than view state, so when the view is recreated the setImages
     * call below shows the same pick again.
     */
    private var selectedMedia: LocalMedia? = null


    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        binding.selectImgLayout.apply {
            setColumnCount(1)
            setMaxSize(1)
            setImages(imageEngine, selectedMedia?.let { arrayListOf(it) }, "上传照片", imageClickListener)
        }
        binding.btnNext.setClickListener(NextButtonClick())
        // Missing or malformed config entries are ignored
        try {
            // Any gender other than FEMALE, including an unset one, selects the "man" key.
            val gender = if (UserPrefs.getGender() == Gender.FEMALE) "woman" else "man"
            binding.tv2.text = tataConfig?.getJSONObject("tataExplain")?.getString(gender)
            binding.tv21.text = tataConfig?.getJSONObject("tataStep")?.getString("content")
        } catch (e: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            // Keeps the last picked item; an empty result leaves the current selection
            val previousMedia = selectedMedia
            PictureSelector.obtainMultipleResult(data).forEach { selectedMedia = it }
            // The file from getMediaPath is preferred; only when it is missing or empty does the
            // check fall back to realPath, and a null realPath counts as not oversized.
            val path = getMediaPath(selectedMedia)
            val file = File(path)
            val realPath = selectedMedia?.realPath
            // Example: a 4,000,000-byte file exceeds 3,145,728, so isOverSize is true.
            val isOverSize = if (!file.exists() || file.length() == 0L) {
                realPath != null && File(realPath).length() > 3 * 1024 * 1024
            } else {
                // The limit is 3 * 1024 * 1024 = 3,145,728 bytes. A larger image is rejected and
                // the previous selection is kept.
                file.length() > 3 * 1024 * 1024
            }
            if (isOverSize) {
                selectedMedia = previousMedia
                ToastUtils.showShort("图片过大，请重新选择!")
            } else {
                // A different label from the one used on first display and after a reset.
                binding.selectImgLayout.setImages(imageEngine, selectedMedia?.let { arrayListOf(it) }, "添加内容", imageClickListener)
            }
        }
    }

    /**
     * Despite the name, this only clears the selection and empties the layout; the picker itself
     * opens from OpenGalleryAction.
     */
    private fun showImagePicker() {
        selectedMedia = null
        binding.selectImgLayout.apply {
            setImages(imageEngine, null, "上传照片", imageClickListener)
        }
    }

    /**
     * Implemented as a Function1 so it can be passed to setClickListener; its logic reads the
     * outer selectedMedia.
     */
    private inner class NextButtonClick : Function1<View, Unit> {
        private fun onNextClick(view: View) {
            if (selectedMedia == null) {
                ToastUtils.showShort("请上传一张照片")
                return
            }
            selectedMedia?.let {
                var path = getMediaPath(it)
                val file = File(path)
                val realPath = it.realPath
                if (!file.exists() || file.length() == 0L) {
                    // Same fallback as in onActivityResult: when the file from getMediaPath is
                    // missing or empty, realPath is sent instead.
                    path = realPath
                }
                viewModel.navManager.navigate(TaTaProveNavDirections.actionToFaceCompare(path, it.mimeType))
                // Registered after navigate, so the callback is in place only once the comparison
                // screen has been requested; a previous registration is replaced.
                FaceCompareFragment.setCallback { data ->
                    when (data) {
                        is Intent -> {
                            // Face similarity below 70 is rejected
                            val sim = data.getDoubleExtra("sim", 0.0)
                            // A missing "sim" extra defaults to 0.0 and is handled like a failed
                            // comparison, with the toast showing the "description" extra.
                            if (sim < 70) {
                                val description = data.getStringExtra("description")
                                ToastUtils.showShort(description)
                            } else {
                                val imageId = data.getStringExtra("imageId")
                                // Both null and whitespace-only ids are treated as a failure.
                                if (imageId.isNullOrBlank()) {
                                    ToastUtils.showShort("操作异常，请重试")
                                } else {
                                    viewModel.loadPage(1, imageId)
                                }
                            }
                        }
                    }
                    // Clearing the callback after the first delivery, whatever its type, makes it
                    // fire at most once per click.
                    FaceCompareFragment.setCallback(null)
                }
            }
        }

        override fun invoke(view: View) {
            onNextClick(view)
        }

    }

    private inner class ImageClickListener : Function1<View, Unit> {
        override fun invoke(view: View) {
            onClick(view)
        }

        fun onClick(v: View) {
            // Tapping the thumbnail's delete button (SelectedImageLayout's buttonId) clears the
            // current pick and resets the layout. The add tile asks for permission first, then
            // opens the picker.
            if (v.id == R.id.buttonId) {
                // Ignores rapid repeat taps on the delete button.
                if (DoubleUtils.isFastDoubleClick()) return
                showImagePicker()
            } else {
                // OpenGalleryAction is handed to the permission helper as the action that opens
                // the gallery.
                PermissionHelper.requestStorage(OpenGalleryAction(), "添加照片需要访问你的")
            }
        }

        private inner class OpenGalleryAction : Function0<Unit> {
            override fun invoke() {
                openGallery4()
            }

            private fun openGallery4() {
                // Opens a single-image gallery with 1:1 cropping and compression at quality 50;
                // the current pick is passed as preselected data. The result comes back through
                // this fragment's onActivityResult under CHOOSE_REQUEST, where the 3,145,728-byte
                // check is applied.
                PictureSelector.create(this@TataStep1Fragment)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(imageEngine)
                        .isOriginalImageControl(false) //是否显示原图
                        .maxSelectNum(1) //最大选择数量
                        .selectionMode(PictureConfig.SINGLE)
                        .isWithVideoImage(false) //图片和视屏是否可以一样
                        .selectionData(if (selectedMedia == null) null else listOf(selectedMedia)) //数据选中
                        .filterMaxFileSize(50 * 1024)
                        .theme(com.luck.picture.lib.R.style.picture_WeChat_style)
                        .isEnableCrop(true) // 是否裁剪图片
                        .showCropFrame(true) // 是否显示裁剪框
                        .showCropGrid(true) // 是否显示裁剪框网格
                        .withAspectRatio(1, 1) // 裁剪比例
                        .isCompress(true) // 是否压缩图片
                        .minimumCompressSize(100) // 小于多少KB的图片不压缩
                        .compressFocusAlpha(true) // 压缩图片是否保留透明通道
                        .synOrAsy(true) // 压缩同步或异步执行
                        .compressQuality(50) // 图片压缩后输出质量
                        .isMaxSelectEnabledMask(false) // 是否开启选择数量到了就遮罩选择
                        .forResult(PictureConfig.CHOOSE_REQUEST)
            }
        }

    }
}
