/*
 * Pins f0's type argument to AlbumCase in a named subclass.
 */
package com.valdelor.shares.app.presentation.viewmodel

import com.valdelor.shares.profile.domain.usecase.AlbumCase
import k.a.a.f0

class SessionTypeRef :
    f0<AlbumCase>()
