package com.valdelor.shares.order.presentation.create.demanddialog

import app.access.prompt.UserPrefs
import com.valdelor.apollo.type.Gender

/**
 * The stored gender, read the way the demand dialogs read it.
 */
internal val UserPrefs.gender: Gender get() = UserPrefs.getGender()
