package com.valdelor.shares.profile.presentation.edit

import com.luck.picture.lib.engine.ImageEngine
import org.kodein.di.TypeReference

/**
 * Fixes TypeReference's type argument to ImageEngine and declares nothing else.
 */
class EditProfileImageEngineProvider : TypeReference<ImageEngine>()
