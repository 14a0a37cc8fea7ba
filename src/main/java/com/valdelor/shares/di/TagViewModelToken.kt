package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.tag.TagViewModel
import org.kodein.di.TypeReference

/**
 * Subclass of f0 with TagViewModel as its type argument; it has no body.
 */
class TagViewModelToken : TypeReference<TagViewModel>()
