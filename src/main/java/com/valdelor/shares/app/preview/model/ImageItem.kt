package com.valdelor.shares.app.preview.model

import java.io.Serializable

/**
 * One photo or video of a preview: the image (or a video's frame) to show and the second url the
 * callers pass with it (the video itself, or the thumbnail). photoType: 0 free, 1 paid and not
 * bought (its urls are empty: the server sends no picture for it), 2 paid and bought.
 */
data class ImageItem(
    val url: String,
    val videoUrl: String,
    val isVideo: Boolean,
    val photoId: String? = null,
    val photoType: Int = 0
) : Serializable {
    val thumbUrl: String
        get() = videoUrl
}
