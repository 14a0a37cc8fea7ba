package com.valdelor.shares.profile.presentation.edit

import k.a.a.f0

/**
 * Fixes f0's type argument to EditProfileViewModel and declares nothing else.
 */
class EditProfileViewModelProvider : f0<EditProfileViewModel>()
