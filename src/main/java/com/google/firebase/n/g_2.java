/*
 * Component factory pairing a fixed name with a version string that the extractor reads from the
 * container's Context, producing a new f_2 on each a() call.
 */
package com.google.firebase.n;

import android.content.Context;

final class g_2 implements com.google.firebase.components.g_2 {
    private final String a;
    private final h_2.a<Context> b;

    private g_2(String name, h_2.a<Context> extractor) {
        this.a = name;
        this.b = extractor;
    }

    public static com.google.firebase.components.g_2 b(
            String name, h_2.a<Context> extractor) {
        return new g_2(name, extractor);
    }

    @Override
    public Object a(com.google.firebase.components.e_2 container) {
        return f_2.a(a, b.a((Context) container.a(Context.class)));
    }
}
