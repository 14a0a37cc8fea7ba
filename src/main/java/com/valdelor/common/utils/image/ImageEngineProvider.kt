package com.valdelor.common.utils.image

import com.luck.picture.lib.engine.ImageEngine
import com.valdelor.shares.CoilImageEngine

/**
 * The picture selector's image engine for the V2 screens: the app's Coil engine, one instance.
 */
object ImageEngineProvider {
    private val engine: ImageEngine by lazy { CoilImageEngine() }

    @JvmStatic
    fun getInstance(): ImageEngine = engine

    @JvmStatic
    fun get(): ImageEngine = engine

    @JvmStatic
    fun create(): ImageEngine = engine
}
