package com.valdelor.shares.profile.presentation.tag.select

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * A blank key, not only a null one, makes the item a header.
 */
class TagItem(
    val key: String?,
    val id: String,
    val text: String,
    var isSelected: Boolean = false
) : SectionEntity {
    // items without a key are group headers
    override val isHeader: Boolean
        get() = key.isNullOrBlank()
}
