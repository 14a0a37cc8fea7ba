package com.valdelor.common.work

import com.valdelor.shares.app.remote.ServerSetting

/** The backend address for the upload workers: the app's one server setting (ServerSetting). */
fun serverUrl(original: String): String = ServerSetting.url(original)
