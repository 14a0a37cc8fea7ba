/*
 * Collects feedback text and up to three screenshots, uploads each screenshot, and then submits
 * the text with the uploaded storage ids. Picked images come back through onActivityResult into
 * selectedMedia. On submit, each image with a recognised MIME type first fetches an upload token,
 * and MediaUploadCallback then uploads the file. pendingUploads counts down with each successful
 * upload, and the feedback is submitted only when it reaches zero.
 */
package com.valdelor.my.feedback

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.valdelor.apollo.type.StorageWhereUniqueInput
import com.valdelor.my.databinding.MyActivityFeedBackBinding
import com.valdelor.my.feedback.vm.FeedBackViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import app.access.prompt.PermissionHelper
import app.graphql.MakeStorageUploadAuthMutation as UploadTokenQuery
import com.blankj.utilcode.util.ToastUtils
import com.ralrario.base.mvvm.activity.BaseActivity
import com.valdelor.common.utils.ContentUtils
import com.valdelor.common.utils.image.ImageEngineProvider
import com.valdelor.shares.R
import java.io.File
import java.util.ArrayList

@Route(path = "/my/FeedBackActivity")
class FeedBackActivity: BaseActivity<FeedBackViewModel,MyActivityFeedBackBinding>(),View.OnClickListener {
    /**
     * Current picks, shown in the grid and passed to the picker as selectionData so they appear
     * preselected.
     */
    private val selectedMedia = arrayListOf<LocalMedia>()
    /**
     * Uploads still outstanding for the current submit; set in onClick and decremented by
     * MediaUploadCallback.
     */
    private var pendingUploads = 0

    /**
     * 清除照片
     */
    fun removePhoto(position: Int) {
        // position comes from the thumbnail's tag; the grid and the photo counter are redrawn from
        // the shortened list.
        selectedMedia.removeAt(position)
        binding.selectedImage.setImages(selectedMedia, this, "截图内容")
        binding.tvFeeBackCallPhone.text = "添加照片(${selectedMedia.size}/3)"
    }


    override fun initEventAndData() {
        binding.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        binding.tvFeeBackInputContent.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The label shows the length against 500, and submit stays disabled while the text
                // is empty.
                binding.tvFeeBackInputCount.text = "${s?.length ?: 0}/500字"
                binding.btnFeeBackSubmit.isEnabled = (s?.length ?: 0) != 0
            }
        })
        binding.selectedImage.setColumnCount(3)
        binding.selectedImage.setMaxSize(3)
        binding.selectedImage.setImages(null, this, "截图内容")
        binding.btnFeeBackSubmit.setOnClickListener(this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // CHOOSE_REQUEST must match the forResult code used in add().
                PictureConfig.CHOOSE_REQUEST -> {
                    data?.let {
                        selectedMedia.run {
                            // Replaced rather than appended, since the picker was seeded with
                            // selectedMedia.
                            clear()
                            addAll(PictureSelector.obtainMultipleResult(it))
                        }
                        binding.selectedImage.setImages(selectedMedia,
                            this, "截图内容")
                        binding.tvFeeBackCallPhone.text = "添加照片(${selectedMedia.size}/3)"
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // a thumbnail's delete button (the photo item's buttonId)
            R.id.buttonId -> {
                removePhoto(v!!.tag.toString().toInt())
            }
            R.id.btnFeeBackSubmit->{
                showLoading()
                // Counts only the images whose MIME type converts, matching the skip in the loop
                // below, so the counter equals the number of uploads started; for example, three
                // picks with one unknown type give 2.
                pendingUploads = selectedMedia.count { ContentUtils.convertMimeType(it.mimeType) != null }
                if(pendingUploads==0){
                    hideLoading()
                    ToastUtils.showShort("至少上传一张截图！")
                    return
                }
                // One list shared by every callback, collecting each uploaded storage id in
                // completion order.
                val photos = arrayListOf<StorageWhereUniqueInput>()
                selectedMedia.forEach {
                    // A null conversion skips the image without fetching a token.
                    mViewModel.fetchUploadToken(ContentUtils.convertMimeType(it.mimeType) ?: return@forEach).observe(this,MediaUploadCallback(it,this,photos))
                }
            }
            else->{
                // Any other clicked view opens the gallery picker.
                add()
            }
        }
    }

    private fun add() {
        PermissionHelper.requestStorage(
            {
                // Allows up to three images and leaves images under 2048 KB uncompressed; the
                // result returns with CHOOSE_REQUEST.
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(ImageEngineProvider.create())
                    .isOriginalImageControl(false)
                    .maxSelectNum(3)
                    .selectionData(selectedMedia)
                    .queryMaxFileSize(20F)
                    .isWithVideoImage(true)// 图片和视频是否可以同选
                    .theme(com.luck.picture.lib.R.style.picture_WeChat_style)// 主题样式
                    .isCompress(true)
                    .minimumCompressSize(2048)// 小于多少kb的图片不压缩
                    .compressFocusAlpha(true)// 压缩时是否开启透明通道
                    .cutOutQuality(90)// 裁剪输出质量
                    .synOrAsy(true)
                    .compressQuality(75)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            },
            "添加照片需要访问你的"
        )
    }

    /**
     * Handles one image: once its upload token arrives, it uploads the file to the token's URL and
     * records the storage id.
     */
    class MediaUploadCallback(
        private val media: LocalMedia,
        private val activity: FeedBackActivity,
        private val list: ArrayList<StorageWhereUniqueInput>
    ) : Observer<UploadTokenQuery.Data> {
        override fun onChanged(tokenResult: UploadTokenQuery.Data) {
            val mediaFile = File(ContentUtils.getMediaPath(media))
            activity.mViewModel.uploadFile(tokenResult.storage.create.upload.url,
                if(mediaFile.exists()&&mediaFile.length()!=0L){
                    mediaFile
                }else{
                    File(media.realPath)
                }, media.mimeType)
                .observe(activity, Observer {
                    if (it.success == true) {
                        // Each successful upload lowers the activity's shared counter by one.
                        activity.pendingUploads.minus(1).let { number ->
                            activity.pendingUploads = number
                        }
                        list.add(StorageWhereUniqueInput(tokenResult.storage.create.storage.id))
                        // Only the callback that brings the counter to zero submits the feedback,
                        // with the full list, so the submission happens once.
                        if (activity.pendingUploads == 0) {
                            activity.mViewModel.run {
                                submitFeedback(activity.binding.tvFeeBackInputContent.text.toString(),list).observe(activity, Observer {data->
                                    activity.hideLoading()
                                    ToastUtils.showShort("我们已收到你的意见反馈，将尽快处理！")
                                    activity.finish()
                                })
                            }
                        }
                    } else {
                        // A failed upload hides the loader and shows a toast; the counter is set
                        // afresh on the next submit.
                        activity.hideLoading()
                        ToastUtils.showShort("截图上传失败，请重试")
                    }
                })

        }
    }

}
