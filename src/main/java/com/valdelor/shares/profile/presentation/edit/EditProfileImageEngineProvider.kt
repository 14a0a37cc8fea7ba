package com.valdelor.shares.profile.presentation.edit

import com.luck.picture.lib.engine.ImageEngine
import k.a.a.f0

/**
 * Fixes f0's type argument to ImageEngine and declares nothing else.
 */
class EditProfileImageEngineProvider : f0<ImageEngine>()
