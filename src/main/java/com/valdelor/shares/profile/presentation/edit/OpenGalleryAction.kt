/*
 * Launches PictureSelector to pick one image, cropped to a square and compressed.
 */
package com.valdelor.shares.profile.presentation.edit

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

@Suppress("SpellCheckingInspection")
internal fun OpenGalleryAction(fragment: EditProfileFragment) {
    // Uses the fragment's own image engine; the picked image comes back through the fragment's
    // activity-result callback under CHOOSE_REQUEST rather than being returned here.
    PictureSelector.create(fragment)
        .openGallery(PictureMimeType.ofImage())
        .imageEngine(fragment.imageEngineOf)
        .isOriginalImageControl(false)
        .selectionMode(PictureConfig.SINGLE)
        .filterMaxFileSize(50 * 1024L)
        .isCompress(true)
        .isEnableCrop(true)
        .showCropFrame(true)
        .showCropGrid(true)
        .withAspectRatio(1, 1)
        .minimumCompressSize(100)
        .compressFocusAlpha(true)
        .theme(com.luck.picture.lib.R.style.picture_WeChat_style)
        .cutOutQuality(90)
        .synOrAsy(true)
        .compressQuality(75)
        .isMaxSelectEnabledMask(false)
        .forResult(PictureConfig.CHOOSE_REQUEST)
}
