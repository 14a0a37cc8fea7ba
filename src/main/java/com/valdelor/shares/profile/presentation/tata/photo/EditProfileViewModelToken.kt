package com.valdelor.shares.profile.presentation.tata.photo

import com.valdelor.shares.profile.presentation.edit.EditProfileViewModel
import org.kodein.di.TypeReference

/**
 * A named subclass that fixes EditProfileViewModel as the type argument of TypeReference.
 */
class EditProfileViewModelToken : TypeReference<EditProfileViewModel>()
