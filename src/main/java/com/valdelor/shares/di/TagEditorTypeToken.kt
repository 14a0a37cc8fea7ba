package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.tag.select.TagSelectAdapter
import k.a.a.f0

/**
 * Fixes TagSelectAdapter as the type argument in the generic supertype.
 */
class TagEditorTypeToken : f0<TagSelectAdapter>()
