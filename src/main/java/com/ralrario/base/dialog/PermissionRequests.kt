package com.ralrario.base.dialog

import app.access.prompt.PermissionHelper

/** Asks for the camera and the microphone, saying what for; onGranted runs once both are given. */
fun requestPermission(onGranted: () -> Unit, message: String) = PermissionHelper.requestCameraAndMic(onGranted, message)
