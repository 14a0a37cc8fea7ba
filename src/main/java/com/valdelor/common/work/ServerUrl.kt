package com.valdelor.common.work

/**
 * The backend address for the upload workers: the system property `shares.server` (a base URL such
 * as http://127.0.0.1:8080) takes the place of the original URL's scheme and host, keeping its path.
 * Without the property the original URL is used.
 */
fun serverUrl(original: String): String {
    val server = System.getProperty("shares.server")?.trimEnd('/')
    if (server.isNullOrEmpty()) return original
    val afterScheme = original.substringAfter("://")
    return server + if (afterScheme.contains('/')) afterScheme.substring(afterScheme.indexOf('/')) else ""
}
