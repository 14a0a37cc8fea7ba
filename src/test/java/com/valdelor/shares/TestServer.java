package com.valdelor.shares;

/**
 * Starts the local backend stand-in (stubs/stub/backend) once per JVM on a free port, or takes the
 * one that -Drun.server names, and points the app's server setting (the system property
 * shares.server) at it.
 */
public final class TestServer {
    private static String url;

    private TestServer() {
    }

    public static synchronized String start() throws Exception {
        if (url == null) {
            url = System.getProperty("run.server");
            if (url == null || url.isEmpty()) {
                Object backend = Class.forName("stub.backend.Backend").getMethod("start", int.class).invoke(null, 0);
                url = (String) backend.getClass().getMethod("url").invoke(backend);
            }
            System.setProperty("shares.server", url);
        }
        return url;
    }
}
