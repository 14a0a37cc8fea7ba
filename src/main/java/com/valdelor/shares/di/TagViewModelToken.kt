package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.tag.TagViewModel
import org.kodein.di.TypeReference

/**
 * Subclass of TypeReference with TagViewModel as its type argument; it has no body.
 */
class TagViewModelToken : TypeReference<TagViewModel>()
