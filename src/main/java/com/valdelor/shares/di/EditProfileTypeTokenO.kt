package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.edit.EditProfileViewModel
import k.a.a.f0

/**
 * Same argument as EditProfileTypeToken, but a distinct class from it.
 */
class EditProfileTypeTokenO : f0<EditProfileViewModel>()
