package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.tag.TagViewModel
import k.a.a.f0

/**
 * Empty subclass carrying TagViewModel as its type argument.
 */
class TagViewModelToken2 : f0<TagViewModel>()
