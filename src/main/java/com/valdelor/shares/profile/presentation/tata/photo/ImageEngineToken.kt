package com.valdelor.shares.profile.presentation.tata.photo

import com.luck.picture.lib.engine.ImageEngine
import k.a.a.f0

/**
 * A named subclass that fixes ImageEngine as the type argument of f0.
 */
class ImageEngineToken : f0<ImageEngine>()
