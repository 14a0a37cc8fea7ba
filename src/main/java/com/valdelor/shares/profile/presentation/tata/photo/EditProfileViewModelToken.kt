package com.valdelor.shares.profile.presentation.tata.photo

import com.valdelor.shares.profile.presentation.edit.EditProfileViewModel
import k.a.a.f0

/**
 * A named subclass that fixes EditProfileViewModel as the type argument of f0.
 */
class EditProfileViewModelToken : f0<EditProfileViewModel>()
