package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.tag.TagViewModel
import k.a.a.f0

/**
 * Subclass of f0 with TagViewModel as its type argument; it has no body.
 */
class TagViewModelToken : f0<TagViewModel>()
