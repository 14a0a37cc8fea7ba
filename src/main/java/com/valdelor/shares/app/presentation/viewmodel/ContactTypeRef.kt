/*
 * Pins f0's type argument to GetViewerInfoCase in a named subclass.
 */
package com.valdelor.shares.app.presentation.viewmodel

import com.valdelor.shares.app.domain.usecase.GetViewerInfoCase
import k.a.a.f0

class ContactTypeRef :
    f0<GetViewerInfoCase>()
