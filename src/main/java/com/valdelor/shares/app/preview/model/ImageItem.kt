package com.valdelor.shares.app.preview.model

/**
 * One photo or video of a preview. photoType: 0 free, 1 paid and not bought (its urls are empty:
 * the server sends no picture for it), 2 paid and bought.
 */
data class ImageItem(
    val url: String,
    val videoUrl: String,
    val isVideo: Boolean,
    val photoId: String? = null,
    val photoType: Int = 0
)
