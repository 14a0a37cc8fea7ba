/*
 * Immutable value pairing a storage id string with an integer sort order.
 */
package com.valdelor.shares.app.work

data class UploadImgCallBack(
    val storageId: String,
    val sort: Int,
)
