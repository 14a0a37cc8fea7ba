/*
 * Pins f0's type argument to AlbumMutate in a named subclass.
 */
package com.valdelor.shares.app.presentation.viewmodel

import com.valdelor.shares.mutate.AlbumMutate
import k.a.a.f0

class AuthTypeRef :
    f0<AlbumMutate>()
