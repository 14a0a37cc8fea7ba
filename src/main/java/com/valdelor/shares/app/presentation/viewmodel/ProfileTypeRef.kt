/*
 * Pins f0's type argument to UserMutate in a named subclass.
 */
package com.valdelor.shares.app.presentation.viewmodel

import com.valdelor.shares.app.mutation.UserMutate
import k.a.a.f0

class ProfileTypeRef : f0<UserMutate>()
