package com.valdelor.shares.app.preview.model

/**
 * One page of the image preview: the image (or a video's frame) to show, its thumbnail, and
 * whether it stands for a video; for an album photo, its id and paid state (0 free, 1 paid and not
 * bought, 2 bought).
 */
data class ImageItem(
    val url: String?,
    val thumbUrl: String?,
    val isVideo: Boolean,
    val photoId: String? = null,
    val photoType: Int = 0
)
