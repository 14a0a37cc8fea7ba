package com.valdelor.shares.di

import com.valdelor.shares.app.di.ErrorHandler
import k.a.a.f0

/**
 * Token for FeedbackViewModel's last argument; same ErrorHandler type as AlbumConfigTypeToken.
 */
class FeedbackConfigTypeToken : f0<ErrorHandler>()
