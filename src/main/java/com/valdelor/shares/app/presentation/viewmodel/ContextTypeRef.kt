/*
 * Pins f0's type argument to Context in a named subclass.
 */
package com.valdelor.shares.app.presentation.viewmodel

import android.content.Context
import k.a.a.f0

class ContextTypeRef : f0<Context>()
