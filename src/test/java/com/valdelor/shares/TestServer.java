package com.valdelor.shares;

import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;

import stub.backend.Backend;

/**
 * Starts the local backend stand-in (stubs/stub/backend) once per JVM on a free port, or takes the
 * one that -Drun.server names, and points the app's server setting (the system property
 * shares.server) at it. Call it before each launch: it also forgets the Application that
 * AndroidViewModelFactory.getInstance keeps from the first caller, since Robolectric reuses its sandbox
 * (and so that static) across tests while each test gets a new Application.
 */
public final class TestServer {
    private static String url;
    private static Backend backend;

    private TestServer() {
    }

    public static synchronized String start() {
        try {
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (url == null) {
            url = System.getProperty("run.server");
            if (url == null || url.isEmpty()) {
                backend = Backend.start(0);
                url = backend.url();
            }
            System.setProperty("shares.server", url);
        }
        return url;
    }

    /** The stand-in started here, for tests that read what it "sent" (SMS codes) or move its clock. */
    public static Backend backend() {
        start();
        return backend;
    }
}
