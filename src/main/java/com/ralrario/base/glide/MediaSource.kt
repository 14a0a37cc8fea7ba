package com.ralrario.base.glide

/**
 * An image Glide loads through [OkHttpMediaCodeModelLoader]: a local file path, or the storage id
 * of an uploaded file.
 */
data class MediaSource(val path: String, val isLocal: Boolean = false)
