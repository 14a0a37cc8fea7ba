/*
 * Copies a non-blank intro text into the view model; null or blank input is ignored.
 */
package com.valdelor.shares.profile.presentation.edit

@Suppress("SpellCheckingInspection")
internal fun String?.IntroChangedListener(fragment: EditProfileFragment) {
    if (!isNullOrBlank()) {
        fragment.editProfileVm.intro().value = this
    }
}
