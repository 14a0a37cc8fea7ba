package com.valdelor.shares.app.remote

/**
 * The one place that gives the backend's address. The system property `shares.server` (a base URL
 * such as http://127.0.0.1:8080) replaces the scheme and host of every backend URL the app builds,
 * keeping its path; without it each URL keeps its original host.
 */
object ServerSetting {

    const val PROPERTY = "shares.server"

    /**
     * The given original URL pointed at the configured server, or unchanged when none is set.
     * WebSocket URLs (ws, wss) get the server's scheme turned to ws or wss.
     */
    @JvmStatic
    fun url(original: String): String {
        val server = System.getProperty(PROPERTY)?.trimEnd('/')
        if (server.isNullOrEmpty()) return original
        val afterScheme = original.substringAfter("://")
        val path = if (afterScheme.contains('/')) afterScheme.substring(afterScheme.indexOf('/')) else ""
        val base = if (original.startsWith("ws")) server.replaceFirst("http", "ws") else server
        return base + path
    }
}
