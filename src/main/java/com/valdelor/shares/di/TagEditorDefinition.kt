/*
 * Binding body for a Fragment-scoped context that builds a new TagSelectAdapter with no arguments
 * on every call.
 */
package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import com.valdelor.shares.profile.presentation.tag.select.TagSelectAdapter
import org.kodein.di.bindings.NoArgSimpleBindingDI

internal val TagEditorDefinition: NoArgSimpleBindingDI<out Fragment>.() -> TagSelectAdapter = {
TagSelectAdapter()
}
