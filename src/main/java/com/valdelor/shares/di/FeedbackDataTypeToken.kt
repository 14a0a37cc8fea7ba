package com.valdelor.shares.di

import app.ui.nav.NavHandler
import k.a.a.f0

/**
 * Token for FeedbackViewModel's first constructor argument; its type argument is NavHandler.
 */
class FeedbackDataTypeToken : f0<NavHandler>()
