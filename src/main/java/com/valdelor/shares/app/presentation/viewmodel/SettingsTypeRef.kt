/*
 * Pins f0's type argument to UploadFileMutate in a named subclass.
 */
package com.valdelor.shares.app.presentation.viewmodel

import com.valdelor.shares.app.mutation.UploadFileMutate
import k.a.a.f0

class SettingsTypeRef : f0<UploadFileMutate>()
