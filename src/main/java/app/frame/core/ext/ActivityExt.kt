package app.frame.core.ext

import android.app.Activity
import android.view.View
import com.ralrario.base.utils.ActivityUtils

/** Content under a transparent status bar with dark icons (ActivityUtils.initStatusBar). */
fun Activity.setupStatusBar() = ActivityUtils.initStatusBar(this)

/** The toolbar below the status bar, its navigation button closing the activity (ActivityUtils.initToolbar). */
fun Activity.setupToolbar(toolbar: View) = ActivityUtils.initToolbar(this, toolbar)
