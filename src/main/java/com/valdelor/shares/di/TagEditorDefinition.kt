package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import com.valdelor.shares.profile.presentation.tag.select.TagSelectAdapter
import k.a.a.m0.l_2

/**
 * Receiver bound to Fragment; each call still builds a new TagSelectAdapter.
 */
internal val TagEditorDefinition: l_2<out Fragment>.() -> TagSelectAdapter = {
val instance: TagSelectAdapter = TagSelectAdapter()
instance
}
