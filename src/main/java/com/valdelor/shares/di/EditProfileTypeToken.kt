/*
 * Type token that captures EditProfileViewModel as a full generic type for Kodein lookups.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.edit.EditProfileViewModel
import org.kodein.di.TypeReference

class EditProfileTypeToken : TypeReference<EditProfileViewModel>()
