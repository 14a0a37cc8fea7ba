package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.tag.select.TagSelectAdapter
import org.kodein.di.TypeReference

/**
 * Subclass of TypeReference with TagSelectAdapter as its type argument; it has no body.
 */
class TagCacheToken : TypeReference<TagSelectAdapter>()
