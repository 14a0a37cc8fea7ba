/*
 * Pins f0's type argument to ErrorHandler in a named subclass.
 */
package com.valdelor.shares.app.presentation.viewmodel

import com.valdelor.shares.app.di.ErrorHandler
import k.a.a.f0

class AppConfigTypeRef :
    f0<ErrorHandler>()
