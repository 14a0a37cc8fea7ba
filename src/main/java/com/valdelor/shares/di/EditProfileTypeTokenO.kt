/*
 * Type token that also captures EditProfileViewModel, for Kodein lookups keyed by this class.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.edit.EditProfileViewModel
import org.kodein.di.TypeReference

class EditProfileTypeTokenO : TypeReference<EditProfileViewModel>()
