/*
 * Pins f0's type argument to ViewInfoMutate in a named subclass.
 */
package com.valdelor.shares.app.presentation.viewmodel

import com.valdelor.shares.app.mutation.ViewInfoMutate
import k.a.a.f0

class UserProfileTypeRef : f0<ViewInfoMutate>()
