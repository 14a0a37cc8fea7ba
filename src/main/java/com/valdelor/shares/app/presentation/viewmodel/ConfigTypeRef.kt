/*
 * Pins f0's type argument to Subscribe in a named subclass.
 */
package com.valdelor.shares.app.presentation.viewmodel

import com.valdelor.shares.app.subscribe.Subscribe
import k.a.a.f0

class ConfigTypeRef : f0<Subscribe>()
