package com.valdelor.shares.app.preview.model

/**
 * One page of the image preview: the image (or a video's frame) to show, its thumbnail, and
 * whether it stands for a video.
 */
data class ImageItem(
    val url: String?,
    val thumbUrl: String?,
    val isVideo: Boolean
)
