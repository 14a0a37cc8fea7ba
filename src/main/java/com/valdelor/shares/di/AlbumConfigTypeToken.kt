package com.valdelor.shares.di

import com.valdelor.shares.app.di.ErrorHandler
import k.a.a.f0

/**
 * Token for MyAlbumViewModel's last argument; FeedbackConfigTypeToken shares this ErrorHandler
 * type.
 */
class AlbumConfigTypeToken : f0<ErrorHandler>()
