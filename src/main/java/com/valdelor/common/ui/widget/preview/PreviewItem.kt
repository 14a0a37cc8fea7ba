package com.valdelor.common.ui.widget.preview

/**
 * One page of a full-screen preview: the picture or video to show, the picture standing for it
 * until it loads (null: the url itself), and whether it is a video.
 */
data class PreviewItem(val url: String, val cover: String?, val isVideo: Boolean)
