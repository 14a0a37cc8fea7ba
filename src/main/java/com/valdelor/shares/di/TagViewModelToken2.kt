/*
 * Captures TagViewModel as a Kodein type reference through its generic supertype.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.tag.TagViewModel
import org.kodein.di.TypeReference

class TagViewModelToken2 : TypeReference<TagViewModel>()
