/*
 * Declares f_2 components either with a fixed version string (a) or with one computed from the
 * Context by an extractor when resolved (b), which requires a Context dependency.
 */
package com.google.firebase.n;

import android.content.Context;

import com.google.firebase.components.n;

public class h_2 {

    public interface a<T> {
        String a(T t);
    }

    public static com.google.firebase.components.d_2<?> a(String libraryName, String version) {
        return com.google.firebase.components.d_2.g(f_2.a(libraryName, version), f_2.class);
    }

    public static com.google.firebase.components.d_2<?> b(String libraryName, a<Context> extractor) {
        return com.google.firebase.components.d_2.h(f_2.class)
                .b(n.g(Context.class))
                .f(g_2.b(libraryName, extractor))
                .d();
    }
}
