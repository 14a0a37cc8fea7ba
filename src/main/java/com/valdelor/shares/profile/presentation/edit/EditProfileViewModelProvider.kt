package com.valdelor.shares.profile.presentation.edit

import org.kodein.di.TypeReference

/**
 * Fixes TypeReference's type argument to EditProfileViewModel and declares nothing else.
 */
class EditProfileViewModelProvider : TypeReference<EditProfileViewModel>()
