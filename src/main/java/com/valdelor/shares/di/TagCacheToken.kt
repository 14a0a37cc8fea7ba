package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.tag.select.TagSelectAdapter
import k.a.a.f0

/**
 * Subclass of f0 with TagSelectAdapter as its type argument; it has no body.
 */
class TagCacheToken : f0<TagSelectAdapter>()
