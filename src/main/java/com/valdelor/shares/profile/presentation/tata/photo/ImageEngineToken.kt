package com.valdelor.shares.profile.presentation.tata.photo

import com.luck.picture.lib.engine.ImageEngine
import org.kodein.di.TypeReference

/**
 * A named subclass that fixes ImageEngine as the type argument of TypeReference.
 */
class ImageEngineToken : TypeReference<ImageEngine>()
