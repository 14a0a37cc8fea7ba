package com.valdelor.shares.di

import app.ui.nav.NavHandler
import k.a.a.f0

/**
 * Token for MyAlbumViewModel's first constructor argument; its type argument is NavHandler.
 */
class AlbumDataTypeToken : f0<NavHandler>()
