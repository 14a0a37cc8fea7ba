/*
 * Type token that captures TagSelectAdapter as a full generic type for Kodein lookups.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.tag.select.TagSelectAdapter
import org.kodein.di.TypeReference

class TagEditorTypeToken : TypeReference<TagSelectAdapter>()
