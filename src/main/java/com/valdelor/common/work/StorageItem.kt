package com.valdelor.common.work

/**
 * One uploaded file of a dynamic post: its storage id and its place in the chosen order.
 */
data class StorageItem(val id: String, val index: Int)
