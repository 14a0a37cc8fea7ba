package com.ralrario.base.glide

import com.bumptech.glide.load.model.GlideUrl

/**
 * A signed storage address (…?OSSAccessKeyId=…&Expires=…&Signature=…) whose cache key is the
 * address without the signature, so a picture signed anew is still found in the cache.
 */
open class OssGlideUrl(private val url: String?) : GlideUrl(url ?: "") {
    override fun getCacheKey(): String = url?.substringBefore('?') ?: ""
}

/** The same, under the name the offline order form uses. */
class OssUrl(url: String?) : OssGlideUrl(url)
