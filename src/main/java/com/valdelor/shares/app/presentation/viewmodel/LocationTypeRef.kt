package com.valdelor.shares.app.presentation.viewmodel

import k.a.a.f0

/**
 * The subclass keeps LocationViewModel as its type argument, recorded in the class signature.
 */
class LocationTypeRef :
    f0<LocationViewModel>()
