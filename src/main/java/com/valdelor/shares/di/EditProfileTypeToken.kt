package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.edit.EditProfileViewModel
import k.a.a.f0

/**
 * Fixes EditProfileViewModel as the type argument in the generic supertype.
 */
class EditProfileTypeToken : f0<EditProfileViewModel>()
