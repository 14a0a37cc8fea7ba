package com.valdelor.common.ui.widget.preview

import android.net.Uri

/**
 * One page of a full-screen preview: the picture or video to show, the picture standing for it
 * until it loads (null: the url itself), and whether it is a video.
 */
data class PreviewItem(val url: String, val cover: String?, val isVideo: Boolean) {

    /** The local file of a page that has one (a chat's sent or saved media); the url then names it too. */
    var uri: Uri? = null

    fun uri(): Uri? = uri

    fun url(): String? = url.ifEmpty { null }
}
